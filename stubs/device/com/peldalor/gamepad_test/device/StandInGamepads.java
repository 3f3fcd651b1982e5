// Stand-in for game controllers plugged into the phone (a device): builds the InputDevice that
// Android reports for one, plugs and unplugs it through Robolectric's InputManager shadow and
// InputManagerGlobal's device-change callback (so registered InputDeviceListeners are told), and
// records what a plug-in makes a controller's vibrator do (ShadowPadVibrator, enabled with
// @Config(shadows = StandInGamepads.ShadowPadVibrator.class)).
package com.peldalor.gamepad_test.device;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.hardware.input.InputManagerGlobal;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.view.InputDevice;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class StandInGamepads {
  private StandInGamepads() {}

  /** A controller with these sources, vendor 0x045e, product 0x02e0 and a vibrator. */
  public static InputDevice pad(int id, String name, int sources) {
    return new InputDevice.Builder()
        .setId(id).setName(name).setDescriptor("pad-" + id).setSources(sources)
        .setVendorId(0x045e).setProductId(0x02e0).setExternal(true).setHasVibrator(true).build();
  }

  /**
   * Makes exactly these devices the connected ones: those new are added, those missing removed,
   * and the listeners are called on the main looper (idled here; delayed work stays queued).
   */
  public static void connect(InputDevice... devices) {
    InputManager im = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
    im.getInputDeviceIds(); // fills Android's device list before the change callback reads it
    // Android never removes the lowest id of its list: a placeholder keyboard (id -1) stays first.
    InputDevice placeholder = new InputDevice.Builder().setId(-1).setName("Virtual").build();
    int[] idAndGeneration = new int[2 * devices.length + 2];
    idAndGeneration[0] = -1;
    idAndGeneration[1] = placeholder.getGeneration();
    for (int i = 0; i < devices.length; i++) {
      idAndGeneration[2 * i + 2] = devices[i].getId();
      idAndGeneration[2 * i + 3] = devices[i].getGeneration();
    }
    ReflectionHelpers.callInstanceMethod(InputManagerGlobal.getInstance(), "onInputDevicesChanged",
        ClassParameter.from(int[].class, idAndGeneration));
    shadowOf(im).addInputDevice(placeholder);
    for (InputDevice d : devices) {
      shadowOf(im).addInputDevice(d);
    }
    ShadowLooper.idleMainLooper();
  }

  /** Records each vibration a controller is asked for, as "device <id>: <effect>". */
  @Implements(className = "android.hardware.input.InputDeviceVibrator", isInAndroidSdk = false)
  public static class ShadowPadVibrator {
    public static final List<String> VIBRATIONS = new ArrayList<>();
    @RealObject private Object real;

    @Implementation
    protected void vibrate(int uid, String opPkg, VibrationEffect effect, String reason,
        VibrationAttributes attrs) {
      VIBRATIONS.add("device " + ReflectionHelpers.getField(real, "mDeviceId") + ": " + effect);
    }
  }
}
