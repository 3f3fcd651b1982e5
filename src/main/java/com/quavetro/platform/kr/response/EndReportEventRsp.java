package com.quavetro.platform.kr.response;

/**
 * The device ends a report: event 0x43 (the id of AlignCompleteGyroscopeReq, which gets no reply
 * of its own) when gyroscope calibration is done, and 0x49 after the macro mode events (0x48).
 * The frame's id byte tells which one ended.
 */
public class EndReportEventRsp extends EscalationRsp
{
    private int eventId;

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        eventId = data[1] & 0xFF;
    }

    public int getEventId()
    {
        return eventId;
    }
}
