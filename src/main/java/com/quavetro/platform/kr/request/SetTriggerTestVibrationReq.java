/*
 * Builds a three-byte request, passing 0x67 to BaseReq with sub-id 0x0B, that carries a strength
 * and a time, and reads the reply status from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetTriggerTestVibrationReq extends BaseReq<BaseRsp> {

    protected SetTriggerTestVibrationReq() {
        super(0x67);
        setContainSub(true);
        // The array is created once and overwritten by each setContent call.
        content = new byte[3];
    }

    public void setContent(int left_strength, int left_time) {
        subId = 0x0B;
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (left_strength & 0xFF);
        content[2] = (byte) (left_time & 0xFF);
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
