/*
 * Queries with sub-command 0x25 and a stick selector, then reads the reply's unsigned byte at
 * index 4 into a MotionOuterDeadZoneRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionOuterDeadZoneRsp;

/**
 * @ClassName: QueryMotionOuterDeadZoneReq 陀螺仪左摇杆/右摇杆 摇杆模式外死区获取
 * @Description: 摇杆模式外死区获取
 */
public class QueryMotionOuterDeadZoneReq extends BaseReq<MotionOuterDeadZoneRsp> {

    protected QueryMotionOuterDeadZoneReq() {
        super(0x6A);
        setContainSub(true);
        content = new byte[2];
    }

    /**
     * 模式 0:左摇杆 1:右摇杆
     */
    public void setContent(int param) {
        // subId and content[0] receive the same 0x25 on every call. From param, only the low 8
        // bits are kept.
        subId = 0x25;
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        beanRsp = new MotionOuterDeadZoneRsp();
        beanRsp.setParam(buf[4] & 0xFF);
        result = 0;
    }

    @Override
    public MotionOuterDeadZoneRsp getBeanRsp() {
        return beanRsp;
    }

}
