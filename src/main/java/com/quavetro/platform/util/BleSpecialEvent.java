package com.quavetro.platform.util;

import com.quavetro.platform.kr.model.Mode;
import com.quavetro.platform.kr.response.EscalationRsp;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of device frames that are handled before any request or mode event, keyed by (id,
 * subId) where subId is always frame byte 2. It is empty until initData runs.
 */
public class BleSpecialEvent {

    public static HashMap<Mode, EscalationRsp> data = new HashMap<>();

    public static void initData() {
        data.clear();
        // Nothing in the code gives this key. Its neighbour is BLERxManager's heartbeat frame
        // {0x04, 0x88, 0x01, sn}: a frame the device sends on its own with that id and sub (0x88,
        // 0x01) belongs to no request, so it is taken here, as a bean that reads nothing.
        data.put(new Mode(0x88, 0x01), new EscalationRsp() {
        });
    }

    public static EscalationRsp getModeInfo(int id, int subId) {
        for (Map.Entry<Mode, EscalationRsp> entry : data.entrySet()) {
            Mode key = entry.getKey();
            if (key != null && id == key.getId() && subId == key.getSubId()) {
                return entry.getValue();
            }
        }
        return null;
    }
}
