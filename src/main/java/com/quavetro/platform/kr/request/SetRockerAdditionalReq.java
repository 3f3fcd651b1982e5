/*
 * Packs a MacroRocker's left and right settings into a ten-byte payload, passing 89 to BaseReq.
 * Each side takes five bytes in the same order, and no response bean is produced.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.response.BaseRsp;

public class SetRockerAdditionalReq extends BaseReq<BaseRsp>{
    protected SetRockerAdditionalReq(){
        super(89);
    }

    public void setContent(MacroRocker rocker){
        // A null rocker leaves content unassigned.
        if (rocker == null)
            return;

        content = new byte[10];
        content[0] = (byte) (rocker.getDeathZoneLeft() & 0xFF);
        content[1] = (byte) (rocker.getMaxOutLeft() & 0xFF);
        content[2] = (byte) (rocker.getCurveApplyLeft() & 0xFF);
        content[3] = (byte) (rocker.getCurveKeyLeft() & 0xFF);
        // Booleans become 1 or 0, and numeric fields keep only their low 8 bits.
        content[4] = (byte) ((rocker.isLineCorrectionLeft() ? 1 : 0) & 0xFF);
        content[5] = (byte) (rocker.getDeathZoneRight() & 0xFF);
        content[6] = (byte) (rocker.getMaxOutRight() & 0xFF);
        content[7] = (byte) (rocker.getCurveApplyRight() & 0xFF);
        content[8] = (byte) (rocker.getCurveKeyRight() & 0xFF);
        content[9] = (byte) ((rocker.isLineCorrectionRight() ? 1 : 0) & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }


}
