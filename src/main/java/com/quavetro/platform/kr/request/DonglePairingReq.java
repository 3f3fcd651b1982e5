/*
 * Command 96 carries no payload. The base handler takes the result from reply byte 2, and no bean
 * is produced.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 接收器配对
 */
public class DonglePairingReq extends BaseReq<BaseRsp> {

    protected DonglePairingReq() {
        super(96);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
