/*
 * Builds the 5-byte OTA readiness query for command 80 from a 16-bit appearance value and a 24-bit
 * version, both big-endian.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 手柄OTA升级准备
 */
public class DeviceOTAReadyReq extends BaseReq<BaseRsp> {

    protected DeviceOTAReadyReq() {
        super(80);
        type = 1;
        content = new byte[5];
    }

    public void queryDeviceOTAWhetherReady(int physicalAppearance, int versionID) {
        content[0] = (byte) ((physicalAppearance & 0xFF00) >> 8 & 0xFF);
        content[1] = (byte) (physicalAppearance & 0xFF);

        // Bits above 24 are dropped, and version 0x010203 is written as 01 02 03.
        content[2] = (byte) ((versionID & 0xFF0000) >> 16 & 0xFF);
        content[3] = (byte) ((versionID & 0xFF00) >> 8 & 0xFF);
        content[4] = (byte) (versionID & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
