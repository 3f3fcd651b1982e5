/*
 * Ends gyroscope calibration with command 66 and builds a response bean holding the sub-command
 * and the result. When the status is anything but 1, it also decodes a bit mask of flagged
 * calibration items into a list.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AlignGyroscopeRsp;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结束静态手柄校准
 */
public class AlignEndGyroscopeReq extends BaseReq<AlignGyroscopeRsp> {

    public AlignEndGyroscopeReq() {
        super(66);
        setContainSub(true);
    }

    /**
     * @param param 后续参数 0保存校准值并设为手柄默认值,1不保存校准值
     */
    public void setContent(int subId, int param) {
        this.subId = subId;
        content = new byte[2];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        // This sets the result from byte 2 first; the status at byte 4 overwrites it below.
        super.handleResponse(response);
        beanRsp = new AlignGyroscopeRsp();
        beanRsp.setSubId(subId);
        int status = response[4] & 0xFF;

        this.result = 1 == status ? 0 : 1;
        beanRsp.setResult(this.result);
        if (this.result == 1) {
            List<Integer> param = new ArrayList<>();

            byte bit = response[5];
            // Bits 0 to 2 map to items 1 to 3, so a mask of 0x05 yields [1, 3]. Higher bits are
            // ignored.
            if (1 == Utils.getBit(bit, 0)) param.add(1);
            if (1 == Utils.getBit(bit, 1)) param.add(2);
            if (1 == Utils.getBit(bit, 2)) param.add(3);
            beanRsp.setParam(param);
        }
    }

    @Override
    public AlignGyroscopeRsp getBeanRsp() {
        return beanRsp;
    }
}
