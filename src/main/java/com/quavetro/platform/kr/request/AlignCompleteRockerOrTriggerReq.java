/*
 * Sends the same 3-byte rotation and save-flag payload as the gyroscope completion, but for
 * command 87. Type 2 marks it as needing no reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 完成静态手柄类摇杆扳机的校准(不需要回复）
 */
public class AlignCompleteRockerOrTriggerReq extends BaseReq<BaseRsp> {

    public AlignCompleteRockerOrTriggerReq() {
        super(87);
        // No sub-command is enabled, so any reply would be checked on its id byte alone.
        type = 2;
    }
    /**
     * @param xRotation 绕X轴旋转
     * @param yRotation 绕Y轴旋转
     * @param restore 0:校准后马上保存 1:不保存校准参数
     */
    public void setContent(int xRotation, int yRotation, int restore) {
        content = new byte[3];
        content[0] = (byte) (xRotation & 0xFF);
        content[1] = (byte) (yRotation & 0xFF);
        content[2] = (byte) (restore & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return beanRsp;
    }
}
