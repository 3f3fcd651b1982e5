/*
 * Packs a MacroTrigger's start and termination points, X then Y, for the left side and then the
 * right, into an eight-byte payload, passing 90 to BaseReq. No response bean is produced.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.response.BaseRsp;

public class SetTriggerCurveReq extends BaseReq<BaseRsp>{
    protected SetTriggerCurveReq(){
        super(90);
    }

    public void setContent(MacroTrigger trigger){
        // A null trigger leaves content unassigned.
        if (trigger == null)
            return;
        content = new byte[8];
        // Each coordinate is sent as its low 8 bits only.
        content[0] = (byte) (trigger.getX_axis_startLeft() & 0xFF);
        content[1] = (byte) (trigger.getY_axis_startLeft() & 0xFF);
        content[2] = (byte) (trigger.getX_axis_terminationLeft() & 0xFF);
        content[3] = (byte) (trigger.getY_axis_terminationLeft() & 0xFF);
        content[4] = (byte) (trigger.getX_axis_startRight() & 0xFF);
        content[5] = (byte) (trigger.getY_axis_startRight() & 0xFF);
        content[6] = (byte) (trigger.getX_axis_terminationRight() & 0xFF);
        content[7] = (byte) (trigger.getY_axis_terminationRight() & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
