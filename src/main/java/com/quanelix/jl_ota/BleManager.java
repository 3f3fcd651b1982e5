/*
 * Keeps one BLE link to a peripheral that exposes service ae00, with a write characteristic ae01
 * and a notify characteristic ae02. connectDevice first looks for the named device among the
 * system's current GATT connections, and otherwise scans for it; either path ends in
 * connectBleDevice. The GATT callbacks then run a fixed chain: connected, then discoverServices,
 * then enableNotification (which reports STATE_CONNECTED to listeners), then a descriptor write,
 * then a delayed 512-byte MTU request, then onMtuChanged. Outgoing data is queued on
 * SendBleDataThread, which reads the payload limit from getBleMtu, writes through writeDataByBle,
 * and is woken by onCharacteristicWrite. Connection, MTU and notification events fan out to the
 * registered BleEventCallback listeners.
 */
package com.quanelix.jl_ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description: ble manager
 */
@SuppressLint("MissingPermission")
public class BleManager implements SendBleDataThread.IBleOp {

    private static final String TAG = "BleManager";
    /**
     * Milliseconds. If no advertised name matches within 10 s, scanTimeoutRunnable stops the scan
     * and reports a failed connection.
     */
    private static final long SCAN_TIMEOUT = 10000; // 10 seconds timeout

    // UUID 常量定义
    public static final UUID BLE_UUID_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic that outgoing payloads are written to; writeDataByBleAsync's short overload
     * uses it together with BLE_UUID_SERVICE.
     */
    public static final UUID BLE_UUID_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic whose notifications are enabled after service discovery; its changes reach
     * listeners through onBleDataNotification.
     */
    public static final UUID BLE_UUID_NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it makes the peripheral start sending notifications.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // 核心对象
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Fetched again on every startScanForDevice, and used by stopScan to stop that same scan.
     */
    private BluetoothLeScanner bleScanner;
    private BluetoothManager bluetoothManager;
    private Context context;

    // 线程和Handler
    private Handler mainHandler;
    /**
     * Created and started once, in the constructor. release sets it to null, and from then on
     * every async write is rejected.
     */
    private SendBleDataThread sendBleDataThread;

    // 回调列表
    private final List<BleEventCallback> bleEventCallbacks = new CopyOnWriteArrayList<>();

    // 连接状态
    private BluetoothGatt bluetoothGatt;
    /**
     * Set only when STATE_CONNECTED arrives. Between connectGatt and that callback,
     * writeDataByBleAsync rejects writes even though bluetoothGatt is already set.
     */
    private BluetoothDevice connectedDevice;
    /**
     * 23 is the default ATT MTU before any negotiation.
     */
    private int mtu = 23; // 默认MTU
    /**
     * Payload per write. The 3 bytes are the ATT header, so the default gives 20 bytes.
     * onMtuChanged updates both fields.
     */
    private int maxDataLength = mtu - 3; // GATT头部占用3字节

    // 扫描状态
    private boolean isScanning = false;
    /**
     * Non-null only while a scan is running; stopScan and a failed start both reset it.
     */
    private String targetBleName = null;

