/*
 * Describes the effect of one light: an on-off gate held as an int, brightness, speed, a large and
 * a small mode, and its colours as a count plus a list of MacroColor, all read and written through
 * plain accessors.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 单个灯的灯效模型
 */
public class MacroLight {

    private int openGate; // 开关
    private int brightness; // 亮度
    private int speed; // 速度
    private int bigMode; // 大模式
    private int smallMode; // 小模式
    /**
     * colorNum is a separate field, so setting a list of two colours does not set it to 2; both
     * must be set together.
     */
    private int colorNum; // 颜色数量
    private List<MacroColor> colorList; // 颜色列表

    public MacroLight() {
    }

    public int getOpenGate() {
        return openGate;
    }

    public void setOpenGate(int openGate) {
        this.openGate = openGate;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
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

    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public List<MacroColor> getColorList() {
        return colorList;
    }

    public void setColorList(List<MacroColor> colorList) {
        this.colorList = colorList;
    }
}
