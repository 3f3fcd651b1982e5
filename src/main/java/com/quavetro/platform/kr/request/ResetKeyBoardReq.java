/*
 * Sends a reset body of sub-id 1 plus mode and takes the device status from reply byte 4. No
 * response bean is built, so getBeanRsp returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 *      键盘重置
 */
public class ResetKeyBoardReq extends BaseReq<BaseRsp> {

    protected ResetKeyBoardReq(){
        super(5);
        setContainSub(true) ;
    }

    public void setContent(int mode){
        subId = 1 ;
        content = new byte[2] ;
        content[0] = (byte)(subId & 0xFF) ;
        content[1] = (byte)(mode & 0xFF);
    }


    @Override
    protected void handleResponse(byte[] response) {
        super.handleResponse(response);
        // This runs after the base handling, so this byte replaces any result the base set.
        result = response[4] & 0xFF ;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
