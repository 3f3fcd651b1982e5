/*
 * Robolectric tests for JlOtaPlugin and its BleManager and OTAManager, run against a JlBleGamepad
 * that advertises over the shadowed Bluetooth adapter. Each test turns the adapter on, advertises
 * the pad as JL_Pad, writes 1500 seeded random bytes as the firmware file and attaches the
 * plug-in; startOta then connects, waits about 2 s and streams the file. Outcomes are read from
 * the messages the plug-in sends on the jl_ota channel, from what the pad received and from the
 * GATT shadows. The later tests call BleManager and OTAManager directly to cover scanning,
 * MTU-sized writes, status mapping and MAC conversion.
 */
package com.quanelix.jl_ota;

import static com.quavetro.platform.device.MainLooper.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import com.quanelix.jl_ota.device.JlBleGamepad;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

@RunWith(RobolectricTestRunner.class)
public class JlOtaPluginTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final BinaryMessenger dart = new BinaryMessenger();
  /**
   * setUp fills it from Random(1), so every run flashes the same 1500 bytes.
   */
  private final byte[] firmware = new byte[1500];
  private JlBleGamepad pad;
  private File file;

  @Before
  public void setUp() throws Exception {
    // Turns the shadowed adapter on before the pad advertises and the plug-in scans.
    shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    pad = new JlBleGamepad("C0:FF:EE:00:00:01", "JL_Pad");
    pad.advertise();
    new Random(1).nextBytes(firmware);
    file = File.createTempFile("pad-fw", ".ufw");
    Files.write(file.toPath(), firmware);
    new JlOtaPlugin().onAttachedToEngine(new FlutterPluginBinding(app, dart));
  }

  @Test
  public void upgradeSendsTheFileInMtuPiecesAndReportsProgressAndCompletion() throws Exception {
    // startOta answers success right away; the connect, the 2 s delay and the transfer follow as
    // the looper runs.
    assertEquals("success", start(file.getPath()).kind);
    idle(2100);
    await(() -> !sent("onOTAComplete").isEmpty());

    assertArrayEquals(firmware, pad.firmware());
    assertEquals(List.of(509, 509, 503, 11), pad.writeSizes); // MTU 512: 3 data pieces, then the end frame
    assertEquals(List.of("connecting", "upgrading"), steps());
    assertEquals(1, sent("onOTAStart").size());
    List<Object> progress = new ArrayList<>();
    sent("onOTAProgress").forEach(p -> progress.add(((Map<?, ?>) p).get("progress")));
    // Progress counts firmware bytes, not bytes written. Each 509-byte piece holds 502 of them
    // plus 7 more bytes, so 502 and 1004 of 1500 give 33.47 and 66.93 percent, and the 503-byte
    // last piece holds the remaining 496.
    assertEquals(List.of(502 * 100f / 1500, 1004 * 100f / 1500, 100f), progress);
    // The link is dropped after completion, once the pending looper work has run.
    idle(0);
    assertFalse(pad.isConnected());
  }

  @Test
  public void stopDropsTheLinkAndTheUpgradeEndsInAnError() throws Exception {
    // Because holdAnswers stops the pad from answering, the upgrade stays at its first write until
    // stopOta drops the link; the loss ends it as code 4, sub-code 2, and it never completes.
    pad.holdAnswers(true);
    start(file.getPath());
    idle(2100);
    await(() -> !pad.writeSizes.isEmpty());

    assertEquals("success", dart.invoke("jl_ota", "stopOta", null).kind);
    idle(0);
    assertFalse(pad.isConnected());
    assertEquals(Map.of("code", 4, "subCode", 2, "message", "device lost during the upgrade"),
        sent("onOTAError").get(0));
    assertTrue(sent("onOTAComplete").isEmpty());
  }

  @Test
  public void releaseCancelsTheUpgradeAndLeavesNothingToStop() throws Exception {
    // release cancels the upgrade with one onOTACancel and drops the link; afterwards stopOta
    // finds no manager, and a pad that answers again brings no second write.
    pad.holdAnswers(true);
    start(file.getPath());
    idle(2100);
    await(() -> !pad.writeSizes.isEmpty());

    assertEquals("success", dart.invoke("jl_ota", "release", null).kind);
    idle(0);
    assertEquals(1, sent("onOTACancel").size());
    assertFalse(pad.isConnected());
    pad.holdAnswers(false);
    assertEquals("NOT_INITIALIZED", dart.invoke("jl_ota", "stopOta", null).errorCode);
    assertEquals(1, pad.writeSizes.size());
  }

  @Test
  public void releaseBeforeTheDelayedStartLeavesTheAnsweredStartAlone() {
    // release during the 2 s delay: startOta has already answered success, so the delayed start
    // reports NOT_INITIALIZED through onOTAError instead.
    BinaryMessenger.Reply reply = start(file.getPath());
    idle(100); // connected; the upgrade would start 2 s later
    dart.invoke("jl_ota", "release", null);
    idle(2100);
    assertEquals("success", reply.kind);
    assertEquals("NOT_INITIALIZED", ((Map<?, ?>) sent("onOTAError").get(0)).get("code"));
  }

  @Test
  public void missingFilePathAfterTheConnectGoesToOnOTAError() {
    // A null filePath is not checked before connecting; the call still answers success, and
    // INVALID_ARGUMENTS arrives after the delay with nothing written.
    BinaryMessenger.Reply reply = start(null);
    idle(2100);
    assertEquals("success", reply.kind);
    assertEquals("INVALID_ARGUMENTS", ((Map<?, ?>) sent("onOTAError").get(0)).get("code"));
    assertTrue(pad.writeSizes.isEmpty());
  }

  @Test
  public void aSecondStartReleasesTheFirstManagersLink() {
    // A second startOta without bleName fails with INVALID_ARGUMENTS but still releases the first
    // call's manager, so the pad is disconnected and its first GATT client closed.
    start(file.getPath());
    idle(100);
    Map<String, Object> noName = new HashMap<>();
    noName.put("reconnectBleName", "JL_Pad");
    assertEquals("INVALID_ARGUMENTS", dart.invoke("jl_ota", "startOta", noName).errorCode);
    idle(0);
    assertFalse(pad.isConnected());
    assertTrue(closed(shadowOf(pad.device).getBluetoothGatts().get(0)));
  }

  @Test
  public void aSecondStartWithinTheDelayUpgradesOnlyItsOwnFile() throws Exception {
    // A second start during the first one's 2 s wait replaces it: only the second file's 1000
    // bytes are flashed, with one onOTAStart and no error.
    File second = File.createTempFile("pad-fw", ".ufw");
    Files.write(second.toPath(), Arrays.copyOf(firmware, 1000));
    start(file.getPath());
    idle(100); // connected; the first upgrade would start 2 s later
    assertEquals("success", start(second.getPath()).kind);
    idle(2100);
    await(() -> !sent("onOTAComplete").isEmpty());

    assertArrayEquals(Arrays.copyOf(firmware, 1000), pad.firmware());
    assertEquals(1, sent("onOTAStart").size());
    assertTrue(sent("onOTAError").isEmpty());
  }

  @Test
  public void stopClosesTheClientOnceTheLinkIsDown() {
    // stopOta before the upgrade starts drops the link and closes the GATT client once the looper
    // has handled the disconnect.
    start(file.getPath());
    idle(100);
    assertEquals("success", dart.invoke("jl_ota", "stopOta", null).kind);
    idle(0);
    assertFalse(pad.isConnected());
    assertTrue(closed(shadowOf(pad.device).getBluetoothGatts().get(0)));
  }

  @Test
  public void missingFirmwareFileIsReportedAndDropsTheLink() throws Exception {
    // A missing file is only found after the delay; it is reported as code 1, nothing is written
    // and the link is dropped.
    start(file.getPath() + ".missing");
    idle(2100);
    idle(0);
    assertEquals(1, ((Map<?, ?>) sent("onOTAError").get(0)).get("code"));
    assertTrue(pad.writeSizes.isEmpty());
    assertFalse(pad.isConnected());
  }

  @Test
  public void changeConnectStatusMapsProfileStates() throws Exception {
    // changeConnectStatus is private, so reflection reaches it. Connected maps to 1, connecting to
    // 3, and both disconnected and disconnecting map to 0.
    Method change = OTAManager.class.getDeclaredMethod("changeConnectStatus", int.class);
    change.setAccessible(true);
    OTAManager manager = new OTAManager(app);
    assertEquals(1, change.invoke(manager, BluetoothProfile.STATE_CONNECTED));
    assertEquals(3, change.invoke(manager, BluetoothProfile.STATE_CONNECTING));
    assertEquals(0, change.invoke(manager, BluetoothProfile.STATE_DISCONNECTED));
    assertEquals(0, change.invoke(manager, BluetoothProfile.STATE_DISCONNECTING));
    manager.release();
  }

  @Test
  public void restartPartwayIsFoundAgainByReconnectBleNameAndStartsNoSecondUpgrade() throws Exception {
    // The pad restarts partway and comes back advertising JL_OTA; with needReconnect set, the
    // plug-in reports onNeedReconnect once, with the pad's address and isNewReconnectWay false,
    // finds the pad by that name and finishes the same upgrade.
    pad.restartAfter(600, "JL_OTA");
    start(file.getPath(), "JL_OTA", true);
    idle(2100);
    await(() -> !sent("onOTAComplete").isEmpty());
    idle(2100); // the reconnect's connect event had its chance to schedule a second upgrade

    assertArrayEquals(firmware, pad.firmware());
    assertEquals(List.of(Map.of("address", "C0:FF:EE:00:00:01", "isNewReconnectWay", false)),
        sent("onNeedReconnect"));
    assertEquals(List.of("connecting", "upgrading"), steps());
    assertEquals(1, sent("onOTAStart").size());
    assertTrue(sent("onOTAError").isEmpty());
  }

  @Test
  public void restartWithoutNeedReconnectIsReconnectedByTheLibraryUnderTheDevicesName() throws Exception {
    // needReconnect is false and the reconnect name matches nothing, so the reconnect finds the
    // pad under its own name, JL_Pad, and the upgrade still flashes the whole file.
    pad.restartAfter(600, "JL_Pad");
    start(file.getPath(), "Nobody", false);
    idle(2100);
    await(() -> !sent("onOTAComplete").isEmpty());

    assertArrayEquals(firmware, pad.firmware());
    assertEquals(2, sent("onNeedReconnect").size()); // the upgrade's callback, then connectBluetoothDevice
    assertTrue(sent("onOTAError").isEmpty());
  }

  @Test
  public void scanConnectsToTheDeviceWhoseNameTheRequestContains() {
    // A device is chosen when its advertised name lies inside the requested name: JL_Pad is inside
    // "JL_Pad (OTA)" but JL_Pad_Pro is not, so only the first one gets a GATT client.
    JlBleGamepad pro = new JlBleGamepad("C0:FF:EE:00:00:02", "JL_Pad_Pro");
    pro.advertise();
    BleManager ble = new BleManager(app);
    assertTrue(ble.connectDevice("JL_Pad (OTA)"));
    idle(0);
    assertEquals(pad.device, ble.getConnectedBtDevice());
    assertTrue(shadowOf(pro.device).getBluetoothGatts().isEmpty());

    BleManager other = new BleManager(app);
    assertTrue(other.connectDevice("Pad")); // scanning, but no advertised name lies inside "Pad"
    idle(0);
    assertNull(other.getConnectedBtDevice());
  }

  @Test
  public void aNamelessAdvertisementMatchesNoRequest() {
    // A pad that advertises no name is never connected, even while a scan is running.
    BleManager ble = new BleManager(app);
    assertTrue(ble.connectDevice("Nobody"));
    JlBleGamepad nameless = new JlBleGamepad("C0:FF:EE:00:00:03", "");
    nameless.advertise();
    idle(0);
    assertNull(ble.getConnectedBtDevice());
    assertTrue(shadowOf(nameless.device).getBluetoothGatts().isEmpty());
  }

  @Test
  public void lateDisconnectOfTheOldLinkLeavesTheNewOne() throws Exception {
    // A connectDevice right after disconnectDevice must keep the new link when the old link's
    // disconnect callback arrives later; the write that follows shows the new link works.
    BleManager ble = connectedBle();
    ble.disconnectDevice(); // the old link's disconnect arrives later, on the main looper
    assertTrue(ble.connectDevice("JL_Pad"));
    idle(400);
    assertEquals(pad.device, ble.getConnectedBtDevice());
    assertTrue(writeAsync(ble, new byte[10]));
  }

  @Test
  public void writesArePiecesOfTheMtuPayload() throws Exception {
    // With MTU 512 the write payload is 3 less, 509, so 1200 bytes go out as 509, 509 and 182; an
    // MTU change reported as 10 leaves the payload at 20, not 7.
    BleManager ble = connectedBle();
    assertEquals(509, ble.getBleMtu());
    assertTrue(writeAsync(ble, new byte[1200]));
    assertEquals(List.of(509, 509, 182), pad.writeSizes);

    BluetoothGatt gatt = ble.getConnectedBtGatt();
    ((ShadowBluetoothGatt) Shadow.extract(gatt)).getGattCallback().onMtuChanged(gatt, 10, 0);
    assertEquals(20, ble.getBleMtu());
  }

  @Test
  public void refusedWriteEndsTheSend() throws Exception {
    BleManager ble = connectedBle();
    // The pad accepts only 509-byte writes, so the 182-byte last piece is refused and the callback
    // reports false.
    pad.acceptOnly(509);
    assertFalse(writeAsync(ble, new byte[1200]));
    assertEquals(List.of(509, 509), pad.writeSizes); // the third piece is never written
  }

  @Test
  public void macAddressConversion() {
    // Each octet is parsed as hex into 0 to 255 and written back as two upper-case digits. Fewer
    // than six values, or one above 255, throws IllegalArgumentException, and a non-hex octet
    // throws NumberFormatException.
    int[] bytes = {10, 27, 0, 0, 0, 255};
    assertArrayEquals(bytes, OTAManager.macAddressToIntArray("0A:1B:00:00:00:FF"));
    assertEquals("0A:1B:00:00:00:FF", OTAManager.intArrayToMacAddress(bytes));
    assertThrows(IllegalArgumentException.class, () -> OTAManager.intArrayToMacAddress(new int[5]));
    assertThrows(IllegalArgumentException.class,
        () -> OTAManager.intArrayToMacAddress(new int[] {0, 0, 0, 0, 0, 256}));
    assertThrows(NumberFormatException.class, () -> OTAManager.macAddressToIntArray("0A:ZZ"));
  }

  /**
   * Uses the defaults: reconnect name JL_Pad and no reconnect request.
   */
  private BinaryMessenger.Reply start(String path) {
    return start(path, "JL_Pad", false);
  }

  private BinaryMessenger.Reply start(String path, String reconnectBleName, boolean needReconnect) {
    // A HashMap is used because filePath may be null, and Map.of rejects null values.
    Map<String, Object> args = new HashMap<>();
    args.put("bleName", "JL_Pad");
    args.put("reconnectBleName", reconnectBleName);
    args.put("filePath", path);
    args.put("needReconnect", needReconnect);
    return dart.invoke("jl_ota", "startOta", args);
  }

  private List<Object> sent(String method) {
    List<Object> out = new ArrayList<>();
    dart.sent("jl_ota", method).forEach(m -> out.add(m.arguments));
    return out;
  }

  private List<Object> steps() {
    List<Object> out = new ArrayList<>();
    sent("onOTAStep").forEach(s -> out.add(((Map<?, ?>) s).get("step")));
    return out;
  }

  /**
   * Builds a new BleManager and connects it to the pad by name.
   */
  private BleManager connectedBle() {
    BleManager ble = new BleManager(app);
    ble.connectDevice("JL_Pad");
    idle(400); // connected, notifications on, MTU 512 agreed
    return ble;
  }

  /**
   * Sends data through the async write, waits until the callback reports and returns its success
   * flag.
   */
  private boolean writeAsync(BleManager ble, byte[] data) throws Exception {
    AtomicReference<Boolean> result = new AtomicReference<>();
    ble.writeDataByBleAsync(pad.device, BleManager.BLE_UUID_SERVICE, BleManager.BLE_UUID_WRITE, data,
        (device, service, characteristic, success, bytes) -> result.set(success));
    await(() -> result.get() != null);
    return result.get();
  }

  private static boolean closed(BluetoothGatt gatt) {
    return ((ShadowBluetoothGatt) Shadow.extract(gatt)).isClosed();
  }

  /**
   * Runs the main looper forward by ms; 0 runs only what is already due.
   */
  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }
}
