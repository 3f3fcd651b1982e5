package com.quavetro.platform.kr.response;

/**
 * Charging dock state read by QueryChargingDockReq.
 */
public class ChargingDocRsp extends BaseRsp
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
