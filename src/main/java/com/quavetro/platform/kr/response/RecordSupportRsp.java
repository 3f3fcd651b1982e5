package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.RecordSupportEvent;

/**
 * Reply to QueryRecordSupportReq: holds the RecordSupportEvent the request builds.
 */
public class RecordSupportRsp extends BaseRsp
{
    private RecordSupportEvent supportEvent; // 录制支持

    public RecordSupportRsp()
    {
    }

    public RecordSupportEvent getSupportEvent()
    {
        return supportEvent;
    }

    public void setSupportEvent(RecordSupportEvent supportEvent)
    {
        this.supportEvent = supportEvent;
    }
}
