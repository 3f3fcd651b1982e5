/*
 * Keeps one shared static table that maps a Mode (id, subId) pair to the response object that
 * handles that mode's event. initData clears the table and refills it. getModeInfo scans the table
 * for a matching pair. initData must run before any lookup, because until then the table is empty
 * and every lookup returns null.
 */
package com.quavetro.platform.util;

import com.quavetro.platform.kr.model.Mode;
import com.quavetro.platform.kr.response.DeviceAlignRsp;
import com.quavetro.platform.kr.response.ElectricEventRsp;
import com.quavetro.platform.kr.response.EndReportEventRsp;
import com.quavetro.platform.kr.response.EndTriggerRockerRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.kr.response.MacroKeyEventRsp;
import com.quavetro.platform.kr.response.MacroModeEventRsp;
import com.quavetro.platform.kr.response.MapModeEventRsp;
import com.quavetro.platform.kr.response.TestModeEventRsp;
import com.quavetro.platform.kr.response.TriggerOrRockerRsp;

import java.util.HashMap;
import java.util.Map;

public class BleModeEvent {

    /**
     * The field is public and mutable, so any caller can change the table; it starts empty.
     */
    public static HashMap<Mode, EscalationRsp> data = new HashMap<>();

    /**
     * Clearing first means a repeated call rebuilds the same 17 entries instead of stacking onto
     * old ones. Each key gets its own new response object even where the class repeats, for
     * example six separate TestModeEventRsp instances.
     */
    public static void initData() {
        data.clear();
        data.put(new Mode(0x03, 0), new MapModeEventRsp());
        data.put(new Mode(0x13, 0), new TestModeEventRsp());
        data.put(new Mode(0x0E, 0), new TestModeEventRsp());
        data.put(new Mode(0x07, 0), new TestModeEventRsp());
        data.put(new Mode(0x17, 0), new TestModeEventRsp());
        data.put(new Mode(0x08, 0), new TestModeEventRsp());
        data.put(new Mode(0x40, 0), new TestModeEventRsp());
        data.put(new Mode(0x48, 0), new MacroModeEventRsp());
        data.put(new Mode(0x49, 0), new EndReportEventRsp());
        data.put(new Mode(0x43, 0), new EndReportEventRsp());
        // subId separates handlers that share an id: 0x43 with subId 0 yields EndReportEventRsp,
        // while 0x43 with subId 1 yields DeviceAlignRsp.
        data.put(new Mode(0x43, 1), new DeviceAlignRsp());
        data.put(new Mode(0x57, 0), new EndTriggerRockerRsp());
        data.put(new Mode(0x57, 2), new DeviceAlignRsp());
        data.put(new Mode(0x57, 3), new DeviceAlignRsp());
        data.put(new Mode(0x78, 0), new TriggerOrRockerRsp());
        data.put(new Mode(0x52, 0), new MacroKeyEventRsp());
        data.put(new Mode(0x31, 0), new ElectricEventRsp());
    }

    /**
     * Compares id and subId field by field over every entry instead of using a hash lookup, so the
     * result does not depend on how Mode defines equality. Cost grows with table size, and an
     * unlisted pair such as (0x43, 2) returns null.
     */
    public static EscalationRsp getModeInfo(int id, int subId) {
        for (Map.Entry<Mode, EscalationRsp> entry : data.entrySet()) {
            EscalationRsp rsp = entry.getValue();
            Mode key = entry.getKey();
            if (key != null && (id == key.getId() && subId == key.getSubId())) {
                return rsp;
            }
        }
        return null;
    }
}
