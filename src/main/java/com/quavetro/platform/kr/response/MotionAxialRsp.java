/*
 * Holds the axis mode as one raw int with no range check; zero until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Gyroscope horizontal axis mode (QueryMotionHorizontalAxialReq).
 */
public class MotionAxialRsp extends BaseRsp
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
