/*
 * One step of a macro, as held in the step list of MacroTouchEvent: an index, a keep time, an
 * interval time and the keys pressed together.
 */
package com.quavetro.platform.kr.model;

/**
 * 宏按键的子事件模型
 */
public class MacroSubEvent {

    private int index; // 子事件序号
    private int keepTime; // 保持时间
    private int intervalTime; // 间隔时间
    /**
     * The setter keeps the caller's array without copying it, and the getter returns that same
     * array. Writing into it changes this step, and it is null until set.
     */
    private int[] childKeys; // 同时按下的按键

    public MacroSubEvent() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public int[] getChildKeys() {
        return childKeys;
    }

    public void setChildKeys(int[] childKeys) {
        this.childKeys = childKeys;
    }
}
