package com.quavetro.platform.kr.response;

/**
 * Reply to QueryRateOfReturnReq: the report rate, 0 to 65535.
 */
public class QueryRateOfReturnRsp extends BaseRsp
{
    private int rate; // 回报率

    public QueryRateOfReturnRsp()
    {
    }

    public int getRate()
    {
        return rate;
    }

    public void setRate(int rate)
    {
        this.rate = rate;
    }
}