    // 扫描超时处理Runnable
    private final Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted on the main handler by startScanForDevice and cancelled by stopScan, so it
            // runs only if no match was found in time.
            Log.w(TAG, "BLE scan timeout for device: " + targetBleName);
            stopScan();
            // 通知连接失败
            for (BleEventCallback callback : bleEventCallbacks) {
                try {
                    // A null device with STATE_DISCONNECTED is how listeners learn that the scan
                    // found nothing.
                    callback.onBleConnection(null, BluetoothProfile.STATE_DISCONNECTED);
                } catch (Exception e) {
                    Log.e(TAG, "Error in BLE connection callback", e);
                }
            }
        }
    };

    /**
     * 构造函数
     *
     * @param context 应用上下文
     */
    public BleManager(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // If the system service is unavailable, the adapter stays null, and connectDevice and
        // startScanForDevice return false.
        this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        }
        // The sender thread runs from construction on, so async writes only depend on a connection
        // being in place.
        initSendDataThread();
    }

    /**
     * 初始化发送数据线程
     */
    private void initSendDataThread() {
        // Guard so at most one sender thread exists per manager.
        if (sendBleDataThread == null) {
            sendBleDataThread = new SendBleDataThread(this, new SendBleDataThread.OnThreadStateListener() {
                @Override
                public void onStart(long id, String threadName) {
                    Log.d(TAG, "SendBleDataThread started: " + threadName + " (id: " + id + ")");
                }

                @Override
                public void onEnd(long id, String threadName) {
                    Log.d(TAG, "SendBleDataThread ended: " + threadName + " (id: " + id + ")");
                }
            });
            sendBleDataThread.start();
        }
    }

    /**
     * 实现 IBleOp 接口方法：获取BLE最大数据长度
     */
    @Override
    public int getBleMtu() {
        // Returns the payload size, not the raw MTU. For example, after a negotiated MTU of 247
        // this returns 244.
        return maxDataLength;
    }

    /**
     * 实现 IBleOp 接口方法：通过BLE发送数据
     */
    @Override
    public boolean writeDataByBle(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        // Called by SendBleDataThread for each chunk. Any missing argument, service or
        // characteristic ends the call with false before anything is written.
        if (gatt == null || serviceUuid == null || characteristicUuid == null || data == null) {
            Log.e(TAG, "writeDataByBle: Invalid parameters");
            return false;
        }

        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            Log.e(TAG, "writeDataByBle: Service not found: " + serviceUuid);
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            Log.e(TAG, "writeDataByBle: Characteristic not found: " + characteristicUuid);
            return false;
        }

        // The value is staged on the shared characteristic object and then submitted. The
        // peripheral's completion arrives later in onCharacteristicWrite.
        characteristic.setValue(data);
        // True only means the stack accepted the request, not that the peripheral received the
        // data.
        boolean result = gatt.writeCharacteristic(characteristic);
        Log.d(TAG, "writeDataByBle: " + result + ", data length: " + data.length);
        return result;
    }

    /**
     * 注册BLE事件回调
     *
     * @param callback 回调接口
     */
    public void registerBleEventCallback(BleEventCallback callback) {
        // A null callback or one that is already registered (checked with equals) is ignored, so
        // no listener is called twice per event.
        if (callback != null && !bleEventCallbacks.contains(callback)) {
            bleEventCallbacks.add(callback);
            Log.d(TAG, "Registered BLE event callback. Total callbacks: " + bleEventCallbacks.size());
        }
    }

    /**
     * 反注册BLE事件回调
     *
     * @param callback 回调接口
     */
    public void unregisterBleEventCallback(BleEventCallback callback) {
        if (callback != null) {
            // Removing a listener that was never registered leaves the list unchanged.
            bleEventCallbacks.remove(callback);
            Log.d(TAG, "Unregistered BLE event callback. Total callbacks: " + bleEventCallbacks.size());
        }
    }

    /**
     * 清除所有BLE事件回调
     */
    public void clearBleEventCallbacks() {
        bleEventCallbacks.clear();
        Log.d(TAG, "Cleared all BLE event callbacks");
    }

    /**
     * 获取蓝牙适配器
     *
     * @return 蓝牙适配器实例
     */
    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * 获取已连接的BLE设备
     *
     * @return 已连接的设备实例，如果没有连接则返回null
     */
    public BluetoothDevice getConnectedBtDevice() {
        return connectedDevice;
    }

    /**
     * 获取已连接的BluetoothGatt实例
     *
     * @return 已连接的GATT实例，如果没有连接则返回null
     */
    public BluetoothGatt getConnectedBtGatt() {
        return bluetoothGatt;
    }

    /**
     * 根据BLE bleName连接设备
     *
     * @param bleName 蓝牙名称
     * @return 连接是否成功发起
     * <p>
     * 说明：
     * 首先在系统已连接的GATT设备中按名称查找并直接连接
     * 如果找不到或连接失败，则启动BLE扫描来查找目标设备
     */
    public boolean connectDevice(String bleName) {
        // Returns true when a connection attempt or a scan was started, not when the link is up.
        // The outcome arrives through onBleConnection.
        if (bluetoothAdapter == null || bleName == null) {
            Log.e(TAG, "BluetoothAdapter not available or invalid bleName");
            return false;
        }

        try {
            // Searches devices that the system already holds a GATT connection to, which can
            // include links this manager did not open.
            BluetoothDevice device = findFromGattConnections(bleName);

            //启动扫描 从扫描结果连接,连接方式不同
            if ((device == null || !connectBleDevice(device))) {
                // 连接失败，启动扫描来查找目标设备
                Log.w(TAG, "Direct connection failed, starting BLE scan for device: " + bleName);
                // Here the return value tells only whether the scan started. The scan's outcome is
                // reported later through the listeners.
                return startScanForDevice(bleName);
            }

            return true;

        } catch (IllegalArgumentException e) {
            // 如果bleName无效，启动扫描
            Log.e(TAG, "Invalid bleName, starting BLE scan: " + bleName, e);
            // Any IllegalArgumentException thrown during lookup or connect is handled by falling
            // back to a scan.
            return startScanForDevice(bleName);
        }
    }

    /**
     * Matches by exact name equality, unlike the scan path, which accepts a device whose name is a
     * substring of the request.
     */
    private BluetoothDevice findFromGattConnections(String bleName) {
        if (bluetoothManager == null) return null;

        List<BluetoothDevice> connectedDevices =
                bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);

        for (BluetoothDevice device : connectedDevices) {
            // Comparing from bleName keeps a device with no name (a null name) from throwing here;
            // it just does not match.
            if (bleName.equals(device.getName())) { // 或其他匹配规则
                return device;
            }
        }
        return null;
    }

    /**
     * 直接连接到已发现的BLE设备
     *
     * @param device BLE设备
     * @return 连接是否成功发起
     */
    public boolean connectBleDevice(BluetoothDevice device) {

        // A null device fails here without touching the current connection.
        if (device == null) {
            Log.e(TAG, "Device is null");
            return false;
        }

        Log.d(TAG, "Connecting to device: " + device.getName());

        // 断开之前的连接
        if (bluetoothGatt != null) {
            // The previous client is disconnected and closed before a new one is opened, so only
            // one GATT object belongs to this manager at a time.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }

        // 连接设备
        bluetoothGatt = device.connectGatt(context, false, gattCallback);
        return bluetoothGatt != null;
    }

    /**
     * 启动BLE扫描来查找指定的设备
     *
     * @param bleName 目标设备名称，扫描到的设备名称包含于其中即视为匹配
     * @return 扫描是否成功启动
     */
    private boolean startScanForDevice(String bleName) {
        // While a scan runs, another request returns false instead of replacing the current target
        // name.
        if (isScanning) {
            Log.w(TAG, "Scan is already in progress");
            return false;
        }

        if (bluetoothAdapter == null) {
            Log.e(TAG, "BluetoothAdapter is null");
            return false;
        }

        // getBluetoothLeScanner returns null when Bluetooth is off, which makes this call return
        // false.
        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanner == null) {
            Log.e(TAG, "BluetoothLeScanner is null");
            return false;
        }

        this.targetBleName = bleName;
        // The flag is set before startScan, so results that arrive right away pass the check in
        // onScanResult; the catch block rolls it back.
        isScanning = true;

        // 扫描设置
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        Log.d(TAG, "Starting BLE scan for device: " + bleName);

        // 开始扫描
        try {
            // No filters are passed, so every advertiser is reported and onScanResult does the
            // name matching.
            bleScanner.startScan(null, scanSettings, scanCallback);

            // 设置扫描超时
            mainHandler.postDelayed(scanTimeoutRunnable, SCAN_TIMEOUT);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to start BLE scan", e);
            isScanning = false;
            this.targetBleName = null;
            return false;
        }
    }

    /**
     * 停止BLE扫描
     */
    private void stopScan() {
        // Does nothing when no scan is running. This matters because a match, a failed scan and
        // the timeout can each call it.
        if (!isScanning) {
            return;
        }

        Log.d(TAG, "Stopping BLE scan");
        // State is cleared before the scanner is stopped, so results that arrive late fall out at
        // the check in onScanResult.
        isScanning = false;
        targetBleName = null;

        // 移除超时回调
        mainHandler.removeCallbacks(scanTimeoutRunnable);

        if (bleScanner != null) {
            try {
                bleScanner.stopScan(scanCallback);
            } catch (Exception e) {
                Log.e(TAG, "Error stopping BLE scan", e);
            }
        }
    }

    // ScanCallback实现
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Drops results delivered after the scan was stopped or before a target was set.
            if (!isScanning || targetBleName == null) {
                return;
            }

            BluetoothDevice device = result.getDevice();

            // A device matches when its advertised name is a substring of the requested string,
            // not the other way round. For example, a request of "ABC-123" matches a device named
            // "ABC". Devices with no name or an empty one are skipped.
            if (device.getName()!=null && !device.getName().isEmpty()) {
                Log.d(TAG, "device name: " + device.getName());
                // 检查是否找到目标设备
                if (device != null && targetBleName.contains(device.getName())){
                    // The scan is stopped before connecting, so a second advertisement from a
                    // matching device cannot start another connection.
                    Log.d(TAG, "Found target device: " + device.getName());
                    // 停止扫描
                    stopScan();
                    // 连接设备
                    connectBleDevice(device);
            }
        }
            Log.d(TAG, "targetMacAddress: " + targetBleName);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is reported to listeners in the same way as a timeout: a null device
            // and STATE_DISCONNECTED.
            Log.e(TAG, "BLE scan failed with error code: " + errorCode);
            stopScan();
            // 通知连接失败
            for (BleEventCallback callback : bleEventCallbacks) {
                try {
                    callback.onBleConnection(null, BluetoothProfile.STATE_DISCONNECTED);
                } catch (Exception e) {
                    Log.e(TAG, "Error in BLE connection callback", e);
                }
            }
        }
    };

    /**
     * 断开BLE设备连接
     *
     * @param device 要断开的BLE设备
     * <p>
     * 说明：
     * - 断开当前连接的设备，device 参数用于日志记录
     * - 实际断开的是当前已连接的 GATT 连接
     */
    public void disconnectBleDevice(BluetoothDevice device) {
        // The argument is used only for logging; the current connection is dropped whichever
        // device is passed.
        Log.d(TAG, "Disconnecting device: " + (device != null ? device.getAddress() : "null"));
        disconnectDevice();
    }

    /**
     * 断开当前连接的设备
     */
    public void disconnectDevice() {
        // Both references are cleared at once, so writes are rejected from this point. The later
        // disconnect callback then sees a gatt that is no longer current, closes it and notifies
        // listeners without touching newer state.
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt = null;
            connectedDevice = null;
        }
    }

    /**
     * Convenience overload that targets the default service and write characteristic; its callback
     * only logs each result.
     */
    public boolean writeDataByBleAsync (BluetoothDevice device, byte[] data) {
        return writeDataByBleAsync(device, BLE_UUID_SERVICE, BLE_UUID_WRITE, data, new SendBleDataThread.OnWriteDataCallback() {
            @Override
            public void onBleResult(BluetoothDevice device, UUID serviceUuid, UUID writeUUID, boolean isSuccess, byte[] data) {

              Log.e("发送结果",""+isSuccess);

            }
        });
    }


    /**
     * 异步发送数据到已连接的BLE设备
     *
     * @param device 已连接的BLE设备
     * @param data   要发送的数据
     */
    public boolean writeDataByBleAsync(BluetoothDevice device, UUID serviceUuid, UUID writeUUID, byte[] data, SendBleDataThread.OnWriteDataCallback callback) {
        // Empty payloads are rejected as well as nulls, so no zero-length write is queued.
        if (device == null || data == null || data.length == 0) {
            Log.e(TAG, "Invalid parameters for writeDataByBleAsync");
            return false;
        }

        // Only the device whose address matches the current connection is accepted; a write aimed
        // at any other device returns false.
        if (bluetoothGatt == null || connectedDevice == null ||
                !device.getAddress().equals(connectedDevice.getAddress())) {
            Log.e(TAG, "Device not connected or different device");
            return false;
        }

        if (sendBleDataThread == null || !sendBleDataThread.isRunning()) {
            Log.e(TAG, "SendBleDataThread is not running");
            return false;
        }

        // 使用SendBleDataThread异步发送数据
        return sendBleDataThread.addSendTask(bluetoothGatt, serviceUuid, writeUUID, data,callback);
    }

    /**
     * 启用特征通知
     *
     * @param gatt BluetoothGatt实例
     */
    private void enableNotification(BluetoothGatt gatt) {
        // Runs after a successful discovery. A missing service or characteristic, or a false
        // return from setCharacteristicNotification, means listeners never receive
        // STATE_CONNECTED.
        BluetoothGattService service = gatt.getService(BLE_UUID_SERVICE);
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(BLE_UUID_NOTIFY);
            if (characteristic != null) {
                boolean result = gatt.setCharacteristicNotification(characteristic, true);
                Log.d(TAG, "setCharacteristicNotification result: " + result);
                if (result) {
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        // Writing the descriptor tells the peripheral to send notifications; its
                        // completion triggers onDescriptorWrite and from there the MTU request.
                        gatt.writeDescriptor(descriptor);
                    }
                    // 通知连接成功
                    for (BleEventCallback callback : bleEventCallbacks) {
                        try {
                            callback.onBleConnection(gatt.getDevice(), BluetoothProfile.STATE_CONNECTED);
                        } catch (Exception e) {
                            Log.e(TAG, "Error in BLE connection callback", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Order of teardown: scan stopped, GATT closed, listeners cleared, sender thread stopped.
        // Afterwards async writes return false, because the thread is only created in the
        // constructor.
        Log.d(TAG, "release");
        
        // 停止扫描
        stopScan();
        
        // 断开GATT连接
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        
        connectedDevice = null;
        clearBleEventCallbacks();
        
        // 停止发送数据线程
        if (sendBleDataThread != null) {
            sendBleDataThread.stopThread();
            sendBleDataThread = null;
        }
    }

    /**
     * GATT回调
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange: status=" + status + ", newState=" + newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Only newState is checked; the status code is logged but does not change the path
                // taken.
                connectedDevice = gatt.getDevice();
                Log.d(TAG, "Connected to GATT server, discovering services...");
                // Discovery results arrive in onServicesDiscovered, which continues the setup
                // chain.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "Disconnected from GATT server");

                // On disconnect this link's client is closed here, and cleared if it is still the
                // current one, so the next connect starts from a fresh connectGatt and a late
                // disconnect of an old link leaves a newer connection alone.
                gatt.close();
                // Only if the closed gatt is still the current one are the shared fields cleared,
                // so a late disconnect of a replaced link leaves the newer link in place.
                if (bluetoothGatt == gatt) {
                    connectedDevice = null;
                    bluetoothGatt = null;
                }

                // 通知连接断开
                for (BleEventCallback callback : bleEventCallbacks) {
                    try {
                        callback.onBleConnection(gatt.getDevice(), newState);
                    } catch (Exception e) {
                        Log.e(TAG, "Error in BLE connection callback", e);
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onServicesDiscovered: status=" + status);
            // A failed discovery stops the chain, and no connected event is reported.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                enableNotification(gatt);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Log.d(TAG, "onMtuChanged: mtu=" + mtu + ", status=" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleManager.this.mtu = mtu;
                // Payload = MTU minus 3, with a floor of 20. For example, 512 gives 509 and 23
                // gives 20. Listeners receive the raw MTU, not this payload size.
                BleManager.this.maxDataLength = Math.max(20, mtu - 3); // 最小20字节，GATT头部3字节

                // 通知MTU变更
                for (BleEventCallback callback : bleEventCallbacks) {
                    try {
                        callback.onBleDataBlockChanged(gatt.getDevice(), mtu, status);
                    } catch (Exception e) {
                        Log.e(TAG, "Error in BLE MTU callback", e);
                    }
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Every descriptor write completion, whatever its status, leads to the MTU step below.
            Log.d(TAG, "onDescriptorWrite: status=" + status + ", data length=" + descriptor.getValue().length);
            // 延迟协商MTU以避免设备兼容性问题
            mainHandler.postDelayed(() -> {
                // 检查设备制造商，Sony设备可能有特殊要求

                if (Build.MANUFACTURER.toLowerCase().contains("sony")) {
                    // Build.MANUFACTURER is the maker of the phone running this code, not of the
                    // peripheral. On those phones the payload stays at 20 bytes.
                    Log.w(TAG, "Sony device detected, skipping MTU negotiation to avoid compatibility issues");
                    // Sony设备跳过MTU协商，使用默认值
                    return;
                }
                // 512 is only a request; the value actually agreed arrives in onMtuChanged and may
                // be smaller.
                int mtu = 512;
                boolean bResult = gatt.requestMtu(mtu);
                Log.d(TAG, "MTU request result: " + bResult + " (requested: " + mtu + ")");
            }, 300); // 延迟300ms再协商MTU
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The completed write is wrapped in a new BleSendTask that carries the
            // characteristic's ids, its current value and the status, and is handed to the sender
            // thread so it can go on to the next chunk.
            Log.d(TAG, "onCharacteristicWrite: status=" + status + ", data length=" + (characteristic.getValue() != null ? characteristic.getValue().length : 0));
            // 使用SendBleDataThread处理写入完成回调
            if (sendBleDataThread != null) {
                SendBleDataThread.BleSendTask task = new SendBleDataThread.BleSendTask(
                        gatt,
                        characteristic.getService().getUuid(),
                        characteristic.getUuid(),
                        characteristic.getValue(),
                        null // 回调在SendBleDataThread中处理
                );
                task.setStatus(status);

                // 唤醒发送线程处理完成回调
                sendBleDataThread.wakeupSendThread(task);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each listener receives the same array instance that was read from the
            // characteristic. A null value is logged and dropped.
            byte[] value = characteristic.getValue();
            Log.d(TAG, "onCharacteristicChanged: data length=" + (value != null ? value.length : 0));
            if (value != null) {
                for (BleEventCallback callback : bleEventCallbacks) {
                    try {
                        callback.onBleDataNotification(gatt.getDevice(), characteristic.getService().getUuid(), characteristic.getUuid(), value);
                    } catch (Exception e) {
                        Log.e(TAG, "Error in BLE data notification callback", e);
                    }
                }
            }
        }
    };


    /**
     * BLE事件回调接口
     */
    public interface BleEventCallback {
        /**
         * 连接状态回调
         *
         * @param device  蓝牙设备
         * @param newState 连接状态
         */
        void onBleConnection(BluetoothDevice device, int newState);

        /**
         * 数据块变更回调
         *
         * @param device 蓝牙设备
         * @param mtu    新的MTU值
         * @param status 状态码
         */
        void onBleDataBlockChanged(BluetoothDevice device, int mtu, int status);

        /**
         * 数据通知回调
         *
         * @param device             蓝牙设备
         * @param serviceUuid        服务UUID
         * @param characteristicUuid 特征UUID
         * @param data               接收到的数据
         */
        void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data);
    }
}
