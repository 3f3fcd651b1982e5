package com.quavetro.platform.kr.response;

import java.util.List;

/**
 * Reply to the end of a gyroscope calibration (AlignEndGyroscopeReq). result is 0 on success;
 * param lists the axes (1, 2, 3) whose calibration failed and is set only when result is 1.
 */
public class AlignGyroscopeRsp extends BaseRsp
{
    private int subId;
    private int result;
    private List<Integer> param;

    public int getSubId()
    {
        return subId;
    }

    public void setSubId(int subId)
    {
        this.subId = subId;
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public List<Integer> getParam()
    {
        return param;
    }

    public void setParam(List<Integer> param)
    {
        this.param = param;
    }
}
