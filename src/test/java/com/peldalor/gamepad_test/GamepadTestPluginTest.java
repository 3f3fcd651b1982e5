/*
 * Robolectric tests that drive GamepadTestPlugin through a recording BinaryMessenger and an
 * Activity that keeps the key and motion handlers the plug-in installs. Each test attaches the
 * plug-in first to the engine and then to the Activity, connects devices through StandInGamepads
 * and advances the main looper so that the plug-in's 200 ms delayed add can run. Results are read
 * from success messages on the gamepad_test/events channel, from method-call replies on
 * gamepad_test and from the vibrations that ShadowPadVibrator records. The tests cover connect and
 * disconnect tracking, input state, which devices count as gamepads, vibration amplitude and the
 * logging switch.
 */
package com.peldalor.gamepad_test;

import static com.peldalor.gamepad_test.device.StandInGamepads.pad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.VibrationEffect;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.peldalor.gamepad_test.device.StandInGamepads;
import com.peldalor.gamepad_test.device.StandInGamepads.ShadowPadVibrator;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPadVibrator.class)
public class GamepadTestPluginTest {
  /**
   * The source mask given to ordinary pads; the joystick bit alone is also enough, as pad 1 in
   * isGamepadBySourceOrBySonyNameWithDpad shows.
   */
  private static final int PAD = InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK;

  /** The app's Activity: keeps the handlers the plug-in sets. */
  public static class PadActivity extends Activity implements GamepadActivity {
    /**
     * The plug-in sets both handlers on attach, and tests call invoke on them to feed events; the
     * Boolean result tells whether the event was consumed.
     */
    Function1<? super KeyEvent, Boolean> keys;
    Function1<? super MotionEvent, Boolean> motions;

    @Override
    public void setGamepadKeyEventHandler(Function1<? super KeyEvent, Boolean> handler) {
      keys = handler;
    }

    @Override
    public void setGamepadMotionEventHandler(Function1<? super MotionEvent, Boolean> handler) {
      motions = handler;
    }
  }

  /**
   * Records every outgoing message and answers invoke calls, so the tests read both events and
   * replies from it.
   */
  private final BinaryMessenger messenger = new BinaryMessenger();
  private final GamepadTestPlugin plugin = new GamepadTestPlugin();
  private PadActivity activity;

