/*
 * Same shape as QueryLightingEffectRsp, but it holds a MacroLightEvent2 instead of a
 * MacroLightEvent, so the two replies' effect objects are not interchangeable. Null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroLightEvent2;

/**
 * Reply to QueryLightingEffect2Req: supported modes and the lights' effects.
 */
public class QueryLightingEffect2Rsp extends BaseRsp
{
    private MacroLightEvent2 macroLightEvent; // 灯效

    public QueryLightingEffect2Rsp()
    {
    }

    public MacroLightEvent2 getMacroLightEvent()
    {
        return macroLightEvent;
    }

    public void setMacroLightEvent(MacroLightEvent2 macroLightEvent)
    {
        this.macroLightEvent = macroLightEvent;
    }
}
