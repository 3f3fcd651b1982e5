package com.quavetro.platform.kr.response;

/**
 * Reply to SleepTimeReq: the sleep time, 0 to 255.
 */
public class SleepTimeRsp extends BaseRsp
{
    private int sleepTime; // 休眠时间

    public SleepTimeRsp()
    {
    }

    public int getSleepTime()
    {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime)
    {
        this.sleepTime = sleepTime;
    }
}
