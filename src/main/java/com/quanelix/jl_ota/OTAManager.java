/*
 * Adapts the jl_bt_ota BluetoothOTAManager to a BleManager that owns the actual BLE link, and
 * turns library upgrade events into OTACallback calls. Connection changes, notifications and MTU
 * changes from BleManager are fed into the library. The library's requests to send data, connect,
 * disconnect, or get the device and GATT are served by BleManager. startOTA writes the firmware
 * path and reconnect flag into the library options and starts the upgrade. When the library asks
 * for a reconnect with custom reconnect on, the manager connects by the public reconnectBleName
 * field; the owner calls release to free both the library and BleManager.
 */
package com.quanelix.jl_ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.util.UUID;

public class OTAManager extends BluetoothOTAManager {

  private static final String TAG = "OTAManager";
  /**
   * Created once per OTAManager and released with it; every link operation below goes through it.
   */
  private final BleManager bleManager;
  /**
   * Null until setOTACallback is called; each forward checks for null, so events before that are
   * dropped.
   */
  private OTACallback otaCallback;

  public OTAManager(Context context) {
    super(context);
    Log.d(TAG, "OTAManager constructor");
    bleManager = new BleManager(context);
    bleManager.registerBleEventCallback(new BleManager.BleEventCallback() {
      @Override
      public void onBleConnection(@Nullable BluetoothDevice device, int status) {
        // BleManager reports platform BluetoothProfile states, and these are translated to the
        // library's status values before onBtDeviceConnection.
        onBtDeviceConnection(device, changeConnectStatus(status));
      }

      @Override
      public void onBleDataNotification(@Nullable BluetoothDevice bluetoothDevice, @Nullable UUID serviceUuid, @Nullable UUID characteristicUuid, @Nullable byte[] data) {
        Log.d(TAG, "onBleDataNotification: device=" + bluetoothDevice.getAddress() + ", data length=" + data.length);
        // Notification bytes from the device are handed to the library as received device data.
        onReceiveDeviceData(bluetoothDevice, data);
      }

      @Override
      public void onBleDataBlockChanged(@Nullable BluetoothDevice bluetoothDevice, int mtu, int status) {
        Log.d(TAG, "onBleDataBlockChanged: device=" + bluetoothDevice.getAddress() + ", block=" + mtu + ", status=" + status);
        // The new MTU is passed to the library, together with the current GATT.
        onMtuChanged(getConnectedBluetoothGatt(), mtu, status);
      }
    });
  }

  /**
   * 设置OTA回调监听
   */
  public void setOTACallback(OTACallback callback) {
    this.otaCallback = callback;
  }

  @Override
  public BluetoothDevice getConnectedDevice() {
    // The library asks for the connected device through this override, so its view of the link is
    // whatever BleManager currently holds.
    BluetoothDevice device = bleManager.getConnectedBtDevice();
    Log.d(TAG, "getConnectedDevice: " + (device != null ? device.getAddress() : "null"));
    return device;
  }

  @Override
  public BluetoothGatt getConnectedBluetoothGatt() {
    BluetoothGatt gatt = bleManager.getConnectedBtGatt();
    Log.d(TAG, "getConnectedBluetoothGatt: " + (gatt != null ? "not null" : "null"));
    return gatt;
  }


  @Override
  public void connectBluetoothDevice(BluetoothDevice device) {
    // Called by the library to reconnect: Dart is told first, with isNewReconnectWay false, and
    // then BleManager connects by the device's name rather than its address.
    Log.d(TAG, "回连BLE设备: " + device.getAddress());

    // 通知Flutter端需要回连
    if (otaCallback != null) {
      otaCallback.onNeedReconnect(device.getAddress(), false);
    }

    bleManager.connectDevice(device.getName());
  }

