/*
 * Holds the gamepad's answer to a burst-fire support query: two booleans, a rate range and an
 * array of key values, each read and written through its own getter and setter, with no checks.
 */
package com.quavetro.platform.kr.model;

/**
 * 连发支持信息模型（查询连发支持的应答）
 */
public class BurstSupportEvent {

    private boolean semi_automatic; // 是否支持半自动连发
    private boolean full_automatic; // 是否支持全自动连发
    private int maxRate; // 最大连发速率
    private int minRate; // 最小连发速率
    /**
     * The array is stored and returned as the same reference, so changing it after setValues or
     * getValues also changes this object; it is null until set.
     */
    private int[] values; // 支持的按键值

    public BurstSupportEvent() {
    }

    public boolean isSemi_automatic() {
        return semi_automatic;
    }

    public void setSemi_automatic(boolean semi_automatic) {
        this.semi_automatic = semi_automatic;
    }

    public boolean isFull_automatic() {
        return full_automatic;
    }

    public void setFull_automatic(boolean full_automatic) {
        this.full_automatic = full_automatic;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
