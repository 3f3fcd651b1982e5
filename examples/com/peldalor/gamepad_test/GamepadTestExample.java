/*
 * Drives GamepadTestPlugin through a channel messenger and an Activity under Robolectric, printing
 * each method-channel result, each message the plug-in pushes, the recorded vibrations and a count
 * of the plug-in's log lines. The plug-in is attached to the engine first and to the Activity
 * second, and PadActivity is where it can set its key and motion handlers through GamepadActivity.
 * Gamepad 7 is connected, queried, vibrated three ways, fed a button press and a stick move, and
 * then disconnected. call and printLogLines share the messenger field and Robolectric's global log
 * buffer, which printLogLines clears after each count.
 */
package com.peldalor.gamepad_test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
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
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Plays Flutter's and the app's part around GamepadTestPlugin and prints what came back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPadVibrator.class)
public class GamepadTestExample {
  /** The app's Activity: hands its gamepad events to the handlers the plug-in set. */
  public static class PadActivity extends Activity implements GamepadActivity {
    /**
     * Null until the plug-in sets it, and dispatchKeyEvent then falls straight through to the
     * default Activity dispatch.
     */
    private Function1<? super KeyEvent, Boolean> keyHandler;
    private Function1<? super MotionEvent, Boolean> motionHandler;

    @Override
    public void setGamepadKeyEventHandler(Function1<? super KeyEvent, Boolean> handler) {
      keyHandler = handler;
    }

    @Override
    public void setGamepadMotionEventHandler(Function1<? super MotionEvent, Boolean> handler) {
      motionHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
      // The order of the operands matters: the handler sees the event first, and the default
      // dispatch runs only when there is no handler or it returns false, so a consumed event is
      // not dispatched twice.
      return (keyHandler != null && keyHandler.invoke(event)) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
      // Same rule as for keys: the default dispatch runs only when no motion handler is set or it
      // returns false.
      return (motionHandler != null && motionHandler.invoke(event))
          || super.dispatchGenericMotionEvent(event);
    }
  }

  /**
   * Shared by run and call, and set at the start of run, so call works only after that point.
   */
  private BinaryMessenger messenger;

  @Test
  public void run() {
    messenger = new BinaryMessenger();
    // Prints every message the plug-in sends out, including those on the event channel opened
    // below.
    messenger.onMessage = m -> System.out.println("event  " + m.arguments);
    GamepadTestPlugin plugin = new GamepadTestPlugin();
    plugin.onAttachedToEngine(
        new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
    // The listening starts before the gamepad is connected, so any event caused by that connect
    // reaches onMessage.
    messenger.listen("gamepad_test/events", null);
    PadActivity activity = Robolectric.buildActivity(PadActivity.class).setup().get();
    // Attached to the engine first and to the Activity second, which is the order Flutter uses for
    // a plug-in.
    plugin.onAttachedToActivity(new ActivityPluginBinding(activity));

    System.out.println("-- plug in gamepad 7");
    InputDevice pad = StandInGamepads.pad(7, "Xbox Wireless Controller",
        InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
    StandInGamepads.connect(pad);
    // Advances the main looper by 200 ms of simulated time, so anything the connect posted to the
    // main thread has run before the queries.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

    call("getConnectedGamepads", null);
    call("getGamepadCount", null);
    // This count covers the debug lines logged while logging was still off, before the next call
    // switches it on.
    printLogLines();
    call("setLoggingEnabled", Map.of("enabled", true));
    // This call passes every argument, with deviceId as a string, the motor strengths as doubles
    // and the duration as an int.
    call("vibrateGamepad", Map.of("deviceId", "7", "leftMotor", 1.0, "rightMotor", 0.5,
        "duration", 300));
    // The first of these two calls leaves out deviceId, and the second passes an id that is not
    // numeric, so both outcomes are printed side by side.
    call("vibrateGamepad", Map.of("leftMotor", 0.4, "rightMotor", 0.2));
    call("vibrateGamepad", Map.of("deviceId", "pad-one", "leftMotor", 1.0));
    // VIBRATIONS is the shadow vibrator's record of what reached it, so it shows which of the
    // three calls actually vibrated.
    for (String v : ShadowPadVibrator.VIBRATIONS) {
      System.out.println("vibration  " + v);
    }
    printLogLines();
    call("setLoggingEnabled", Map.of("enabled", false));

    System.out.println("-- press A, move the left stick");
    // One timestamp serves as both the down time and the event time for every synthesized event.
    long t = SystemClock.uptimeMillis();
    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
      // Repeat count and meta state are 0, device id 7 matches the connected pad, and the gamepad
      // source marks this as a gamepad key.
      KeyEvent key = new KeyEvent(t, t, action, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0,
          InputDevice.SOURCE_GAMEPAD);
      // The event goes through PadActivity, so the printed value tells whether the plug-in's
      // handler or the default dispatch consumed it.
      System.out.println("consumed " + activity.dispatchKeyEvent(key));
    }
    MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
    props.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
    // Half to the right and fully up, because on Android a negative Y value on a stick means up.
    coords.setAxisValue(MotionEvent.AXIS_X, 0.5f);
    coords.setAxisValue(MotionEvent.AXIS_Y, -1f);
    // One pointer, x and y precision of 1, device id 7 and a joystick source, so the event reads
    // as stick movement on this pad.
    MotionEvent stick = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1,
        new MotionEvent.PointerProperties[] {props}, new MotionEvent.PointerCoords[] {coords},
        0, 0, 1f, 1f, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
    System.out.println("consumed " + activity.dispatchGenericMotionEvent(stick));

    System.out.println("-- unplug gamepad 7");
    // Called with no pads, which the heading above treats as unplugging pad 7.
    StandInGamepads.connect();
    call("getGamepadCount", null);
    printLogLines();
  }

  /** The plug-in's debug lines since the last count (logging switch), and its error lines. */
  private static void printLogLines() {
    int debug = 0;
    // Only the GamepadTestPlugin tag is read, so lines that GamepadManager logs under its own tag
    // are not counted.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamepadTestPlugin")) {
      if (item.type == Log.DEBUG) {
        debug++;
      } else if (item.type == Log.ERROR) {
        System.out.println("log E  " + item.msg);
      }
    }
    System.out.println("plug-in debug log lines since last count: " + debug);
    // Clearing the buffer makes each call count only what was logged since the previous call.
    ShadowLog.clear();
  }

  private void call(String method, Object args) {
    // The HashMap copy is made only for printing, since Map.of promises no iteration order, and
    // the original args still go to invoke.
    Object shown = args instanceof Map ? new HashMap<>((Map<?, ?>) args) : args;
    System.out.println("call   " + method + " " + shown + " -> "
        + messenger.invoke("gamepad_test", method, args));
  }
}
