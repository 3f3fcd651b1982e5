/*
 * Request built on BaseReq with 85 that sets no content; getBeanRsp always returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class StartTriggerRockerReq extends BaseReq<BaseRsp> {

    protected StartTriggerRockerReq() {
        super(85);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
