/*
 * Queries a rate using sub-command 0x09 and a type byte, then combines two reply bytes into one
 * value in a QueryRateOfReturnRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryRateOfReturnRsp;
import com.quavetro.platform.util.Constants;

/**
 * @ClassName: QueryRateOfReturnReq
 * @Description: 获取回报率
 */
public class QueryRateOfReturnReq extends BaseReq<QueryRateOfReturnRsp> {

    protected QueryRateOfReturnReq() {
        super(0x84);
        setContainSub(true);
    }

    /**
     * 模式 2.4G：0x00 USB：0x01
     */
    public void setContent(int type) {
        this.subId = 0x09;
        this.content = new byte[2];
        content[0] = 0x09;
        content[1] = (byte) (type & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new QueryRateOfReturnRsp();
            // buf[4] is the high byte and buf[5] the low byte, giving 0..65535; for example, 0x03
            // and 0xE8 give 1000. A reply too short to reach buf[5] throws and sets DATA_ERROR.
            int rateHigh = (buf[4] & 0xFF) << 8;
            int rateLow = (buf[5] & 0xFF);
            int rate = rateHigh | rateLow;
            beanRsp.setRate(rate);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }


    @Override
    public QueryRateOfReturnRsp getBeanRsp() {
        return beanRsp;
    }
}
