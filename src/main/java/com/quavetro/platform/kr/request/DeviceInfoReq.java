/*
 * Asks for device info with command 97 and slices the hex text of the reply into project code,
 * hardware version and firmware version, six characters each.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.util.Utils;

/**
 * 获取设备信息的返回信息
 */
public class DeviceInfoReq extends BaseReq<DeviceInfoRsp> {

    protected DeviceInfoReq() {
        super(97);
    }

    @Override
    protected void handleResponse(byte[] response) {
        super.handleResponse(response);
        // Uses the stored reply. A hex string shorter than 22 characters makes substring throw.
        String hex = Utils.hexToString(this.response);

        beanRsp = new DeviceInfoRsp();
        beanRsp.setProjectCoding(hex.substring(4, 10));
        beanRsp.setHardwareVersion(hex.substring(10, 16));
        beanRsp.setFirmwareVersion(hex.substring(16, 22));

        this.result = 0;
    }

    @Override
    public DeviceInfoRsp getBeanRsp() {
        return beanRsp;
    }
}
