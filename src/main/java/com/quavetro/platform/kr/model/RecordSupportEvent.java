/*
 * The key values that support recording, held as one int array that is kept by reference and is
 * null until set.
 */
package com.quavetro.platform.kr.model;

/**
 * 录制支持信息模型
 */
public class RecordSupportEvent {

    private int[] values; // 支持录制的按键值

    public RecordSupportEvent() {
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
