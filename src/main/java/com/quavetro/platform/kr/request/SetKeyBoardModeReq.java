/*
 * Sets the keyboard mode with a one-byte body holding the low 8 bits of mode. Reply handling is
 * inherited from BaseReq.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 *      设置键盘模式
 */
public class SetKeyBoardModeReq extends BaseReq<BaseRsp> {

    protected SetKeyBoardModeReq(){
        super(1);
    }

    public void setKeyBoardMode(int mode){
        content = new byte[1] ;
        content[0] = (byte)(mode & 0xFF) ;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