  /**
   * Splits on colons and parses each part as hex; for example, "0A:1B:2C:3D:4E:5F" gives [10, 27,
   * 44, 61, 78, 95]. The part count isn't checked, and a non-hex part throws
   * NumberFormatException.
   */
  public static int[] macAddressToIntArray(String macAddress) {
    // 分割字符串并转换为数组
    String[] hexStrings = macAddress.split(":");
    int[] result = new int[hexStrings.length];
    for (int i = 0; i < hexStrings.length; i++) {
      result[i] = Integer.parseInt(hexStrings[i], 16);
    }
    return result;
  }

  /**
   * Turns exactly six values in 0..255 into uppercase two-digit hex joined by colons; for example,
   * [10, 27, 44, 61, 78, 95] gives "0A:1B:2C:3D:4E:5F". Any other length or value throws
   * IllegalArgumentException.
   */
  public static String intArrayToMacAddress(int[] byteArray) {
    if (byteArray == null || byteArray.length != 6) {
      throw new IllegalArgumentException("MAC地址数组必须是6个字节");
    }

    StringBuilder macAddress = new StringBuilder();
    for (int i = 0; i < byteArray.length; i++) {
      if (byteArray[i] < 0 || byteArray[i] > 0xFF) {
        throw new IllegalArgumentException("数组元素必须在0-255范围内: " + byteArray[i]);
      }
      macAddress.append(String.format("%02X", byteArray[i]));
      if (i < byteArray.length - 1) {
        macAddress.append(":");
      }
    }
    return macAddress.toString();
  }

  @Override
  public void disconnectBluetoothDevice(BluetoothDevice device) {
    Log.d(TAG, "disconnectBluetoothDevice: " + device.getAddress());
    bleManager.disconnectBleDevice(device);
  }

  @Override
  public boolean sendDataToDevice(BluetoothDevice device, byte[] bytes) {
    Log.d(TAG, "sendDataToDevice: device=" + device.getAddress() + ", data length=" + bytes.length);
    // The library's outgoing packets go through BleManager's asynchronous write, and its boolean
    // is returned to the library as the send result.
    return bleManager.writeDataByBleAsync(device, bytes);
  }

  @Override
  public void errorEventCallback(BaseError error) {
    Log.e(TAG, "errorEventCallback: " + error.toString());
    // Library-wide errors reach the same onOTAError as upgrade errors do.
    if (otaCallback != null) {
      otaCallback.onOTAError(error);
    }
  }

  @Override
  public void release() {
    Log.d(TAG, "release");
    // The library is released before the BleManager that carries its link.
    super.release();
    if (bleManager != null) {
      bleManager.release();
    }
  }


  /**
   * Maps STATE_CONNECTED to 1, STATE_CONNECTING to 3 and STATE_DISCONNECTED to 0; any other state,
   * such as STATE_DISCONNECTING, falls through as 0.
   */
  private int changeConnectStatus(int value) {
    int statusResult = 0;
    switch (value) {
      case BluetoothProfile.STATE_CONNECTED:
        statusResult = 1;
        break;
      case BluetoothProfile.STATE_CONNECTING:
        statusResult = 3;
        break;
      case BluetoothProfile.STATE_DISCONNECTED:
        statusResult = 0;
        break;
    }
    Log.d(TAG, "changeConnectStatus: " + value + " -> " + statusResult);
    return statusResult;
  }

  /**
   * OTA相关方法
   */

