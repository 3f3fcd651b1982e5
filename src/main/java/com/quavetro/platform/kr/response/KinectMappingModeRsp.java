/*
 * Carries four independent support flags, one per mapping target, with plain getters and setters
 * and no parsing. The flags do not exclude each other, so any combination can be set, including
 * none.
 */
package com.quavetro.platform.kr.response;

/**
 * Which motion mapping modes the handle supports (QueryKinectMappingModeReq).
 */
public class KinectMappingModeRsp extends BaseRsp
{
    /**
     * Each flag defaults to false, so a reply that never sets it reads as unsupported.
     */
    private boolean supportCross;
    private boolean supportLeftRocker;
    private boolean supportRightRocker;
    private boolean supportMouse;

    public boolean isSupportCross()
    {
        return supportCross;
    }

    public void setSupportCross(boolean supportCross)
    {
        this.supportCross = supportCross;
    }

    public boolean isSupportLeftRocker()
    {
        return supportLeftRocker;
    }

    public void setSupportLeftRocker(boolean supportLeftRocker)
    {
        this.supportLeftRocker = supportLeftRocker;
    }

    public boolean isSupportRightRocker()
    {
        return supportRightRocker;
    }

    public void setSupportRightRocker(boolean supportRightRocker)
    {
        this.supportRightRocker = supportRightRocker;
    }

    public boolean isSupportMouse()
    {
        return supportMouse;
    }

    public void setSupportMouse(boolean supportMouse)
    {
        this.supportMouse = supportMouse;
    }
}
