/*
 * Holds a decoded device type, page and platform list as three plain fields with no parsing of its
 * own, filled through the setters and read back through the getters.
 */
package com.quavetro.platform.kr.response;

import java.util.List;

/**
 * Device type, page and the platform ids the handle belongs to (DeviceTypePlatformReq).
 */
public class DeviceTypePlatformRsp extends BaseRsp
{
    private int deviceType;
    private int page;
    /**
     * Kept as the list passed to the setter, not copied, and null until set.
     */
    private List<Integer> platforms;

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(int deviceType)
    {
        this.deviceType = deviceType;
    }

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public List<Integer> getPlatforms()
    {
        return platforms;
    }

    public void setPlatforms(List<Integer> platforms)
    {
        this.platforms = platforms;
    }
}
