/*
 * Holds one int reply value, read through getParam, that stays 0 until setParam runs.
 */
package com.quavetro.platform.kr.response;

/**
 * Reply to QueryTriggerTestVibrationReq (sub-command 12).
 */
public class TriggerTestVibrationRsp extends BaseRsp
{
    private int param; // 扳机测试震动

    public TriggerTestVibrationRsp()
    {
    }

    public int getParam()
    {
        return param;
    }

    public void setParam(int param)
    {
        this.param = param;
    }
}
