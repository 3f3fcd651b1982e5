package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 完成静态手柄类摇杆扳机的校准(不需要回复）
 */
public class AlignCompleteRockerOrTriggerReq extends BaseReq<BaseRsp> {

    public AlignCompleteRockerOrTriggerReq() {
        super(87);
        // Type 2 marks a no-response command; beanRsp is never assigned here, so getBeanRsp
        // returns null.
        type = 2;
    }
    /**
     * @param param1  绕X轴旋转
     * @param param2  绕Y轴旋转
     * @param restore 0:校准后马上保存 1:不保存校准参数
     */
    public void setContent(int param1, int param2, int restore) {
        content = new byte[3];
        content[0] = (byte) (param1 & 0xFF);
        content[1] = (byte) (param2 & 0xFF);
        content[2] = (byte) (restore & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return beanRsp;
    }
}
