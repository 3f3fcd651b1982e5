/*
 * Sends four bytes, passing 0x85 to BaseReq, where the mode doubles as the sub-id and is followed
 * by the left, right and all values.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetTriggerTripReq extends BaseReq<BaseRsp> {

    protected SetTriggerTripReq() {
        super(0x85);
        setContainSub(true);
    }

    public void setContent(int mode, int left_value, int right_value, int all_value) {
        content = new byte[4];

        content[0] = (byte) (mode & 0xFF);
        content[1] = (byte) (left_value & 0xFF);
        content[2] = (byte) (right_value & 0xFF);
        content[3] = (byte) (all_value & 0xFF);

        subId = mode;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    protected void handleResponse(byte[] params) {
        // The status is inverted: a zero byte gives result 1, and any other byte gives 0.
        result = (params[4] & 0xFF) == 0x00 ? 1 : 0;
    }

}
