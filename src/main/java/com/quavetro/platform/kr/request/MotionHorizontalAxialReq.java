/*
 * Command 106 with the fixed sub-command 0x1A, followed by an on/off byte and a value byte.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 横轴耗时扭曲
 */
public class MotionHorizontalAxialReq extends BaseReq<BaseRsp> {

    protected MotionHorizontalAxialReq() {
        super(106);
        setContainSub(true);
    }

    /**
     * @param subCmd   向左、向右后续参数 0：开 1：关
     * @param paramVal 如果参数是开的话，该值代表数值范围为 0-255
     */
    public void setContent(int subCmd, int paramVal) {
        // subId must match content[0], because the base class checks reply byte 2 against it.
        subId = 0x1A;
        content = new byte[3];
        content[0] = 0x1A;
        content[1] = (byte) (subCmd & 0xFF);
        content[2] = (byte) (paramVal & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        // The result is the raw byte 4, not mapped to 0 or 1.
        result = response[4] & 0xFF;
    }


    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
