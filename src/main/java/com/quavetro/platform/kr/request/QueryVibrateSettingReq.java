/*
 * Queries motor vibration with no request body and reads the left and right motor levels from
 * reply bytes 2 and 3.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryVibrateSettingRsp;

/**
 *    获取马达的震动设置
 */
public class QueryVibrateSettingReq extends BaseReq<QueryVibrateSettingRsp> {

    protected QueryVibrateSettingReq(){
        super(100);
    }

    @Override
    protected void handleResponse(byte[] response) {
        // A null reply or one shorter than 7 bytes leaves beanRsp and result as they were.
        if(null != response && response.length >= 7){
            beanRsp = new QueryVibrateSettingRsp() ;
            beanRsp.setLeftMotor(response[2] & 0xFF);
            beanRsp.setRightMotor(response[3] & 0xFF);
            result = 0 ;
        }
    }

    @Override
    public QueryVibrateSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
