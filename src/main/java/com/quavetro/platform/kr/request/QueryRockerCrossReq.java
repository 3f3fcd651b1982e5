/*
 * Sends a one-byte mode query and decodes the reply byte at index 2 into cross-mode flags on a
 * RockerCrossRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.RockerCrossRsp;

/**
 * @ClassName: QueryRockerCrossReq
 * @Description: APP查询摇杆交叉设置
 */
public class QueryRockerCrossReq extends BaseReq<RockerCrossRsp> {

    protected QueryRockerCrossReq() {
        super(0x66);
    }

    /**
     * 模式 0x00 → 手柄前端模拟 0x01 → 电脑端模拟
     */
    public void setContent(int type) {
        this.content = new byte[1];
        content[0] = (byte) (type & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        beanRsp = new RockerCrossRsp();
        int mode = buf[2] & 0xFF;
        // 交叉模式
        if (0x01 == mode) {
            beanRsp.setCrossLeft(true);
        } else if (0x02 == mode) {
            beanRsp.setCrossRight(true);
        } else if (0x03 == mode) {
            beanRsp.setRocker(true);
        }
        result = 0;
    }

    @Override
    public RockerCrossRsp getBeanRsp() {
        return beanRsp;
    }

}
