/*
 * Holds a lighting query result in which the supported modes come as a list of MacroLightMode
 * instead of one int per mode, next to the support flag, the light and colour counts, and a list
 * of MacroLight.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 灯效查询结果模型（第二版，模式以列表给出）
 */
public class MacroLightEvent2 {

    private int isSupport; // 是否支持灯效
    private int count; // 灯的数量
    private int colorNum; // 颜色数量
    /**
     * Both lists start as null and are not checked against count or colorNum.
     */
    private List<MacroLightMode> modeList; // 支持的模式列表
    private List<MacroLight> lightList; // 各灯的灯效

    public MacroLightEvent2() {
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

    public List<MacroLightMode> getModeList() {
        return modeList;
    }

    public void setModeList(List<MacroLightMode> modeList) {
        this.modeList = modeList;
    }

    public List<MacroLight> getLightList() {
        return lightList;
    }

    public void setLightList(List<MacroLight> lightList) {
        this.lightList = lightList;
    }
}
