/*
 * Feeds two raw frames to the USBManager singleton. It checks that the 0x31 frame reaches the
 * escalation listener as an ElectricEventRsp, and that the 0x88 frame reaches only the special
 * listener.
 */
package com.quavetro.platform.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.kr.response.ElectricEventRsp;
import com.quavetro.platform.kr.response.EscalationRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class USBManagerEventTest {

    @Test
    public void deviceFramesReachModeAndSpecialListeners() {
        List<EscalationRsp> modes = new ArrayList<>();
        List<EscalationRsp> specials = new ArrayList<>();
        USBManager usb = USBManager.getInstance();
        usb.registerEscalationListener(modes::add);
        usb.registerSpecialListener(specials::add);

        // In each frame here, byte 0 equals the array's length. Byte 5, 80, is the value
        // getElectricity must report.
        usb.loadData(new byte[]{8, 0x31, 0, 1, 60, 80, 20, 0});
        usb.loadData(new byte[]{4, (byte) 0x88, 1, 0});

        assertEquals(1, modes.size());
        assertTrue(modes.get(0) instanceof ElectricEventRsp);
        assertEquals(80, ((ElectricEventRsp) modes.get(0)).getElectricity());
        assertEquals(1, specials.size());
    }
}
