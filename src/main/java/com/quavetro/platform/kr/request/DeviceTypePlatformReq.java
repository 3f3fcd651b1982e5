/*
 * Decodes the command 48 reply into a device type, a page number and a list of platform bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.DeviceTypePlatformRsp;

import java.util.ArrayList;

/**
 * 手柄所属平台
 */
public class DeviceTypePlatformReq extends BaseReq<DeviceTypePlatformRsp> {

    protected DeviceTypePlatformReq() {
        super(48);
    }

    @Override
    protected void handleResponse(byte[] response) {
        beanRsp = new DeviceTypePlatformRsp();
        beanRsp.setDeviceType(response[2] & 0xFF);
        beanRsp.setPage(response[3] & 0xFF);

        ArrayList<Integer> platforms = new ArrayList<>();
        // Platform bytes run from index 4 up to, but not including, the last byte, so an 8-byte
        // reply yields indices 4, 5 and 6.
        for (int i = 4; i < response.length - 1; i++) {
            platforms.add(response[i] & 0xFF);
        }
        beanRsp.setPlatforms(platforms);
        this.result = 0;
    }

    @Override
    public DeviceTypePlatformRsp getBeanRsp() {
        return beanRsp;
    }
}
