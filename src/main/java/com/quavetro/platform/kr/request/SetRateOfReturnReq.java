/*
 * Builds a four-byte request, passing 0x84 to BaseReq with sub-id 0x08, that holds a mode and a
 * 16-bit rate, and reads the reply status from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetRateOfReturnReq extends BaseReq<BaseRsp> {

    protected SetRateOfReturnReq() {
        super(0x84);
        setContainSub(true);
    }

    public void setContent(int mode, int rateOfReturn) {
        subId = 0x08;
        content = new byte[4];
        content[0] = 0x08;
        content[1] = (byte) (mode & 0xFF);
        // The rate goes high byte first: 0x1234 is sent as 0x12 then 0x34, and bits above 16 are
        // dropped.
        content[2] = (byte) ((rateOfReturn & 0xFF00) >> 8 & 0xFF);
        content[3] = (byte) (rateOfReturn & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    protected void handleResponse(byte[] params) {
        result = params[4] & 0xFF;
    }
}
