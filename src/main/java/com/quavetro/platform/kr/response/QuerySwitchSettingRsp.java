/*
 * Holds three independent switch values as ints. The setters store any int without checking the
 * range, so values outside 0 to 255 are kept if passed in. Each value is zero until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Reply to QuerySwitchSettingReq: three switch settings, each 0 to 255.
 */
public class QuerySwitchSettingRsp extends BaseRsp
{
    private int zoneSwitch; // 区域开关
    private int abxySwitch; // ABXY开关
    private int rockerSwitch; // 摇杆开关

    public QuerySwitchSettingRsp()
    {
    }

    public int getZoneSwitch()
    {
        return zoneSwitch;
    }

    public void setZoneSwitch(int zoneSwitch)
    {
        this.zoneSwitch = zoneSwitch;
    }

    public int getAbxySwitch()
    {
        return abxySwitch;
    }

    public void setAbxySwitch(int abxySwitch)
    {
        this.abxySwitch = abxySwitch;
    }

    public int getRockerSwitch()
    {
        return rockerSwitch;
    }

    public void setRockerSwitch(int rockerSwitch)
    {
        this.rockerSwitch = rockerSwitch;
    }
}
