/*
 * Sends command 0x5C; getBeanRsp always returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class QueryMacroProfileNumReq extends BaseReq<BaseRsp> {

    protected QueryMacroProfileNumReq() {
        super(0x5C);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

}
