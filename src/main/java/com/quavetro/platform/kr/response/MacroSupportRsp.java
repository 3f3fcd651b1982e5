/*
 * Wraps one MacroSupportEvent with no parsing; the support details live in that model object,
 * which stays null until setSupportEvent is called.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroSupportEvent;

/**
 * Whether macros are supported (QueryMacroSupportReq).
 */
public class MacroSupportRsp extends BaseRsp
{
    private MacroSupportEvent supportEvent;

    public MacroSupportEvent getSupportEvent()
    {
        return supportEvent;
    }

    public void setSupportEvent(MacroSupportEvent supportEvent)
    {
        this.supportEvent = supportEvent;
    }
}
