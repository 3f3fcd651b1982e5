// Stand-in for a BLE gamepad that takes firmware over the jl_ota path (a device), on Robolectric's
// Bluetooth shadows. It advertises under its name (BleManager finds it by scanning), serves GATT
// service 0000ae00 with write characteristic ae01 and notify characteristic ae02, takes the frames
// of the OTA library replacement (stubs/jieli, BluetoothOTAManager) written to ae01, keeps the
// firmware bytes it is sent, and answers each data and end frame by a notification on ae02. It sits
// between the shadow GATT and the app's callback, and hands connection changes to the app later on
// the main looper, as a phone's Bluetooth stack does (none after close()). Told to, it restarts once
// partway through an upgrade: it says so in its answer, stops advertising, drops the link and
// advertises again a little later under the name it was given, keeping the firmware it holds.
package com.quanelix.jl_ota.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

public final class JlBleGamepad {
  private static final UUID SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
  private static final UUID WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
  private static final UUID NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
  private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  public final BluetoothDevice device;
  /** Size of every write made to ae01, refused ones included. */
  public final List<Integer> writeSizes = new CopyOnWriteArrayList<>();

  private final BluetoothAdapter adapter;
  private String name;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final ByteArrayOutputStream frames = new ByteArrayOutputStream();
  /** Firmware taken so far (kept across links, like flash) and the last one that passed the check. */
  private final ByteArrayOutputStream image = new ByteArrayOutputStream();
  private byte[] firmware;
  private final List<byte[]> answers = new ArrayList<>();
  private int bytesTaken;
  private int acceptBytes = Integer.MAX_VALUE;
  private int restartAt = Integer.MAX_VALUE;
  private String restartName;
  private boolean restarting;
  private boolean holdAnswers;
  private boolean connected;
  private boolean notifying;
  private BluetoothGatt gatt;
  private BluetoothGattCharacteristic notifyChar;
  private BluetoothGattCallback app;

  public JlBleGamepad(String address, String name) {
    this.name = name;
    adapter =
        RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
    device = adapter.getRemoteDevice(address);
    shadowOf(device).setName(name);
    shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
  }

