/*
 * Keeps the ratio as one raw int exactly as set, with no scaling or bounds.
 */
package com.quavetro.platform.kr.response;

/**
 * Gyroscope axis sensitivity ratio (QueryMotionXYAxisRatioReq).
 */
public class MotionXYAxisRatioRsp extends BaseRsp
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
