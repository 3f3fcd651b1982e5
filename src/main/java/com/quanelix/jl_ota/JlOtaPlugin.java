/*
 * Bridges a Dart "jl_ota" method channel to an OTAManager that runs firmware upgrades over BLE.
 * startOta looks up the Bluetooth adapter, replaces any earlier manager, wires its connection and
 * OTA callbacks, and asks it to connect by name, answering Dart as soon as the connect attempt
 * begins. The upgrade itself starts later, on the main looper, two seconds after the manager
 * reports a connection. From then on, outcomes reach Dart as invokeMethod events such as
 * onOTAStep, onOTAProgress and onOTAError rather than through the original Result. stopOta only
 * disconnects, while release and engine detach free the manager and clear the initialized flag
 * that the later steps check.
 */
package com.quanelix.jl_ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter plugin for OTA firmware upgrade operations
 * Uses BluetoothOTAManager for automatic connection and upgrade flow
 */
public class JlOtaPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Receives calls and also pushes events back to Dart; the OTA callbacks and step events below
     * all send through it.
     */
    private MethodChannel channel;
    /**
     * Holds the manager of the latest startOta; it is replaced on each startOta and nulled on
     * release or detach. Delayed starts compare against it to tell whether they are stale.
     */
    private OTAManager otaManager;
    private Context context;
    /**
     * Set only once a connect attempt has begun; startOTAWithAutoFlow and stopOTA refuse to work
     * while it is false.
     */
    private boolean isOtaInitialized = false;
    /**
     * Looked up lazily on the first startOta and then kept for later calls; if it can't be found,
     * startOta fails with BLUETOOTH_NOT_AVAILABLE.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        Log.d("JlOtaPlugin", "onAttachedToEngine called");
        // The application context is kept for the Bluetooth service lookup and for every
        // OTAManager created later.
        context = flutterPluginBinding.getApplicationContext();
        try {
            // 初始化方法通道
            channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "jl_ota");
            channel.setMethodCallHandler(this);
            Log.d("JlOtaPlugin", "Plugin attached successfully - Channel: jl_ota");
        } catch (Exception e) {
            // If the first setup threw, the same channel setup is tried once more; a second
            // failure is only logged, and the plugin is then left without a handler.
            Log.e("JlOtaPlugin", "Error in onAttachedToEngine: " + e.getMessage(), e);
            // 出错后再次尝试创建通道
            try {
                channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "jl_ota");
                channel.setMethodCallHandler(this);
                Log.d("JlOtaPlugin", "Method channel created despite initialization failure");
            } catch (Exception channelError) {
                Log.e("JlOtaPlugin", "Failed to create method channel: " + channelError.getMessage(), channelError);
            }
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        Log.d("JlOtaPlugin", "onMethodCall: " + call.method);
        try {
            // Dispatches on the method name, and unknown names get notImplemented. Exceptions
            // thrown by stopOTA or releaseOTA become a PLUGIN_ERROR reply, but startOTA catches
            // its own exceptions and answers INIT_ERROR.
            switch (call.method) {
                case "startOta":
                    startOTA(call, result);
                    break;
                case "stopOta":
                    stopOTA(result);
                    break;
                case "release":
                    releaseOTA(result);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        } catch (Exception e) {
            Log.e("JlOtaPlugin", "Method call error: " + e.getMessage(), e);
            result.error("PLUGIN_ERROR", e.getMessage(), null);
        }
    }

    /**
     * Start OTA upgrade process with automatic connection
     */
    private void startOTA(MethodCall call, Result result) {
        try {
            // The adapter is resolved once; later calls skip this block.
            if (mBluetoothAdapter == null) {
                mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                mBluetoothAdapter = mBluetoothManager != null ? mBluetoothManager.getAdapter() : null;
                if (mBluetoothAdapter == null) {
                    result.error("BLUETOOTH_NOT_AVAILABLE", "Bluetooth adapter is not available", null);
                    return;
                }
            }

            // 初始化 OTA 管理器
            // A manager left by an earlier startOta is released first, with its link and callbacks.
            if (otaManager != null) {
                otaManager.release();
            }
            otaManager = new OTAManager(context);
            // A final copy of this call's manager, captured by the delayed task so it can tell
            // when a newer startOta has replaced the field.
            OTAManager manager = otaManager;
            otaManager.registerBluetoothCallback(new BtEventCallback() {
                @Override
                public void onConnection(@Nullable BluetoothDevice device, int status) {
                    Log.d("OTAManager 连接状态变化", status+"");
                    // Status 1 is what OTAManager.changeConnectStatus produces from
                    // STATE_CONNECTED; other statuses are ignored. If the manager reports an
                    // upgrade already in progress, the connection schedules no second start.
                    if (status == 1) {
                        if(otaManager.isOTA()){
                            return;
                        }

                        // filePath is read from the original call now and handed to the delayed
                        // task.
                        String filePath = call.argument("filePath");

                        // 连接成功后延迟2秒开始OTA
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Dropped when a later startOta has put another manager in place.
                                if (otaManager != null && otaManager != manager) {
                                    return;
                                }
                                // If release ran in the meantime, the field is null and the guard
                                // above lets the task through; startOTAWithAutoFlow then reports
                                // NOT_INITIALIZED.
                                startOTAWithAutoFlow(call, filePath);
                            }
                        }, 2000);
                    }
                }
            });

            // 设置回调监听
            otaManager.setOTACallback(new OTAManager.OTACallback() {
                @Override
                public void onOTAProgress(int type, float progress) {
                    // Each library event is forwarded as a channel call; progress becomes a map
                    // with type and progress keys.
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", type);
                    params.put("progress", progress);
                    channel.invokeMethod("onOTAProgress", params);
                }

                @Override
                public void onOTAStart() {
                    channel.invokeMethod("onOTAStart", null);
                }

                @Override
                public void onOTAComplete() {
                    channel.invokeMethod("onOTAComplete", null);
                }

                @Override
                public void onOTAError(BaseError error) {
                    Map<String, Object> errorMap = new HashMap<>();
                    // Library errors carry code, subCode and message, while sendOtaError maps have
                    // only code and message, so on the Dart side subCode may be absent.
                    errorMap.put("code", error.getCode());
                    errorMap.put("subCode", error.getSubCode());
                    errorMap.put("message", error.getMessage());
                    channel.invokeMethod("onOTAError", errorMap);
                }

                @Override
                public void onOTACancel() {
                    channel.invokeMethod("onOTACancel", null);
                }

                @Override
                public void onNeedReconnect(String address, boolean isNewReconnectWay) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("address", address);
                    params.put("isNewReconnectWay", isNewReconnectWay);
                    channel.invokeMethod("onNeedReconnect", params);
                }
            });

            // The names are read after the callbacks are registered; a missing one answers the
            // call with an error and leaves the new manager stored but not connected.
            String bleName = call.argument("bleName");
            String reconnectBleName = call.argument("reconnectBleName");
            // Both names are required before connecting.
            if (reconnectBleName == null) {
                result.error("INVALID_ARGUMENTS", "reconnectBleName is null", null);
                return;
            }
            if (bleName == null) {
                result.error("INVALID_ARGUMENTS", "bleName is null", null);
                return;
            }

            // 断开已连接的设备
            if (otaManager.getConnectedDevice() != null) {
                // Any link that the new manager's BleManager reports is dropped before a fresh
                // connection is made.
                otaManager.disconnectDevice();
            }

            // Stored on the manager so that a reconnect requested by the library during the
            // upgrade can connect by this name when custom reconnect is on.
            otaManager.reconnectBleName = reconnectBleName;
            if (reconnectBleName == null) {
                result.error("INVALID_ARGUMENTS", "reconnectBleName is null", null);
                return;
            }
            if (bleName == null) {
                result.error("INVALID_ARGUMENTS", "bleName is null", null);
                return;
            }

            // 连接到设备
            boolean connectSuccess = otaManager.connectDevice(bleName);
            // connectDevice only starts the connection; true means the attempt began, and the
            // upgrade waits for the status-1 callback.
            if (!connectSuccess) {
                result.error("CONNECT_FAILED", "Failed to start device connection", null);
                return;
            }

            // The flag is set before replying, so the delayed startOTAWithAutoFlow passes its
            // guard; Dart receives success before any upgrade has run.
            isOtaInitialized = true;
            result.success(null);

        } catch (Exception e) {
            // A failure anywhere in setup is answered once, as INIT_ERROR.
            Log.e("JlOtaPlugin", "Init OTA error: " + e.getMessage(), e);
            result.error("INIT_ERROR", e.getMessage(), null);
        }
    }

    /**
     * Start OTA upgrade with automatic flow + reconnection
     */
    private void startOTAWithAutoFlow(MethodCall call, String filePath) {
        // After release the manager is null, so a delayed start that runs after release stops
        // here. startOta has already answered, so errors from here on go to Dart as onOTAError.
        if (!isOtaInitialized || otaManager == null) {
            sendOtaError("NOT_INITIALIZED", "OTA not initialized");
            return;
        }

        // 获取必要参数
        Boolean needReconnect = call.argument("needReconnect");
        // A missing needReconnect argument counts as false.
        boolean needReconnectFlag = needReconnect != null && needReconnect;

        // The path is checked here rather than in startOta, so a missing path is reported only
        // after the device has connected.
        if (filePath == null) {
            sendOtaError("INVALID_ARGUMENTS", "filePath is null");
            return;
        }

        // 创建默认 BluetoothOTAConfigure
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        // 配置参数
        configure.setPriority(0)
            .setUseAuthDevice(false)
            .setBleIntervalMs(500)
            .setTimeoutMs(15000)
            .setMtu(500)
            .setNeedChangeMtu(true)
            .setUseReconnect(false);

        // 配置 OTAManager
        otaManager.configure(configure);


        // After the settings above are applied (no authentication, 500 ms BLE interval, 15 s
        // timeout, MTU 500 with MTU change, library reconnect off), Dart gets a "connecting" step
        // even though the link is already up. The upgrade starts only if the manager still reports
        // a connected device; otherwise nothing more is sent.
        Map<String, Object> stepEvent = new HashMap<>();
        stepEvent.put("step", "connecting");
        stepEvent.put("message", "正在连接设备...");
        channel.invokeMethod("onOTAStep", stepEvent);

        // 开始 OTA 升级
        if (otaManager.getConnectedDevice() != null) {
            startOTAUpgrade(filePath, needReconnectFlag);
        }
    }

    /**
     * Start OTA upgrade process
     */
    private void startOTAUpgrade(String filePath, boolean needReconnect) {
        try {
            // 通知 Dart 端进入下一步：开始 OTA 升级
            Map<String, Object> stepEvent = new HashMap<>();
            // Dart sees the "upgrading" step before the library starts. An exception thrown at
            // once by startOTA is reported as START_OTA_ERROR, while later failures arrive through
            // the onOTAError callback.
            stepEvent.put("step", "upgrading");
            stepEvent.put("message", "开始固件升级...");
            channel.invokeMethod("onOTAStep", stepEvent);

            // 调用OTA管理器的startOTA方法
            otaManager.startOTA(filePath, needReconnect);
        } catch (Exception e) {
            Log.e("JlOtaPlugin", "Start OTA upgrade error: " + e.getMessage(), e);
            sendOtaError("START_OTA_ERROR", e.getMessage());
        }
    }

    /**
     * An error after startOta has answered: it reaches Dart as onOTAError, with a code and a message.
     */
    private void sendOtaError(String code, String message) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("code", code);
        errorMap.put("message", message);
        channel.invokeMethod("onOTAError", errorMap);
    }

    /**
     * 取消OTA流程
     */
    private void stopOTA(Result result) {
        if (!isOtaInitialized || otaManager == null) {
            result.error("NOT_INITIALIZED", "OTA not initialized", null);
            return;
        }

        // Stopping only drops the link; the manager and the initialized flag stay, so release is
        // still needed to free them.
        otaManager.disconnectDevice();
        result.success(null);
    }


    private void releaseOTA(Result result) {

        // Works even when nothing was started, and it answers success in every case.
        if (otaManager != null) {
            otaManager.release();
            otaManager = null;
        }
        isOtaInitialized = false;
        result.success(null);
    }


    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // The handler is unhooked first, so no new calls arrive while the manager is torn down.
        channel.setMethodCallHandler(null);
        if (otaManager != null) {
            otaManager.release();
            otaManager = null;
        }
        isOtaInitialized = false;
    }
}
