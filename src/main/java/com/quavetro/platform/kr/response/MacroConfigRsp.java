/*
 * Holds a macro configuration as flat numbers: a burst list plus min and max values for the left
 * and right sides and a vibration value for each side. Nothing here checks ranges or that a min is
 * below its max; the setters store any int as given, and each int is zero until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

/**
 * Macro configuration (QueryMacroConfigReq): bursts, left and right min/max values and vibration.
 */
public class MacroConfigRsp extends BaseRsp
{
    /**
     * Stored as passed and null until set.
     */
    private List<TorrentHair> torrentHairs;
    /**
     * Left and right are kept as separate min/max ints rather than in model objects, unlike
     * MacroConfigInfoRsp, which holds its settings in MacroTrigger and MacroRocker.
     */
    private int leftMin;
    private int leftMax;
    private int rightMin;
    private int rightMax;
    private int leftVibration;
    private int rightVibration;

    public List<TorrentHair> getTorrentHairs()
    {
        return torrentHairs;
    }

    public void setTorrentHairs(List<TorrentHair> torrentHairs)
    {
        this.torrentHairs = torrentHairs;
    }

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
