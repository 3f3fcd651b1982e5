package com.quavetro.platform.kr.response;

/**
 * Outer dead zone of the gyroscope rocker mode (QueryMotionOuterDeadZoneReq).
 */
public class MotionOuterDeadZoneRsp extends BaseRsp
{
    private int param;

    public int getParam()
    {
        return param;
    }

    public void setParam(int param)
    {
        this.param = param;
    }
}
