/*
 * Command 83 is marked as OTA type with an empty payload, so getOTAData yields only length, id low
 * byte and id high byte.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设备升级完成OTA，无须响应
 */
public class DeviceOTACompleteReq extends BaseReq<BaseRsp> {


    protected DeviceOTACompleteReq() {
        super(83);
        type = 1;
        content = new byte[0];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
