/*
 * A callback with one no-argument method, so a completed action passes no data.
 */
package com.quavetro.platform.listener;

/**
 * 写入或连接完成的回调
 */
public interface MessageCallBack {

    void complete();
}
