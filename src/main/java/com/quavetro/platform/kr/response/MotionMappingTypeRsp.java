/*
 * Stores the mapping type as a raw int; nothing here maps it to named values.
 */
package com.quavetro.platform.kr.response;

/**
 * Gyroscope mapping type (QueryMotionMappingTypeReq).
 */
public class MotionMappingTypeRsp extends BaseRsp
{
    private int type;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
