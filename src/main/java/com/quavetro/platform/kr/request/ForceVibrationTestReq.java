/*
 * Sends command 69 with a 3-byte payload of type, duty cycle and repeat count, each cut to its low
 * byte.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class ForceVibrationTestReq extends BaseReq<BaseRsp> {

    protected ForceVibrationTestReq() {
        super(69);
        content = new byte[3];

    }

    public void setContent(int type, int dutyCycle, int times) {
        // Here type is the method parameter, not the inherited field.
        content[0] = (byte) (type & 0xFF);
        content[1] = (byte) (dutyCycle & 0xFF);
        content[2] = (byte) (times & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
