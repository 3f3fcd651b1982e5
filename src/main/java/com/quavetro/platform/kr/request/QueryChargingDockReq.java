/*
 * Command 132 with sub-command 0x0B and a feedback flag. Byte 4 of the reply is stored as the
 * bean's parameter, with result 0.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.ChargingDocRsp;

public class QueryChargingDockReq extends BaseReq<ChargingDocRsp> {

    protected QueryChargingDockReq() {
        super(132);
        setContainSub(true);
        // Until setContent runs, the payload is two zero bytes and subId is 0.
        content = new byte[2];
    }

    /**
     * @param param 后续参数 0：不返回反馈   默认是0 1：返回反馈
     */
    public void setContent(int param) {
        subId = 0x0B;
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        beanRsp = new ChargingDocRsp();
        beanRsp.setParam(response[4] & 0xFF);
        result = 0;
    }

    @Override
    public ChargingDocRsp getBeanRsp() {
        return beanRsp;
    }
}
