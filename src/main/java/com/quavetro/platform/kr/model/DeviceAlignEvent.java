/*
 * Carries the result of a calibration command: the sub-command it answers, its result code and the
 * calibration items for sub-commands 2 and 3, all as fields with plain getters and setters.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * 设备校准事件模型
 */
public class DeviceAlignEvent {

    private int subId; // 校准子命令
    private int result; // 校准结果，0 为成功
    /**
     * Both lists are null until set, and they are kept as the caller's own list objects.
     */
    private List<Integer> param1; // 子命令 2 的校准项
    private List<Integer> param2; // 子命令 3 的校准项

    public DeviceAlignEvent() {
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Integer> getParam1() {
        return param1;
    }

    public void setParam1(List<Integer> param1) {
        this.param1 = param1;
    }

    public List<Integer> getParam2() {
        return param2;
    }

    public void setParam2(List<Integer> param2) {
        this.param2 = param2;
    }
}
