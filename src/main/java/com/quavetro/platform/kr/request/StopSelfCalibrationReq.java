/*
 * Request built on BaseReq with 66 that sets no content; getBeanRsp always returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class StopSelfCalibrationReq extends BaseReq<BaseRsp> {

    protected StopSelfCalibrationReq() {

        super(66);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
