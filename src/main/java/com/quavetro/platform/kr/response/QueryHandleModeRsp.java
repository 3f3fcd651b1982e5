package com.quavetro.platform.kr.response;

/**
 * Reply to QueryHandleModeReq: the handle's current mode.
 */
public class QueryHandleModeRsp extends BaseRsp
{
    private int mode; // 手柄模式

    public QueryHandleModeRsp()
    {
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }
}
