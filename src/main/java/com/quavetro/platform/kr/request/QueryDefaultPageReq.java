/*
 * Sends command 14 with one byte, the low eight bits of queryDefaultPage's type. getBeanRsp
 * returns null, so no response bean is built.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 查询当前使用的程序id命令
 */
public class QueryDefaultPageReq extends BaseReq<BaseRsp> {

    protected QueryDefaultPageReq() {
        super(14);
        content = new byte[1];
    }

    public void queryDefaultPage(int type) {
        content[0] = (byte) (0x00ff & type);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

}
