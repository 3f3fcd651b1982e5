/*
 * A rapid-fire key setting as three ints: the key code, the rapid-fire mode and its speed. Each is
 * stored as given with no range check, and a new instance reads 0 for all three.
 */
package com.quavetro.platform.kr.model;

/**
 * 连发按键模型
 */
public class TorrentHair {

    private int code; // 按键码
    private int mode; // 连发模式
    private int speed; // 连发速度

    public TorrentHair() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
