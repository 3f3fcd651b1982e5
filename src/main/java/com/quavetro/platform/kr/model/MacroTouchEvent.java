/*
 * One macro key: its value, a cycle count, a cycle time and the list of MacroSubEvent steps. The
 * fields are only stored; nothing checks the cycle count against the list.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 宏按键事件模型
 */
public class MacroTouchEvent {

    private int value; // 按键值
    private int cycle; // 循环次数
    private int cycleTime; // 循环时间
    /**
     * The list is kept by reference and is null until setMacroSubEvents is called. Each step
     * carries its own index, which nothing here checks against its place in the list.
     */
    private List<MacroSubEvent> macroSubEvents; // 子事件列表

    public MacroTouchEvent() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public List<MacroSubEvent> getMacroSubEvents() {
        return macroSubEvents;
    }

    public void setMacroSubEvents(List<MacroSubEvent> macroSubEvents) {
        this.macroSubEvents = macroSubEvents;
    }
}
