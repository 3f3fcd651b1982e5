/*
 * Sends command 85 with a sub-command byte and a parameter byte. Because the sub-command is
 * enabled, the base class checks that reply byte 2 echoes it before the status is read.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 开始类摇杆/扳机的校准
 * 存在二级命令
 */
public class AlignBeginRockerOrTriggerReq extends BaseReq<BaseRsp> {

    public AlignBeginRockerOrTriggerReq() {
        super(85);
        setContainSub(true);
    }

    /**
     * @param param 后续参数 目前只有类摇杆,直接设0即可
     */
    public void setContent(int subId, int param) {
        this.subId = subId;
        content = new byte[2];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        // Byte 4 holds the status: 1 becomes result 0 and anything else becomes result 1.
        int status = response[4] & 0xFF;
        this.result = 1 == status ? 0 : 1;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return beanRsp;
    }
}
