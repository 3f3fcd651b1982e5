/*
 * Reads one parameter byte. The caller supplies the sub-command and two parameter bytes, and the
 * reply's unsigned byte at index 4 becomes the ParamRsp value.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.ParamRsp;

/**
 * @ClassName: QueryParamReq
 * @Description: 参数查询（单个字节）
 */
public class QueryParamReq extends BaseReq<ParamRsp> {

    public QueryParamReq() {
        super(0x77);
        setContainSub(true);
    }

    /**
     * @param type  子命令
     * @param param 模式
     */
    public void setContent(int type, int param, int param1) {
        this.content = new byte[3];
        content[0] = (byte) (type & 0xFF);
        content[1] = (byte) (param & 0xFF);
        content[2] = (byte) (param1 & 0xFF);
        // subId mirrors the sub-command sent in content[0] but keeps the full int, not only its
        // low 8 bits.
        this.subId = type;
    }

    @Override
    protected void handleResponse(byte[] buf) {
        beanRsp = new ParamRsp();
        int param = buf[4] & 0xFF;
        beanRsp.setParam(param);
        result = 0;
    }

    @Override
    public ParamRsp getBeanRsp() {
        return beanRsp;
    }
}
