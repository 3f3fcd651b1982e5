/*
 * Builds a two-byte query from sub-command 0x0A and a mode, then stores the reply's unsigned byte
 * at index 4 as the mapping type.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionMappingTypeRsp;

/**
 * @ClassName: QueryMotionMappingTypeReq
 * @Description: 获取陀螺仪右摇杆、点击的映射类型
 */
public class QueryMotionMappingTypeReq extends BaseReq<MotionMappingTypeRsp> {

    protected QueryMotionMappingTypeReq() {
        super(0x6A);
        setContainSub(true);
        // The two-byte array is allocated once here. Until setContent is called, both bytes stay
        // zero and subId is not set by this class.
        content = new byte[2];
    }

    /**
     * 模式
     * 摇杆 0x04：陀螺仪右摇杆
     * 点击 0x0B：陀螺仪点击
     * 方向 0x0C：陀螺仪方向
     */
    public void setContent(int mode) {
        subId = 0x0A;
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (mode & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        beanRsp = new MotionMappingTypeRsp();
        beanRsp.setType(buf[4] & 0xFF);
        result = 0;
    }

    @Override
    public MotionMappingTypeRsp getBeanRsp() {
        return beanRsp;
    }

}
