/*
 * Holds three gamepad timing values with plain accessors; keepTime and intervalTime are ints while
 * cycleTime is a long, so a cycle value above Integer.MAX_VALUE fits only in the last field.
 */
package com.quavetro.platform.kr.model;

/**
 * 手柄延时模型
 */
public class HandleTime {

    private int keepTime; // 保持时间
    private int intervalTime; // 间隔时间
    private long cycleTime; // 循环时间

    public HandleTime() {
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public long getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(long cycleTime) {
        this.cycleTime = cycleTime;
    }
}
