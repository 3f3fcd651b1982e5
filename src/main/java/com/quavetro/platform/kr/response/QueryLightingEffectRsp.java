package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroLightEvent;

/**
 * Reply to QueryLightingEffectReq (command 74): supported modes and the lights' effects.
 */
public class QueryLightingEffectRsp extends BaseRsp
{
    private MacroLightEvent macroLightEvent; // 灯效

    public QueryLightingEffectRsp()
    {
    }

    public MacroLightEvent getMacroLightEvent()
    {
        return macroLightEvent;
    }

    public void setMacroLightEvent(MacroLightEvent macroLightEvent)
    {
        this.macroLightEvent = macroLightEvent;
    }
}
