/*
 * Builds a query holding the selector byte 0x03 and a type chosen by the caller. It joins a reply
 * that may arrive split over numbered packets, then turns the joined bytes into a MacroSupportRsp
 * holding a support flag and, when the flag is set, the remaining bytes as unsigned values.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroSupportEvent;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.util.Constants;

/**
 * @ClassName: QueryMacroSupportReq
 * @Description: 宏是否支持
 */
public class QueryMacroSupportReq extends BaseReq<MacroSupportRsp> {

    /**
     * Payload bytes gathered from earlier packets. This field and contentLength stay on the
     * instance between completeResponse calls.
     */
    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    protected QueryMacroSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    public void setContent(int type) {
        this.content = new byte[2];
        content[0] = 0x03;
        // Only the low 8 bits of type are sent, so 0x1FF goes out as 0xFF. subId is set to the
        // same 0x03 as the first content byte.
        content[1] = (byte) (type & 0xFF);
        this.subId = 0x03;
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new MacroSupportRsp();
            MacroSupportEvent supportEvent = new MacroSupportEvent();
            // Masking with 0xFF reads the byte as 0..255, so only a first byte of exactly 1 means
            // supported. An empty buffer throws here and ends in DATA_ERROR.
            boolean support = 0x01 == (0x00FF & buf[0]);
            supportEvent.setSupport(support);
            if(support) {
                // Every byte after the flag becomes one unsigned entry, so {1, 0x05, 0xFF} gives
                // {5, 255}. When the flag is not 1, setValues is never called.
                int[] values = new int[buf.length - 1];
                for (int i = 0; i < values.length; i++) {
                    values[i] = buf[i + 1] & 0xFF;
                }
                supportEvent.setValues(values);
            }
            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] buf) {
        boolean isComplete = false;
        // buf[3] holds the packet count and buf[4] holds this packet's number. Each packet adds
        // buf.length - 6 bytes starting at buf[5], which skips five leading bytes and the last
        // byte.
        int index = buf[4] & 0xFF;
        int total = buf[3] & 0xFF;
        int befolen = contentLength;
        contentLength += buf.length - 6;
        byte[] response = new byte[contentLength];
        System.arraycopy(temporary, 0, response, 0, temporary.length);
        // Example: with total 2, packets of 20 and then 10 bytes first keep 14 bytes in temporary
        // and return false. The second packet copies 4 more bytes to positions 14..17, stores the
        // 18-byte array in response and returns true.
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
    public MacroSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
