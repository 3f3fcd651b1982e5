/*
 * Queries burst-fire support with command 134, sub-command 1, for a given page. It joins replies
 * that span several packets, then parses the joined payload into mode flags, a rate range and a
 * value list. completeResponse keeps packets in temporary and contentLength across calls to
 * setResponse, and passes the joined bytes to handleResponse only once the last page arrives.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.BurstSupportEvent;
import com.quavetro.platform.kr.response.BurstSupportRsp;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.Utils;

public class QueryBurstSupportReq extends BaseReq<BurstSupportRsp> {

    /**
     * Holds the payload gathered from earlier pages.
     */
    private byte[] temporary = new byte[0];
    private int contentLength = 0;


    protected QueryBurstSupportReq() {
        super(134);
        setContainSub(true);
    }

    /**
     * @param index 第几页的支持信息 0 为当前主动上报，1为第一页的支持列表
     */
    public void setContent(int index) {
        content = new byte[2];
        // Sub-command 1 goes into both content[0] and subId, so verifySubId accepts the reply.
        content[0] = 1;
        subId = 1;
        content[1] = (byte) (index & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        try {
            beanRsp = new BurstSupportRsp();
            BurstSupportEvent supportEvent = new BurstSupportEvent();
            byte flags = response[0];
            supportEvent.setSemi_automatic(1 == Utils.getBit(flags, 0));
            supportEvent.setFull_automatic(1 == Utils.getBit(flags, 1));
            supportEvent.setMaxRate(response[1] & 0xFF);
            supportEvent.setMinRate(response[2] & 0xFF);

            // A joined payload shorter than 3 bytes throws, and the catch sets the result to
            // DATA_ERROR.
            int[] values = new int[response.length - 3];
            for (int i = 0; i < values.length; i++) {
                values[i] = response[i + 3] & 0xFF;
            }
            supportEvent.setValues(values);
            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        } catch (Exception ex) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] response) {
        // Byte 3 is the page count and byte 4 the current page.
        int curPage = (response[4] & 0xFF);
        int pages = (response[3] & 0xFF);

        // 把本包从第5字节起的内容追加到已缓存的内容之后
        int offset = contentLength;
        // Each packet adds its bytes from index 5 up to, but not including, the last one. A
        // 10-byte page 1 of 2 adds 4 bytes, then a 9-byte page 2 adds 3, giving 7.
        contentLength = response.length + offset - 6;
        byte[] fullContent = new byte[contentLength];
        System.arraycopy(temporary, 0, fullContent, 0, temporary.length);
        int position = 5;
        // If the current page is below the count, the packet is buffered; if equal, the message is
        // complete; if above, the packet is dropped.
        if (curPage < pages) {
            while (contentLength > offset) {
                fullContent[offset] = response[position];
                offset++;
                position++;
            }
            // Returning false makes setResponse report the reply as incomplete.
            temporary = fullContent;
            return false;
        } else if (pages == curPage) {
            while (contentLength > offset) {
                fullContent[offset] = response[position];
                offset++;
                position++;
            }
            this.response = fullContent;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public BurstSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
