package com.quavetro.platform.kr.response;

/**
 * Reply to QueryMacroKeyNumRep: whether macro keys are supported and, if so, the supported key codes.
 */
public class QueryMacroKeyNumRsp extends BaseRsp
{
    private boolean support; // 是否支持
    private int[] supportKeys; // 支持的按键

    public QueryMacroKeyNumRsp()
    {
    }

    public boolean isSupport()
    {
        return support;
    }

    public void setSupport(boolean support)
    {
        this.support = support;
    }

    public int[] getSupportKeys()
    {
        return supportKeys;
    }

    public void setSupportKeys(int[] supportKeys)
    {
        this.supportKeys = supportKeys;
    }
}
