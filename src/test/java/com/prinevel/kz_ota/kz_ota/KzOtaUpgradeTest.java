/*
 * Robolectric tests that run KzOtaPlugin's startOta against a BleGamepad driven by GamepadBrain
 * and watch the onProgress, onSuccess, onFail and onError messages the plug-in sends back on the
 * kz_ota channel. The last test skips the plug-in and drives BLERxManager's OTA command path
 * directly to check the busy and timeout results. The BLERxManager returned by getInstance is
 * disconnected after each test, so that no link carries into the next one.
 */
package com.prinevel.kz_ota.kz_ota;

import static com.quavetro.platform.device.MainLooper.await;
import static com.quavetro.platform.device.MainLooper.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.device.BleGamepad;
import com.quavetro.platform.device.GamepadBrain;
import com.quavetro.platform.kr.request.BaseReq;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.manager.BLERxManager;
import com.quavetro.platform.util.Constants;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** KzOtaPlugin upgrading the BLE gamepad stand-in through CommunicateController and BLERxManager. */
@RunWith(RobolectricTestRunner.class)
public class KzOtaUpgradeTest {
  private static final String MAC = "C8:47:8C:00:5A:02";
  /**
   * The gamepad that gets upgraded; its silent flag, dropLink and sendOta steer what it answers.
   */
  private final BleGamepad pad = new BleGamepad(MAC, new GamepadBrain());
  private final BinaryMessenger dart = new BinaryMessenger();

  @After
  public void disconnect() {
    BLERxManager.getInstance().disconnect();
  }

  /**
   * Writes size bytes of a position-based pattern to a cache file, attaches a new plug-in, starts
   * the upgrade and returns a list that collects each onProgress argument.
   */
  private List<Object> startOta(int size) throws Exception {
    byte[] data = new byte[size];
    for (int i = 0; i < size; i++) data[i] = (byte) (i * 31 + 5);
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fw.bin");
    Files.write(f.toPath(), data);
    new KzOtaPlugin().onAttachedToEngine(new FlutterPluginBinding(RuntimeEnvironment.getApplication(), dart));
    dart.invoke("kz_ota", "startOta", Map.of("filePath", f.getPath(), "remoteId", MAC));
    List<Object> progress = new ArrayList<>();
    dart.onMessage = m -> { if (m.method.equals("onProgress")) progress.add(m.arguments); };
    return progress;
  }

  @Test
  public void upgradeReportsTheGamepadsCountsPerTwentyByteWriteAsPercentThenSuccess() throws Exception {
    // With 45 bytes the writes are 20, 20 and 5, so the counts the gamepad reports become 44.44…,
    // 88.88… and 100 percent; success is awaited first, so all progress has arrived before the
    // list is checked.
    List<Object> progress = startOta(45);
    await(() -> !dart.sent("kz_ota", "onSuccess").isEmpty());
    // 20 + 20 + 5 bytes received, over 45: the float division keeps the fraction
    assertEquals(List.of(20f / 45 * 100, 40f / 45 * 100, 100f), progress);
    assertTrue(dart.sent("kz_ota", "onFail").isEmpty());
  }

  @Test
  public void linkDroppedDuringUpgradeSendsOnFail99() throws Exception {
    // A 400-byte file takes 20 writes, so after two progress reports the upgrade is still running
    // when the link drops; the plug-in then reports failure code 99 and never success.
    List<Object> progress = startOta(400);
    await(() -> progress.size() >= 2);
    pad.dropLink();
    await(() -> !dart.sent("kz_ota", "onFail").isEmpty());
    assertEquals(99, dart.sent("kz_ota", "onFail").get(0).arguments);
    assertTrue(dart.sent("kz_ota", "onSuccess").isEmpty());
  }

  @Test
  public void retryWithAMissingFileAfterAFailedUpgradeFlashesNothing() throws Exception {
    // While the pad is silent the first upgrade gets no answers and ends in onFail; the retry then
    // names a file that does not exist.
    pad.silent = true;
    List<Object> progress = startOta(45);
    await(() -> !dart.sent("kz_ota", "onFail").isEmpty());
    pad.silent = false;
    dart.invoke("kz_ota", "startOta", Map.of("filePath", "/no/such/fw.bin", "remoteId", MAC));
    await(() -> !dart.sent("kz_ota", "onError").isEmpty());
    // Three more seconds of looper time pass, and the retry must still send no progress.
    for (int i = 0; i < 30; i++) settle(100);
    assertEquals(List.of(), progress);
  }

  @Test
  public void otaCommandWhilePendingIsBusyAndUnansweredOneTimesOutAfterThreeSeconds() throws Exception {
    BLERxManager ble = BLERxManager.getInstance();
    // The OTA service and characteristics and the callback are set before connect; otaBLEService
    // is handed to connect to run once connected, and notification() marks the OTA channel ready.
    ble.setOtaBluetoothUUID(Constants.CMD_FIRMWARE_OTA_SERVICE_ID,
        Constants.CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID, Constants.CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID);
    boolean[] ready = {false};
    List<Integer> errors = new CopyOnWriteArrayList<>();
    ble.setOtaMessageCallback(new OtaMessageCallback() {
      @Override public void notification() { ready[0] = true; }
      @Override public void upgradeRate(int count) {}
      @Override public void onError(int code) { errors.add(code); }
    });
    ble.connect(RuntimeEnvironment.getApplication(), MAC, ble::otaBLEService);
    await(() -> ready[0]);
    List<Integer> first = new CopyOnWriteArrayList<>();
    List<Integer> second = new ArrayList<>();
    // a command id the gamepad does not know: never answered
    ble.communicationOta(new BaseReq<BaseRsp>(0x7E) {
      @Override public BaseRsp getBeanRsp() { return null; }
    }, first::add);
    // This command is sent while the first still waits for an answer, so it gets Constants.LOADING
    // at once.
    ble.communicationOta(new BaseReq<BaseRsp>(0x7F) {
      @Override public BaseRsp getBeanRsp() { return null; }
    }, second::add);
    assertEquals(List.of(Constants.LOADING), second);
    // TIMEOUT must come more than 2.5 s of wall time after the commands were sent.
    long sent = System.currentTimeMillis();
    await(() -> !first.isEmpty());
    assertEquals(List.of(Constants.TIMEOUT), first);
    assertTrue(System.currentTimeMillis() - sent > 2500);
    // nothing pending now: a late answer is dropped
    pad.sendOta(new byte[] {5, 0x7E, 0, 0, 0});
    settle(300);
    // The late frame must not reach onError either.
    assertEquals(List.of(), errors);
  }
}
