package com.quavetro.platform.kr.response;

/**
 * Motion trigger events the handle supports, one unsigned value per payload byte
 * (QueryKinectTriggerSupportReq).
 */
public class KinectTriggerSupportRsp extends BaseRsp
{
    private int[] values;

    public int[] getValues()
    {
        return values;
    }

    public void setValues(int[] values)
    {
        this.values = values;
    }
}
