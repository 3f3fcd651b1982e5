/*
 * Describes how lighting positions are grouped: a support flag held as an int, a position count
 * and a list of PositionGroup entries, each with a plain getter and setter.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 灯效区域分组模型
 */
public class LightPositionGroupNum {

    private int support; // 是否支持分组
    private int lightPositionNum; // 灯效位置数量
    /**
     * Null until set; nothing here keeps its size equal to lightPositionNum.
     */
    private List<PositionGroup> groupList; // 位置与分组列表

    public LightPositionGroupNum() {
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getLightPositionNum() {
        return lightPositionNum;
    }

    public void setLightPositionNum(int lightPositionNum) {
        this.lightPositionNum = lightPositionNum;
    }

    public List<PositionGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<PositionGroup> groupList) {
        this.groupList = groupList;
    }
}
