package com.quavetro.platform.kr.response;

/**
 * Event 0x57 sub 0, the id of AlignCompleteRockerOrTriggerReq: the device ends trigger and rocker
 * calibration. Laid out like the 0x57 frames that DeviceAlignRsp reads: byte 2 is the sub id and
 * byte 4 the status, where 1 means success.
 */
public class EndTriggerRockerRsp extends EscalationRsp
{
    private int subId;
    /**
     * 0 success, 1 failure, as in AlignEndRockerOrTriggerReq.
     */
    private int result;

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        subId = data[2] & 0xFF;
        result = 1 == (data[4] & 0xFF) ? 0 : 1;
    }

    public int getSubId()
    {
        return subId;
    }

    public int getResult()
    {
        return result;
    }
}
