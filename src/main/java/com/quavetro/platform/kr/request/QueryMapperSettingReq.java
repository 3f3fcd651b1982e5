/*
 * Sends a query with selector byte 0x04 and a mapping type, joins a reply that may be split over
 * several numbered packets, and puts every payload byte into a MapperSettingRsp as an unsigned
 * int.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MapperSettingRsp;
import com.quavetro.platform.util.Constants;

/**
 * @ClassName: QueryMapperSettingReq
 * @Description: 获取所有的映射键值
 */
public class QueryMapperSettingReq extends BaseReq<MapperSettingRsp> {

    /**
     * Payload gathered so far. It is kept on the instance, together with contentLength, between
     * completeResponse calls.
     */
    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    protected QueryMapperSettingReq() {
        super(0x86);
        setContainSub(true);
    }

    /**
     * 映射类型
     */
    public void setContent(int type) {
        this.content = new byte[2];
        content[0] = 0x04;
        content[1] = (byte) (type & 0xFF);
        this.subId = 0x04;
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new MapperSettingRsp();
            // Each byte is masked to 0..255, so a byte of -1 gives 255. An empty buffer gives an
            // empty array and result 0.
            int[] values = new int[buf.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = buf[i] & 0xFF;
            }
            beanRsp.setValues(values);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] buf) {
        boolean isComplete = false;
        // The packet number is in buf[4] and the packet count in buf[3]. Bytes between the
        // five-byte head and the last byte are appended, and only when index equals total is the
        // joined array stored in response and true returned.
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
    public MapperSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
