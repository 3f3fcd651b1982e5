/*
 * Builds a four-byte request, passing 106 to BaseReq with sub-id 0x0F, that carries x, y and an
 * axis type, and reads the reply status from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMotionXYReversalReq extends BaseReq<BaseRsp> {



    protected SetMotionXYReversalReq() {
        super(106);
        setContainSub(true);
    }

    public void setContent(int x, int y, int axis_type) {
        subId = 0x0F;
        content = new byte[4];
        content[0] = 0x0F;
        // Only the low 8 bits are sent, so 256 becomes 0.
        content[1] = (byte) (x & 0xFF);
        content[2] = (byte) (y & 0xFF);
        content[3] = (byte) (axis_type & 0xFF);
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
