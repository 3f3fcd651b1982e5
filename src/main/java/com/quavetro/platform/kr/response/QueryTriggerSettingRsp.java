/*
 * Holds the start and end values of the left and right triggers that a trigger-setting query reply
 * carries, as plain ints with one getter and setter each.
 */
package com.quavetro.platform.kr.response;

/**
 * Reply to QueryTriggerSettingReq: start and end of each trigger.
 */
public class QueryTriggerSettingRsp extends BaseRsp
{
    private int startLeft; // 左扳机开始
    private int endLeft; // 左扳机结束
    private int startRight; // 右扳机开始
    private int endRight; // 右扳机结束

    /**
     * Leaves every value at 0 until a setter runs, so an unfilled reply reads as start 0 and end 0
     * for both triggers.
     */
    public QueryTriggerSettingRsp()
    {
    }

    public int getStartLeft()
    {
        return startLeft;
    }

    public void setStartLeft(int startLeft)
    {
        this.startLeft = startLeft;
    }

    public int getEndLeft()
    {
        return endLeft;
    }

    public void setEndLeft(int endLeft)
    {
        this.endLeft = endLeft;
    }

    public int getStartRight()
    {
        return startRight;
    }

    public void setStartRight(int startRight)
    {
        this.startRight = startRight;
    }

    public int getEndRight()
    {
        return endRight;
    }

    public void setEndRight(int endRight)
    {
        this.endRight = endRight;
    }
}
