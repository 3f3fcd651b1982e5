/*
 * Builds a four-byte request, passing 0x3F to BaseReq with sub-id 0x15, that holds a side
 * selector, an output track and a continuous-output value, and reads the reply status from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetRockerOutputTrajectoryReq extends BaseReq<BaseRsp> {

    protected SetRockerOutputTrajectoryReq() {
        super(0x3F);
        setContainSub(true);
    }

    public void setContent(int isLeftRight, int outputTrack, int continuousOutput) {
        subId = 0x15;
        content = new byte[4];
        content[0] = 0x15;
        content[1] = (byte) (isLeftRight & 0xFF);
        content[2] = (byte) (outputTrack & 0xFF);
        content[3] = (byte) (continuousOutput & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    protected void handleResponse(byte[] params) {
        // A reply shorter than five bytes throws ArrayIndexOutOfBoundsException.
        result = params[4] & 0xFF;
    }

}
