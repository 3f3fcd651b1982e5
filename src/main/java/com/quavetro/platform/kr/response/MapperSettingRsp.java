package com.quavetro.platform.kr.response;

/**
 * All mapping key values, one unsigned value per payload byte (QueryMapperSettingReq).
 */
public class MapperSettingRsp extends BaseRsp
{
    private int[] values;

    public int[] getValues()
    {
        return values;
    }

    public void setValues(int[] values)
    {
        this.values = values;
    }
}
