/*
 * Builds a four-byte request, passing 0x85 to BaseReq with sub-id 0x08, that holds an enable flag
 * and a sensitivity, and reads the reply status from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetQuickTriggerSwitchReq extends BaseReq<BaseRsp> {

    protected SetQuickTriggerSwitchReq() {
        super(0x85);
        setContainSub(true);
    }

    public void setContent(int enable, int sensitivity) {
        subId = 0x08;
        content = new byte[4];
        content[0] = 0x08;
        // Byte 1 is fixed at zero, which keeps enable and sensitivity at bytes 2 and 3.
        content[1] = 0x00;
        content[2] = ((byte) (enable & 0xFF));
        content[3] = ((byte) (sensitivity & 0xFF));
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
