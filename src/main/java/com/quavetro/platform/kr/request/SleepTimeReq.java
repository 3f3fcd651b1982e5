/*
 * Queries by passing 50 to BaseReq with sub-id 0x01 and a type byte, and turns the reply into a
 * SleepTimeRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.SleepTimeRsp;

public class SleepTimeReq extends BaseReq<SleepTimeRsp> {

    protected SleepTimeReq() {
        super(50);
        setContainSub(true);
    }

    public void setContent(int type) {
        subId = 0x01;
        content = new byte[2];
        content[0] = 0x01;
        content[1] = (byte) (type & 0xFF);
    }

    @Override
    public SleepTimeRsp getBeanRsp() {
        return beanRsp;
    }

    @Override
    protected void handleResponse(byte[] params) {
        // Each reply builds a fresh bean from byte 4 and forces result to 0.
        beanRsp = new SleepTimeRsp();
        beanRsp.setSleepTime(params[4] & 0xFF);
        result = 0;
    }

}
