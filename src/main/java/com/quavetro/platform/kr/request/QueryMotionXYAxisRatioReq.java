/*
 * Queries with sub-command 0x23 and an axis selector, 0 or 1 per the Javadoc. The reply's byte at
 * index 4 is stored as an unsigned value in a MotionXYAxisRatioRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionXYAxisRatioRsp;

/**
 * @ClassName: QueryMotionXYAxisRatioReq 陀螺仪轴向灵敏度比例
 * @Description: 陀螺仪轴向灵敏度比例获取
 */
public class QueryMotionXYAxisRatioReq extends BaseReq<MotionXYAxisRatioRsp> {

    protected QueryMotionXYAxisRatioReq() {
        super(0x6A);
        setContainSub(true);
        content = new byte[2];
    }

    /**
     * 模式 0:横向 1:竖向
     */
    public void setContent(int param) {
        subId = 0x23;
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        beanRsp = new MotionXYAxisRatioRsp();
        // The mask turns the signed byte into 0..255, so 0x80 is stored as 128 rather than -128.
        beanRsp.setParam(buf[4] & 0xFF);
        result = 0;
    }

    @Override
    public MotionXYAxisRatioRsp getBeanRsp() {
        return beanRsp;
    }

}
