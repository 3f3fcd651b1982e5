package com.quavetro.platform.listener;

/**
 * 指令状态回调
 */
public interface OnMessageListener {

    /**
     * @param status the request's result, or -1 no request, -2 busy, -3 timeout
     */
    void messageStatus(int status);
}
