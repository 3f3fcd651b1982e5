package com.quavetro.platform.kr.response;

/**
 * Reply to SendBytesNumberReq (OTA): the number of bytes the device takes per packet.
 */
public class SendBytesNumberRsp extends BaseRsp
{
    private int bytesNumber; // 字节数

    public SendBytesNumberRsp()
    {
    }

    public int getBytesNumber()
    {
        return bytesNumber;
    }

    public void setBytesNumber(int bytesNumber)
    {
        this.bytesNumber = bytesNumber;
    }
}
