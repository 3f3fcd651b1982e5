/*
 * Request built on BaseReq with 65 that sets no content; getBeanRsp always returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class StartSelfCalibrationReq extends BaseReq<BaseRsp> {

    protected StartSelfCalibrationReq() {
        super(65);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
