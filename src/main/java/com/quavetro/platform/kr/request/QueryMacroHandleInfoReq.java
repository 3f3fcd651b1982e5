/*
 * Requests macro handle information for one id and decodes it. completeResponse gathers
 * multi-packet payloads into response. handleResponse parses the torrent entries through
 * getTorrentHairs, then the trigger, rocker, vibration and motion sections, whose sizes depend on
 * length bytes and per-side point counts. Any exception during parsing, such as an index past the
 * end of a short payload, sets result to the error constant. By then beanRsp has already been
 * replaced and holds only the sections set before the failure.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroDefaultKinect;
import com.quavetro.platform.kr.model.MacroDefaultRocker;
import com.quavetro.platform.kr.model.MacroDefaultTrigger;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroHandleInfoRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询宏处理信息（子命令 8）。
 * 响应依次包含连发、扳机、摇杆、震动和体感配置，解析失败时 result 为 -9。
 */
public class QueryMacroHandleInfoReq extends BaseReq<MacroHandleInfoRsp> {
    /**
     * Payload collected from earlier packets of the current reply, extended by each non-final
     * packet.
     */
    private byte[] received = new byte[0];
    private int endIndex = 0;

    protected QueryMacroHandleInfoReq() {
        // Uses the same base value and sub-command flag as the configuration-info request;
        // setContent supplies sub-command 8.
        super(119);
        setContainSub(true);
    }

    /**
     * Sends sub-command byte 8 and the low 8 bits of id, so 300 becomes 44, and records a matching
     * subId.
     */
    public void setContent(int id) {
        this.content = new byte[2];
        content[0] = 0x8;
        content[1] = (byte) (0xff & id);
        this.subId = 0x8;
    }

