package com.quavetro.platform.kr.response;

/**
 * Reply to QueryParamReq: the one parameter byte the handle sends back.
 */
public class ParamRsp extends BaseRsp
{
    private int param; // 参数值

    public ParamRsp()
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
