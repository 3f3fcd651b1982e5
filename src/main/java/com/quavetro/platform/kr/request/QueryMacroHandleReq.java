/*
 * Requests a controller's full macro configuration with command 0x77 and decodes the reply into a
 * MacroHandleConfigRsp. A reply can span several frames: completeResponse strips each frame's 5
 * header bytes and its last byte, and appends the rest to temporary. Only on the final frame does
 * it put the joined bytes into response. handleResponse then walks that payload block by block:
 * TorrentHair entries, trigger curves, rocker settings, vibration and motion. It finds each later
 * block from length bytes read earlier, so one wrong length shifts every field after it.
 * setContent fills the two request bytes and subId.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroExchangeRocker;
import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRocker2;
import com.quavetro.platform.kr.model.MacroTrigger2;
import com.quavetro.platform.kr.model.MacroVibrate;
import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroHandleConfigRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

// 应该是查询整个手柄的宏配置
public class QueryMacroHandleReq extends BaseReq<MacroHandleConfigRsp> {

    /**
     * Payload bytes gathered so far; after each non-final frame its length equals contentLength.
     */
    private byte[] temporary = {};// 临时存储上一帧的数据

    /**
     * Running count of payload bytes; each frame adds its length minus 6, which leaves out 5
     * header bytes and 1 trailing byte.
     */
    private int contentLength = 0;

    /**
     * Uses command code 0x77, the same code as QueryMacroInfoReq; both classes also set subId and
     * put that value in content[0].
     */
    protected QueryMacroHandleReq() {
        super(0x77);
        setContainSub(true);
    }

    /**
     * Wire order is the reverse of the parameter order: orderNum goes to content[0] and macroIndex
     * to content[1], each cut to its low 8 bits (300 becomes 44). subId takes orderNum as passed,
     * without that mask.
     */
    public void setContent(int macroIndex, int orderNum) {
        content = new byte[2];
        content[0] = (byte) (orderNum & 0xff);
        content[1] = (byte) (macroIndex & 0xff);

        subId = orderNum;
    }

    @Override
    protected boolean completeResponse(byte[] buffer) {
        int current = buffer[4] & 0xFF;
        int total = buffer[3] & 0xFF;
        // 当前截取数据的最好位置
        int old = contentLength;
        // 新的内容总长度
        contentLength = buffer.length + contentLength - 6;
        // Example: after a 20-byte first frame contentLength is 14; a 12-byte second frame makes
        // it 20, and its bytes land at indexes 14 to 19. Frames must be at least 6 bytes long, or
        // the sum can turn negative and this allocation throws.
        byte[] fullContent = new byte[contentLength];

        // 原始加入新的
        System.arraycopy(temporary, 0, fullContent, 0, temporary.length);

        // The payload starts after the 5 header bytes; since contentLength - old equals
        // buffer.length - 6, the copy stops before the frame's last byte.
        int i = 5;

        // A frame before the last is kept in temporary and the call returns false; an index above
        // the total falls through to the final return false.
        if (current < total) {
            while (contentLength > old) {
                fullContent[old] = buffer[i];
                old++;
                i++;
            }
            temporary = fullContent;
            return false;
        } else if (current == total) {
            while (contentLength > old) {
                fullContent[old] = buffer[i];
                old++;
                i++;
            }
            response = fullContent;
            return true;
        }
        return false;

    }

    @Override
    protected void handleResponse(byte[] response) {
        try {
            beanRsp = new MacroHandleConfigRsp();
            // Byte 0 is the byte length of the TorrentHair block, not an entry count: 6 means two
            // 3-byte entries (code, mode, speed) at bytes 1 to 3 and 4 to 6. Later offsets are
            // based on this length, so remainder bytes past the last whole entry are skipped.
            int torrent = (response[0] & 0xFF);
            // 循环个数
            int cir = torrent / 3;

            List<TorrentHair> torrentHairs = new ArrayList<>();
            for (int i = 0; i < cir; i++) {
                int index = i * 3;
                int code = response[index + 1] & 0xFF;
                int mode = response[index + 2] & 0xFF;
                int speed = response[index + 3] & 0xFF;

                TorrentHair torrentHair = new TorrentHair();
                torrentHair.setCode(code);
                torrentHair.setMode(mode);
                torrentHair.setSpeed(speed);
                torrentHairs.add(torrentHair);
            }
            beanRsp.setTorrents(torrentHairs);

            MacroTrigger2 macroTriggertwo = new MacroTrigger2();
            // 长度
            int triggerLen = response[torrent + 1] & 0xFF;
            // The trigger block opens with its length byte at torrent+1, and its data runs from
            // torrent+2 to torrent+1+triggerLen. Left start, termination, switch and threshold
            // come first, at torrent+2 to torrent+5.
            macroTriggertwo.setStartLeft(response[torrent + 2] & 0xFF);
            macroTriggertwo.setTerminationLeft(response[torrent + 3] & 0xFF);
            macroTriggertwo.setMacroSwitchLeft(1 == (response[torrent + 4] & 0xFF));
            macroTriggertwo.setMacroThresholdLeft(response[torrent + 5] & 0xFF);
            // 点个数
            int leftPoint = response[torrent + 6] & 0xFF;
            macroTriggertwo.setPointCountLeft(leftPoint);
            List<MacroPoint> leftPointList = new ArrayList<>();
            // Each point is an x,y byte pair; offset sits one byte before the pair, so point 0 is
            // read from torrent+7 and torrent+8.
            for (int i = 0; i < leftPoint; i++) {
                int offset = torrent + i * 2 + 6;
                MacroPoint macroPoint = new MacroPoint();
                macroPoint.setX_axis(response[offset + 1] & 0xFF);
                macroPoint.setY_axis(response[offset + 2] & 0xFF);
                leftPointList.add(macroPoint);
            }
            macroTriggertwo.setLeftPointList(leftPointList);
            // The right side follows the left points. With 2 left points leftEnd is torrent+10 and
            // the right start sits at torrent+11.
            int leftEnd = torrent + 6 + leftPoint * 2;
            macroTriggertwo.setStartRight(response[leftEnd + 1] & 0xFF);
            macroTriggertwo.setTerminationRight(response[leftEnd + 2] & 0xFF);
            macroTriggertwo.setMacroSwitchRight(1 == (response[leftEnd + 3] & 0xFF));
            macroTriggertwo.setMacroThresholdRight(response[leftEnd + 4] & 0xFF);
            int rightPoint = response[leftEnd + 5] & 0xFF;
            macroTriggertwo.setPointCountRight(rightPoint);
            List<MacroPoint> rightPointList = new ArrayList<>();
            for (int i = 0; i < rightPoint; i++) {
                // Right points follow the count byte at leftEnd+5, so point 0 reads leftEnd+6 and
                // leftEnd+7.
                int offset = leftEnd + 5 + i * 2;
                MacroPoint macroPoint = new MacroPoint();
                macroPoint.setX_axis(response[offset + 1] & 0xFF);
                macroPoint.setY_axis(response[offset + 2] & 0xFF);
                rightPointList.add(macroPoint);
            }
            macroTriggertwo.setRightPointList(rightPointList);
            beanRsp.setMacroTrigger(macroTriggertwo);

            MacroRocker2 macroRockertwo = new MacroRocker2();
            // The rocker block is found from triggerLen, not from the parsed point counts. For the
            // right-side data to end just before it, triggerLen must equal 10 + 2 × all points,
            // for example 16 for 2 left points and 1 right point.
            int rockerLen = response[torrent + triggerLen + 2] & 0xFF;
            // Selector byte: 1 sets crossLeft, 2 crossRight and 3 rocker; any other value leaves
            // all three false.
            int exchangeRocker = response[torrent + triggerLen + 3] & 0xFF;
            MacroExchangeRocker macroExchangeRocker = new MacroExchangeRocker();
            macroExchangeRocker.setCrossLeft(1 == exchangeRocker);
            macroExchangeRocker.setCrossRight(2 == exchangeRocker);
            macroExchangeRocker.setRocker(3 == exchangeRocker);
            macroRockertwo.setExchangeRocker(macroExchangeRocker);
            // The next 16 bytes, torrent+triggerLen+4 to +19, hold X then Y axis settings (start,
            // termination, sensitivity, exchange flag), left stick first, then right.
            macroRockertwo.setX_startLeft(response[torrent + triggerLen + 4] & 0xFF);
            macroRockertwo.setX_terminationLeft(response[torrent + triggerLen + 5] & 0xFF);
            macroRockertwo.setX_sensitivityLeft(response[torrent + triggerLen + 6] & 0xFF);
            macroRockertwo.setX_isExchangeLeft(1 == (response[torrent + triggerLen + 7] & 0xFF));
            macroRockertwo.setY_startLeft(response[torrent + triggerLen + 8] & 0xFF);
            macroRockertwo.setY_terminationLeft(response[torrent + triggerLen + 9] & 0xFF);
            macroRockertwo.setY_sensitivityLeft(response[torrent + triggerLen + 10] & 0xFF);
            macroRockertwo.setY_isExchangeLeft(1 == (response[torrent + triggerLen + 11] & 0xFF));
            macroRockertwo.setX_startRight(response[torrent + triggerLen + 12] & 0xFF);
            macroRockertwo.setX_terminationRight(response[torrent + triggerLen + 13] & 0xFF);
            macroRockertwo.setX_sensitivityRight(response[torrent + triggerLen + 14] & 0xFF);
            macroRockertwo.setX_isExchangeRight(1 == (response[torrent + triggerLen + 15] & 0xFF));
            macroRockertwo.setY_startRight(response[torrent + triggerLen + 16] & 0xFF);
            macroRockertwo.setY_terminationRight(response[torrent + triggerLen + 17] & 0xFF);
            macroRockertwo.setY_sensitivityRight(response[torrent + triggerLen + 18] & 0xFF);
            macroRockertwo.setY_isExchangeRight(1 == (response[torrent + triggerLen + 19] & 0xFF));
            // Left curve settings sit at +20 to +24, then the left point count at +25, with its
            // pairs from +26.
            macroRockertwo.setDeathZoneLeft(response[torrent + triggerLen + 20] & 0xFF);
            macroRockertwo.setMaxOutLeft(response[torrent + triggerLen + 21] & 0xFF);
            macroRockertwo.setCurveApplyLeft(response[torrent + triggerLen + 22] & 0xFF);
            macroRockertwo.setCurveKeyLeft(response[torrent + triggerLen + 23] & 0xFF);
            macroRockertwo.setLineCorrectionLeft(1 == (response[torrent + triggerLen + 24] & 0xFF));
            int leftRangePoint = response[torrent + triggerLen + 25] & 0xFF;
            macroRockertwo.setPointCountLeft(leftRangePoint);
            List<MacroPoint> leftRangeLeftPointList = new ArrayList<>();
            for (int i = 0; i < leftRangePoint; i++) {
                int offset = torrent + triggerLen + i * 2 + 25;
                MacroPoint macroPoint = new MacroPoint();
                macroPoint.setX_axis(response[offset + 1] & 0xFF);
                macroPoint.setY_axis(response[offset + 2] & 0xFF);
                leftRangeLeftPointList.add(macroPoint);
            }
            macroRockertwo.setLeftPointList(leftRangeLeftPointList);
            // With 3 left range points leftRangeEnd is torrent+triggerLen+31, and the right-side
            // fields start one byte after it.
            int leftRangeEnd = torrent + triggerLen + 25 + leftRangePoint * 2;
            macroRockertwo.setDeathZoneRight(response[leftRangeEnd + 1] & 0xFF);
            macroRockertwo.setMaxOutRight(response[leftRangeEnd + 2] & 0xFF);
            macroRockertwo.setCurveApplyRight(response[leftRangeEnd + 3] & 0xFF);
            macroRockertwo.setCurveKeyRight(response[leftRangeEnd + 4] & 0xFF);
            macroRockertwo.setLineCorrectionRight(1 == (response[leftRangeEnd + 5] & 0xFF));
            int rightRangePoint = response[leftRangeEnd + 6] & 0xFF;
            macroRockertwo.setPointCountRight(rightRangePoint);
            List<MacroPoint> rightRangeLeftPointList = new ArrayList<>();
            for (int i = 0; i < rightRangePoint; i++) {
                // Right range points follow the count at leftRangeEnd+6, with the first pair at
                // leftRangeEnd+7 and +8.
                int offset = leftRangeEnd + i * 2 + 6;
                MacroPoint macroPoint = new MacroPoint();
                macroPoint.setX_axis(response[offset + 1] & 0xFF);
                macroPoint.setY_axis(response[offset + 2] & 0xFF);
                rightRangeLeftPointList.add(macroPoint);
            }
            macroRockertwo.setRightPointList(rightRangeLeftPointList);
            beanRsp.setMacroRocker(macroRockertwo);

            MacroVibrate macroVibrate = new MacroVibrate();
            // The vibration length byte sits at torrent+triggerLen+rockerLen+3, just past the
            // rocker data; only the two values after it, left then right, are read.
            int vibrateLen = response[torrent + triggerLen + rockerLen + 3] & 0xFF;
            macroVibrate.setVibrationLeft(response[torrent + triggerLen + rockerLen + 4] & 0xFF);
            macroVibrate.setVibrationRight(response[torrent + triggerLen + rockerLen + 5] & 0xFF);
            beanRsp.setMacroVibrate(macroVibrate);

            MacroKinect macroKinect = new MacroKinect();
            // The byte just past the vibration data, at +4 from the summed lengths, is not read.
            // Motion sensitivity is a big-endian 16-bit value from the next two bytes, so 0x01
            // then 0x2C gives 300.
            macroKinect.setMotionSensitivity((response[torrent + triggerLen + rockerLen + vibrateLen + 5] & 0xFF) << 8 | (response[torrent + triggerLen + rockerLen + vibrateLen + 6] & 0xFF));
            macroKinect.setMotionYaxisSwitch(1 == (response[torrent + triggerLen + rockerLen + vibrateLen + 7] & 0xFF));
            macroKinect.setMotionSwitch(1 == (response[torrent + triggerLen + rockerLen + vibrateLen + 8] & 0xFF));
            macroKinect.setMotionMapperSwitch(1 == (response[torrent + triggerLen + rockerLen + vibrateLen + 9] & 0xFF));
            macroKinect.setMotionMethod(response[torrent + triggerLen + rockerLen + vibrateLen + 10] & 0xFF);
            macroKinect.setMotionKey(response[torrent + triggerLen + rockerLen + vibrateLen + 11] & 0xFF);
            macroKinect.setMotionDeathZone(response[torrent + triggerLen + rockerLen + vibrateLen + 12] & 0xFF);
            macroKinect.setMotionMapperModel(response[torrent + triggerLen + rockerLen + vibrateLen + 13] & 0xFF);
            beanRsp.setMacroKinect(macroKinect);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    public MacroHandleConfigRsp getBeanRsp() {
        return beanRsp;
    }

}
