/*
 * Wraps one SupportLightingEffects object with no parsing; QueryLightingPositionGroupRsp is its
 * counterpart for group numbers. The field is null until setSupportLightingEffects is called, and
 * the getter returns it as stored.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.SupportLightingEffects;

/**
 * Reply to QueryLightingPositionEffectReq: the effects each lighting position supports.
 */
public class QueryLightingPositionEffectRsp extends BaseRsp
{
    private SupportLightingEffects supportLightingEffects; // 灯效区域支持的灯效

    public QueryLightingPositionEffectRsp()
    {
    }

    public SupportLightingEffects getSupportLightingEffects()
    {
        return supportLightingEffects;
    }

    public void setSupportLightingEffects(SupportLightingEffects supportLightingEffects)
    {
        this.supportLightingEffects = supportLightingEffects;
    }
}
