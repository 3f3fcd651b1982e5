/*
 * Holds the default configuration of the two triggers of a macro as two matching groups of five
 * fields: start and end values, a curve point count with its list of MacroPoint, and a quick
 * switch. Each field has one plain getter and setter, and no method checks or links the values.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 宏扳机默认配置模型
 */
public class MacroDefaultTrigger {

    private int startLeft; // 左扳机开始值
    private int terminationLeft; // 左扳机结束值
    /**
     * pointCountLeft is stored apart from leftPointList, so setting a list of four points leaves
     * the count at its old value until setPointCountLeft(4) is called.
     */
    private int pointCountLeft; // 左扳机曲线点数
    /**
     * Null until set, and kept as the caller's own list object.
     */
    private List<MacroPoint> leftPointList; // 左扳机曲线点
    private boolean quickSwitchLeft; // 左扳机快速开关
    /**
     * The right-trigger fields repeat the left ones in the same order, and no left setter ever
     * changes them.
     */
    private int startRight; // 右扳机开始值
    private int terminationRight; // 右扳机结束值
    private int pointCountRight; // 右扳机曲线点数
    private List<MacroPoint> rightPointList; // 右扳机曲线点
    private boolean quickSwitchRight; // 右扳机快速开关

    public MacroDefaultTrigger() {
    }

    public int getStartLeft() {
        return startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public int getTerminationLeft() {
        return terminationLeft;
    }

    public void setTerminationLeft(int terminationLeft) {
        this.terminationLeft = terminationLeft;
    }

    public int getPointCountLeft() {
        return pointCountLeft;
    }

    public void setPointCountLeft(int pointCountLeft) {
        this.pointCountLeft = pointCountLeft;
    }

    public List<MacroPoint> getLeftPointList() {
        return leftPointList;
    }

    public void setLeftPointList(List<MacroPoint> leftPointList) {
        this.leftPointList = leftPointList;
    }

    public boolean isQuickSwitchLeft() {
        return quickSwitchLeft;
    }

    public void setQuickSwitchLeft(boolean quickSwitchLeft) {
        this.quickSwitchLeft = quickSwitchLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    public int getTerminationRight() {
        return terminationRight;
    }

    public void setTerminationRight(int terminationRight) {
        this.terminationRight = terminationRight;
    }

    public int getPointCountRight() {
        return pointCountRight;
    }

    public void setPointCountRight(int pointCountRight) {
        this.pointCountRight = pointCountRight;
    }

    public List<MacroPoint> getRightPointList() {
        return rightPointList;
    }

    public void setRightPointList(List<MacroPoint> rightPointList) {
        this.rightPointList = rightPointList;
    }

    public boolean isQuickSwitchRight() {
        return quickSwitchRight;
    }

    public void setQuickSwitchRight(boolean quickSwitchRight) {
        this.quickSwitchRight = quickSwitchRight;
    }
}
