package com.quanelix.jl_ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Description: BLE send queue. Each task is written in pieces of IBleOp.getBleMtu() bytes, one
 * GATT write at a time: the next piece goes out only after onCharacteristicWrite has reported the
 * last one's status through wakeupSendThread. A refused write or a failed status ends the task, and
 * the outcome goes to the task's callback.
 */
public class SendBleDataThread extends Thread {

    private static final String TAG = "SendBleDataThread";
    /** How long one write waits for its onCharacteristicWrite before it counts as failed. */
    private static final long WRITE_TIMEOUT_MS = 3000;

    private final IBleOp bleOp;
    private final OnThreadStateListener stateListener;
    private final LinkedBlockingQueue<BleSendTask> taskQueue = new LinkedBlockingQueue<>();
    private final Object writeLock = new Object();
    /** Status of the write in flight, set by wakeupSendThread; null until it arrives. */
    private Integer writeStatus;
    private volatile boolean stopped = false;

    public SendBleDataThread(IBleOp bleOp, OnThreadStateListener listener) {
        super(TAG);
        this.bleOp = bleOp;
        this.stateListener = listener;
    }

    /**
     * 添加发送任务
     *
     * @return false when the thread is stopped
     */
    public boolean addSendTask(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid, byte[] data, OnWriteDataCallback callback) {
        if (stopped) {
            return false;
        }
        return taskQueue.offer(new BleSendTask(gatt, serviceUuid, characteristicUuid, data, callback));
    }

    /**
     * 唤醒发送线程：the task carries the status of the write that completed.
     */
    public void wakeupSendThread(BleSendTask task) {
        synchronized (writeLock) {
            writeStatus = task.status;
            writeLock.notifyAll();
        }
    }

    public boolean isRunning() {
        return isAlive() && !stopped;
    }

    public void stopThread() {
        stopped = true;
        interrupt();
    }

    @Override
    public void run() {
        if (stateListener != null) {
            stateListener.onStart(getId(), getName());
        }
        try {
            while (!stopped) {
                sendTask(taskQueue.take());
            }
        } catch (InterruptedException e) {
            Log.d(TAG, "send thread interrupted");
        }
        if (stateListener != null) {
            stateListener.onEnd(getId(), getName());
        }
    }

    private void sendTask(BleSendTask task) throws InterruptedException {
        int pieceSize = bleOp.getBleMtu();
        boolean success = true;
        for (int offset = 0; success && offset < task.data.length; offset += pieceSize) {
            byte[] piece = Arrays.copyOfRange(task.data, offset, Math.min(task.data.length, offset + pieceSize));
            synchronized (writeLock) {
                writeStatus = null;
            }
            // The status may arrive inside the write call itself, before the wait below starts.
            success = bleOp.writeDataByBle(task.gatt, task.serviceUuid, task.characteristicUuid, piece)
                    && awaitWriteStatus() == BluetoothGatt.GATT_SUCCESS;
        }
        Log.d(TAG, "task of " + task.data.length + " bytes sent: " + success);
        if (task.callback != null) {
            task.callback.onBleResult(task.gatt.getDevice(), task.serviceUuid, task.characteristicUuid, success, task.data);
        }
    }

    private int awaitWriteStatus() throws InterruptedException {
        long deadline = System.currentTimeMillis() + WRITE_TIMEOUT_MS;
        synchronized (writeLock) {
            while (writeStatus == null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    Log.e(TAG, "no onCharacteristicWrite in " + WRITE_TIMEOUT_MS + " ms");
                    return BluetoothGatt.GATT_FAILURE;
                }
                writeLock.wait(left);
            }
            return writeStatus;
        }
    }

    /**
     * BLE操作接口：BleManager supplies the payload size and the GATT write.
     */
    public interface IBleOp {
        /** Payload bytes one write can carry. */
        int getBleMtu();

        boolean writeDataByBle(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid, byte[] data);
    }

    /**
     * 线程状态监听
     */
    public interface OnThreadStateListener {
        void onStart(long id, String threadName);

        void onEnd(long id, String threadName);
    }

    /**
     * 写数据结果回调
     */
    public interface OnWriteDataCallback {
        void onBleResult(BluetoothDevice device, UUID serviceUuid, UUID writeUUID, boolean isSuccess, byte[] data);
    }

    /**
     * 发送任务
     */
    public static class BleSendTask {
        private final BluetoothGatt gatt;
        private final UUID serviceUuid;
        private final UUID characteristicUuid;
        private final byte[] data;
        private final OnWriteDataCallback callback;
        private int status = BluetoothGatt.GATT_SUCCESS;

        public BleSendTask(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid, byte[] data, OnWriteDataCallback callback) {
            this.gatt = gatt;
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
            this.data = data;
            this.callback = callback;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
