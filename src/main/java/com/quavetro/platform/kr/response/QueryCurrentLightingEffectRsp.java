package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroLight;

import java.util.List;

/**
 * Reply to QueryCurrentLightingEffectReq: the current effect of each light group, in reply order.
 */
public class QueryCurrentLightingEffectRsp extends BaseRsp
{
    private List<MacroLight> lightList; // 各分组当前灯效

    public QueryCurrentLightingEffectRsp()
    {
    }

    public List<MacroLight> getLightList()
    {
        return lightList;
    }

    public void setLightList(List<MacroLight> lightList)
    {
        this.lightList = lightList;
    }
}
