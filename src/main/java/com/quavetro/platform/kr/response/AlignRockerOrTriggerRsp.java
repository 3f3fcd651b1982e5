package com.quavetro.platform.kr.response;

import java.util.List;

/**
 * Reply to the end of a rocker or trigger calibration (AlignEndRockerOrTriggerReq). param1 is
 * filled for sub-command 2 and param2 for sub-command 3, each with the failed items (1, 2, 3).
 */
public class AlignRockerOrTriggerRsp extends BaseRsp
{
    private int subId;
    private int result;
    private List<Integer> param1;
    private List<Integer> param2;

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

    public List<Integer> getParam1()
    {
        return param1;
    }

    public void setParam1(List<Integer> param1)
    {
        this.param1 = param1;
    }

    public List<Integer> getParam2()
    {
        return param2;
    }

    public void setParam2(List<Integer> param2)
    {
        this.param2 = param2;
    }
}
