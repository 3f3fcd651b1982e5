package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 *      设置按键映射
 *
 */
public class SetKeyMappingReq extends BaseReq<BaseRsp> {

    protected SetKeyMappingReq(){
        super(13);
        // A fixed 15-byte layout. Every setKeyMapping call rewrites all 15 bytes, so no value from
        // an earlier call survives.
        content = new byte[15] ;
    }

    /**
     *
     * @param keyBoardMode               按键模式 （2 时映射键只取低6位）
     * @param mapKey                     需要映射的键的key （3字节）
     * @param virtualKeyMode             虚拟键模式 （2字节）
     * @param virtualKey                 虚拟键 （2字节）
     * @param leftOrDoubleTurntable      左侧拨盘，双拨盘
     * @param rightTurntable             右侧拨盘
     * @param keepFreq                   连发频率 （2字节）
     * @param mType                      映射类型 （2字节）
     * @param delayTime                  延迟时间
     * @param offsetTime                 偏移时间
     */
    public void setKeyMapping(int keyBoardMode, long mapKey, int virtualKeyMode, int virtualKey, int leftOrDoubleTurntable, int rightTurntable,
                              int keepFreq, int mType, int delayTime, int offsetTime){
        // Bytes 0 to 2 hold mapKey high byte first, and bits above 24 are dropped, e.g. 0x012345
        // gives 01 23 45.
        content[0] = (byte)((mapKey & 0xFF0000L) >> 16 & 0xFFL) ;
        content[1] = (byte)((mapKey & 0xFF00L) >> 8 & 0xFFL) ;
        content[2] = (byte)(mapKey & 0xFFL);
        // In mode 2, only the low six bits of the last key byte remain, e.g. 0x45 becomes 0x05.
        if(keyBoardMode == 2){
            content[2] = (byte)(mapKey & 0x3FL) ;
        }
        // Two-byte fields go high byte first. The turntables, delay and offset take one byte each,
        // in a different order from the parameter list.
        content[3] = (byte)((virtualKeyMode & 0xFF00) >> 8 & 0xFF) ;
        content[4] = (byte)(virtualKeyMode & 0xFF) ;
        content[5] = (byte)((virtualKey & 0xFF00) >> 8 & 0xFF) ;
        content[6] = (byte)(virtualKey & 0xFF) ;
        content[7] = (byte)((keepFreq & 0xFF00) >> 8 & 0xFF) ;
        content[8] = (byte)(keepFreq & 0xFF) ;
        content[9] = (byte)((mType & 0xFF00) >> 8 & 0xFF) ;
        content[10] = (byte)(mType & 0xFF) ;
        content[11] = (byte)(leftOrDoubleTurntable & 0xFF) ;
        content[12] = (byte)(rightTurntable & 0xFF) ;
        content[13] = (byte)(delayTime & 0xFF) ;
        content[14] = (byte)(offsetTime & 0xFF) ;
    }



    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
