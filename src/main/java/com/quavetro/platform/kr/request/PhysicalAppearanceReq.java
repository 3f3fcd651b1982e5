/*
 * Reads the appearance value from byte 2 of the command 68 reply into a bean and sets result 0
 * whenever a reply is handled.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.PhysicalAppearanceRsp;

public class PhysicalAppearanceReq extends BaseReq<PhysicalAppearanceRsp> {

    protected PhysicalAppearanceReq() {
        super(68);
    }

    @Override
    protected void handleResponse(byte[] response) {
        beanRsp = new PhysicalAppearanceRsp();
        beanRsp.setPhysicalAppearance(response[2] & 0xFF);
        result = 0;
    }

    @Override
    public PhysicalAppearanceRsp getBeanRsp() {
        return beanRsp;
    }
}