  /** Starts advertising: running scans and every scan from now on see it (the phone's Bluetooth must be on). */
  public void advertise() {
    byte[] n = name.getBytes(StandardCharsets.UTF_8);
    byte[] adv = ByteBuffer.allocate(5 + n.length)
        .put(new byte[] {2, 1, 6, (byte) (n.length + 1), 9}).put(n).array();
    ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, System.nanoTime());
    ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
    scanner.addScanResult(result);
    for (ScanCallback scan : scanner.getScanCallbacks()) {
      scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }
  }

  /** Restarts once it holds this many firmware bytes, and advertises again as newName. */
  public synchronized void restartAfter(int bytes, String newName) {
    restartAt = bytes;
    restartName = newName;
  }

  /** The last firmware that passed the end check, or null. */
  public synchronized byte[] firmware() {
    return firmware;
  }

  public synchronized boolean isConnected() {
    return connected;
  }

  /** Writes to ae01 that would take it past this many bytes in all are refused (a full buffer). */
  public synchronized void acceptOnly(int bytes) {
    acceptBytes = bytes;
  }

  /** While held, answers wait; letting go sends them. */
  public void holdAnswers(boolean hold) {
    synchronized (this) {
      holdAnswers = hold;
    }
    flushAnswers();
  }

  private void onNewGattConnection(BluetoothGatt newGatt) {
    ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
    BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE);
    BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
    service.addCharacteristic(write);
    service.addCharacteristic(notify);
    shadow.addDiscoverableService(service);
    shadow.allowCharacteristicNotification(notify);
    synchronized (this) {
      gatt = newGatt;
      notifyChar = notify;
      app = shadow.getGattCallback();
      notifying = false;
      frames.reset();
    }
    shadow.setGattCallback(new Relay(shadow, app));
    main.post(() -> shadow.notifyConnection(device.getAddress()));
  }

  /** Takes the bytes of one write; false when refused. Whole frames are handled as they complete. */
  private synchronized boolean take(byte[] value) {
    writeSizes.add(value.length);
    if (bytesTaken + value.length > acceptBytes) {
      return false;
    }
    bytesTaken += value.length;
    frames.write(value, 0, value.length);
    byte[] buf = frames.toByteArray();
    int at = 0;
    while (buf.length - at >= 3) {
      int len = (buf[at + 1] & 0xFF) << 8 | (buf[at + 2] & 0xFF);
      if (buf.length - at < 3 + len) {
        break;
      }
      handle(buf[at], ByteBuffer.wrap(buf, at + 3, len).slice());
      at += 3 + len;
    }
    frames.reset();
    frames.write(buf, at, buf.length - at);
    return true;
  }

  private void handle(byte command, ByteBuffer body) {
    if (command == 2 && body.remaining() >= 4) { // data at an offset: kept if it is the next one
      int offset = body.getInt();
      if (offset == 0) {
        image.reset();
      }
      if (offset == image.size()) {
        image.write(body.array(), body.arrayOffset() + body.position(), body.remaining());
      }
      if (image.size() >= restartAt) { // says it restarts; scans see it no more
        restartAt = Integer.MAX_VALUE;
        restarting = true;
        Set<ScanResult> ads = ReflectionHelpers.getField(shadowOf(adapter.getBluetoothLeScanner()), "scanResults");
        ads.removeIf(r -> r.getDevice().equals(device));
        answer(2, ByteBuffer.allocate(5).putInt(image.size()).put((byte) 1));
      } else {
        answer(2, ByteBuffer.allocate(4).putInt(image.size()));
      }
    } else if (command == 3 && body.remaining() >= 8) { // end: size and CRC-32 of the whole file
      byte[] got = image.toByteArray();
      CRC32 crc = new CRC32();
      crc.update(got);
      boolean ok = body.getInt() == got.length && body.getInt() == (int) crc.getValue();
      if (ok) {
        firmware = got;
        image.reset();
      }
      answer(3, ByteBuffer.allocate(1).put((byte) (ok ? 0 : 1)));
    }
  }

  private void answer(int command, ByteBuffer body) {
    byte[] b = body.array();
    answers.add(ByteBuffer.allocate(3 + b.length).put((byte) command).putShort((short) b.length).put(b).array());
  }

  /** Sends the waiting answers as notifications on ae02, once the app has turned them on. */
  private void flushAnswers() {
    List<byte[]> out;
    BluetoothGattCharacteristic ch;
    BluetoothGattCallback to;
    BluetoothGatt link;
    boolean restart;
    synchronized (this) {
      if (holdAnswers || !notifying || !connected) {
        return;
      }
      out = new ArrayList<>(answers);
      answers.clear();
      ch = notifyChar;
      to = app;
      link = gatt;
      restart = restarting;
      restarting = false;
    }
    for (byte[] a : out) {
      ch.setValue(a);
      to.onCharacteristicChanged(link, ch);
    }
    if (restart) { // drops the link, and is back after a moment under its new name
      ((ShadowBluetoothGatt) Shadow.extract(link)).notifyDisconnection(device.getAddress());
      main.postDelayed(() -> {
        name = restartName;
        shadowOf(device).setName(name);
        advertise();
      }, 200);
    }
  }

  /** Between the shadow GATT and the app's callback. */
  private final class Relay extends BluetoothGattCallback {
    private final ShadowBluetoothGatt shadow;
    private final BluetoothGattCallback appCallback;

    Relay(ShadowBluetoothGatt shadow, BluetoothGattCallback appCallback) {
      this.shadow = shadow;
      this.appCallback = appCallback;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      main.post(() -> {
        synchronized (JlBleGamepad.this) {
          if (g == gatt) {
            connected = newState == BluetoothProfile.STATE_CONNECTED;
          }
        }
        if (!shadow.isClosed()) {
          appCallback.onConnectionStateChange(g, status, newState);
        }
      });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      appCallback.onServicesDiscovered(g, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
      appCallback.onMtuChanged(g, mtu, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      synchronized (JlBleGamepad.this) {
        notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
      }
      appCallback.onDescriptorWrite(g, d, status);
      flushAnswers();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      boolean taken = !WRITE.equals(c.getUuid()) || take(c.getValue());
      appCallback.onCharacteristicWrite(g, c, taken ? status : BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
      flushAnswers();
    }
  }
}
