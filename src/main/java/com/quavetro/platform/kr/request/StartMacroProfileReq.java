/*
 * Sends a single mode byte, passing 93 to BaseReq. Any reply sets result to 0 without reading its
 * bytes, and no response bean is produced.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class StartMacroProfileReq extends BaseReq<BaseRsp> {

    protected StartMacroProfileReq() {
        super(93);
    }

    public void setContent(int mode) {
        content = new byte[1];
        content[0] = (byte) (mode & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        result = 0;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

}
