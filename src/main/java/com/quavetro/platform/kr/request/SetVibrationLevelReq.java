/*
 * Sends a type byte and a value byte, passing 0x35 to BaseReq, in a two-byte array allocated by
 * the constructor; no response bean is produced.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetVibrationLevelReq extends BaseReq<BaseRsp> {

    protected SetVibrationLevelReq() {
        super(0x35);
        content = new byte[2];
    }

    public void setContent(int type, int value) {
        content[0] = (byte) (type & 0xFF);
        content[1] = (byte) (value & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
