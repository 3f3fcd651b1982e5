package com.quavetro.platform.listener;

/**
 * 指令结果回调
 *
 * @param <T> the request's response bean
 */
public interface OnMessageCallback<T> {

    /**
     * @param errorCode the request's result, or -1 no request, -2 busy, -3 timeout
     * @param rsp       the parsed bean, null when the request builds none
     */
    void message(int errorCode, T rsp);
}
