/*
 * Sends command 0x52 with a one-byte index; handleResponse is empty and getBeanRsp always returns
 * null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class QueryMacroKeyReq extends BaseReq<BaseRsp> {

    protected QueryMacroKeyReq() {
        super(0x52);
    }

    public void setContent(int index) {
        this.content = new byte[1];
        this.content[0] = (byte) (index & 0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    protected void handleResponse(byte[] response) {
    }

}
