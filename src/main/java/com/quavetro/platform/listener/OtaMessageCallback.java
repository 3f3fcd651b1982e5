package com.quavetro.platform.listener;

/**
 * 升级通知回调
 */
public interface OtaMessageCallback {

    /**
     * 通知注册成功
     */
    void notification();

    /**
     * @param count 设备已收到的字节数
     */
    void upgradeRate(int count);

    /**
     * @param code -1 upgrade notification error, 100 an upgrade-channel frame that setResponse
     *             did not take while DeviceOTACompleteReq was the request
     */
    void onError(int code);
}
