/*
 * Holds three independent flags for swapping the sticks with the directional pad or with each
 * other; each is false until set and is read through a plain getter and setter, and nothing stops
 * more than one from being true.
 */
package com.quavetro.platform.kr.model;

/**
 * 摇杆交换设置模型
 */
public class MacroExchangeRocker {

    private boolean crossLeft; // 左摇杆与十字键交换
    private boolean crossRight; // 右摇杆与十字键交换
    private boolean rocker; // 左右摇杆交换

    public MacroExchangeRocker() {
    }

    public boolean isCrossLeft() {
        return crossLeft;
    }

    public void setCrossLeft(boolean crossLeft) {
        this.crossLeft = crossLeft;
    }

    public boolean isCrossRight() {
        return crossRight;
    }

    public void setCrossRight(boolean crossRight) {
        this.crossRight = crossRight;
    }

    public boolean isRocker() {
        return rocker;
    }

    public void setRocker(boolean rocker) {
        this.rocker = rocker;
    }
}
