package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroMapping;

import java.util.List;

/**
 * Key mappings read by QueryMappingKeyReq, one entry per type/original/mapping triple.
 */
public class MacroMappingKeyRsp extends BaseRsp
{
    private List<MacroMapping> macroMappings;

    public List<MacroMapping> getMacroMappings()
    {
        return macroMappings;
    }

    public void setMacroMappings(List<MacroMapping> macroMappings)
    {
        this.macroMappings = macroMappings;
    }
}
