/*
 * Wraps one LightPositionGroupNum object, the group-number counterpart of
 * QueryLightingPositionEffectRsp, while QueryCurrentLightingEffectRsp lists the current effect per
 * group. Null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.LightPositionGroupNum;

/**
 * Reply to QueryLightingPositionGroupReq: the group number of each lighting position.
 */
public class QueryLightingPositionGroupRsp extends BaseRsp
{
    private LightPositionGroupNum positionGroupNum; // 灯效区域分组

    public QueryLightingPositionGroupRsp()
    {
    }

    public LightPositionGroupNum getPositionGroupNum()
    {
        return positionGroupNum;
    }

    public void setPositionGroupNum(LightPositionGroupNum positionGroupNum)
    {
        this.positionGroupNum = positionGroupNum;
    }
}