    @Override
    protected void handleResponse(byte[] datas) {
        try {
            //Bean
            beanRsp = new MacroHandleInfoRsp();
            int index = 0;
            //点击触发连发
            int dianjiLen = 0xff & datas[index];
            index = 1;
            List<TorrentHair> torrentHairs = getTorrentHairs(datas, dianjiLen);

            beanRsp.setTorrents(torrentHairs);

            //扳机配置
            MacroDefaultTrigger macroDefaultTrigger = new MacroDefaultTrigger();
            // The trigger length byte follows the torrent bytes at offset dianjiLen + 1, the same
            // position index is set to on the next line.
            int banjiLen = 0xff & datas[index + dianjiLen];
            index = dianjiLen + 1;

            macroDefaultTrigger.setStartLeft((0xff & datas[index + 1]));
            macroDefaultTrigger.setTerminationLeft((0xff & datas[index + 2]));
            int leftPointCount = 0xff & datas[index + 3];
            macroDefaultTrigger.setPointCountLeft(leftPointCount);

            List<MacroPoint> pointsLeft = new ArrayList<>();
            for (int i = 0; i < leftPointCount; i++) {
                // Point pairs start right after the count byte. With index 7 and two points, the
                // count is at 10 and the pairs are at 11-12 and 13-14.
                int offset = index + 3 + i * 2;
                MacroPoint point = new MacroPoint();
                point.setX_axis(0xff & datas[offset + 1]);
                point.setY_axis(0xff & datas[offset + 2]);
                pointsLeft.add(point);
            }

            macroDefaultTrigger.setLeftPointList(pointsLeft);
            // rightIndex is the last byte of the left points (14 in that example). So the left
            // quick switch is at 15, the right start and end are at 16 and 17, and the right count
            // is at 18.
            int rightIndex = index + 3 + leftPointCount * 2;
            macroDefaultTrigger.setQuickSwitchLeft((0xff & datas[rightIndex + 1]) == 0x1);
            macroDefaultTrigger.setStartRight((0xff & datas[rightIndex + 2]));
            macroDefaultTrigger.setTerminationRight((0xff & datas[rightIndex + 3]));


            int rightPointCount = 0xff & datas[rightIndex + 4];
            macroDefaultTrigger.setPointCountRight(rightPointCount);
            List<MacroPoint> pointsRight = new ArrayList<>();
            // After this step rightIndex is the right count byte, so right pair i sits at
            // rightIndex + 1 + 2i and the right quick switch follows the last pair.
            rightIndex += 4;
            for (int i = 0; i < rightPointCount; i++) {
                int offset = rightIndex + i * 2;
                MacroPoint point = new MacroPoint();
                point.setX_axis(0xff & datas[offset + 1]);
                point.setY_axis(0xff & datas[offset + 2]);
                pointsRight.add(point);
            }

            macroDefaultTrigger.setRightPointList(pointsRight);
            macroDefaultTrigger.setQuickSwitchRight((0xff & datas[rightIndex + rightPointCount * 2 + 1]) == 0x1);

            beanRsp.setMacroTrigger(macroDefaultTrigger);

            //摇杆配置
            MacroDefaultRocker macroDefaultRocker = new MacroDefaultRocker();
            // index 指向摇杆配置的长度字节
            index = index + banjiLen + 1;
            // The rocker block is located from the declared trigger length, not from how many
            // point bytes were read above.
            int yaogunLen = 0xff & datas[index];

            // The compensation values are big-endian 16-bit, high byte first, so 0x01 0x00 gives
            // 256.
            macroDefaultRocker.setLeftDeadCompensate(((0xff & datas[index + 1]) << 8) + (0xff & datas[index + 2]));

            macroDefaultRocker.setLeftDeadBackCompensate(((0xff & datas[index + 3]) << 8) + (0xff & datas[index + 4]));

            macroDefaultRocker.setStartLeft((0xff & datas[index + 5]));
            macroDefaultRocker.setTerminationLeft((0xff & datas[index + 6]));

            macroDefaultRocker.setX_isExchangeLeft((0xff & datas[index + 7]) == 0x1);
            macroDefaultRocker.setY_isExchangeLeft((0xff & datas[index + 8]) == 0x1);

            macroDefaultRocker.setLeftMethod((0xff & datas[index + 9]));
            macroDefaultRocker.setLeftKeyCode((0xff & datas[index + 10]));
            macroDefaultRocker.setLeftOutputTrajectory((0xff & datas[index + 11]));

            int leftPointNum = 0xff & datas[index + 12];
            macroDefaultRocker.setLeftPointNum(leftPointNum);

            List<MacroPoint> rpoints1 = new ArrayList<>();
            // start1 is the left point count byte. startRight below is the last byte of the left
            // points, so the right side repeats the left layout from startRight + 1.
            int start1 = index + 12;
            for (int i = 0; i < leftPointNum; i++) {
                MacroPoint p = new MacroPoint();
                p.setX_axis(0xff & datas[start1 + 1 + i * 2]);
                p.setY_axis(0xff & datas[start1 + 2 + i * 2]);
                rpoints1.add(p);
            }

            macroDefaultRocker.setLeftPointList(rpoints1);
            int startRight = start1 + leftPointNum * 2;


            macroDefaultRocker.setRightDeadCompensate(((0xff & datas[startRight + 1]) << 8) + (0xff & datas[startRight + 2]));

            macroDefaultRocker.setRightDeadBackCompensate((((0xff & datas[startRight + 3]) << 8)) + (0xff & datas[startRight + 4]));

            macroDefaultRocker.setStartRight((0xff & datas[startRight + 5]));
            macroDefaultRocker.setTerminationRight((0xff & datas[startRight + 6]));

            macroDefaultRocker.setX_isExchangeRight((0xff & datas[startRight + 7]) == 0x1);
            macroDefaultRocker.setY_isExchangeRight((0xff & datas[startRight + 8]) == 0x1);

            macroDefaultRocker.setRightMethod((0xff & datas[startRight + 9]));
            macroDefaultRocker.setRightKeyCode((0xff & datas[startRight + 10]));
            macroDefaultRocker.setRightOutputTrajectory((0xff & datas[startRight + 11]));


            int rightPointNum = (0xff & datas[startRight + 12]);

            macroDefaultRocker.setRightPointNum(rightPointNum);

            List<MacroPoint> rpoints2 = new ArrayList<>();
            // start2 is the right point count byte, and the pairs follow it just as on the left.
            int start2 = startRight + 12;
            for (int i = 0; i < rightPointNum; i++) {
                MacroPoint p = new MacroPoint();
                p.setX_axis(0xff & datas[start2 + 1 + i * 2]);
                p.setY_axis(0xff & datas[start2 + 2 + i * 2]);
                rpoints2.add(p);
            }

            macroDefaultRocker.setRightPointList(rpoints2);

            beanRsp.setMacroRocker(macroDefaultRocker);

            //震动配置

            MacroVibrate macroVibrate = new MacroVibrate();
            // Adding the three section lengths leaves out the three length bytes before them,
            // which the +3 below accounts for. For lengths 6, 16 and 30, the vibration length is
            // at offset 55 and the values are at 56 and 57.
            int startZhen = dianjiLen + banjiLen + yaogunLen;

            int mLength = 0xff & datas[startZhen + 3];    //震动的总长度
            int ZhenLeft = 0xff & datas[startZhen + 4];
            int ZhenRight = 0xff & datas[startZhen + 5];
            macroVibrate.setVibrationLeft(ZhenLeft);
            macroVibrate.setVibrationRight(ZhenRight);
            beanRsp.setMacroVibrate(macroVibrate);

            //体感配置
            MacroDefaultKinect mMacroKinect = new MacroDefaultKinect();
            // startKinect + 4 is the motion length byte, so the fields begin at startKinect + 5.
            // With startZhen 52 and a vibration length of 2, startKinect is 54 and the fields
            // start at 59.
            int startKinect = startZhen + mLength;

            mMacroKinect.setMotionSwitch(0x1 == (0xff & datas[startKinect + 5]));
            mMacroKinect.setMotionMapperSwitch(0x1 == (0xff & datas[startKinect + 6]));

            mMacroKinect.setMotionMethod((0xff & datas[startKinect + 7]));
            mMacroKinect.setMotionKey((0xff & datas[startKinect + 8]));
            mMacroKinect.setMotionDeathZone((0xff & datas[startKinect + 9]));
            mMacroKinect.setMotionSensitivity(((0xff & datas[startKinect + 10]) << 8) + (0xff & datas[startKinect + 11]));

            mMacroKinect.setMotionMapperModel((0xff & datas[startKinect + 12]));

            mMacroKinect.setHorizontalAxial((0xff & datas[startKinect + 13]));
            // The axis exchange flags are true only for the byte value 2, while the other switches
            // in this method test for 1.
            mMacroKinect.setX_isExchange((0xff & datas[startKinect + 14]) == 0x2);
            mMacroKinect.setY_isExchange((0xff & datas[startKinect + 15]) == 0x2);

            mMacroKinect.setDeadZoneCompensate((0xff & datas[startKinect + 16]));

            List<MacroPoint> rpointKinecs = new ArrayList<>();
            int startKinectPoints = startKinect + 16;
            // Exactly three motion points are read, with no count byte, from startKinect + 17 to
            // startKinect + 22.
            for (int i = 0; i < 3; i++) {
                MacroPoint pk = new MacroPoint();
                pk.setX_axis(0xff & datas[startKinectPoints + 1 + i * 2]);
                pk.setY_axis(0xff & datas[startKinectPoints + 2 + i * 2]);
                rpointKinecs.add(pk);
            }

            mMacroKinect.setKinectPointList(rpointKinecs);
            // The secondary settings follow the third point: switch, method and key at
            // startKinectPoints + 7 to + 9, then a big-endian 16-bit sensitivity at + 10 and + 11.
            mMacroKinect.setSecondarySensitivitySwitch(0x1 == (0xff & datas[startKinectPoints + 6 + 1]));
            mMacroKinect.setSecondarySensitivityMethod((0xff & datas[startKinectPoints + 7 + 1]));
            mMacroKinect.setSecondarySensitivityKey((0xff & datas[startKinectPoints + 8 + 1]));

            mMacroKinect.setSecondarySensitivity(((0xff & datas[startKinectPoints + 9 + 1]) << 8) + (0xff & datas[startKinectPoints + 10 + 1]));
            beanRsp.setMacroKinect(mMacroKinect);
            result = 0;
        } catch (Exception e) {
            // Every exception from the parsing above ends here, so result is 0 only when all
            // sections were read.
            result = Constants.DATA_ERROR;
        }

    }

