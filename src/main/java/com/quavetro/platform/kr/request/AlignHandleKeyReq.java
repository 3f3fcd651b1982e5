/*
 * Starts key calibration by sending command 85 with sub-command 4 and one parameter, then reports
 * any key number the device answers with.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AlignHandleKeyRsp;

/**
 * 开启手柄按键校准(仅限骨灰盒手柄)
 */
public class AlignHandleKeyReq extends BaseReq<AlignHandleKeyRsp> {


    protected AlignHandleKeyReq() {
        super(85);
        setContainSub(true);
    }

    public void setContent(int param) {
        // Sub-command 4 is fixed here, so the base check compares reply byte 2 with 4.
        subId = 4;
        content = new byte[2];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        super.handleResponse(response);
        beanRsp = new AlignHandleKeyRsp();
        /**
         * 主机接收到开始校准按键错误或状态错误则应答按键编号，没有错误继续等下一状态数据
         */
        if ((response[4] & 0xFF) == 0) {
            // A byte 4 of 0 gives result 1. Any other value is kept as the key code and gives
            // result 0.
            result = 1;
        } else {
            beanRsp.setKeyCode(response[4] & 0xFF);
            result = 0;
        }
    }

    @Override
    public AlignHandleKeyRsp getBeanRsp() {
        return beanRsp;
    }
}
