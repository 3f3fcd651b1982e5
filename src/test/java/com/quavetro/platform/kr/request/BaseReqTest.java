/*
 * Checks ReqFactory's request objects at the byte level: how they frame outgoing BLE and USB data,
 * and how setResponse accepts, joins and parses replies. setResponse returns true while the
 * request is still waiting, either because a reply has another id or sub-id or because pages are
 * still missing, and false once the reply is complete; getResult and getBeanRsp then hold the
 * outcome. The page helper builds single-page sub-command replies, so section parsing can be
 * checked on hand-laid payloads.
 */
package com.quavetro.platform.kr.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.kr.model.MacroLightMode;
import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.model.MapperSupportEvent;
import com.quavetro.platform.kr.response.DeviceInfoRsp;

import org.junit.Test;

import java.util.Arrays;

public class BaseReqTest {

    private static final ReqFactory F = ReqFactory.getInstance();

    @Test
    public void framesCarryLengthIdContentAndSequenceByte() {
        QueryDefaultPageReq req = F.newQueryDefaultPageReq();
        // Only the low byte of 0x107 is sent, as content 7 after id 14; the frame length of 4
        // counts the length byte, the id, the content and the sequence byte.
        req.queryDefaultPage(0x107);
        byte[] ble = req.getData();
        // The USB form is the BLE frame with report id 5 in front, so it is one byte longer.
        byte[] usb = req.getUsbData();
        byte[] ble2 = req.getData();
        assertArrayEquals(new byte[]{4, 14, 7}, Arrays.copyOf(ble, 3));
        assertEquals(4, ble.length);
        assertArrayEquals(new byte[]{5, 4, 14, 7}, Arrays.copyOf(usb, 4));
        assertEquals(5, usb.length);
        // one shared counter: each frame takes the next sequence byte
        assertEquals((byte) (ble[3] + 1), usb[4]);
        assertEquals((byte) (ble[3] + 2), ble2[3]);

        BluetoothHostStateReq host = F.newBluetoothHostStateReq();
        host.bluetoothHostStateQuery(0x102);
        // As with 0x107, only the low byte of 0x102 is sent, as content 2.
        assertArrayEquals(new byte[]{4, 99, 2}, Arrays.copyOf(host.getData(), 3));

        DeviceOTAReadyReq ota = F.newDeviceOTAReadyReq();
        ota.queryDeviceOTAWhetherReady(0x0102, 0x030405);
        // Both values go out as three big-endian bytes, 0x0102 as 0, 1, 2 and 0x030405 as 3, 4, 5;
        // this OTA frame has no sequence byte, so its length of 8 is the whole array.
        assertArrayEquals(new byte[]{8, 80, 0, 1, 2, 3, 4, 5}, ota.getOTAData());
        assertArrayEquals(new byte[]{5, 8, 80, 0, 1, 2, 3, 4, 5}, ota.getUsbOTAData());
    }

    @Test
    public void setResponseChecksIdAndSubId() {
        QueryHandleModeReq req = F.newQueryHandleModeReq();
        // Id 134 is not the id this request waits for, so the reply is passed over and true is
        // returned.
        assertTrue(req.setResponse(new byte[]{5, (byte) 134, 2, 1, 0}));
        assertTrue(req.setResponse(new byte[]{5, (byte) 135, 3, 1, 0}));
        // A matching id with the wrong sub-id 3 is also passed over, leaving the result at -1.
        assertEquals(-1, req.getResult());
        // Id 135 with sub-id 2 completes the request: false, result 0, and mode 3 read from the
        // byte after the sub-id.
        assertFalse(req.setResponse(new byte[]{5, (byte) 135, 2, 3, 0}));
        assertEquals(0, req.getResult());
        assertEquals(3, req.getBeanRsp().getMode());
    }

    @Test
    public void multiPacketReplyIsJoinedBeforeParsing() {
        QueryMapperSupportReq req = F.newQueryMapperSupportReq();
        req.setContent(1);
        // total 2 at byte 3, index at byte 4, payload from byte 5, sequence byte last
        assertTrue(req.setResponse(new byte[]{8, (byte) 0x86, 2, 2, 1, 0x0B, 0x10, 9}));
        // Page 2 of 2 completes the reply. The joined payload 0x0B, 0x10, 0x20 is parsed once: the
        // flags below come from the first byte and the values from the other two.
        assertFalse(req.setResponse(new byte[]{7, (byte) 0x86, 2, 2, 2, 0x20, 10}));
        MapperSupportEvent ev = req.getBeanRsp().getSupportEvent();
        assertTrue(ev.isSupportHandle());
        assertTrue(ev.isSupportMouse());
        assertFalse(ev.isSupportKeyboard());
        assertTrue(ev.isSupportMedia());
        assertArrayEquals(new int[]{0x10, 0x20}, ev.getValues());
    }

