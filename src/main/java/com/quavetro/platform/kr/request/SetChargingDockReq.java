/*
 * Sets charging dock offsets as a three-byte body of sub-id 10, then x, then y, and reads the
 * status from reply byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 *      设置充电座
 */
public class SetChargingDockReq extends BaseReq<BaseRsp> {

    protected SetChargingDockReq(){
        super(132);
        setContainSub(true);
        content = new byte[3] ;
    }

    public void setContent(int xOffset, int yOffset){
        subId = 10 ;
        content[0] = (byte)(subId & 0xFF) ;
        // Offsets are cut to 8 bits, so -1 is sent as 0xFF and 256 as 0.
        content[1] = (byte)(xOffset & 0xFF) ;
        content[2] = (byte)(yOffset & 0xFF) ;
    }

    @Override
    protected void handleResponse(byte[] response) {
        result = response[4] & 0xFF ;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
