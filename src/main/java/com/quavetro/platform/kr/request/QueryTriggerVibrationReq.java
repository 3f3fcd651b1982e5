/*
 * Uses the same code, 103, as the trigger test vibration query but sub-id 14. It sends a two-byte
 * body of sub-id and side, and puts reply byte 4 into a TriggerVibrationRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.TriggerVibrationRsp;

/**
 *    扳机震动的查询接口
 */
public class QueryTriggerVibrationReq extends BaseReq<TriggerVibrationRsp> {

    protected QueryTriggerVibrationReq(){
        super(103);
        setContainSub(true);
        content = new byte[2] ;
    }

    /**
     *   设置扳机震动的通道
     * @param side   扳机通道
     */
    public void setContent(int side){
        subId = 14 ;
        content[0] = (byte)(subId & 0xFF) ;
        // Only the low 8 bits of side are sent, so 257 goes out as 1.
        content[1] = (byte)(side & 0xFF) ;
    }

    @Override
    protected void handleResponse(byte[] response) {
        beanRsp = new TriggerVibrationRsp() ;
        beanRsp.setParam(response[4] & 0xFF);
        result = 0 ;
    }

    @Override
    public TriggerVibrationRsp getBeanRsp() {
        return beanRsp;
    }
}
