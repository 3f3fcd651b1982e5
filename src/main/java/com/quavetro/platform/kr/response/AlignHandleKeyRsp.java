package com.quavetro.platform.kr.response;

/**
 * Reply to a handle key calibration (AlignHandleKeyReq): the number of the key that failed,
 * set only when the device reports one.
 */
public class AlignHandleKeyRsp extends BaseRsp
{
    private int keyCode;

    public int getKeyCode()
    {
        return keyCode;
    }

    public void setKeyCode(int keyCode)
    {
        this.keyCode = keyCode;
    }
}
