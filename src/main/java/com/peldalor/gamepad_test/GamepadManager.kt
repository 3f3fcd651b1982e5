/*
 * Keeps the registry of connected gamepads and the current input of each for the plug-in.
 * addGamepad and removeGamepad maintain three maps keyed by device id. The update methods fold
 * each key or motion event into that device's state and return a snapshot of it. An event for an
 * id that was never added still gets state, created on demand, but that pad is not counted or
 * listed. Debug lines are written only after setLoggingEnabled(true).
 */
package com.peldalor.gamepad_test

import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Tracks the connected gamepads by device id. Each gamepad is a map for the Dart side: "id" (the
 * device id as a string), "name", "type", "vendorId" and "productId". Each keeps an input state:
 * the buttons held down and the last value of each stick and trigger axis.
 */
class GamepadManager {
    /**
     * Insertion-ordered, so pads are listed in the order they were added, and adding an id again
     * replaces its info but keeps its place.
     */
    private val gamepads = LinkedHashMap<Int, Map<String, Any>>()
    /**
     * Button names in the order they were pressed, without duplicates, so a second ACTION_DOWN for
     * a held button changes nothing.
     */
    private val pressedButtons = HashMap<Int, LinkedHashSet<String>>()
    private val axisValues = HashMap<Int, LinkedHashMap<String, Float>>()
    private var loggingEnabled = false

    /**
     * Every motion event records all ten of these axes, whether or not the device has them.
     */
    private val axes = intArrayOf(
        MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
        MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_HAT_X,
        MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_BRAKE, MotionEvent.AXIS_GAS
    )

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    fun getConnectedGamepads(): List<Map<String, Any>> = gamepads.values.toList()

    fun getGamepadCount(): Int = gamepads.size

    fun hasGamepad(deviceId: Int): Boolean = gamepads.containsKey(deviceId)

    fun getGamepadInfo(deviceId: Int): Map<String, Any>? = gamepads[deviceId]

    fun addGamepad(deviceId: Int, device: InputDevice): Map<String, Any> {
        val info = mapOf(
            "id" to deviceId.toString(),
            "name" to device.name,
            "type" to typeOf(device),
            "vendorId" to device.vendorId,
            "productId" to device.productId
        )
        // Adding an id again resets its buttons and axes to empty.
        gamepads[deviceId] = info
        pressedButtons[deviceId] = LinkedHashSet()
        axisValues[deviceId] = LinkedHashMap()
        if (loggingEnabled) Log.d("GamepadManager", "added $info")
        return info
    }

    fun removeGamepad(deviceId: Int): Map<String, Any>? {
        // Removing an unknown id returns null and logs nothing.
        pressedButtons.remove(deviceId)
        axisValues.remove(deviceId)
        val info = gamepads.remove(deviceId)
        if (loggingEnabled && info != null) Log.d("GamepadManager", "removed $info")
        return info
    }

    fun updateKeyEvent(deviceId: Int, event: KeyEvent): Map<String, Any> {
        val pressed = pressedButtons.getOrPut(deviceId) { LinkedHashSet() }
        // keyCodeToString gives names such as KEYCODE_BUTTON_A, so buttons are reported by
        // key-code name.
        val button = KeyEvent.keyCodeToString(event.keyCode)
        // Any other action leaves the set of pressed buttons unchanged.
        when (event.action) {
            KeyEvent.ACTION_DOWN -> pressed.add(button)
            KeyEvent.ACTION_UP -> pressed.remove(button)
        }
        return inputState(deviceId)
    }

    fun updateMotionEvent(deviceId: Int, event: MotionEvent): Map<String, Any> {
        val values = axisValues.getOrPut(deviceId) { LinkedHashMap() }
        for (axis in axes) {
            // Keys are axis names such as AXIS_X, and each event overwrites the last value stored
            // for that axis.
            values[MotionEvent.axisToString(axis)] = event.getAxisValue(axis)
        }
        return inputState(deviceId)
    }

    /**
     * toList and the HashMap copy make the returned snapshot independent of later events.
     */
    private fun inputState(deviceId: Int): Map<String, Any> = mapOf(
        "buttons" to (pressedButtons[deviceId]?.toList() ?: emptyList<String>()),
        "axes" to HashMap(axisValues[deviceId] ?: emptyMap<String, Float>())
    )

    private fun typeOf(device: InputDevice): String {
        val name = device.name.lowercase()
        return when {
            // The branches are checked from top to bottom and the first match wins, so a name that
            // matches two branches takes the earlier one; a device that matches none is generic.
            device.vendorId == 0x054C || name.contains("sony") || name.contains("dualsense") ||
                name.contains("dualshock") || name.contains("playstation") -> "playstation"
            device.vendorId == 0x045E || name.contains("xbox") -> "xbox"
            device.vendorId == 0x057E || name.contains("nintendo") -> "nintendo"
            else -> "generic"
        }
    }
}
