/*
 * Requests the full macro configuration for one id and decodes the reply. completeResponse joins
 * the payloads of numbered packets into response, carrying partial data between calls in received
 * and endIndex. handleResponse walks a payload laid out section by section: a torrent list, then
 * the trigger, rocker, vibration and motion blocks. Each block is found by jumping past the length
 * byte of the block before it.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroConfigInfoRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询宏配置详情（子命令 1）。
 * 响应依次包含连发、扳机、摇杆、震动和体感配置。
 */
public class QueryMacroConfigInfoReq extends BaseReq<MacroConfigInfoRsp> {

    /**
     * Payload bytes collected from the packets accepted so far; each non-final packet replaces it
     * with a longer copy.
     */
    private byte[] received = new byte[0];
    /**
     * Count of payload bytes collected so far, which is also the position where the next packet's
     * payload is written.
     */
    private int endIndex = 0;

    /**
     * Passes 119 to the base constructor and marks the request as carrying a sub-command, whose
     * value setContent supplies.
     */
    protected QueryMacroConfigInfoReq() {
        super(119);
        setContainSub(true);
    }

    /**
     * The payload is the sub-command byte followed by the low 8 bits of id, so an id of 300 is
     * sent as 44; subId is set to the same sub-command value.
     */
    public void setContent(int id) {
        this.content = new byte[2];
        content[0] = 0x1;
        content[1] = (byte) (0xff & id);
        this.subId = 0x1;
    }

    @Override
    protected void handleResponse(byte[] datas) {
        // The base handling runs first, before any section is parsed here.
        super.handleResponse(datas);
        //Bean
        beanRsp = new MacroConfigInfoRsp();

        //点击触发连发
        int dianjiLen = 0xff & datas[0];
        // Each torrent entry takes three bytes (code, mode, speed) starting at offset 1. A length
        // of 7 gives two entries and skips its last byte, and a length of 0 gives an empty list.
        int count = dianjiLen / 3;
        List<TorrentHair> dianjiList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int codeVal = 0xff & datas[i * 3 + 1];
            int matchVal = 0xff & datas[i * 3 + 2];
            int jiangeVal = 0xff & datas[i * 3 + 3];
            TorrentHair torrentHair = new TorrentHair();
            torrentHair.setCode(codeVal);
            torrentHair.setMode(matchVal);
            torrentHair.setSpeed(jiangeVal);
            dianjiList.add(torrentHair);
        }
        beanRsp.setTorrents(dianjiList);

        //扳机配置
        MacroTrigger macroTrigger = new MacroTrigger();
        // index points at the trigger block's length byte. For example, it is 7 when the torrent
        // length is 6, so the sixteen trigger fields sit at offsets 8 to 23.
        int index = dianjiLen + 1;

        macroTrigger.setStartLeft(0xff & datas[index + 1]);
        macroTrigger.setTerminationLeft(0xff & datas[index + 2]);

        //强行自定义映射
        macroTrigger.setX_axis_startLeft(0xff & datas[index + 3]);
        macroTrigger.setX_axis_terminationLeft(0xff & datas[index + 4]);
        macroTrigger.setY_axis_startLeft(0xff & datas[index + 5]);
        macroTrigger.setY_axis_terminationLeft(0xff & datas[index + 6]);

        // Switch flags are true only for the byte value 1; any other value reads as false.
        macroTrigger.setMacroSwitchLeft(0x1 == (0xff & datas[index + 7]));
        macroTrigger.setMacroThresholdLeft(0xff & datas[index + 8]);

        macroTrigger.setStartRight(0xff & datas[index + 9]);
        macroTrigger.setTerminationRight(0xff & datas[index + 10]);

        macroTrigger.setX_axis_startRight(0xff & datas[index + 11]);
        macroTrigger.setX_axis_terminationRight(0xff & datas[index + 12]);
        macroTrigger.setY_axis_startRight(0xff & datas[index + 13]);
        macroTrigger.setY_axis_terminationRight(0xff & datas[index + 14]);
        macroTrigger.setMacroSwitchRight(0x1 == (0xff & datas[index + 15]));
        macroTrigger.setMacroThresholdRight(0xff & datas[index + 16]);

        beanRsp.setMacroTrigger(macroTrigger);

        //摇杆配置
        MacroRocker macroRocker = new MacroRocker();
        // The jump uses the length the block declares, not the sixteen bytes read above. With
        // index 7 and a declared length of 16, the rocker length byte is at 24 and its fields at
        // 25 to 54.
        int banjiLen = 0xff & datas[index];
        // index 指向摇杆配置的长度字节
        index = index + banjiLen + 1;

        macroRocker.setX_startLeft(0xff & datas[index + 1]);
        macroRocker.setX_terminationLeft(0xff & datas[index + 2]);
        //强行自定义映射
        macroRocker.setX_axis_startLeft(0xff & datas[index + 3]);
        macroRocker.setX_axis_terminationLeft(0xff & datas[index + 4]);

        macroRocker.setX_isExchangeLeft(0x1 == (0xff & datas[index + 5]));

        macroRocker.setY_startLeft(0xff & datas[index + 6]);
        macroRocker.setY_terminationLeft(0xff & datas[index + 7]);
        //强行自定义映射
        macroRocker.setY_axis_startLeft(0xff & datas[index + 8]);
        macroRocker.setY_axis_terminationLeft(0xff & datas[index + 9]);
        macroRocker.setY_isExchangeLeft(0x1 == (0xff & datas[index + 10]));

