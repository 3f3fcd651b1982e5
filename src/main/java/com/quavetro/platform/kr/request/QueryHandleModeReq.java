/*
 * Asks for the handle mode with command 135 and sub id 2, both fixed in the constructor, so no
 * setup call is needed. The mode is read from reply byte 3 as a value from 0 to 255.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryHandleModeRsp;

/**
 * 查询手柄模式
 */
public class QueryHandleModeReq extends BaseReq<QueryHandleModeRsp> {

    protected QueryHandleModeReq() {
        super(135);
        setContainSub(true);
        subId = 2;
        content = new byte[1];
        content[0] = 2;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        beanRsp = new QueryHandleModeRsp();
        int mode = 0x00ff & bytes[3];
        beanRsp.setMode(mode);
        result = 0;
    }

    @Override
    public QueryHandleModeRsp getBeanRsp() {
        return beanRsp;
    }
}
