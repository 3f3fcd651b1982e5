/*
 * Queries with selector byte 0x02 and a mapping type, then joins a reply that may span several
 * numbered packets. The joined bytes become a MapperSupportEvent: four support flags come from the
 * first byte, and the bytes after it are stored as unsigned values.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MapperSupportEvent;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.Utils;

/**
 * @ClassName: QueryMapperSupportReq
 * @Description: 映射模式是否支持
 */
public class QueryMapperSupportReq extends BaseReq<MapperSupportRsp> {

    /**
     * Accumulated payload. It persists with contentLength across completeResponse calls on this
     * instance.
     */
    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    protected QueryMapperSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    /**
     * 映射类型
     */
    public void setContent(int type) {
        this.content = new byte[2];
        content[0] = 0x02;
        content[1] = (byte) (type & 0xFF);
        this.subId = 0x02;
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new MapperSupportRsp();
            MapperSupportEvent supportEvent = new MapperSupportEvent();
            // The flags come from positions 0 to 3 of buf[0] through Utils.getBit, in the order
            // handle, mouse, keyboard, media. Each flag is true only when getBit returns 1.
            supportEvent.setSupportHandle(0x01 == Utils.getBit(buf[0], 0));
            supportEvent.setSupportMouse(0x01 == Utils.getBit(buf[0], 1));
            supportEvent.setSupportKeyboard(0x01 == Utils.getBit(buf[0], 2));
            supportEvent.setSupportMedia(0x01 == Utils.getBit(buf[0], 3));
            // The trailing values are filled whether or not any flag is set. A one-byte reply
            // gives an empty array, while an empty reply throws at buf[0] and sets DATA_ERROR.
            int[] values = new int[buf.length - 1];
            for (int i = 0; i < values.length; i++) {
                values[i] = buf[i + 1] & 0xFF;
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
        // buf[3] is the packet count and buf[4] the packet number. The bytes from buf[5] up to the
        // byte before last are appended, so a 12-byte packet adds 6 bytes. Once index equals
        // total, the whole array becomes response.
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
    public MapperSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
