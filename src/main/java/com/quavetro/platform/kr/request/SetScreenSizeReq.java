/*
 * Sends a mode byte plus width and height as 16-bit values, high byte first, in a five-byte array
 * allocated once in the constructor, passing 0x02 to BaseReq.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetScreenSizeReq extends BaseReq<BaseRsp> {

    protected SetScreenSizeReq() {
        super(0x02);
        content = new byte[5];
    }

    public void setContent(int mode, int width, int height) {
        content[0] = ((byte) (mode & 0xFF));
        // A width of 1920 (0x0780) is sent as 0x07 then 0x80.
        content[1] = ((byte) ((width & 0xFF00) >> 8));
        content[2] = ((byte) (width & 0xFF));
        content[3] = ((byte) ((height & 0xFF00) >> 8));
        content[4] = ((byte) (height & 0xFF));
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
