/*
 * Sends a two-byte query: the first byte is subId 0x1B, fixed in the constructor, and the second
 * is the chosen mode. The reply's byte at index 4 is then read as an unsigned value into a
 * MotionAxialRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionAxialRsp;

/**
 * @ClassName: QueryMotionHorizontalAxialReq
 * @Description: 陀螺仪当前水平轴心获取
 */
public class QueryMotionHorizontalAxialReq extends BaseReq<MotionAxialRsp> {

    protected QueryMotionHorizontalAxialReq() {
        super(0x6A);
        setContainSub(true);
        this.subId = 0x1B;
    }

    /**
     * 模式 0:跟随手柄角度 1:伪摄像头
     */
    public void setContent(int param) {
        this.content = new byte[2];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        beanRsp = new MotionAxialRsp();
        int param = buf[4] & 0xFF;
        beanRsp.setParam(param);
        result = 0;
    }

    @Override
    public MotionAxialRsp getBeanRsp() {
        return beanRsp;
    }
}
