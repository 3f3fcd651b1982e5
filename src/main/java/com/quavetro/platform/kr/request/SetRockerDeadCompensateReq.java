/*
 * Builds a six-byte request, passing 0x3F to BaseReq with sub-id 0x12. It holds one dead-value
 * byte, then X and Y compensations as 16-bit pairs sent high byte first, and the reply status
 * comes from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetRockerDeadCompensateReq extends BaseReq<BaseRsp> {


    protected SetRockerDeadCompensateReq() {
        super(0x3F);
        setContainSub(true);
    }

    public void setContent(int dead, int compensationX, int compensationY) {
        subId = 0x12;
        content = new byte[6];
        content[0] = 0x12;
        // dead is cut to 8 bits, unlike the compensations, which keep 16.
        content[1] = (byte) (dead & 0xFF);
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
