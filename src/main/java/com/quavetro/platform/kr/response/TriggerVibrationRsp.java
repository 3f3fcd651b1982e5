/*
 * Holds the single int that a trigger vibration query returns; it stays 0 until setParam runs.
 */
package com.quavetro.platform.kr.response;

/**
 * Reply to QueryTriggerVibrationReq (sub-command 14).
 */
public class TriggerVibrationRsp extends BaseRsp
{
    private int param; // 扳机震动

    public TriggerVibrationRsp()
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
