/*
 * Reads the handle's timing settings with command 134 and sub id 6, decoding big-endian fields
 * from the reply into a HandleTime. A short reply becomes a data error.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.HandleTime;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;
import com.quavetro.platform.util.Constants;

/**
 * 查询手柄延时命令
 */
public class QueryHandleTimeReq extends BaseReq<QueryHandleTimeRsp> {

    protected QueryHandleTimeReq() {
        super(134);
        setContainSub(true);
        subId = 6;
        content = new byte[1];
        content[0] = 6;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        try {
            beanRsp = new QueryHandleTimeRsp();
            HandleTime handleTime = new HandleTime();
            // Keep time comes from bytes 3-4 and interval time from bytes 5-6, each as a two-byte
            // big-endian value, so 0x01 0x2C gives 300.
            handleTime.setKeepTime((0x00ff & bytes[3]) << 8 | (0x00ff & bytes[4]));
            handleTime.setIntervalTime((0x00ff & bytes[5]) << 8 | (0x00ff & bytes[6]));
            // 32-bit big-endian value from bytes 7 to 10. The top byte is widened to long so
            // values above 0x7FFFFFFF stay positive.
            handleTime.setCycleTime((long) (0x00ff & bytes[7]) << 24 | (0x00ff & bytes[8]) << 16 | (0x00ff & bytes[9]) << 8 | (0x00ff & bytes[10]));
            beanRsp.setHandleTime(handleTime);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    public QueryHandleTimeRsp getBeanRsp() {
        return beanRsp;
    }
}
