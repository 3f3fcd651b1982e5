/*
 * Bridges Android gamepad input to Flutter: a method channel answers gamepad queries, logging
 * toggles and vibration requests, and an event channel streams maps typed "connected",
 * "disconnected" or "input". When attached to an activity, the plugin registers itself as an input
 * device listener and scans the existing devices. If the activity is a GamepadActivity, it also
 * takes that activity's key and motion events. Every candidate device passes through
 * onInputDeviceAdded, which re-checks it 200 ms later, records it in the shared GamepadManager and
 * emits "connected". Events are sent only while a Dart listener holds eventSink, but onListen
 * replays the gamepads already recorded.
 */
package com.peldalor.gamepad_test

import android.app.Activity
import android.content.Context
import android.hardware.input.InputManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class GamepadTestPlugin :
    FlutterPlugin, MethodCallHandler, ActivityAware, InputManager.InputDeviceListener {
    private lateinit var methodChannel: MethodChannel
    private lateinit var eventChannel: EventChannel
    /**
     * Null while no Dart listener is subscribed; every emit goes through ?. so events produced in
     * that window are dropped, not queued.
     */
    private var eventSink: EventSink? = null
    private var activity: Activity? = null
    /**
     * Created once per plugin instance, so recorded gamepads survive activity detach and reattach;
     * it is the single source for queries, replays, input state and vibration targets.
     */
    private val gamepadManager = GamepadManager()

    companion object {
        // 全局日志开关
        @JvmStatic
        var loggingEnabled: Boolean = false

        // 日志工具方法
        @JvmStatic
        fun log(tag: String, message: String) {
            if (loggingEnabled) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String) {
            if (loggingEnabled) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String) {
            if (loggingEnabled) {
                Log.e(tag, message)
            }
        }
    }
    /**
     * Kept so the listener is unregistered from the same InputManager it was registered with.
     */
    private var inputManager: InputManager? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name string is the key the Dart side must use for method calls to reach
        // onMethodCall.
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "gamepad_test")
        methodChannel.setMethodCallHandler(this)

        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "gamepad_test/events")
        eventChannel.setStreamHandler(
            object : EventChannel.StreamHandler {
                // Runs when Dart subscribes; the sink is stored first so the replay loop below can
                // use it.
                override fun onListen(arguments: Any?, events: EventSink) {
                    eventSink = events
                    log(
                            "GamepadTestPlugin",
                            "╔════════════════════════════════════════"
                    )
                    log("GamepadTestPlugin", "║ EventChannel onListen")
                    log(
                            "GamepadTestPlugin",
                            "╚════════════════════════════════════════"
                    )

                    // 当有监听器时，立即发送所有已连接的手柄信息
                    val connectedGamepads = gamepadManager.getConnectedGamepads()
                    log(
                            "GamepadTestPlugin",
                            "Found ${connectedGamepads.size} connected gamepads in manager"
                    )
                    // Replays each recorded gamepad as a "connected" event, so a listener that
                    // subscribes after the scan still learns of devices found earlier.
                    for (gamepad in connectedGamepads) {
                        log(
                                "GamepadTestPlugin",
                                "  ✅ Sending 'connected' event: ${gamepad["name"]} (type=${gamepad["type"]})"
                        )
                        eventSink?.success(mapOf("type" to "connected", "gamepad" to gamepad))
                    }
                    if (connectedGamepads.isEmpty()) {
                        logWarning("GamepadTestPlugin", "  ⚠️ No gamepads to send!")
                    }
                }

                override fun onCancel(arguments: Any?) {
                    log("GamepadTestPlugin", "EventChannel onCancel")
                    // After cancel, connect, disconnect and input events are silently discarded
                    // until the next onListen.
                    eventSink = null
                }
            }
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing both handlers stops Dart messages from reaching this instance after the engine
        // detaches.
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
    }

    // ActivityAware
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        log(
            "GamepadTestPlugin",
            "╔═══════════════════════════════════════════════════"
        )
        log("GamepadTestPlugin", "║ onAttachedToActivity - 插件附加到 Activity")
        log(
            "GamepadTestPlugin",
            "╚═══════════════════════════════════════════════════"
        )
        activity = binding.activity
        // 注册 InputManager 监听器
        inputManager = activity?.getSystemService(Context.INPUT_SERVICE) as? InputManager
        // A null handler means listener callbacks arrive on the looper of the calling thread.
        inputManager?.registerInputDeviceListener(this, null)
        log("GamepadTestPlugin", "InputManager registered: ${inputManager != null}")

        // 设置事件处理器并扫描已连接的手柄
        log("GamepadTestPlugin", "Activity implements GamepadActivity: ${activity is GamepadActivity}")
        // Without a GamepadActivity no key or motion events reach this plugin, so only connect and
        // disconnect events are produced.
        if (activity is GamepadActivity) {
            (activity as GamepadActivity).setGamepadKeyEventHandler { event -> onKeyEvent(event) }
            (activity as GamepadActivity).setGamepadMotionEventHandler { event ->
                onMotionEvent(event)
            }
        }

        // 立即扫描所有已连接的手柄
        log("GamepadTestPlugin", "开始扫描已连接的手柄...")
        // Scanning after the listener is registered can report one device twice, through the scan
        // and through the system callback; the hasGamepad check in onInputDeviceAdded keeps only
        // one entry.
        scanGamepads()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A configuration change unregisters here, and reattachment runs onAttachedToActivity
        // again, which re-registers and rescans; gamepads already in the manager are then skipped.
        inputManager?.unregisterInputDeviceListener(this)
        activity = null
        inputManager = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        inputManager?.unregisterInputDeviceListener(this)
        activity = null
        inputManager = null
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getConnectedGamepads" -> {
                result.success(gamepadManager.getConnectedGamepads())
            }
            "getGamepadCount" -> {
                result.success(gamepadManager.getGamepadCount())
            }
            "setLoggingEnabled" -> {
                // A missing "enabled" argument turns logging off, for both this plugin and the
                // manager.
                val enabled = call.argument<Boolean>("enabled") ?: false
                loggingEnabled = enabled
                gamepadManager.setLoggingEnabled(enabled)
                log("GamepadTestPlugin", "Logging ${if (enabled) "enabled" else "disabled"}")
                result.success(null)
            }
            "vibrateGamepad" -> {
                // The device id arrives as a string; null selects every connected gamepad.
                val deviceIdStr = call.argument<String>("deviceId")
                val leftMotor = call.argument<Double>("leftMotor") ?: 0.0
                val rightMotor = call.argument<Double>("rightMotor") ?: 0.0
                // Defaults: both motors 0.0 and 100 ms. With both motor arguments missing,
                // intensity is 0, so vibrateDevice cancels instead of vibrating.
                val duration = call.argument<Int>("duration") ?: 100
                vibrateGamepad(deviceIdStr, leftMotor, rightMotor, duration)
                // Success is reported whether or not any device vibrated; bad ids and vibrator
                // errors are only logged.
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Resolves the target set, either one parsed id or all recorded gamepads, and hands each one
     * to vibrateDevice with the same motor and duration values.
     */
    private fun vibrateGamepad(deviceIdStr: String?, leftMotor: Double, rightMotor: Double, duration: Int) {
        log("GamepadTestPlugin", "════════════════════════════════════════")
        log("GamepadTestPlugin", "vibrateGamepad called:")
        log("GamepadTestPlugin", "  deviceIdStr: $deviceIdStr")
        log("GamepadTestPlugin", "  leftMotor: $leftMotor")
        log("GamepadTestPlugin", "  rightMotor: $rightMotor")
        log("GamepadTestPlugin", "  duration: $duration")

        val gamepads = gamepadManager.getConnectedGamepads()
        log("GamepadTestPlugin", "Connected gamepads: ${gamepads.size}")

        // 如果指定了 deviceId，只震动该设备；否则震动所有已连接的手柄
        if (deviceIdStr != null) {
            // A non-numeric id such as "abc" parses to null, so nothing vibrates and only an error
            // is logged.
            val deviceId = deviceIdStr.toIntOrNull()
            log("GamepadTestPlugin", "Vibrating specific device: $deviceId")
            if (deviceId != null) {
                vibrateDevice(deviceId, leftMotor, rightMotor, duration)
            } else {
                Log.e("GamepadTestPlugin", "❌ Invalid deviceId string: $deviceIdStr")
            }
        } else {
            // 震动所有已连接的手柄
            log("GamepadTestPlugin", "Vibrating all connected gamepads...")
            for (gamepad in gamepads) {
                // Gamepad info maps carry the id as a String, so it is parsed back to Int before
                // use.
                val deviceId = (gamepad["id"] as? String)
                log("GamepadTestPlugin", "  Gamepad: name=${gamepad["name"]}, id=$deviceId")
                if (deviceId != null) {
                    val deviceIdInt = deviceId.toIntOrNull()
                    if (deviceIdInt != null) {
                        log("GamepadTestPlugin", "  -> Vibrating deviceId=$deviceIdInt")
                        vibrateDevice(deviceIdInt, leftMotor, rightMotor, duration)
                    } else {
                        Log.e("GamepadTestPlugin", "  -> ❌ Failed to parse deviceId from: $deviceId")
                    }
                } else {
                    Log.e("GamepadTestPlugin", "  -> ❌ Missing 'id' field in gamepad info")
                }
            }
        }
        log("GamepadTestPlugin", "════════════════════════════════════════")
    }

    /**
     * Averages the two motor values into a single intensity, since the device vibrator used here
     * takes only one amplitude.
     */
    private fun vibrateDevice(deviceId: Int, leftMotor: Double, rightMotor: Double, duration: Int) {
        log("GamepadTestPlugin", "════════════════════════════════════════")
        log("GamepadTestPlugin", "vibrateDevice called: deviceId=$deviceId")

        // The id can be stale if the device disconnected after being recorded; a null device ends
        // the call.
        val inputDevice = InputDevice.getDevice(deviceId)
        if (inputDevice == null) {
            Log.e("GamepadTestPlugin", "❌ Device not found: deviceId=$deviceId")
            return
        }

        log("GamepadTestPlugin", "✓ Device found: ${inputDevice.name}")

        val vibrator = inputDevice.vibrator
        log("GamepadTestPlugin", "Vibrator info:")
        log("GamepadTestPlugin", "  - hasVibrator: ${vibrator.hasVibrator()}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            log("GamepadTestPlugin", "  - hasAmplitudeControl: ${vibrator.hasAmplitudeControl()}")
        }

        if (vibrator.hasVibrator()) {
            // 计算综合强度 (0.0 到 1.0)
            val intensity = ((leftMotor + rightMotor) / 2.0).coerceIn(0.0, 1.0)
            // Both motors at zero: the gamepad stays still, and a vibration still running stops.
            if (intensity == 0.0) {
                vibrator.cancel()
                return
            }
            // 转换为振幅 (1 到 255)
            val amplitude = (intensity * 255).toInt().coerceIn(1, 255)

            log("GamepadTestPlugin", "Vibration parameters:")
            log("GamepadTestPlugin", "  - leftMotor: $leftMotor")
            log("GamepadTestPlugin", "  - rightMotor: $rightMotor")
            log("GamepadTestPlugin", "  - intensity: $intensity")
            log("GamepadTestPlugin", "  - amplitude: $amplitude")
            log("GamepadTestPlugin", "  - duration: ${duration}ms")

            // 使用 VibrationEffect 来控制震动强度
            try {
                // Below API 26 there is no amplitude control, so the legacy call vibrates at the
                // device's fixed strength for the duration, ignoring intensity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val vibrationEffect = VibrationEffect.createOneShot(
                        duration.toLong(),
                        amplitude
                    )
                    log("GamepadTestPlugin", "Calling vibrator.vibrate() with VibrationEffect...")
                    vibrator.vibrate(vibrationEffect)
                    log("GamepadTestPlugin", "✅ Vibration command sent successfully")
                } else {
                    log("GamepadTestPlugin", "Calling vibrator.vibrate() (legacy API)...")
                    // 旧版本API不支持振幅控制
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(duration.toLong())
                    log("GamepadTestPlugin", "✅ Vibration command sent successfully (legacy)")
                }
            } catch (e: Exception) {
                Log.e("GamepadTestPlugin", "❌ Failed to vibrate: ${e.message}")
                e.printStackTrace()
            }
        } else {
            Log.w("GamepadTestPlugin", "❌ Device ${inputDevice.name} has no vibrator capability")
            Log.w("GamepadTestPlugin", "   This may be normal for some gamepads that don't support vibration")
            return
        }
        log("GamepadTestPlugin", "════════════════════════════════════════")
    }

    /**
     * Runs on every activity attach; each device that passes isGamepad is handed to
     * onInputDeviceAdded, which re-checks it after its own delay.
     */
    private fun scanGamepads() {
        val deviceIds = InputDevice.getDeviceIds()
        log("GamepadTestPlugin", "════════════════════════════════════════")
        log("GamepadTestPlugin", "Scanning ${deviceIds.size} input devices...")
        log("GamepadTestPlugin", "════════════════════════════════════════")

        var gamepadCount = 0
        for (deviceId in deviceIds) {
            val device = InputDevice.getDevice(deviceId)
            if (device == null) continue

            logDeviceInfo(device)

            if (isGamepad(device)) {
                log("GamepadTestPlugin", "  ✅ Recognized as gamepad!")
                // This only schedules the add 200 ms later, so the manager is not updated yet when
                // the loop moves on.
                onInputDeviceAdded(deviceId)
                gamepadCount++
            } else {
                log("GamepadTestPlugin", "  ❌ Not a gamepad")
            }
        }

        log("GamepadTestPlugin", "════════════════════════════════════════")
        log("GamepadTestPlugin", "Scan complete: Found $gamepadCount gamepad(s)")
        // Because adds are delayed, this count can be lower than gamepadCount right after a scan.
        log("GamepadTestPlugin", "GamepadManager has ${gamepadManager.getGamepadCount()} gamepad(s)")
        log("GamepadTestPlugin", "════════════════════════════════════════")
    }

    private fun logDeviceInfo(device: InputDevice) {
        val sources = device.sources

        log(
                "GamepadTestPlugin",
                "Device: ${device.name} | ID=${device.id} | " +
                        "VendorID=0x${device.vendorId.toString(16)} | ProductID=0x${device.productId.toString(16)} | " +
                        "Sources=0x${sources.toString(16)} | " +
                        "GAMEPAD=${(sources and InputDevice.SOURCE_GAMEPAD) != 0} | " +
                        "JOYSTICK=${(sources and InputDevice.SOURCE_JOYSTICK) != 0} | " +
                        "DPAD=${(sources and InputDevice.SOURCE_DPAD) != 0}"
        )
    }

    /**
     * Accepts a device on either of two rules: its sources contain every bit of SOURCE_GAMEPAD or
     * SOURCE_JOYSTICK, or its name matches the substring list and it has a full SOURCE_DPAD
     * source.
     */
    private fun isGamepad(device: InputDevice): Boolean {
        val sources = device.sources
        // Matching is case-insensitive and by substring, so any name containing, say, "wireless
        // controller" counts as a name match.
        val isPlayStationByName = device.name.lowercase().let { name ->
            name.contains("wireless controller") || 
            name.contains("dualshock") || 
            name.contains("dualsense") ||
            name.contains("playstation") || 
            name.contains("ps4") || 
            name.contains("ps5") ||
            name.contains("sony")
        }

        val isGamepadBySources =
                (sources and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD ||
                        (sources and InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
        // A name match alone is not enough; the device must also report the DPAD source for the
        // second rule.
        val hasDpadSource = (sources and InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD

        // 对于标准手柄，使用 SOURCE_GAMEPAD 或 SOURCE_JOYSTICK
        if (isGamepadBySources) {
            log("GamepadTestPlugin", "  ✅ Has GAMEPAD or JOYSTICK source")
            return true
        }

        // 对于 PlayStation 手柄等特殊设备，检查是否有 DPAD 输入源且名字匹配
        if (isPlayStationByName && hasDpadSource) {
            log("GamepadTestPlugin", "  ✅ PS controller with DPAD source")
            return true
        }

        return false
    }

    /**
     * Called both by the system listener and by scanGamepads. Work is deferred 200 ms on the main
     * looper, and the device is looked up again then, so a device that vanished in between is
     * ignored.
     */
    override fun onInputDeviceAdded(deviceId: Int) {
        log("GamepadTestPlugin", "════════════════════════════════════════")
        log("GamepadTestPlugin", "onInputDeviceAdded: deviceId=$deviceId")
        Handler(Looper.getMainLooper()).postDelayed({
            val device = InputDevice.getDevice(deviceId)
            if (device == null) {
                Log.w("GamepadTestPlugin", "  -> Device $deviceId is null (may have disconnected)")
                return@postDelayed
            }

            log("GamepadTestPlugin", "  Checking device: ${device.name}")
            logDeviceInfo(device)

            if (!isGamepad(device)) {
                log("GamepadTestPlugin", "  -> Not recognized as gamepad, skipping")
                return@postDelayed
            }

            // Prevents duplicate entries and duplicate "connected" events when scan and system
            // callback report the same id.
            if (!gamepadManager.hasGamepad(deviceId)) {
                log("GamepadTestPlugin", "  -> Adding gamepad...")
                val gamepadInfo = gamepadManager.addGamepad(deviceId, device)
                log(
                        "GamepadTestPlugin",
                        "  -> Gamepad added: ${gamepadInfo["name"]}, type=${gamepadInfo["type"]}"
                )
                // The emitted info is the map returned by the manager, the same data later sent
                // with input and disconnect events.
                eventSink?.success(mapOf("type" to "connected", "gamepad" to gamepadInfo))
            } else {
                log("GamepadTestPlugin", "  -> Gamepad already exists, skipping")
                return@postDelayed
            }
            log("GamepadTestPlugin", "════════════════════════════════════════")
        }, 200) // 延迟 200ms
    }

    override fun onInputDeviceRemoved(deviceId: Int) {
        // Only devices the manager recorded produce a "disconnected" event; removing a non-gamepad
        // emits nothing.
        val gamepadInfo = gamepadManager.removeGamepad(deviceId)
        if (gamepadInfo != null) {
            eventSink?.success(mapOf("type" to "disconnected", "gamepad" to gamepadInfo))
        }
    }

    /**
     * Device changes are not acted on, so classification happens only when a device is added.
     */
    override fun onInputDeviceChanged(deviceId: Int) {
    }

    // 由 Activity 调用以处理按键事件
    fun onKeyEvent(event: KeyEvent): Boolean {
        val deviceId = event.deviceId
        if (!gamepadManager.hasGamepad(deviceId)) {
            return false
        }

        // A device can pass hasGamepad yet return null info here, which also leaves the event
        // unconsumed.
        val gamepadInfo = gamepadManager.getGamepadInfo(deviceId) ?: return false
        // The manager folds the event into the stored state for this device and returns the
        // resulting state, sent whole in each "input" event.
        val inputState = gamepadManager.updateKeyEvent(deviceId, event)

        eventSink?.success(
                mapOf("type" to "input", "gamepad" to gamepadInfo, "inputState" to inputState)
        )

        return true // 消费事件
    }

    // 由 Activity 调用以处理摇杆事件
    fun onMotionEvent(event: MotionEvent): Boolean {
        val deviceId = event.deviceId
        if (!gamepadManager.hasGamepad(deviceId)) {
            return false
        }

        val gamepadInfo = gamepadManager.getGamepadInfo(deviceId) ?: return false
        // Input state is updated even when no listener is attached, so the next emitted event
        // reflects every earlier motion.
        val inputState = gamepadManager.updateMotionEvent(deviceId, event)

        eventSink?.success(
                mapOf("type" to "input", "gamepad" to gamepadInfo, "inputState" to inputState)
        )

        return true // 消费事件
    }
}
