package com.quavetro.platform.kr.response;

/**
 * Event 0x78, the id of SetTriggerOrRockerReq: the device reports the trigger/rocker switch in
 * that request's two bytes, method at byte 2 and left/right rocker at byte 3.
 */
public class TriggerOrRockerRsp extends EscalationRsp
{
    private int method;
    private int leftRightRocker;

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        method = data[2] & 0xFF;
        leftRightRocker = data[3] & 0xFF;
    }

    public int getMethod()
    {
        return method;
    }

    public int getLeftRightRocker()
    {
        return leftRightRocker;
    }
}
