/*
 * Records whether macros are supported and the key values that support them. The array is kept by
 * reference and is null until set.
 */
package com.quavetro.platform.kr.model;

/**
 * 宏支持信息模型
 */
public class MacroSupportEvent {

    private boolean support; // 是否支持宏
    private int[] values; // 支持宏的按键值

    public MacroSupportEvent() {
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
