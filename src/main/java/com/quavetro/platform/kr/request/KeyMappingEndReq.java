/*
 * Command 29 sends a 2-byte payload holding a key and a result value, each cut to its low byte. No
 * bean is produced.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 结束手柄按键映射
 */
public class KeyMappingEndReq extends BaseReq<BaseRsp> {

    protected KeyMappingEndReq() {
        super(29);
        content = new byte[2];
    }

    public void setMappingEnd(int key, int result) {
        content[0] = (byte) (key & 0xFF);
        content[1] = (byte) (result & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
