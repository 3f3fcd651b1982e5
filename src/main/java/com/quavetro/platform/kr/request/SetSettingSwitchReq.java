/*
 * Sends three single bytes (status, light, wireless), passing 0x67 to BaseReq, in an array
 * allocated by the constructor; bytes never set stay 0.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetSettingSwitchReq extends BaseReq<BaseRsp> {

    protected SetSettingSwitchReq() {
        super(0x67);
        content = new byte[3];
    }

    public void setContent(int status, int light, int wireless) {
        content[0] = (byte) (status & 0xFF);
        content[1] = (byte) (light & 0xFF);
        content[2] = (byte) (wireless & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
