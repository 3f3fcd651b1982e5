/*
 * Request built on BaseReq with 0x46 that sets no content and returns no response bean.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetRecordMacroStartReq extends BaseReq<BaseRsp> {

    protected SetRecordMacroStartReq() {
        super(0x46);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