  /**
   * Clears the recorded vibrations, which are static and would otherwise carry over between tests,
   * then binds the plug-in to the engine before any test attaches the Activity.
   */
  @Before
  public void attachToEngine() {
    ShadowPadVibrator.VIBRATIONS.clear();
    plugin.onAttachedToEngine(
        new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
  }

  /**
   * With listen true the event stream is open before the Activity exists; with false a test can
   * open it later and check what a late listener is told.
   */
  private void attach(boolean listen) {
    if (listen) {
      messenger.listen("gamepad_test/events", null);
    }
    // setup takes the Activity through create, start and resume before the plug-in binds to it.
    activity = Robolectric.buildActivity(PadActivity.class).setup().get();
    plugin.onAttachedToActivity(new ActivityPluginBinding(activity));
  }

  /**
   * Moves the main looper's clock forward by ms and runs everything that falls due, which is how
   * the plug-in's delayed work fires.
   */
  private static void waitMs(int ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * Sets the full list of connected devices, then waits the 200 ms the plug-in needs before it
   * adds a device.
   */
  private static void plug(InputDevice... devices) {
    StandInGamepads.connect(devices);
    waitMs(200);
  }

  private BinaryMessenger.Reply call(String method, Object args) {
    return messenger.invoke("gamepad_test", method, args);
  }

  /**
   * Collects the argument maps of success messages on the event channel, in the order they were
   * sent.
   */
  private List<Map<?, ?>> events() {
    List<Map<?, ?>> out = new ArrayList<>();
    for (BinaryMessenger.Message m : messenger.sent("gamepad_test/events", "success")) {
      out.add((Map<?, ?>) m.arguments);
    }
    return out;
  }

  /** Each event as "type id". */
  private List<String> eventNames() {
    List<String> out = new ArrayList<>();
    for (Map<?, ?> e : events()) {
      out.add(e.get("type") + " " + ((Map<?, ?>) e.get("gamepad")).get("id"));
    }
    return out;
  }

  /**
   * Returns the input state of the newest event; it throws when no event was sent, because get(-1)
   * fails on an empty list.
   */
  private Map<?, ?> lastInputState() {
    List<Map<?, ?>> all = events();
    return (Map<?, ?>) all.get(all.size() - 1).get("inputState");
  }

  /**
   * Builds a button-A key event from deviceId with the gamepad source; action chooses down or up.
   */
  private static KeyEvent key(int action, int deviceId) {
    return new KeyEvent(0, 0, action, KeyEvent.KEYCODE_BUTTON_A, 0, 0, deviceId, 0, 0,
        InputDevice.SOURCE_GAMEPAD);
  }

  /**
   * Builds a one-pointer move event from deviceId with only AXIS_X set to x and the joystick
   * source.
   */
  private static MotionEvent stick(int deviceId, float x) {
    MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
    coords.setAxisValue(MotionEvent.AXIS_X, x);
    return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
        new MotionEvent.PointerProperties[] {props}, new MotionEvent.PointerCoords[] {coords},
        0, 0, 1f, 1f, deviceId, 0, InputDevice.SOURCE_JOYSTICK, 0);
  }

  /**
   * Pad 7 is present before attach and is tracked with no event while nobody listens. Plugging 7
   * and 8 adds 8, and the next connect with only 8 reports 7 disconnected at once, with no wait,
   * leaving one pad whose map gives its id as a string.
   */
  @Test
  public void tracksGamepadsWithConnectAndDisconnectEvents() {
    InputDevice seven = pad(7, "Pad Seven", PAD);
    StandInGamepads.connect(seven);
    attach(false); // the scan on attach finds 7
    waitMs(200);
    messenger.listen("gamepad_test/events", null); // a new listener is told of 7
    plug(seven, pad(8, "Pad Eight", PAD));
    StandInGamepads.connect(pad(8, "Pad Eight", PAD));

    assertEquals(List.of("connected 7", "connected 8", "disconnected 7"), eventNames());
    assertEquals(1, call("getGamepadCount", null).value);
    assertEquals(List.of(Map.of("id", "8", "name", "Pad Eight", "type", "xbox",
        "vendorId", 0x045e, "productId", 0x02e0)), call("getConnectedGamepads", null).value);
  }

  @Test
  public void sendsInputEventsWithButtonsAndAxes() {
    // Event 0 is the connect, so the first key makes event 1, of type input; the buttons list
    // holds the names of held keys, A while down and empty after up, and axes are keyed by axis
    // name.
    attach(true);
    plug(pad(7, "Pad", PAD));

    assertTrue(activity.keys.invoke(key(KeyEvent.ACTION_DOWN, 7)));
    assertEquals("input", events().get(1).get("type"));
    assertEquals(List.of(KeyEvent.keyCodeToString(KeyEvent.KEYCODE_BUTTON_A)),
        lastInputState().get("buttons"));
    assertTrue(activity.keys.invoke(key(KeyEvent.ACTION_UP, 7)));
    assertEquals(List.of(), lastInputState().get("buttons"));
    assertTrue(activity.motions.invoke(stick(7, 0.5f)));
    assertEquals(0.5f, ((Map<?, ?>) lastInputState().get("axes")).get("AXIS_X"));
  }

  @Test
  public void untrackedDevicesAreNotConsumed() {
    attach(true);
    plug(pad(9, "Keyboard", InputDevice.SOURCE_KEYBOARD));

    assertFalse(activity.keys.invoke(key(KeyEvent.ACTION_DOWN, 9)));
    assertFalse(activity.motions.invoke(stick(9, 0.5f)));
    assertEquals(List.of(), events());
  }

  @Test
  public void vibratesOneGamepadOrAll() {
    attach(true);
    plug(pad(7, "Pad", PAD), pad(8, "Pad", PAD));

    call("vibrateGamepad", Map.of("deviceId", "7", "leftMotor", 1.0, "rightMotor", 0.5,
        "duration", 300));
    assertEquals(List.of("device 7: " + VibrationEffect.createOneShot(300, 191)),
        ShadowPadVibrator.VIBRATIONS);

    ShadowPadVibrator.VIBRATIONS.clear(); // no id: all; no right motor: 0; no duration: 100 ms
    call("vibrateGamepad", Map.of("leftMotor", 0.4));
    String fifth = ": " + VibrationEffect.createOneShot(100, 51);
    assertEquals(List.of("device 7" + fifth, "device 8" + fifth),
        ShadowPadVibrator.VIBRATIONS);

    ShadowPadVibrator.VIBRATIONS.clear(); // a non-numeric id vibrates nothing
    assertEquals("success null", call("vibrateGamepad", Map.of("deviceId", "seven")).toString());
    assertEquals(List.of(), ShadowPadVibrator.VIBRATIONS);
  }

  /**
   * Counts the debug-level lines the plug-in logged under its tag since the last ShadowLog.clear.
   */
  private static long pluginDebugLines() {
    return ShadowLog.getLogsForTag("GamepadTestPlugin").stream()
        .filter(item -> item.type == Log.DEBUG).count();
  }

  @Test
  public void loggingSwitch() {
    attach(true);
    plug(pad(7, "Pad", PAD));
    call("setLoggingEnabled", Map.of("enabled", true));
    ShadowLog.clear();
    call("vibrateGamepad", Map.of("deviceId", "7"));
    assertTrue(pluginDebugLines() > 0);

    call("setLoggingEnabled", null); // a missing argument turns it off
    ShadowLog.clear();
    call("vibrateGamepad", Map.of("deviceId", "7"));
    assertEquals(0, pluginDebugLines());
  }

  @Test
  public void isGamepadBySourceOrBySonyNameWithDpad() {
    attach(true);
    plug(pad(1, "Stick", InputDevice.SOURCE_JOYSTICK),
        pad(2, "Wireless Controller", InputDevice.SOURCE_DPAD),
        pad(3, "Remote", InputDevice.SOURCE_DPAD),
        pad(4, "Sony Keyboard", InputDevice.SOURCE_KEYBOARD)); // shares only the button class

    assertEquals(List.of("connected 1", "connected 2"), eventNames());
  }

  @Test
  public void addsGamepad200msAfterItAppearsIfStillThere() {
    attach(true);
    StandInGamepads.connect(pad(7, "Pad", PAD));
    waitMs(199);
    assertEquals(0, call("getGamepadCount", null).value);
    waitMs(1);
    assertEquals(List.of("connected 7"), eventNames());

    StandInGamepads.connect(pad(7, "Pad", PAD), pad(8, "Pad", PAD));
    StandInGamepads.connect(pad(7, "Pad", PAD)); // 8 gone before its 200 ms
    waitMs(200);
    assertEquals(1, call("getGamepadCount", null).value);
  }
}
