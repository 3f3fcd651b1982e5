/*
 * A callback that receives each log line as one string.
 */
package com.quavetro.platform.listener;

/**
 * 日志回调
 */
public interface LogInfoListener {

    void logInfo(String content);
}
