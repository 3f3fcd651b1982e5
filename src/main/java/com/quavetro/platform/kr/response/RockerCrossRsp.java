package com.quavetro.platform.kr.response;

/**
 * Reply to QueryRockerCrossReq: at most one flag is set, by mode 1, 2 or 3; other modes leave all false.
 */
public class RockerCrossRsp extends BaseRsp
{
    private boolean crossLeft; // 左交叉
    private boolean crossRight; // 右交叉
    private boolean rocker; // 摇杆

    public RockerCrossRsp()
    {
    }

    public boolean isCrossLeft()
    {
        return crossLeft;
    }

    public void setCrossLeft(boolean crossLeft)
    {
        this.crossLeft = crossLeft;
    }

    public boolean isCrossRight()
    {
        return crossRight;
    }

    public void setCrossRight(boolean crossRight)
    {
        this.crossRight = crossRight;
    }

    public boolean isRocker()
    {
        return rocker;
    }

    public void setRocker(boolean rocker)
    {
        this.rocker = rocker;
    }
}
