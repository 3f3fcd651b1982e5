/*
 * Reads the motion events the handle can trigger, with command 134 and sub id 8, over one or more
 * pages. completeResponse appends each page's payload to temporary until the last page, then
 * places the whole buffer in response. handleResponse turns every byte of that buffer into an
 * unsigned int.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.KinectTriggerSupportRsp;
import com.quavetro.platform.util.Constants;

/**
 * 读取体感可触发的事件扩展命令
 */
public class QueryKinectTriggerSupportReq extends BaseReq<KinectTriggerSupportRsp> {

    /**
     * Payload joined from earlier pages. contentLength is its size and the next write offset.
     */
    private byte[] temporary;
    private int contentLength;

    protected QueryKinectTriggerSupportReq() {
        super(134);
        temporary = new byte[0];
        contentLength = 0;
        setContainSub(true);
    }

    public void setContent(int type) {
        content = new byte[2];
        content[0] = 8;
        content[1] = (byte) (0x00ff & type);
        subId = 8;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        try {
            beanRsp = new KinectTriggerSupportRsp();
            // One value per byte, each from 0 to 255, so a byte 0xFF becomes 255 rather than -1.
            int[] values = new int[bytes.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = 0x00ff & bytes[i];
            }
            beanRsp.setValues(values);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] bytes) {
        // Page number is at byte 4 and page count at byte 3. Each page contributes its length
        // minus 6 bytes from index 5, dropping five header bytes and the last byte.
        int current = 0x00ff & bytes[4];
        int all = 0x00ff & bytes[3];
        int concatStart = contentLength;
        contentLength = concatStart + bytes.length - 6;
        byte[] fullContent = new byte[contentLength];
        System.arraycopy(temporary, 0, fullContent, 0, temporary.length);
        if (current < all) {
            for (int i = 5; contentLength > concatStart; i++) {
                fullContent[concatStart] = bytes[i];
                concatStart++;
            }
            temporary = fullContent;
            return false;
        } else if (current == all) {
            for (int i = 5; contentLength > concatStart; i++) {
                fullContent[concatStart] = bytes[i];
                concatStart++;
            }
            response = fullContent;
            return true;
        }
        return false;
    }

    @Override
    public KinectTriggerSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
