// Stand-in for time passing on the phone (not a device): under Robolectric the main looper runs
// only when told and its clock stands still. Examples and tests wait here for what the device
// stand-ins, the SDK and the plug-ins send back from other threads: the main looper runs, its
// clock following real time.
package com.quavetro.platform.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class MainLooper {
  private MainLooper() {}

  /** Runs the main looper as real time passes, for up to 10 s, until done holds. */
  public static void await(BooleanSupplier done) {
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      settle(10);
    }
    if (!done.getAsBoolean()) {
      throw new AssertionError("nothing came back in time");
    }
  }

  /** Lets this much real time pass, then runs the main looper over the same time. */
  public static void settle(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }
}
