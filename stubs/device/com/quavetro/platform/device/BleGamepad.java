// Stand-in for the gamepad's BLE side on the SDK's path (a device), on Robolectric's Bluetooth
// shadows. Reached through RxAndroidBle by its MAC address, it serves the services of
// util.Constants: FF00 (commands written to FF01, replies notified on FF02) and FF10 (OTA commands
// and their answers on FF11, firmware written to FF12). It takes off the BLE framing
// (BaseReq.getData frames, split in writes of up to 20 bytes, on FF01; one BaseReq.getOTAData frame
// per write on FF11; raw firmware bytes on FF12), hands what it got to GamepadBrain and notifies
// the brain's reply from its own thread, as a radio would: at a later connection event, never at
// once (an instant reply can overtake the app's own subscription to it). It sits between the
// shadow GATT and RxAndroidBle's callback; it can send frames of its own (events), stay silent
// (take what is written but answer nothing) and drop the link; it drops it itself when it
// restarts after a completed upgrade.
package com.quavetro.platform.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageInfo;
import com.quavetro.platform.util.Constants;
import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class BleGamepad {
  private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
  private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
  private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
  /** One connection interval (ms): what is written, sent or dropped goes over the air this much later
   *  (Android asks for 30-50 ms at its default, balanced priority). */
  private static final long INTERVAL = 30;

  private final GamepadBrain brain;
  private final String mac;
  private final BluetoothGattService cmdService =
      new BluetoothGattService(UUID.fromString(Constants.CMD_SERVICE_ID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
  private final BluetoothGattService otaService =
      new BluetoothGattService(UUID.fromString(Constants.CMD_FIRMWARE_OTA_SERVICE_ID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
  private final BluetoothGattCharacteristic cmdWrite = add(cmdService, Constants.CMD_CHARACTERISTIC_ID, WRITE);
  private final BluetoothGattCharacteristic cmdNotify = add(cmdService, Constants.CMD_NOTIFICATION_CHARACTERISTIC_ID, NOTIFY);
  private final BluetoothGattCharacteristic otaCmd = add(otaService, Constants.CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID, WRITE | NOTIFY);
  private final BluetoothGattCharacteristic otaData = add(otaService, Constants.CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID, WRITE);
  /** The gamepad's radio: takes each write and sends each reply, one at a time. */
  private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "ble-gamepad");
    t.setDaemon(true);
    return t;
  });
  /** A command frame whose writes have not all arrived yet. */
  private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
  /** While set, the gamepad takes what is written but sends nothing, as one that hangs. */
  public volatile boolean silent;
  /** How long (ms) the gamepad takes to answer a connection. */
  public volatile long answersConnectionAfter = 20;
  private volatile BluetoothGatt gatt;
  private volatile BluetoothGattCallback app;

  /**
   * Puts the gamepad in reach at this address. The phone's side comes with it: Bluetooth on and the
   * app installed with the permissions of src/main/AndroidManifest.xml, granted. (Robolectric's
   * default resource mode reads no manifest without a resource APK, and RxBleClient.create fails
   * on a PackageInfo without requestedPermissions.)
   */
  public BleGamepad(String mac, GamepadBrain brain) {
    this.mac = mac;
    this.brain = brain;
    Application phone = RuntimeEnvironment.getApplication();
    String[] permissions = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null)
        .getUsedPermissions().toArray(new String[0]);
    PackageInfo installed = new PackageInfo();
    installed.packageName = phone.getPackageName();
    installed.applicationInfo = phone.getApplicationInfo();
    installed.requestedPermissions = permissions;
    installed.requestedPermissionsFlags = new int[permissions.length];
    shadowOf(phone.getPackageManager()).installPackage(installed);
    shadowOf(phone).grantPermissions(permissions);
    BluetoothAdapter adapter = phone.getSystemService(BluetoothManager.class).getAdapter();
    shadowOf(adapter).setEnabled(true);
    shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(this::linked);
  }

  /** Drops the link, as a gamepad switched off or out of range. */
  public void dropLink() {
    radio.schedule(() -> {
      frame.reset();
      ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(mac);
    }, INTERVAL, TimeUnit.MILLISECONDS);
  }

  /** Sends a frame of the gamepad's own (an event) on FF02. */
  public void send(byte[] frame) {
    radio.schedule(() -> send(cmdNotify, frame), INTERVAL, TimeUnit.MILLISECONDS);
  }

  /** Sends a frame of the gamepad's own on the upgrade channel (FF11). */
  public void sendOta(byte[] frame) {
    radio.schedule(() -> send(otaCmd, frame), INTERVAL, TimeUnit.MILLISECONDS);
  }

  private static BluetoothGattCharacteristic add(BluetoothGattService service, String uuid, int properties) {
    BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    if ((properties & NOTIFY) != 0) {
      c.addDescriptor(new BluetoothGattDescriptor(CCCD,
          BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
    }
    service.addCharacteristic(c);
    return c;
  }

  /** connectGatt reached the gamepad: serve the services, then answer the connection. */
  private void linked(BluetoothGatt g) {
    ShadowBluetoothGatt sg = Shadow.extract(g);
    app = sg.getGattCallback();
    gatt = g;
    sg.setGattCallback(new Air());
    sg.addDiscoverableService(cmdService);
    sg.addDiscoverableService(otaService);
    sg.allowCharacteristicNotification(cmdNotify);
    sg.allowCharacteristicNotification(otaCmd);
    radio.schedule(() -> sg.notifyConnection(mac), answersConnectionAfter, TimeUnit.MILLISECONDS);
  }

  /** One write that reached the gamepad. */
  private void take(UUID to, byte[] v) {
    if (to.equals(otaData.getUuid())) {
      send(otaCmd, brain.otaData(v));
    } else if (to.equals(otaCmd.getUuid())) {
      // [length, id low byte, id high byte, content]
      int id = (v[1] & 0xFF) | (v[2] & 0xFF) << 8;
      byte[] reply = brain.otaAnswer(id, Arrays.copyOfRange(v, 3, v[0] & 0xFF));
      send(otaCmd, reply);
      if (id == 83 && reply[2] == 0) {
        // upgrade complete: the gamepad restarts into the new firmware, which drops the link
        radio.schedule(this::dropLink, 100, TimeUnit.MILLISECONDS);
      }
    } else if (to.equals(cmdWrite.getUuid())) {
      // [length, id, content, sequence number], possibly over several writes
      frame.write(v, 0, v.length);
      byte[] f = frame.toByteArray();
      if (f.length >= (f[0] & 0xFF)) {
        frame.reset();
        boolean mute = silent; // silence is decided when the request is taken
        for (byte[] page : brain.answer(f[1] & 0xFF, Arrays.copyOfRange(f, 2, (f[0] & 0xFF) - 1))) {
          if (!mute) send(cmdNotify, page);
        }
      }
    }
  }

  private void send(BluetoothGattCharacteristic c, byte[] reply) {
    if (reply != null && !silent) {
      c.setValue(reply);
      app.onCharacteristicChanged(gatt, c);
    }
  }

  /** Between the shadow GATT and the app's callback: hands everything on, and each write to the radio. */
  private final class Air extends BluetoothGattCallback {
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      byte[] v = c.getValue().clone();
      UUID to = c.getUuid();
      app.onCharacteristicWrite(g, c, status);
      radio.schedule(() -> take(to, v), INTERVAL, TimeUnit.MILLISECONDS);
    }
  }
}
