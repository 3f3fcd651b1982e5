// Stands in for the Jieli OTA library's BluetoothOTAManager (vendor library, not served): a small
// working replacement written from its callers, OTAManager and JlOtaPlugin. The subclass links it
// to the device: sendDataToDevice carries frames out; onBtDeviceConnection, onReceiveDeviceData
// and onMtuChanged bring events in. startOTA reads the firmware file named in the options and
// sends it in pieces that fit the MTU, each one after the device has answered the one before.
// Callbacks are delivered on the main thread. A device that restarts partway is not an error:
// onNeedReconnect is called and, when the option's useReconnect is off, connectBluetoothDevice too;
// the link it then drops is expected, and once it is connected again the upgrade goes on from the
// offset it asked for.
//
// Frames, both ways: command (1 byte), body length (2 bytes, big-endian), body.
//   0x01 info  ->  (empty)                      <-  version (2), mandatory upgrade (1)
//   0x02 data  ->  file offset (4), bytes       <-  next offset the device wants (4), then 1 (1)
//                                                   when it restarts now and wants to be connected again
//   0x03 end   ->  file size (4), CRC-32 (4)    <-  status (1), 0 when the file is accepted
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import java.io.File;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public abstract class BluetoothOTAManager {
  private static final int CMD_INFO = 1;
  private static final int CMD_DATA = 2;
  private static final int CMD_END = 3;
  /** Bytes of a frame's own header, and of the ATT header each write spends of the MTU. */
  private static final int FRAME_HEAD = 3;
  private static final int ATT_HEAD = 3;

  private final Handler mainHandler;
  private final List<BtEventCallback> btEventCallbacks = new CopyOnWriteArrayList<>();
  private BluetoothOTAConfigure option = BluetoothOTAConfigure.createDefault();
  private int mtu = 23;
  private TargetInfoResponse deviceInfo;
  private IActionCallback<TargetInfoResponse> infoCallback;
  /** The running upgrade's callback, device, file and the offset the device asked for; null when none runs. */
  private IUpgradeCallback upgrade;
  private BluetoothDevice target;
  private byte[] firmware;
  private int offset;
  /** The device announced a restart and the upgrade waits for it to be connected again. */
  private boolean reconnecting;

  public BluetoothOTAManager(Context context) {
    mainHandler = new Handler(context.getMainLooper());
  }

  public abstract BluetoothDevice getConnectedDevice();

  public abstract BluetoothGatt getConnectedBluetoothGatt();

  public abstract void connectBluetoothDevice(BluetoothDevice device);

  public abstract void disconnectBluetoothDevice(BluetoothDevice device);

  /** Hands one frame to the link; false when it could not be sent. */
  public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

  /** Errors outside an upgrade, such as a reply that cannot be read. */
  public abstract void errorEventCallback(BaseError error);

  public void configure(BluetoothOTAConfigure configure) {
    option = configure;
  }

  public BluetoothOTAConfigure getBluetoothOption() {
    return option;
  }

  public void registerBluetoothCallback(BtEventCallback callback) {
    if (callback != null && !btEventCallbacks.contains(callback)) {
      btEventCallbacks.add(callback);
    }
  }

  public synchronized boolean isOTA() {
    return upgrade != null;
  }

  /** What the device last answered to queryMandatoryUpdate; null before it answered. */
  public synchronized TargetInfoResponse getDeviceInfo() {
    return deviceInfo;
  }

  /**
   * status: 1 connected, 3 connecting, 0 disconnected. Losing the upgraded device ends the upgrade,
   * unless it announced a restart; connected again after one, it gets the rest of the file.
   */
  public synchronized void onBtDeviceConnection(BluetoothDevice device, int status) {
    for (BtEventCallback callback : btEventCallbacks) {
      mainHandler.post(() -> callback.onConnection(device, status));
    }
    if (upgrade == null || !target.equals(device)) {
      return;
    }
    if (status == 1 && reconnecting) {
      reconnecting = false;
      mainHandler.post(this::resume); // after the listeners have heard of the connection
    } else if (status == 0 && !reconnecting) {
      fail(new BaseError(BaseError.ERR_CONNECTION, 2, "device lost during the upgrade"));
    }
  }

  public synchronized void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    if (status == BluetoothGatt.GATT_SUCCESS) {
      this.mtu = mtu;
    }
  }

  /** Asks the device about itself; the answer goes to callback and to getDeviceInfo. */
  public synchronized void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
    BluetoothDevice device = getConnectedDevice();
    infoCallback = callback;
    if (device == null || !sendDataToDevice(device, frame(CMD_INFO, new byte[0]))) {
      infoCallback = null;
      BaseError error = new BaseError(BaseError.ERR_CONNECTION, 1, "no device to ask");
      mainHandler.post(() -> callback.onError(error));
    }
  }

  public synchronized void startOTA(IUpgradeCallback callback) {
    String path = option.getFirmwareFilePath();
    byte[] file;
    try {
      file = Files.readAllBytes(new File(path).toPath());
    } catch (IOException | RuntimeException e) {
      report(callback, new BaseError(BaseError.ERR_FILE, 1, "cannot read firmware file " + path));
      return;
    }
    if (file.length == 0) {
      report(callback, new BaseError(BaseError.ERR_FILE, 2, "firmware file is empty: " + path));
      return;
    }
    BluetoothDevice device = getConnectedDevice();
    if (device == null) {
      report(callback, new BaseError(BaseError.ERR_CONNECTION, 1, "no device connected"));
      return;
    }
    upgrade = callback;
    target = device;
    firmware = file;
    offset = 0;
    mainHandler.post(callback::onStartOTA);
    sendNext();
  }

  public synchronized void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    if (data == null || data.length < FRAME_HEAD
        || data.length != FRAME_HEAD + ((data[1] & 0xFF) << 8 | (data[2] & 0xFF))) {
      unreadable();
      return;
    }
    ByteBuffer body = ByteBuffer.wrap(data, FRAME_HEAD, data.length - FRAME_HEAD);
    try {
      switch (data[0]) {
        case CMD_INFO:
          deviceInfo = new TargetInfoResponse(body.getShort() & 0xFFFF, body.get() != 0);
          if (infoCallback != null) {
            IActionCallback<TargetInfoResponse> callback = infoCallback;
            TargetInfoResponse info = deviceInfo;
            infoCallback = null;
            mainHandler.post(() -> callback.onSuccess(info));
          }
          break;
        case CMD_DATA:
          if (upgrade != null) {
            offset = body.getInt();
            IUpgradeCallback callback = upgrade;
            float progress = Math.min(offset, firmware.length) * 100f / firmware.length;
            mainHandler.post(() -> callback.onProgress(0, progress));
            if (body.hasRemaining() && body.get() == 1) {
              awaitRestart();
            } else {
              sendNext();
            }
          }
          break;
        case CMD_END:
          if (upgrade != null) {
            endAnswered(body.get() & 0xFF);
          }
          break;
        default:
          unreadable();
      }
    } catch (BufferUnderflowException e) {
      unreadable();
    }
  }

  /** Stops a running upgrade (onCancelOTA) and forgets the listeners. */
  public synchronized void release() {
    if (upgrade != null) {
      IUpgradeCallback callback = upgrade;
      finish();
      mainHandler.post(callback::onCancelOTA);
    }
    infoCallback = null;
    btEventCallbacks.clear();
  }

  /** Sends the piece at the offset the device asked for, or the end frame once it has the whole file. */
  private void sendNext() {
    byte[] frame;
    if (offset < firmware.length) {
      int n = Math.min(firmware.length - offset, mtu - ATT_HEAD - FRAME_HEAD - 4);
      frame = frame(CMD_DATA, ByteBuffer.allocate(4 + n).putInt(offset).put(firmware, offset, n).array());
    } else {
      CRC32 crc = new CRC32();
      crc.update(firmware);
      frame = frame(CMD_END, ByteBuffer.allocate(8).putInt(firmware.length).putInt((int) crc.getValue()).array());
    }
    if (!sendDataToDevice(target, frame)) {
      fail(new BaseError(BaseError.ERR_SEND, offset, "sending to the device failed"));
    }
  }

  /** The device restarts: the upgrade asks for a reconnect, or reconnects by itself when useReconnect is off. */
  private void awaitRestart() {
    reconnecting = true;
    IUpgradeCallback callback = upgrade;
    BluetoothDevice device = target;
    boolean reconnectHere = !option.isUseReconnect();
    mainHandler.post(() -> {
      callback.onNeedReconnect(device.getAddress(), false);
      if (reconnectHere) {
        connectBluetoothDevice(device);
      }
    });
  }

  private synchronized void resume() {
    if (upgrade != null) {
      sendNext();
    }
  }

  private void endAnswered(int status) {
    if (status != 0) {
      fail(new BaseError(BaseError.ERR_DEVICE, status, "device rejected the firmware"));
      return;
    }
    IUpgradeCallback callback = upgrade;
    BluetoothDevice upgraded = target;
    finish();
    // The device restarts into the new firmware, so the link is dropped.
    disconnectBluetoothDevice(upgraded);
    mainHandler.post(callback::onStopOTA);
  }

  private void unreadable() {
    BaseError error = new BaseError(BaseError.ERR_REPLY, 0, "unreadable reply from the device");
    mainHandler.post(() -> errorEventCallback(error));
  }

  private static byte[] frame(int command, byte[] body) {
    return ByteBuffer.allocate(FRAME_HEAD + body.length)
        .put((byte) command).putShort((short) body.length).put(body).array();
  }

  private void fail(BaseError error) {
    IUpgradeCallback callback = upgrade;
    finish();
    report(callback, error);
  }

  private void report(IUpgradeCallback callback, BaseError error) {
    mainHandler.post(() -> callback.onError(error));
  }

  private void finish() {
    upgrade = null;
    target = null;
    firmware = null;
    reconnecting = false;
  }
}