  /**
   * 开始OTA升级
   *
   * @param filePath      升级文件路径
   * @param needReconnect 是否需要自定义回连
   */
  public void startOTA(String filePath, boolean needReconnect) {
    Log.d(TAG, "startOTA: filePath=" + filePath);
    Log.d(TAG, "startOTA: needReconnect=" + needReconnect);

    if (needReconnect) {
      Log.d(TAG, "startOTA: 需要自定义回连");
    } else {
      Log.d(TAG, "startOTA: 不需要自定义回连");
    }
    // The path and reconnect flag are written into the library's option object before the upgrade
    // starts, and onNeedReconnect later reads the flag back from it.
    getBluetoothOption().setFirmwareFilePath(filePath);
    getBluetoothOption().setUseReconnect(needReconnect);


    startOTA(new IUpgradeCallback() {
      @Override
      public void onStartOTA() {
        Log.d(TAG, "onStartOTA");
        if (otaCallback != null) {
          otaCallback.onOTAStart();
        }
      }

      @Override
      public void onNeedReconnect(String oldBleAddr, boolean changeNewBleAddr) {
        Log.d(TAG, "onNeedReconnect: addr=" + oldBleAddr + ", isNewReconnectWay=" + changeNewBleAddr);

        // 通知Flutter端需要回连
        if (otaCallback != null) {
          // Dart is told whenever a callback is set; the manager itself reconnects only when
          // custom reconnect is on, using reconnectBleName. It gives up with a log if that name
          // was never set.
          otaCallback.onNeedReconnect(oldBleAddr, changeNewBleAddr);
        }
        if (needReconnect) {
          Log.d(TAG, "startOTA: 需要自定义回连");
        } else {
          Log.d(TAG, "startOTA: 不需要自定义回连");
        }

        // 根据配置决定是否自定义回连
        if (getBluetoothOption().isUseReconnect()) {
          Log.d(TAG, "isUseReconnect: 自定义回连");
          if (reconnectBleName == null) {
            Log.e(TAG, "connectedBleName is null");
            return;
          }
          bleManager.connectDevice(reconnectBleName);
        }
      }

      @Override
      public void onProgress(int type, float progress) {
        Log.d(TAG, "onProgress: type=" + type + ", progress=" + progress);
        if (otaCallback != null) {
          otaCallback.onOTAProgress(type, progress);
        }
      }

      @Override
      public void onStopOTA() {
        Log.d(TAG, "onStopOTA");
        if (otaCallback != null) {
          // The library's stop event is reported to Dart as completion.
          otaCallback.onOTAComplete();
        }
      }

      @Override
      public void onCancelOTA() {
        Log.d(TAG, "onCancelOTA");
        if (otaCallback != null) {
          otaCallback.onOTACancel();
        }
      }

      @Override
      public void onError(BaseError error) {
        Log.e(TAG, "onError: " + error.toString());
        if (otaCallback != null) {
          otaCallback.onOTAError(error);
        }

        // After an upgrade error is reported, the BLE link is dropped.
        bleManager.disconnectDevice();
      }
    });

  }

  /**
   * 查询强制升级
   */
  @Override
  public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> actionCallback) {
    Log.d(TAG, "queryMandatoryUpdate");
    super.queryMandatoryUpdate(actionCallback);
  }

  /**
   * 获取设备信息
   */
  @Override
  public TargetInfoResponse getDeviceInfo() {
    Log.d(TAG, "getDeviceInfo");
    return super.getDeviceInfo();
  }


  /**
   * Set by the plugin before connecting, and read only when the library asks for a custom
   * reconnect.
   */
  public String reconnectBleName;

  /**
   * 连接设备方法
   *
   * @param bleName 设备名称
   * @return 是否成功开始连接
   */
  public boolean connectDevice(String bleName) {
    Log.d(TAG, "connectDevice: " + bleName);
    // Returns BleManager's result for starting a connection by name; the outcome arrives later
    // through onBleConnection.
    return bleManager.connectDevice(bleName);
  }

  /**
   * 断开设备方法
   */
  public void disconnectDevice() {
    Log.d(TAG, "disconnectDevice");
    // Drops the current link without naming a device, unlike disconnectBluetoothDevice, which the
    // library calls with a specific one.
    bleManager.disconnectDevice();
  }

  /**
   * 获取BleManager实例
   */
  public BleManager getBleManager() {
    return bleManager;
  }

  /**
   * OTA回调接口
   */
  public interface OTACallback {
    /**
     * The plugin implements this interface and turns each method into a Dart channel event of the
     * same name.
     */
    void onOTAStart();

    void onOTAProgress(int type, float progress);

    void onOTAComplete();

    void onOTAError(BaseError error);

    void onOTACancel();

    /**
     * isNewReconnectWay carries the library's changeNewBleAddr flag.
     */
    void onNeedReconnect(String address, boolean isNewReconnectWay);
  }
}