    /**
     * Decodes consecutive three-byte entries starting at offset 1. The count is dianjiLen / 3, so
     * the leftover byte of a length of 7 is skipped and a length of 0 yields an empty list.
     */
    private List<TorrentHair> getTorrentHairs(byte[] datas, int dianjiLen) {
        int count = dianjiLen / 3;
        List<TorrentHair> torrentHairs = new ArrayList<>();
        for (int i = 0; i < count; i++) {

            int codeVal = 0xff & datas[i * 3 + 1];
            int modelVal = 0xff & datas[i * 3 + 2];
            int speed = 0xff & datas[i * 3 + 3];
            TorrentHair torrentHair = new TorrentHair();
            torrentHair.setCode(codeVal);
            torrentHair.setMode(modelVal);
            torrentHair.setSpeed(speed);
            torrentHairs.add(torrentHair);
        }
        return torrentHairs;
    }

    @Override
    protected boolean completeResponse(byte[] datas) {
        // In the header, datas[3] is the total packet count and datas[4] is this packet's number.
        // The payload runs from offset 5 for datas.length - 6 bytes and is appended after what
        // received already holds.
        int current = (0xff & datas[4]);
        int total = (0xff & datas[3]);
        int index = endIndex;
        endIndex += datas.length - 6;
        byte[] result = new byte[endIndex];
        System.arraycopy(received, 0, result, 0, received.length);
        int i = 5;
        // Non-final packets grow received and return false. The packet whose number equals the
        // total completes response and returns true, and a number above the total is dropped.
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
            return false;
        }
    }

    @Override
    public MacroHandleInfoRsp getBeanRsp() {
        // Returns the object that handleResponse last assigned, even when that parse failed
        // partway.
        return beanRsp;
    }
}
