/*
 * Builds command 65 with a sub-command byte and one parameter byte, then turns the device status
 * in the reply into a result code.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class AlignBeginGyroscopeReq extends BaseReq<BaseRsp> {

    public AlignBeginGyroscopeReq() {
        super(65);
        setContainSub(true);
    }

    /**
     * @param param 后续参数 0：开始陀螺仪平衡校准，1：开始陀螺仪线性度校准
     */
    public void setContent(int subId, int param) {
        this.subId = subId;
        content = new byte[2];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        int status = response[4] & 0xFF;
        // A status byte of 1 maps to result 0, and any other status, including 0, maps to result
        // 1.
        this.result = 1 == status ? 0 : 1;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return beanRsp;
    }
}