    /** One page of a sub-command reply: [length, id, sub, 1 page, page 1, payload, sequence]. */
    private static byte[] page(int id, int sub, byte[] payload) {
        // Five header bytes plus the payload plus a trailing sequence byte that stays 0; the
        // length byte is the whole frame's size.
        byte[] frame = new byte[payload.length + 6];
        System.arraycopy(new byte[]{(byte) frame.length, (byte) id, (byte) sub, 1, 1}, 0, frame, 0, 5);
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return frame;
    }

    @Test
    public void eachSticksAndModesFieldsAreReadFromTheirOwnBytes() {
        // macro config: no bursts; trigger section of 16; stick section of 30 (axes, then 5 bytes
        // per stick: dead zone, max out, curve, curve key, line correction); vibration
        byte[] p = new byte[62];
        p[1] = 16;
        p[18] = 30;
        for (int i = 0; i < 5; i++) {
            // Fills the left stick's five bytes at 39 to 43 and the right stick's at 44 to 48.
            p[39 + i] = (byte) (10 + i);
            p[44 + i] = (byte) (20 + i);
        }
        // Overwrites the two line-correction bytes, 43 for the left stick and 48 for the right, so
        // each stick reads its own flag.
        p[43] = 1;
        p[48] = 0;
        p[49] = 2;
        p[51] = 70;
        QueryMacroConfigInfoReq config = F.newQueryMacroConfigInfoReq();
        config.setContent(1);
        // A single page with sub-id 1 matches setContent(1), so this one frame completes the
        // reply.
        assertFalse(config.setResponse(page(119, 1, p)));
        MacroRocker sticks = config.getBeanRsp().getMacroRocker();
        assertArrayEquals(new int[]{10, 11, 12, 13}, new int[]{sticks.getDeathZoneLeft(), sticks.getMaxOutLeft(),
                sticks.getCurveApplyLeft(), sticks.getCurveKeyLeft()});
        assertArrayEquals(new int[]{20, 21, 22, 23}, new int[]{sticks.getDeathZoneRight(), sticks.getMaxOutRight(),
                sticks.getCurveApplyRight(), sticks.getCurveKeyRight()});
        assertTrue(sticks.isLineCorrectionLeft());
        assertFalse(sticks.isLineCorrectionRight());
        assertEquals(70, config.getBeanRsp().getMacroVibrate().getVibrationRight());

        // handle macro: no bursts, trigger section of 10, stick section of 29 (no range points)
        byte[] h = new byte[55];
        h[1] = 10;
        // The stick section length of 29, at byte 12, places the curve keys at 33 and 39 in this
        // layout.
        h[12] = 29;
        h[33] = 13;
        h[39] = 23;
        h[42] = 2;
        QueryMacroHandleReq handle = F.newQueryMacroHandleReq();
        // Sub-id 8 here must match the sub-id in the page below for the reply to be accepted.
        handle.setContent(0, 8);
        assertFalse(handle.setResponse(page(0x77, 8, h)));
        assertEquals(0, handle.getResult());
        assertEquals(13, handle.getBeanRsp().getMacroRocker().getCurveKeyLeft());
        assertEquals(23, handle.getBeanRsp().getMacroRocker().getCurveKeyRight());

        // lighting: supported, no lights, one mode entry (big mode 3, small mode 7)
        QueryLightingEffect2Req lighting = F.newQueryLightingEffect2Req();
        lighting.setContent(2);
        // Payload: supported flag 1, no lights, then one mode entry whose big and small modes are
        // 3 and 7.
        assertFalse(lighting.setResponse(page(130, 2, new byte[]{1, 0, 0, 1, 3, 7})));
        MacroLightMode mode = lighting.getBeanRsp().getMacroLightEvent().getModeList().get(0);
        assertEquals(3, mode.getBigMode());
        assertEquals(7, mode.getSmallMode());
    }

    @Test
    public void repliesReadThroughUtils() {
        DeviceInfoReq info = F.newDeviceInfoReq();
        // Bytes are shown as two uppercase hex digits each: 0x12, 0x34, 0x56 becomes "123456", and
        // 0x0A, 0xBC, 0x0D becomes "0ABC0D".
        assertFalse(info.setResponse(new byte[]{12, 97, 0x12, 0x34, 0x56, 1, 2, 3, 0x0A, (byte) 0xBC, 0x0D, 0}));
        DeviceInfoRsp rsp = info.getBeanRsp();
        assertEquals("123456", rsp.getProjectCoding());
        assertEquals("010203", rsp.getHardwareVersion());
        assertEquals("0ABC0D", rsp.getFirmwareVersion());

        SetDataSendReq send = F.newSetDataSendReq();
        // Result 1 is read from byte 3, and the count is the big-endian pair at bytes 6 and 7:
        // 0x01 * 256 + 0x2C = 300.
        assertFalse(send.setResponse(new byte[]{9, 82, 0, 1, 0, 0, 0x01, 0x2C, 0}));
        assertEquals(1, send.getResult());
        assertEquals(300, send.getCount());
    }
}
