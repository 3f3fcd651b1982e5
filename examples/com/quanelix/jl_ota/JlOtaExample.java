/*
 * Runs JlOtaPlugin over the jl_ota channel against an advertising BLE gamepad object, printing
 * each call's result and each message sent back. Bluetooth is switched on in the shadow adapter
 * before anything else. Two upgrades then run through upgrade, which starts the OTA, steps the
 * main looper, waits for a new onOTAComplete and compares the bytes the device took with the file.
 * The gamepad restarts partway through each transfer, once under a new name with needReconnect
 * true and once under the same name with needReconnect false. After that come a call without
 * bleName, a stopOta before any start, and a missing file that has to end in onOTAError.
 */
package com.quanelix.jl_ota;

import static com.quavetro.platform.device.MainLooper.await;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.os.Looper;
import com.quanelix.jl_ota.device.JlBleGamepad;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays Dart's part around JlOtaPlugin, upgrading a BLE gamepad stand-in, and prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class JlOtaExample {
  private final BinaryMessenger dart = new BinaryMessenger();

  @Test
  public void run() throws Exception {
    // Enabled before the plug-in is attached, so Bluetooth is already on when the plug-in first
    // uses the adapter.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter())
        .setEnabled(true);
    JlBleGamepad pad = new JlBleGamepad("C0:FF:EE:00:00:01", "JL_Pad");
    pad.advertise();
    dart.onMessage = m -> System.out.println("  <- " + m.method + " " + m.arguments);
    new JlOtaPlugin().onAttachedToEngine(
        new FlutterPluginBinding(RuntimeEnvironment.getApplication(), dart));

    byte[] firmware = new byte[2000];
    for (int i = 0; i < firmware.length; i++) {
      // i * 7 alone would repeat every 256 bytes, and adding i / 256 shifts each 256-byte block by
      // one more, so blocks differ.
      firmware[i] = (byte) (i * 7 + i / 256);
    }
    File file = File.createTempFile("pad-fw", ".ufw");
    Files.write(file.toPath(), firmware);

    System.out.println("-- startOta " + firmware.length + "-byte firmware to JL_Pad, which restarts"
        + " after 800 bytes as JL_OTA; needReconnect true, reconnectBleName JL_OTA");
    // The pad restarts after 800 of the 2000 bytes, so the upgrade completes only if the transfer
    // carries on after the restart.
    pad.restartAfter(800, "JL_OTA");
    upgrade(pad, args("JL_Pad", "JL_OTA", file.getPath(), true), firmware);

    for (int i = 0; i < firmware.length; i++) {
      // The array is reused with a different pattern, so the second comparison can tell this file
      // apart from the first.
      firmware[i] = (byte) (i * 13 + 5);
    }
    File second = File.createTempFile("pad-fw", ".ufw");
    Files.write(second.toPath(), firmware);
    System.out.println("-- startOta another firmware to JL_OTA, which restarts after 800 bytes under"
        + " the same name; needReconnect false: the library reconnects by itself");
    pad.restartAfter(800, "JL_OTA");
    upgrade(pad, args("JL_OTA", "JL_OTA", second.getPath(), false), firmware);

    System.out.println("-- startOta without bleName");
    Map<String, Object> noName = args("JL_OTA", "JL_OTA", file.getPath(), true);
    // The key is removed rather than set to null, so the plug-in sees the argument as absent.
    noName.remove("bleName");
    call("startOta", noName);
    System.out.println("-- stopOta before any start");
    call("stopOta", null);

    System.out.println("-- startOta with a missing firmware file");
    call("startOta", args("JL_OTA", "JL_OTA", file.getPath() + ".missing", true));
    // The same 2100 ms of main-looper time that upgrade uses, followed by a wait for the error
    // message.
    idle(2100);
    await(() -> !dart.sent("jl_ota", "onOTAError").isEmpty());
    call("release", null);
  }

  private void upgrade(JlBleGamepad pad, Map<String, Object> args, byte[] firmware) {
    // Counted first, so the wait below needs one more onOTAComplete than there were before, and an
    // earlier one does not count.
    int before = dart.sent("jl_ota", "onOTAComplete").size();
    // Cleared so that the printed write sizes belong to this upgrade only.
    pad.writeSizes.clear();
    call("startOta", args);
    idle(2100);
    await(() -> dart.sent("jl_ota", "onOTAComplete").size() > before);
    byte[] got = pad.firmware();
    // A null result prints as 0 bytes, and Arrays.equals then returns false against the file.
    System.out.println("device took " + (got == null ? 0 : got.length) + " bytes in writes of "
        + pad.writeSizes + " bytes; same as the file: " + Arrays.equals(got, firmware));
    // stopOta and release run after each upgrade, so the next startOta begins from a released
    // plug-in.
    call("stopOta", null);
    call("release", null);
  }

  private static Map<String, Object> args(String bleName, String reconnectBleName, String filePath,
      boolean needReconnect) {
    // A mutable HashMap rather than Map.of, so a caller can remove a key, as the bleName case
    // does.
    Map<String, Object> a = new HashMap<>();
    a.put("bleName", bleName);
    a.put("reconnectBleName", reconnectBleName);
    a.put("filePath", filePath);
    a.put("needReconnect", needReconnect);
    return a;
  }

  private void call(String method, Object arguments) {
    System.out.println("-> " + method + ": " + dart.invoke("jl_ota", method, arguments));
  }

  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }
}
