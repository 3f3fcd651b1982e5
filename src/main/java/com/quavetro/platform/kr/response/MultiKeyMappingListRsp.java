/*
 * Holds every key's mapping as a list, while MultiKeyMappingRsp holds a single MultiKeyMapping for
 * one key. The list is stored as passed and is null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MultiKeyMapping;

import java.util.List;

/**
 * Multi-mappings of every key (QueryMultiMappingKeyReq).
 */
public class MultiKeyMappingListRsp extends BaseRsp
{
    private List<MultiKeyMapping> multiKeyMapping;

    public List<MultiKeyMapping> getMultiKeyMapping()
    {
        return multiKeyMapping;
    }

    public void setMultiKeyMapping(List<MultiKeyMapping> multiKeyMapping)
    {
        this.multiKeyMapping = multiKeyMapping;
    }
}
