// Stands in for the Jieli OTA library's BluetoothOTAConfigure (vendor library, not served): the
// options BluetoothOTAManager is configured with. Only the setters JlOtaPlugin and OTAManager call;
// the file path and the reconnect flag are read back. The others are taken and not used: BleManager
// agrees the MTU itself, and this replacement has no priority, authentication, interval or timeout.
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
  private boolean useReconnect;
  private String firmwareFilePath;

  public static BluetoothOTAConfigure createDefault() {
    return new BluetoothOTAConfigure();
  }

  public BluetoothOTAConfigure setPriority(int priority) {
    return this;
  }

  public BluetoothOTAConfigure setUseAuthDevice(boolean useAuthDevice) {
    return this;
  }

  public BluetoothOTAConfigure setBleIntervalMs(int bleIntervalMs) {
    return this;
  }

  public BluetoothOTAConfigure setTimeoutMs(int timeoutMs) {
    return this;
  }

  public BluetoothOTAConfigure setMtu(int mtu) {
    return this;
  }

  public BluetoothOTAConfigure setNeedChangeMtu(boolean needChangeMtu) {
    return this;
  }

  public BluetoothOTAConfigure setUseReconnect(boolean useReconnect) {
    this.useReconnect = useReconnect;
    return this;
  }

  public boolean isUseReconnect() {
    return useReconnect;
  }

  public BluetoothOTAConfigure setFirmwareFilePath(String firmwareFilePath) {
    this.firmwareFilePath = firmwareFilePath;
    return this;
  }

  public String getFirmwareFilePath() {
    return firmwareFilePath;
  }
}
