/*
 * Queries trigger travel for one channel. setContent builds a three-byte body whose first byte
 * also becomes subId, and handleResponse reads reply byte 5 into a TriggerTripRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.TriggerTripRsp;

/**
 *   行程设置的查询
 */
public class QueryTriggerTripReq extends BaseReq<TriggerTripRsp> {

    protected QueryTriggerTripReq(){
        super(119);
        setContainSub(true);
    }

    /**
     *   schannel 同时作为子命令号
     * @param schannel
     * @param ktyps
     * @param keycode
     */
    public void setContent(int schannel, int ktyps, int keycode){
        // The body is allocated here and not in the constructor, so no body exists until
        // setContent runs.
        content = new byte[3] ;
        content[0] = (byte)(schannel & 0xFF) ;
        content[1] = (byte)(ktyps & 0xFF) ;
        content[2] = (byte)(keycode & 0xFF) ;
        subId = schannel ;
    }

    @Override
    protected void handleResponse(byte[] response) {
        beanRsp = new TriggerTripRsp();
        beanRsp.setShift(response[5] & 0xFF);
        result = 0 ;
    }

    @Override
    public TriggerTripRsp getBeanRsp() {
        return beanRsp;
    }
}
