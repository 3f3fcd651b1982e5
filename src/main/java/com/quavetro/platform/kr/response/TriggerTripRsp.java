package com.quavetro.platform.kr.response;

/**
 * Reply to QueryTriggerTripReq: the trigger trip setting.
 */
public class TriggerTripRsp extends BaseRsp
{
    private int shift; // 扳机行程

    public TriggerTripRsp()
    {
    }

    public int getShift()
    {
        return shift;
    }

    public void setShift(int shift)
    {
        this.shift = shift;
    }
}
