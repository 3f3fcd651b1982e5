/*
 * Decodes one reply into left and right trigger start and end values, taken from the bytes at
 * index 2 to 5 and each read as 0..255.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryTriggerSettingRsp;

/**
 * @ClassName: QueryTriggerSettingReq
 * @Description: APP 查询扳机设置
 */
public class QueryTriggerSettingReq extends BaseReq<QueryTriggerSettingRsp> {

    protected QueryTriggerSettingReq() {
        super(0x64);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        // Replies that are null or under 7 bytes are skipped, so no response is created and result
        // is not set.
        if (null == buf || buf.length < 7) return;
        beanRsp = new QueryTriggerSettingRsp();
        beanRsp.setStartLeft(buf[2] & 0xFF);
        beanRsp.setEndLeft(buf[3] & 0xFF);
        beanRsp.setStartRight(buf[4] & 0xFF);
        beanRsp.setEndRight(buf[5] & 0xFF);
        result = 0;
    }

    @Override
    public QueryTriggerSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
