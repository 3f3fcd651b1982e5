/*
 * Request built on BaseReq with 0x56 that sets no content; getBeanRsp always returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class StopTriggerRockerReq extends BaseReq<BaseRsp> {

    protected StopTriggerRockerReq() {
        super(0x56);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
