/*
 * Sends command 49 with type set to 2 and reads five unsigned status bytes from the reply into the
 * electric quantity response.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryElectricQuantityRsp;

/**
 * 充电电池类型命令
 */
public class QueryElectricQuantityReq extends BaseReq<QueryElectricQuantityRsp> {


    protected QueryElectricQuantityReq() {
        super(49);
        type = 2;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        // Fields come from bytes 2 to 6, so the reply must hold at least seven bytes. An
        // out-of-range read is not caught here.
        beanRsp = new QueryElectricQuantityRsp();
        beanRsp.setShowElectricity(0x00ff & bytes[2]);
        beanRsp.setCharging(0x00ff & bytes[3]);
        beanRsp.setChargingShowElectricity(0x00ff & bytes[4]);
        beanRsp.setElectricity(0x00ff & bytes[5]);
        beanRsp.setLowElectricity(0x00ff & bytes[6]);
        result = 0;
    }

    @Override
    public QueryElectricQuantityRsp getBeanRsp() {
        return beanRsp;
    }

}
