/*
 * Builds a six-byte request, passing 0x3F to BaseReq with sub-id 0x13. It holds a side selector
 * and two 16-bit compensations, each sent high byte first, and the reply status comes from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetRockerDeadBackCompensateReq extends BaseReq<BaseRsp> {

    protected SetRockerDeadBackCompensateReq() {
        super(0x3F);
        setContainSub(true);
    }

    public void setContent(int isLeftRight, int compensationX, int compensationY) {
        subId = 0x13;
        content = new byte[6];
        content[0] = 0x13;
        content[1] = (byte) (isLeftRight & 0xFF);
        // 0x0150 is sent as 0x01 then 0x50, and bits above 16 are discarded.
        content[2] = (byte) ((compensationX & 0xFF00) >> 8 & 0xFF);
        content[3] = (byte) (compensationX & 0xFF);
        content[4] = (byte) ((compensationY & 0xFF00) >> 8 & 0xFF);
        content[5] = (byte) (compensationY & 0xFF);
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
