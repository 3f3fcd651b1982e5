/*
 * Holds a lighting mode as two plain ints, a big mode and a small mode, with no checks on either;
 * a new instance reads 0 and 0 until the setters are called.
 */
package com.quavetro.platform.kr.model;

/**
 * 灯效模式模型
 */
public class MacroLightMode {

    private int bigMode; // 大模式
    private int smallMode; // 小模式

    public MacroLightMode() {
    }

    public int getBigMode() {
        return bigMode;
    }

    public void setBigMode(int bigMode) {
        this.bigMode = bigMode;
    }

    public int getSmallMode() {
        return smallMode;
    }

    public void setSmallMode(int smallMode) {
        this.smallMode = smallMode;
    }
}
