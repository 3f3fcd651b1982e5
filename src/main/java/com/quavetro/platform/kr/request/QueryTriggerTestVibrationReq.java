/*
 * Queries trigger test vibration for one side: setContent fills a two-byte body of sub-id 12 and
 * the side, and handleResponse puts reply byte 4 into a TriggerTestVibrationRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.TriggerTestVibrationRsp;

/**
 *   扳机测试震动的查询请求
 */
public class QueryTriggerTestVibrationReq extends BaseReq<TriggerTestVibrationRsp> {

    protected QueryTriggerTestVibrationReq(){
        super(103);
        setContainSub(true);
        content = new byte[2] ;
    }

    public void setContent(int side){
        subId = 12;
        content[0] = (byte)(subId & 0xFF) ;
        content[1] = (byte)(side & 0xFF) ;
    }


    @Override
    protected void handleResponse(byte[] response) {
        beanRsp = new TriggerTestVibrationRsp() ;
        // The byte is masked to 0..255, and result is set to 0 whatever its value.
        beanRsp.setParam(response[4] & 0xFF);
        result = 0;
    }

    @Override
    public TriggerTestVibrationRsp getBeanRsp() {
        return beanRsp;
    }
}
