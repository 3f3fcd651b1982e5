package com.peldalor.gamepad_test

import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Implemented by the app's Activity: it hands its gamepad key and motion events to the handler
 * that the plugin sets, and treats them as consumed when the handler returns true.
 */
interface GamepadActivity {
    fun setGamepadKeyEventHandler(handler: (KeyEvent) -> Boolean)

    fun setGamepadMotionEventHandler(handler: (MotionEvent) -> Boolean)
}
