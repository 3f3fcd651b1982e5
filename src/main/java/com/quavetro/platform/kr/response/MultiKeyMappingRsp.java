/*
 * Holds one key's MultiKeyMapping; MultiKeyMappingListRsp carries the same type as a list covering
 * all keys. Null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MultiKeyMapping;

/**
 * Multi-mapping of one key (QueryMultiMappingByKeyReq).
 */
public class MultiKeyMappingRsp extends BaseRsp
{
    private MultiKeyMapping multiKeyMapping;

    public MultiKeyMapping getMultiKeyMapping()
    {
        return multiKeyMapping;
    }

    public void setMultiKeyMapping(MultiKeyMapping multiKeyMapping)
    {
        this.multiKeyMapping = multiKeyMapping;
    }
}
