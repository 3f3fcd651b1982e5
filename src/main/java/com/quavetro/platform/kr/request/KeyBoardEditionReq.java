/*
 * Sends command 9 with a one-byte id. It parses the reply's hex string into project code,
 * agreement version, firmware version and, when present, hardware version, kept in its own field
 * that getBeanRsp returns.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.util.Utils;

/**
 * 键盘的应答指令
 */
public class KeyBoardEditionReq extends BaseReq<DeviceInfoRsp> {

    private DeviceInfoRsp deviceInfoRsp;

    protected KeyBoardEditionReq() {
        super(9);
        content = new byte[1];
    }

    @Override
    protected void handleResponse(byte[] response) {
        // The result comes from byte 2 through the base handler.
        super.handleResponse(response);
        deviceInfoRsp = new DeviceInfoRsp();
        String hex = Utils.hexToString(response);
        String projectCoding = hex.substring(4, 10);
        String hardwareAgreementVersion = hex.substring(10, 16);
        String firmwareVersion = hex.substring(16, 22);

        deviceInfoRsp.setProjectCoding(projectCoding);
        deviceInfoRsp.setAgreementVersion(hardwareAgreementVersion);
        deviceInfoRsp.setFirmwareVersion(firmwareVersion);
        // Six more characters, at positions 22 to 27, are read only when the hex string is longer
        // than 28 characters.
        if (hex.length() > 28) {
            String hardwareVersion = hex.substring(22, 28);
            deviceInfoRsp.setHardwareVersion(hardwareVersion);
        }
    }

    public void keyBoardEdition(int id) {
        content[0] = (byte) (id & 0xFF);
    }

    @Override
    public DeviceInfoRsp getBeanRsp() {
        return deviceInfoRsp;
    }
}
