/*
 * Flattens one profile's macro settings into eighteen plain fields, covering the kinds of values
 * that MacroConfigRsp and MacroRockerRsp hold separately. Trigger ranges use min/max names and
 * stick ranges use start/end names, and each pair is stored as given with no ordering check. The
 * three cross-mode booleans are kept apart rather than as one mode number, so a caller must test
 * each one.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

/**
 * Reply to QueryMacroInfoReq: burst entries, trigger range, stick settings, cross mode and vibration of one profile.
 * Only one of crossLeft, crossRight and rocker is set, by the cross byte 1, 2 or 3.
 */
public class QueryMacroInfoRsp extends BaseRsp
{
    /**
     * Null until set, and stored as the list passed in.
     */
    private List<TorrentHair> torrentHairs; // 连发
    /**
     * Trigger start and end for the left side; nothing checks that maxLeft is at least minLeft.
     */
    private int minLeft; // 左扳机触发开始
    private int maxLeft; // 左扳机触发结束
    private int minRight; // 右扳机触发开始
    private int maxRight; // 右扳机触发结束
    /**
     * Left stick range plus its two axis swap flags; the right stick repeats this group with
     * startRight, endRight, exchangeRx and exchangeRy.
     */
    private int startLeft; // 左摇杆开始
    private int endLeft; // 左摇杆结束
    private boolean exchangeLx; // 左摇杆X轴交换
    private boolean exchangeLy; // 左摇杆Y轴交换
    private int startRight; // 右摇杆开始
    private int endRight; // 右摇杆结束
    private boolean exchangeRx; // 右摇杆X轴交换
    private boolean exchangeRy; // 右摇杆Y轴交换
    /**
     * Setting one of these three does not clear the other two. Code that changes the cross mode
     * through the setters must reset the others itself to keep a single one true.
     */
    private boolean crossLeft; // 左交叉
    private boolean crossRight; // 右交叉
    private boolean rocker; // 摇杆
    /**
     * Vibration levels per side, kept as raw ints with no range check, like the leftVibration and
     * rightVibration fields of MacroConfigRsp.
     */
    private int leftVibration; // 左震动
    private int rightVibration; // 右震动

    public QueryMacroInfoRsp()
    {
    }

    public List<TorrentHair> getTorrentHairs()
    {
        return torrentHairs;
    }

    public void setTorrentHairs(List<TorrentHair> torrentHairs)
    {
        this.torrentHairs = torrentHairs;
    }

    public int getMinLeft()
    {
        return minLeft;
    }

    public void setMinLeft(int minLeft)
    {
        this.minLeft = minLeft;
    }

    public int getMaxLeft()
    {
        return maxLeft;
    }

    public void setMaxLeft(int maxLeft)
    {
        this.maxLeft = maxLeft;
    }

    public int getMinRight()
    {
        return minRight;
    }

    public void setMinRight(int minRight)
    {
        this.minRight = minRight;
    }

    public int getMaxRight()
    {
        return maxRight;
    }

    public void setMaxRight(int maxRight)
    {
        this.maxRight = maxRight;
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

    /**
     * Reads the third cross-mode flag, which is separate from the stick range and swap fields
     * despite its name.
     */
    public boolean isRocker()
    {
        return rocker;
    }

    public void setRocker(boolean rocker)
    {
        this.rocker = rocker;
    }

    public int getLeftVibration()
    {
        return leftVibration;
    }

    public void setLeftVibration(int leftVibration)
    {
        this.leftVibration = leftVibration;
    }

    public int getRightVibration()
    {
        return rightVibration;
    }

    public void setRightVibration(int rightVibration)
    {
        this.rightVibration = rightVibration;
    }
}
