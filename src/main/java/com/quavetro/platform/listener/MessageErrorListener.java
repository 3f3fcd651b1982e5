package com.quavetro.platform.listener;

/**
 * 通信异常回调
 */
public interface MessageErrorListener {

    /**
     * @param code -1 connection error, -2 notification error, -3 write error
     */
    void onError(int code);
}
