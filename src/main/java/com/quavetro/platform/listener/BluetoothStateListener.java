package com.quavetro.platform.listener;

/**
 * 蓝牙连接状态回调
 */
public interface BluetoothStateListener {

    /**
     * @param macAddress 设备地址
     * @param status     0 connecting, 1 connected, 2 notifications ready, -1 failure or disconnect,
     *                   -2 connect timer expired, -3 connection error
     */
    void connectStatus(String macAddress, int status);
}
