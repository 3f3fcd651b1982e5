/*
 * Builds a three-byte request, passing 51 to BaseReq with sub-id 0x01, that holds a type and a
 * time, and reads the reply status from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetSleepTimeReq extends BaseReq<BaseRsp> {

    protected SetSleepTimeReq() {
        super(51);
        setContainSub(true);
    }

    public void setContent(int type, int time) {
        subId = 0x01;
        content = new byte[3];
        content[0] = 0x01;
        content[1] = (byte) (type & 0xFF);
        // time is limited to one byte, so 300 is sent as 44.
        content[2] = (byte) (time & 0xFF);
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
