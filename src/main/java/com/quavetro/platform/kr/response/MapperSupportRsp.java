/*
 * Wraps one MapperSupportEvent the way MacroSupportRsp wraps its event. The field is null until
 * set and is returned as stored.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MapperSupportEvent;

/**
 * Which mapping modes are supported (QueryMapperSupportReq).
 */
public class MapperSupportRsp extends BaseRsp
{
    private MapperSupportEvent supportEvent;

    public MapperSupportEvent getSupportEvent()
    {
        return supportEvent;
    }

    public void setSupportEvent(MapperSupportEvent supportEvent)
    {
        this.supportEvent = supportEvent;
    }
}
