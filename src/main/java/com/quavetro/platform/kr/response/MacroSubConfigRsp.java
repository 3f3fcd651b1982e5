package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroTouchEvent;

import java.util.List;

/**
 * Macro touch events with their sub-events (QueryMacroSubReq). Null when the reply carries no
 * events.
 */
public class MacroSubConfigRsp extends BaseRsp
{
    private List<MacroTouchEvent> macroTouchEvents;

    public List<MacroTouchEvent> getMacroTouchEvents()
    {
        return macroTouchEvents;
    }

    public void setMacroTouchEvents(List<MacroTouchEvent> macroTouchEvents)
    {
        this.macroTouchEvents = macroTouchEvents;
    }
}
