/*
 * Sends one byte, passing 0x47 to BaseReq: 1 when isCustom is true, else 0.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetRecordMacroStopReq extends BaseReq<BaseRsp> {

    protected SetRecordMacroStopReq() {
        super(0x47);
        // The array is allocated here, so the byte stays 0 if setContent is never called.
        content = new byte[1];
    }

    public void setContent(boolean isCustom) {
        content[0] = (byte) (isCustom ? 0x01 & 0xFF : 0x00 & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
