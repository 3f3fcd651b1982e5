/*
 * Builds a three-byte payload for base code 106 with sub-identifier 19, followed by key and level.
 * Several requests here pass 106 and differ only in the subId written to byte 0.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMotionDeadZoneCompensateReq extends BaseReq<BaseRsp> {

    protected SetMotionDeadZoneCompensateReq() {
        super(106);
        setContainSub(true);
    }

    public void setContent(int key, int level) {
        subId = 19;
        content = new byte[3];
        content[0] = 19;
        content[1] = (byte) (key & 0xFF);
        content[2] = (byte) (level & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        // Result is taken from reply byte 4, unlike the requests for other base codes, which read
        // byte 3.
        result = bytes[4] & 0xFF;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