        macroRocker.setX_startRight(0xff & datas[index + 11]);
        macroRocker.setX_terminationRight(0xff & datas[index + 12]);
        //强行自定义映射
        macroRocker.setX_axis_startRight(0xff & datas[index + 13]);
        macroRocker.setX_axis_terminationRight(0xff & datas[index + 14]);
        macroRocker.setX_isExchangeRight(0x1 == (0xff & datas[index + 15]));

        macroRocker.setY_startRight(0xff & datas[index + 16]);
        macroRocker.setY_terminationRight(0xff & datas[index + 17]);
        //强行自定义映射
        macroRocker.setY_axis_startRight(0xff & datas[index + 18]);
        macroRocker.setY_axis_terminationRight(0xff & datas[index + 19]);
        macroRocker.setY_isExchangeRight(0x1 == (0xff & datas[index + 20]));

        macroRocker.setDeathZoneLeft((0xff & datas[index + 21]));
        macroRocker.setMaxOutLeft((0xff & datas[index + 22]));
        macroRocker.setCurveApplyLeft((0xff & datas[index + 23]));
        macroRocker.setCurveKeyLeft(0xff & datas[index + 24]);
        macroRocker.setLineCorrectionLeft(0x1 == (0xff & datas[index + 25]));

        macroRocker.setDeathZoneRight((0xff & datas[index + 26]));
        macroRocker.setMaxOutRight((0xff & datas[index + 27]));
        macroRocker.setCurveApplyRight((0xff & datas[index + 28]));
        macroRocker.setCurveKeyRight(0xff & datas[index + 29]);
        macroRocker.setLineCorrectionRight(0x1 == (0xff & datas[index + 30]));

        beanRsp.setMacroRocker(macroRocker);


        //震动配置
        MacroVibrate macroVibrate = new MacroVibrate();
        // This jump has no +1, so the vibration length byte is at index + 1 and the two values are
        // at index + 2 and + 3. Continuing the example, a rocker length of 30 moves index to 54,
        // and the values are read at 56 and 57.
        int yaogunLen = 0xff & datas[index];
        index = index + yaogunLen;

        macroVibrate.setVibrationLeft(0xff & datas[index + 2]);
        macroVibrate.setVibrationRight(0xff & datas[index + 3]);
        beanRsp.setMacroVibrate(macroVibrate);

        //体感配置
        MacroKinect mMacroKinect = new MacroKinect();

        // The vibration length is read from index + 1 before index moves past it, which puts the
        // motion length byte at index + 2. With a length of 2, index becomes 56 and the motion
        // fields run from offset 59 to 67.
        int vibrateLen = 0xff & datas[index + 1];
        index = index + vibrateLen;
        // Sensitivity is a big-endian 16-bit value, so bytes 0x01 and 0x2C give 256 + 44 = 300.
        int mMotionSensitivity = ((0xff & datas[index + 3]) << 8) + (0xff & datas[index + 4]);
        mMacroKinect.setMotionSensitivity(mMotionSensitivity);
        mMacroKinect.setMotionYaxisSwitch(0x1 == (0xff & datas[index + 5]));
        mMacroKinect.setMotionSwitch(0x1 == (0xff & datas[index + 6]));
        mMacroKinect.setMotionMapperSwitch(0x1 == (0xff & datas[index + 7]));
        mMacroKinect.setMotionMethod(0xff & datas[index + 8]);
        mMacroKinect.setMotionKey(0xff & datas[index + 9]);
        mMacroKinect.setMotionDeathZone(0xff & datas[index + 10]);
        mMacroKinect.setMotionMapperModel(0xff & datas[index + 11]);

        beanRsp.setMacroKinect(mMacroKinect);

        result = 0;
    }

    @Override
    protected boolean completeResponse(byte[] datas) {
        // In the packet header, datas[3] is the total packet count and datas[4] is this packet's
        // number. The payload starts at offset 5 and stops before the last byte, so it is
        // datas.length - 6 bytes long.
        int current = (0xff & datas[4]);
        int total = (0xff & datas[3]);
        // received and endIndex keep the bytes gathered so far across calls, and this class never
        // resets them.
        int index = endIndex;
        endIndex += datas.length - 6;
        // This local array named result hides the inherited result field within the method. It is
        // sized for all payload so far and starts as a copy of received.
        byte[] result = new byte[endIndex];
        System.arraycopy(received, 0, result, 0, received.length);
        int i = 5;
        // Take two 20-byte packets numbered 1 and 2 of 2. The first copies datas[5..18] to
        // positions 0..13, keeps them in received and returns false. The second appends its 14
        // bytes at 14..27, stores all 28 bytes as response and returns true.
        if (total > current) {
            while (endIndex > index) {
                result[index++] = datas[i++];
            }
            received = result;
            return false;
        } else if (current == total) {
            while (endIndex > index) {
                result[index++] = datas[i++];
            }
            response = result;
            return true;
        } else {
            // A packet numbered above the total is not stored, and the response is reported as
            // incomplete.
            return false;
        }
    }

    @Override
    public MacroConfigInfoRsp getBeanRsp() {
        // Returns the object that handleResponse last assigned.
        return beanRsp;
    }
}
