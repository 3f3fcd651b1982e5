// Stands in for the Jieli OTA library's BluetoothOTAConfigure (vendor library, not served): the
// options BluetoothOTAManager is configured with. Only the setters JlOtaPlugin and OTAManager call;
// the file path and the reconnect flag are read back.
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
  private int priority;
  private boolean useAuthDevice;
  private int bleIntervalMs;
  private int timeoutMs;
  private int mtu;
  private boolean needChangeMtu;
  private boolean useReconnect;
  private String firmwareFilePath;

  public static BluetoothOTAConfigure createDefault() {
    return new BluetoothOTAConfigure();
  }

  public BluetoothOTAConfigure setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public BluetoothOTAConfigure setUseAuthDevice(boolean useAuthDevice) {
    this.useAuthDevice = useAuthDevice;
    return this;
  }

  public BluetoothOTAConfigure setBleIntervalMs(int bleIntervalMs) {
    this.bleIntervalMs = bleIntervalMs;
    return this;
  }

  public BluetoothOTAConfigure setTimeoutMs(int timeoutMs) {
    this.timeoutMs = timeoutMs;
    return this;
  }

  public BluetoothOTAConfigure setMtu(int mtu) {
    this.mtu = mtu;
    return this;
  }

  public BluetoothOTAConfigure setNeedChangeMtu(boolean needChangeMtu) {
    this.needChangeMtu = needChangeMtu;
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
