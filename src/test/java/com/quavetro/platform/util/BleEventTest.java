/*
 * Checks how BleModeEvent and BleSpecialEvent look up responses by id and sub-id, and how each
 * device-event response reads its fields from a raw frame. It also checks how NormalManager
 * converts old single key codes to LatestManager codes. Tests call initData before any lookup.
 */
package com.quavetro.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.kr.response.DeviceAlignRsp;
import com.quavetro.platform.kr.response.ElectricEventRsp;
import com.quavetro.platform.kr.response.EndReportEventRsp;
import com.quavetro.platform.kr.response.EndTriggerRockerRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.kr.response.MacroKeyEventRsp;
import com.quavetro.platform.kr.response.MacroModeEventRsp;
import com.quavetro.platform.kr.response.TriggerOrRockerRsp;

import org.junit.Test;

import java.util.Arrays;

public class BleEventTest {

    /**
     * Looks up by the id in byte 1 and the sub-id in byte 2, and falls back to sub-id 0 when that
     * pair has no entry. The response then reads the whole frame. If neither key has an entry, rsp
     * stays null and setData throws a NullPointerException.
     */
    private static EscalationRsp parse(byte... frame) {
        // Masking with 0xFF turns signed bytes such as (byte) 0x88 into 0 to 255 rather than
        // negative ints.
        EscalationRsp rsp = BleModeEvent.getModeInfo(frame[1] & 0xFF, frame[2] & 0xFF);
        if (rsp == null) {
            rsp = BleModeEvent.getModeInfo(frame[1] & 0xFF, 0);
        }
        rsp.setData(frame);
        return rsp;
    }

    @Test
    public void lookupsMatchIdAndSubId() {
        BleModeEvent.initData();
        assertTrue(BleModeEvent.getModeInfo(0x43, 1) instanceof DeviceAlignRsp);
        assertTrue(BleModeEvent.getModeInfo(0x43, 0) instanceof EndReportEventRsp);
        // The lookup itself returns null for an unknown sub-id; only the parse helper falls back
        // to 0.
        assertNull(BleModeEvent.getModeInfo(0x43, 2));
        BleSpecialEvent.initData();
        assertNotNull(BleSpecialEvent.getModeInfo(0x88, 1));
        assertNull(BleSpecialEvent.getModeInfo(0x88, 0));
        assertNull(BleSpecialEvent.getModeInfo(0x31, 0));
    }

    @Test
    public void deviceEventsParse() {
        BleModeEvent.initData();
        // The expected values 1, 1, 60, 80 and 20 match bytes 2 to 6 in order.
        ElectricEventRsp electric = (ElectricEventRsp) parse(new byte[]{8, 0x31, 1, 1, 60, 80, 20, 0});
        assertEquals(Arrays.asList(1, 1, 60, 80, 20), Arrays.asList(electric.getShowElectricity(),
                electric.getCharging(), electric.getChargingShowElectricity(), electric.getElectricity(),
                electric.getLowElectricity()));

        assertEquals(0x49, ((EndReportEventRsp) parse(new byte[]{4, 0x49, 0, 0})).getEventId());

        // A byte 4 of 1 gives result 0, and a byte 4 of 2 gives result 1 below.
        EndTriggerRockerRsp end = (EndTriggerRockerRsp) parse(new byte[]{6, 0x57, 0, 0, 1, 0});
        assertEquals(0, end.getResult());
        assertEquals(1, ((EndTriggerRockerRsp) parse(new byte[]{6, 0x57, 0, 0, 2, 0})).getResult());

        MacroKeyEventRsp key = (MacroKeyEventRsp) parse(new byte[]{7, 0x52, 3, 0x01, 0x00, 0x05, 0});
        assertEquals(3, key.getIndex());
        // Bytes 3 to 5 (0x01, 0x00, 0x05) read big-endian as 0x010005; byte 2, 3, is the index.
        assertEquals(0x010005, key.getKeyCode());

        MacroModeEventRsp macro = (MacroModeEventRsp) parse(new byte[]{6, 0x48, 0x01, 0x00, 0x05, 0});
        assertEquals(0x010005, macro.getModeEvent().getKeyCode());
        // That same code, 0x010005, expands to the keys A, X and R2, in this order.
        assertEquals(Arrays.asList(KeyEvent.KEY_A, KeyEvent.KEY_X, KeyEvent.KEY_R2), macro.getModeEvent().getKeys());

        TriggerOrRockerRsp tr = (TriggerOrRockerRsp) parse(new byte[]{5, 0x78, 2, 1, 0});
        assertEquals(2, tr.getMethod());
        assertEquals(1, tr.getLeftRightRocker());
    }

    @Test
    public void latestCodeConvertsSingleOldKeys() {
        // Power maps to HOME and M8 to the plain number 0x08. A result of -1 marks a key with no
        // counterpart, such as KEY_L or a combination of two keys.
        assertEquals(LatestManager.KEY_A, NormalManager.getLatestCode(NormalManager.KEY_A));
        assertEquals(LatestManager.KEY_HOME, NormalManager.getLatestCode(NormalManager.KEY_Power));
        assertEquals(LatestManager.KEY_CROSS_UP, NormalManager.getLatestCode(NormalManager.KEY_UP));
        assertEquals(0x08, NormalManager.getLatestCode(NormalManager.KEY_M8));
        assertEquals(-1, NormalManager.getLatestCode(NormalManager.KEY_L));
        assertEquals(-1, NormalManager.getLatestCode(NormalManager.KEY_A | NormalManager.KEY_B));
    }
}
