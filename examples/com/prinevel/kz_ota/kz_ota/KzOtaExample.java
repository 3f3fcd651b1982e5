/*
 * Runs KzOtaPlugin's startOta over the kz_ota channel against a BLE gamepad object, printing each
 * call's return value and every message the plug-in sends back. Firmware files are written to the
 * app cache. Instead of sleeping for fixed times, the test waits on the messenger's record of sent
 * messages: first for onSuccess, and later for onFail after the link drops midway. An empty path
 * and a missing file are tried in between without any wait, so only their immediate return values
 * show.
 */
package com.prinevel.kz_ota.kz_ota;

import static com.quavetro.platform.device.MainLooper.await;

import com.quavetro.platform.device.BleGamepad;
import com.quavetro.platform.device.GamepadBrain;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays Dart's part around KzOtaPlugin, upgrading the BLE gamepad stand-in, and prints each channel call. */
@RunWith(RobolectricTestRunner.class)
public class KzOtaExample {
  static final String MAC = "C8:47:8C:00:5A:01";

  private final BinaryMessenger messenger = new BinaryMessenger();

  @Test
  public void run() throws Exception {
    BleGamepad pad = new BleGamepad(MAC, new GamepadBrain());
    messenger.onMessage = m -> System.out.println("dart <- " + m.method + " " + m.arguments);
    new KzOtaPlugin().onAttachedToEngine(
        new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));

    System.out.println("-- upgrade with a 90-byte firmware");
    startOta(firmware("fw-a.bin", 90));
    // await polls until the plug-in has sent at least one onSuccess on the kz_ota channel.
    await(() -> !messenger.sent("kz_ota", "onSuccess").isEmpty());
    long restart = System.currentTimeMillis() + 500;
    await(() -> System.currentTimeMillis() > restart); // the gamepad restarts into the new firmware

    System.out.println("-- empty path, then a missing file");
    startOta("");
    startOta(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.bin").getPath());

    System.out.println("-- the gamepad drops the link in the middle of a 200-byte upgrade");
    // Counted before the second upgrade, so the wait below sees only the progress messages of that
    // upgrade.
    int seen = messenger.sent("kz_ota", "onProgress").size();
    startOta(firmware("fw-b.bin", 200));
    // More than two new progress messages mean the 200-byte transfer is under way, so dropping the
    // link now lands in the middle of the upgrade.
    await(() -> messenger.sent("kz_ota", "onProgress").size() > seen + 2);
    pad.dropLink();
    await(() -> !messenger.sent("kz_ota", "onFail").isEmpty());
  }

  private void startOta(String path) {
    System.out.println("dart -> startOta filePath=" + path + " remoteId=" + MAC + ": "
        + messenger.invoke("kz_ota", "startOta", Map.of("filePath", path, "remoteId", MAC)));
  }

  private static String firmware(String name, int size) throws Exception {
    byte[] data = new byte[size];
    for (int i = 0; i < size; i++) {
      // A fixed arithmetic pattern, so the firmware bytes are the same on every run.
      data[i] = (byte) (i * 7 + 3);
    }
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Files.write(f.toPath(), data);
    return f.getPath();
  }
}
