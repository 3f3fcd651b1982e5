/*
 * Asks for a byte count, taking the status from reply byte 2 and a 16-bit big-endian count from
 * bytes 3 and 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.SendBytesNumberRsp;

public class SendBytesNumberReq extends BaseReq<SendBytesNumberRsp> {

    public SendBytesNumberReq(){
        super(81);
        type = 1 ;
    }

    @Override
    protected void handleResponse(byte[] response) {
        result = response[2] & 0xFF;
        beanRsp = new SendBytesNumberRsp() ;
        // For example, bytes 0x01 and 0x2C give 300.
        int value = ((response[3] & 0xFF) << 8) | (response[4] & 0xFF) ;
        beanRsp.setBytesNumber(value);
    }

    @Override
    public SendBytesNumberRsp getBeanRsp() {
        return beanRsp;
    }
}
