package com.quavetro.platform.listener;

/**
 * USB连接状态回调
 */
public interface UsbConnectListener {

    /**
     * @param state one of USBManager's CONNECT_ constants
     */
    void connectState(int state);
}
