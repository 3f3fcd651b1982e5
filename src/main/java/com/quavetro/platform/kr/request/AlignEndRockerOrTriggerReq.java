/*
 * Ends stick or trigger calibration with command 86 and maps the status at byte 4 to a result. For
 * status 0 it also decodes an error bit mask, whose byte position depends on the sub-command.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AlignRockerOrTriggerRsp;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结束类摇杆,扳机校准
 */
public class AlignEndRockerOrTriggerReq extends BaseReq<AlignRockerOrTriggerRsp> {

    public AlignEndRockerOrTriggerReq() {
        super(86);
        setContainSub(true);
    }

    /**
     * @param param 0：保存校准参数并设为默认 1：不保存校准参数
     */
    public void setContent(int subId, int param) {
        this.subId = subId;
        content = new byte[2];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (param & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] response) {
        // The base call sets the result from byte 2, and the next lines replace it.
        super.handleResponse(response);
        beanRsp = new AlignRockerOrTriggerRsp();
        beanRsp.setSubId(subId);
        int status = response[4] & 0xFF;
        // Status 1 gives result 0 and any other status gives result 1. Only status 0 reads a mask,
        // and sub-commands other than 2 or 3 leave both lists unset.
        this.result = 1 == status ? 0 : 1;
        beanRsp.setResult(this.result);

        // 如果Bit位置1，代表该位校准参数错误
        if (status == 0) {
            if (2 == subId) {   //仅仅只有二级命令为2的数据，才包含P1参数
                List<Integer> param = new ArrayList<>();
                byte bit = response[5];
                // Bits 0 to 2 of byte 5 become entries 1 to 3, so 0x06 gives [2, 3].
                if (1 == Utils.getBit(bit, 0)) param.add(1);
                if (1 == Utils.getBit(bit, 1)) param.add(2);
                if (1 == Utils.getBit(bit, 2)) param.add(3);
                beanRsp.setParam1(param);
            } else if (3 == subId) {    //仅仅只有二级命令为3的数据，才包含P2参数
                List<Integer> param = new ArrayList<>();
                // For sub-command 3 the mask is read from byte 6, so the reply must be at least 7
                // bytes or an ArrayIndexOutOfBoundsException is thrown.
                byte bit = response[6];
                if (1 == Utils.getBit(bit, 0)) param.add(1);
                if (1 == Utils.getBit(bit, 1)) param.add(2);
                if (1 == Utils.getBit(bit, 2)) param.add(3);
                beanRsp.setParam2(param);
            }
        }
    }

    @Override
    public AlignRockerOrTriggerRsp getBeanRsp() {
        return beanRsp;
    }
}
