/*
 * Reads which motion-mapping targets the handle supports, with command 134 and sub id 9.
 * setContent sends the sub id plus a type byte. handleResponse tests a 16-bit mask against each
 * key from KinectMappingModeEvent and sets the matching support flags.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.KinectMappingModeRsp;
import com.quavetro.platform.util.KinectMappingModeEvent;

/**
 * 查询体感映射设置信息命令
 */
public class QueryKinectMappingModeReq extends BaseReq<KinectMappingModeRsp> {

    protected QueryKinectMappingModeReq() {
        super(134);
        setContainSub(true);
    }

    public void setContent(int type) {
        content = new byte[2];
        content[0] = 9;
        content[1] = (byte) (0x00ff & type);
        subId = 9;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        beanRsp = new KinectMappingModeRsp();
        // Byte 3 is the high half and byte 4 the low half, so 0x01 0x02 gives 0x0102.
        long bitFlag = (0x00ff & bytes[3]) << 8 | (0x00ff & bytes[4]);
        for (Integer key : KinectMappingModeEvent.getKeyList()) {
            int flag = key;
            // A key counts when it shares any bit with the mask. Keys other than the four checked
            // below are ignored, and flags are only ever set to true.
            if ((flag & bitFlag) > 0) {
                if (flag == KinectMappingModeEvent.KEY_CROSS) {
                    beanRsp.setSupportCross(true);
                }
                if (flag == KinectMappingModeEvent.KEY_LEFT_ROCKER) {
                    beanRsp.setSupportLeftRocker(true);
                }
                if (flag == KinectMappingModeEvent.KEY_RIGHT_ROCKER) {
                    beanRsp.setSupportRightRocker(true);
                }
                if (flag == KinectMappingModeEvent.KEY_MOUSE) {
                    beanRsp.setSupportMouse(true);
                }
            }
        }
        result = 0;
    }

    @Override
    public KinectMappingModeRsp getBeanRsp() {
        return beanRsp;
    }
}
