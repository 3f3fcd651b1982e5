/*
 * Sends two bytes, a method and a left/right rocker selector, each cut to its low 8 bits, passing
 * 0x78 to BaseReq; each call allocates a fresh array.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetTriggerOrRockerReq extends BaseReq<BaseRsp> {

    protected SetTriggerOrRockerReq() {
        super(0x78);
    }

    public void setContent(int method, int left_right_rocker) {
        content = new byte[2];
        content[0] = (byte) (method & 0xFF);
        content[1] = (byte) (left_right_rocker & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

}
