package com.quavetro.platform.kr.response;

/**
 * Reply to PhysicalAppearanceReq: the handle's physical appearance code.
 */
public class PhysicalAppearanceRsp extends BaseRsp
{
    private int physicalAppearance; // 实体外观

    public PhysicalAppearanceRsp()
    {
    }

    public int getPhysicalAppearance()
    {
        return physicalAppearance;
    }

    public void setPhysicalAppearance(int physicalAppearance)
    {
        this.physicalAppearance = physicalAppearance;
    }
}
