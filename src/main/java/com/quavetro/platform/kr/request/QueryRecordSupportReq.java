/*
 * Queries with selector byte 0x05 and a type, and joins a reply that may span numbered packets.
 * Every payload byte is copied as an unsigned value into a RecordSupportEvent inside a
 * RecordSupportRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.RecordSupportEvent;
import com.quavetro.platform.kr.response.RecordSupportRsp;
import com.quavetro.platform.util.Constants;

/**
 * @ClassName: QueryRecordSupportReq
 * @Description: 录制是否支持
 */
public class QueryRecordSupportReq extends BaseReq<RecordSupportRsp> {

    /**
     * Payload from earlier packets. It persists on the instance with contentLength between
     * completeResponse calls.
     */
    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    protected QueryRecordSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    public void setContent(int type) {
        this.content = new byte[2];
        content[0] = 0x05;
        content[1] = (byte) (type & 0xFF);
        this.subId = 0x05;
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new RecordSupportRsp();
            RecordSupportEvent supportEvent = new RecordSupportEvent();
            // There is no leading flag byte: every byte, including buf[0], becomes a value. An
            // empty buffer gives an empty array and result 0.
            int[] values = new int[buf.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = buf[i] & 0xFF;
            }
            supportEvent.setValues(values);
            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] buf) {
        boolean isComplete = false;
        // The packet count is at buf[3] and the packet number at buf[4]. Each packet appends
        // buf.length - 6 bytes from buf[5], so two 16-byte packets with total 2 give a 20-byte
        // response on the second call.
        int index = buf[4] & 0xFF;
        int total = buf[3] & 0xFF;
        int befolen = contentLength;
        contentLength += buf.length - 6;
        byte[] response = new byte[contentLength];
        System.arraycopy(temporary, 0, response, 0, temporary.length);
        if (index < total) {
            for (int i = 5; contentLength > befolen; i++, befolen++) {
                response[befolen] = buf[i];
            }
            temporary = response;
        } else if (index == total) {
            for (int i = 5; contentLength > befolen; i++, befolen++) {
                response[befolen] = buf[i];
            }
            this.response = response;
            isComplete = true;
        }
        return isComplete;
    }


    @Override
    public RecordSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
