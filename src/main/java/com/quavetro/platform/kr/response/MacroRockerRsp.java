/*
 * Holds a rocker range and axis swap flags for each stick side, as a min/max pair plus one
 * exchange flag per axis, left side first, then right. The fields are plain values with no checks:
 * a min need not be below its max, each int is zero until set and each flag stays false unless
 * set.
 */
package com.quavetro.platform.kr.response;

/**
 * Rocker range and axis exchange flags (QueryMacroRockerReq).
 */
public class MacroRockerRsp extends BaseRsp
{
    private int leftMin;
    private int leftMax;
    /**
     * QueryMacroInfoRsp has the same exchangeLx, exchangeLy, exchangeRx and exchangeRy flags, but
     * there the stick range is named start and end instead of min and max.
     */
    private boolean exchangeLx;
    private boolean exchangeLy;
    private int rightMin;
    private int rightMax;
    private boolean exchangeRx;
    private boolean exchangeRy;

    public int getLeftMin()
    {
        return leftMin;
    }

    public void setLeftMin(int leftMin)
    {
        this.leftMin = leftMin;
    }

    public int getLeftMax()
    {
        return leftMax;
    }

    public void setLeftMax(int leftMax)
    {
        this.leftMax = leftMax;
    }

    public boolean isExchangeLx()
    {
        return exchangeLx;
    }

    public void setExchangeLx(boolean exchangeLx)
    {
        this.exchangeLx = exchangeLx;
    }

    public boolean isExchangeLy()
    {
        return exchangeLy;
    }

    public void setExchangeLy(boolean exchangeLy)
    {
        this.exchangeLy = exchangeLy;
    }

    public int getRightMin()
    {
        return rightMin;
    }

    public void setRightMin(int rightMin)
    {
        this.rightMin = rightMin;
    }

    public int getRightMax()
    {
        return rightMax;
    }

    public void setRightMax(int rightMax)
    {
        this.rightMax = rightMax;
    }

    public boolean isExchangeRx()
    {
        return exchangeRx;
    }

    public void setExchangeRx(boolean exchangeRx)
    {
        this.exchangeRx = exchangeRx;
    }

    public boolean isExchangeRy()
    {
        return exchangeRy;
    }

    public void setExchangeRy(boolean exchangeRy)
    {
        this.exchangeRy = exchangeRy;
    }
}
