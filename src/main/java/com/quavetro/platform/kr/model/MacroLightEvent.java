/*
 * Holds the result of a lighting query: a support flag, the number of lights and colours, four
 * mode values kept as separate ints, and a list of MacroLight with one entry per light's effect.
 * Each field has a plain getter and setter, and none is checked.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 灯效查询结果模型
 */
public class MacroLightEvent {

    private int isSupport; // 是否支持灯效
    /**
     * count is not tied to the size of list; a reply that describes three lights needs setCount(3)
     * and a three-element list, each set separately.
     */
    private int count; // 灯的数量
    private int colorNum; // 颜色数量
    private int regularMode; // 常亮模式
    private int breatheMode; // 呼吸模式
    private int gradientMode; // 渐变模式
    private int raceMode; // 跑马模式
    /**
     * The list is null until set and is returned as the same object that was stored.
     */
    private List<MacroLight> list; // 各灯的灯效

    public MacroLightEvent() {
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public int getRegularMode() {
        return regularMode;
    }

    public void setRegularMode(int regularMode) {
        this.regularMode = regularMode;
    }

    public int getBreatheMode() {
        return breatheMode;
    }

    public void setBreatheMode(int breatheMode) {
        this.breatheMode = breatheMode;
    }

    public int getGradientMode() {
        return gradientMode;
    }

    public void setGradientMode(int gradientMode) {
        this.gradientMode = gradientMode;
    }

    public int getRaceMode() {
        return raceMode;
    }

    public void setRaceMode(int raceMode) {
        this.raceMode = raceMode;
    }

    public List<MacroLight> getList() {
        return list;
    }

    public void setList(List<MacroLight> list) {
        this.list = list;
    }
}
