/*
 * Builds a six-byte request, passing 0x3F to BaseReq with sub-id 0x14. It carries a side selector,
 * a trigger method, a key value and two direction values, one byte each, and the reply status
 * comes from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetRockerMethodAndKeyReq extends BaseReq<BaseRsp> {

    protected SetRockerMethodAndKeyReq() {
        super(0x3F);
        setContainSub(true);
    }

    public void setContent(int isLeftRight, int triggerMethod, int keyValue, int leftRightDirection,
                           int upDownDirection) {
        subId = 0x14;
        content = new byte[6];
        content[0] = 0x14;
        content[1] = (byte) (isLeftRight & 0xFF);
        content[2] = (byte) (triggerMethod & 0xFF);
        content[3] = (byte) (keyValue & 0xFF);
        content[4] = (byte) (leftRightDirection & 0xFF);
        // Every argument is cut to its low 8 bits, so values over 255 wrap.
        content[5] = (byte) (upDownDirection & 0xFF);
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
