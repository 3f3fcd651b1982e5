/*
 * Runs UsbController's commands over USBManager against a UsbGamepad, with UsbGamepad's Connection
 * and Host classes installed as Robolectric shadows so that USBManager's device and transfer calls
 * reach the gamepad object. plug() attaches a gamepad with or without permission, registers state,
 * escalation, special and OTA-progress listeners, and then initialises USBManager for a product
 * and vendor id; connect() waits for CONNECT_COMPLETED. Unlike the BLE test, call() waits a
 * further 50 ms after the first answer and asserts that exactly one came, which catches replies
 * answered twice. Several tests read pad.outTransfers to check how frames are cut into transfers.
 */
package com.quavetro.platform.controller;

import static com.quavetro.platform.device.MainLooper.await;
import static com.quavetro.platform.device.MainLooper.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.device.GamepadBrain;
import com.quavetro.platform.device.UsbGamepad;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.model.MacroMapping;
import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.kr.response.ElectricEventRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.kr.response.MacroConfigRsp;
import com.quavetro.platform.kr.response.MacroKeyEventRsp;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.kr.response.PhysicalAppearanceRsp;
import com.quavetro.platform.kr.response.QueryHandleModeRsp;
import com.quavetro.platform.kr.response.QueryLightingEffectRsp;
import com.quavetro.platform.kr.response.SleepTimeRsp;
import com.quavetro.platform.kr.response.TriggerTripRsp;
import com.quavetro.platform.listener.OnMessageCallback;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.manager.USBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shadows replace the platform USB host and connection classes, so device discovery and bulk
 * transfers run against the UsbGamepad given to plug().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbGamepad.Connection.class, UsbGamepad.Host.class})
public class UsbControllerTest {

    private final UsbController c = UsbController.getInstance();
    private final USBManager usb = USBManager.getInstance();
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private final List<EscalationRsp> events = new CopyOnWriteArrayList<>();
    private final List<EscalationRsp> specials = new CopyOnWriteArrayList<>();
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    // Not final: one test swaps in a brain that pads and withholds replies, before connect()
    // builds the pad from it.
    private GamepadBrain brain = new GamepadBrain();
    private UsbGamepad pad;

    // The pad is plugged in before init(), and the listeners are set before it, so any device that
    // init finds and connects is reported to them.
    private void plug(UsbGamepad gamepad, boolean permission, int product, int vendor) {
        pad = gamepad;
        pad.plugIn(permission);
        usb.setUsbConnectListener(states::add);
        usb.registerEscalationListener(events::add);
        usb.registerSpecialListener(specials::add);
        // Only upgradeRate is recorded, as the running byte count; the notification and error
        // callbacks do nothing here.
        usb.setOtaMessageCallback(new OtaMessageCallback() {
            public void notification() {
            }

            public void upgradeRate(int count) {
                progress.add(count);
            }

            public void onError(int code) {
            }
        });
        // The product and vendor ids passed here decide which device is connected, as
        // onlyTheChosenVendorAndProductConnect shows.
        usb.init(RuntimeEnvironment.getApplication(), product, vendor);
    }

    private void connect() {
        // The default ids with permission granted: the plain path to a connected gamepad.
        plug(new UsbGamepad(brain), true, UsbGamepad.PRODUCT_ID, UsbGamepad.VENDOR_ID);
        await(() -> states.contains(USBManager.CONNECT_COMPLETED));
    }

    @SuppressWarnings("rawtypes")
    interface Command {
        void send(OnMessageCallback callback);
    }

    /** Sends one command; returns {result, bean} of the one answer it got. */
    @SuppressWarnings("unchecked")
    private static Object[] call(Command command) {
        List<Object[]> got = new CopyOnWriteArrayList<>();
        command.send((code, rsp) -> got.add(new Object[] {code, rsp}));
        await(() -> !got.isEmpty());
        // Waits 50 more ms so that a second answer to the same command would be caught by the size
        // check below.
        settle(50);
        assertEquals(1, got.size());
        return got.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T bean(Command command) {
        Object[] r = call(command);
        assertEquals(0, r[0]);
        return (T) r[1];
    }

    @Test
    public void deviceQueries() {
        connect();
        DeviceInfoRsp info = bean(c::queryDeviceInfo);
        // The firmware version string is the brain's, compared as given.
        assertEquals("010005", info.getFirmwareVersion());
        // An appearance of 2 is the brain's own value; the last test expects the same value after
        // several reconnections.
        assertEquals(2, ((PhysicalAppearanceRsp) bean(c::queryPhysicalAppearance)).getPhysicalAppearance());
        // the battery query is answered by the battery event (0x31), which the escalation listener gets
        c.queryElectricQuantity(null);
        await(() -> !events.isEmpty());
        assertEquals(80, ((ElectricEventRsp) events.get(0)).getElectricity());
    }

    @Test
    public void keyBoardModeSetIsTheHandleModeQueried() {
        connect();
        assertEquals(0, call(cb -> c.setKeyBoardMode(3, cb))[0]);
        // Mode 3 set above is read back, while a sleep time of 10 is the brain's unchanged value.
        assertEquals(3, ((QueryHandleModeRsp) bean(c::queryHandleMode)).getMode());
        assertEquals(10, ((SleepTimeRsp) bean(c::querySleepTime)).getSleepTime());
    }

    @Test
    public void lightingEffectSetIsQueriedBackOverPages() {
        connect();
        // The query reply spans pages, and call()'s one-answer check shows that the pages are
        // joined into a single answer.
        assertEquals(0, call(cb -> c.setLightingEffect(1, 1, 2, 0xE0, 60, cb))[0]);
        QueryLightingEffectRsp rsp = bean(c::queryLightingEffect);
        // Entry 1, the second light, carries big mode 2 and brightness 60 from the set; its first
        // colour has red 255.
        MacroLight right = rsp.getMacroLightEvent().getList().get(1);
        assertEquals(2, right.getBigMode());
        assertEquals(60, right.getBrightness());
        assertEquals(255, right.getColorList().get(0).getColorR());
    }

    @Test
    public void keyMappingSetIsQueriedBack() {
        connect();
        assertEquals(0, call(cb -> c.setKeyMapping(0, 0x0104, 1, 0x28, 0, 0, 0, 1, 0, 0, cb))[0]);
        // The mapping set under 0x0104 is listed by query 1 as original 4 mapped to 0x28, while
        // query 0 lists nothing.
        List<MacroMapping> keyboard = ((MacroMappingKeyRsp) bean(cb -> c.queryMappingKeyReq(1, cb))).getMacroMappings();
        assertEquals(1, keyboard.size());
        assertEquals(4, keyboard.get(0).getOriginal());
        assertEquals(0x28, keyboard.get(0).getMapping());
        assertEquals(0, ((MacroMappingKeyRsp) bean(cb -> c.queryMappingKeyReq(0, cb))).getMacroMappings().size());
    }

    @Test
    public void macroKeySetShowsInTheMacroConfig() {
        connect();
        // Page 0 of the macro support query reports support before any macro key is set.
        assertTrue(((MacroSupportRsp) bean(cb -> c.queryMacroSupportReq(0, cb))).getSupportEvent().isSupport());
        assertEquals(0, call(cb -> c.setMacroKey(0x1E, 1, 0, 2, 40, 0, 0, 0, 0, 0, cb))[0]);
        MacroConfigRsp config = bean(cb -> c.queryMacroConfigReq(0, cb));
        // The key set with code 0x1E and speed 40 is the first burst entry of the macro config; a
        // right vibration of 60 is the brain's value.
        assertEquals(0x1E, config.getTorrentHairs().get(0).getCode());
        assertEquals(40, config.getTorrentHairs().get(0).getSpeed());
        assertEquals(60, config.getRightVibration());
    }

    @Test
    public void calibrationStopsOnlyWhatStarted() {
        connect();
        assertEquals(0, call(c::startSelfCalibration)[0]);
        assertEquals(0, call(c::stopSelfCalibration)[0]);
        // A second stop with nothing running answers 1, so stop reports whether a calibration was
        // actually running.
        assertEquals(1, call(c::stopSelfCalibration)[0]);
    }

    @Test
    public void triggerTripSetIsQueriedBack() {
        connect();
        // The set's result is not checked; what matters is the side-1 query below showing shift 7.
        call(cb -> c.setTriggerTrip(1, 7, cb));
        assertEquals(7, ((TriggerTripRsp) bean(cb -> c.queryTriggerTrip(1, cb))).getShift());
        // Side 0 keeps shift 0, so setting side 1 leaves the other side alone.
        assertEquals(0, ((TriggerTripRsp) bean(cb -> c.queryTriggerTrip(0, cb))).getShift());
    }

    @Test
    public void otaSendsTheFirmwareInTwentyBytePiecesWithProgress() {
        connect();
        byte[] firmware = new byte[45];
        Arrays.fill(firmware, (byte) 3);
        // The 45 passed here matches the firmware length written below.
        assertEquals(0, call(cb -> c.deviceOTAReady(135, 45, cb))[0]);
        // Transfers sent before the upgrade are skipped, so only the firmware pieces are counted.
        int before = pad.outTransfers.size();
        usb.writeOtaUpgrade(firmware, null);
        await(() -> progress.contains(45));
        List<byte[]> sent = new ArrayList<>(pad.outTransfers.subList(before, pad.outTransfers.size()));
        assertEquals(3, sent.size());
        // 45 bytes go out as 20 + 20 + 5, and the last piece is exactly the five remaining
        // firmware bytes, with no report id or length added.
        assertArrayEquals(new byte[] {3, 3, 3, 3, 3}, sent.get(2));
        assertEquals(0, call(c::deviceOTAComplete)[0]);
        // Progress is cumulative after each piece: 20, 40, 45.
        assertEquals(Arrays.asList(20, 40, 45), progress);
    }

    @Test
    public void dataAnswersGiveProgressOnlyWhileTheDataRequestIsPending() {
        connect();
        // A reply with id 0x52 and count bytes 0 and 9, shaped like an answer to the data request.
        byte[] dataAnswer = GamepadBrain.reply(0x52, 0, 0, 0, 0, 0, 9);
        // The calibration command is answered first, so no data request is pending when the 0x52
        // reply arrives.
        call(c::startSelfCalibration);
        pad.send(dataAnswer);
        settle(300);
        assertTrue(progress.isEmpty());
        // with no data request pending, id 0x52 is the macro key event
        assertTrue(events.get(0) instanceof MacroKeyEventRsp);
    }

    @Test
    public void commandsGoOutFramedInTwentyBytePieces() {
        connect();
        // Code 0x010203 goes out as bytes 1, 2, 3 after id 45.
        call(cb -> c.setMacroKey(0x010203, 0, 0, 0, 0, 0, 0, 0, 0, 0, cb));
        call(c::stopSelfCalibration);
        List<byte[]> sent = pad.outTransfers;
        // Three transfers: the macro key frame of 21 bytes, split as 20 plus 1, and the 4-byte
        // stop frame.
        assertEquals(3, sent.size());
        assertEquals(20, sent.get(0).length);
        // report id 5, length of what follows (id, 17 bytes, sequence), id 45, content
        assertArrayEquals(new byte[] {5, 20, 45, 1, 2, 3}, Arrays.copyOf(sent.get(0), 6));
        assertEquals(1, sent.get(1).length);
        // The stop frame is report id 5, length 3, id 66 and the sequence byte; its length counts
        // itself, the id and the sequence byte.
        assertArrayEquals(new byte[] {5, 3, 66}, Arrays.copyOf(sent.get(2), 3));
        assertEquals(4, sent.get(2).length);
    }

    @Test
    public void readerTakesTheLengthByteAndSkipsRepliesWithAnotherId() {
        // a gamepad that pads every report to 20 bytes and answers appearance late
        brain = new GamepadBrain() {
            @Override
            public synchronized List<byte[]> answer(int id, byte[] content) {
                List<byte[]> out = new ArrayList<>();
                // Id 0x44 gets no reply from the brain, so the test can send it by hand at the
                // moment it chooses.
                if (id == 0x44) return out;
                // Each frame is zero-padded to 20 bytes, so the reader has to go by the length
                // byte rather than by the transfer size.
                for (byte[] f : super.answer(id, content)) out.add(Arrays.copyOf(f, 20));
                return out;
            }
        };
        connect();
        // The two values 4 and 16 come through despite the padding after them.
        assertArrayEquals(new int[] {4, 16},
                ((MacroSupportRsp) bean(cb -> c.queryMacroSupportReq(0, cb))).getSupportEvent().getValues());

        List<Object> got = new CopyOnWriteArrayList<>();
        c.queryPhysicalAppearance((code, rsp) -> got.add(rsp));
        settle(100);
        // A reply with id 0x45 does not answer the pending appearance query, so its callback is
        // not called.
        pad.send(GamepadBrain.reply(0x45, 7));
        settle(300);
        assertTrue(got.isEmpty());
        // A reply with the matching id 0x44 completes the query with appearance 7.
        pad.send(GamepadBrain.reply(0x44, 7));
        await(() -> !got.isEmpty());
        assertEquals(7, ((PhysicalAppearanceRsp) got.get(0)).getPhysicalAppearance());
    }

    @Test
    public void onlyTheChosenVendorAndProductConnect() {
        // The gamepad reports vendor 0x1111 while init asks for the default ids, so no state is
        // reported at all.
        plug(new UsbGamepad(brain, 0x1111, UsbGamepad.PRODUCT_ID), true, UsbGamepad.PRODUCT_ID, UsbGamepad.VENDOR_ID);
        settle(300);
        assertTrue(states.isEmpty());
        // The init without ids connects to this gamepad even with its other vendor id.
        usb.init(RuntimeEnvironment.getApplication());
        await(() -> states.contains(USBManager.CONNECT_COMPLETED));
    }

    @Test
    public void permissionRefusedGrantedAndDetached() {
        // Plugged in without permission, which gives CONNECT_PERMISSION_FAIL instead of a
        // connection.
        plug(new UsbGamepad(brain), false, UsbGamepad.PRODUCT_ID, UsbGamepad.VENDOR_ID);
        await(() -> states.contains(USBManager.CONNECT_PERMISSION_FAIL));
        pad.userGrants = true;
        // Once the user grants permission, a new search connects the device already attached.
        usb.searchUsbDevice();
        await(() -> states.contains(USBManager.CONNECT_COMPLETED));
        pad.send(brain.specialEvent());
        await(() -> !specials.isEmpty());

        // unplugged and plugged in again, more times than the pool has threads: each
        // connection's reader ends with it, and commands still go out
        for (int i = 0; i < 5; i++) {
            pad.detach();
            // Comparing last indexes makes each round wait for a DETACHED newer than the latest
            // COMPLETED, not for one from an earlier round.
            await(() -> states.lastIndexOf(USBManager.CONNECT_DETACHED) > states.lastIndexOf(USBManager.CONNECT_COMPLETED));
            // Leaves time for the detached connection's reader to end before the next attach.
            settle(1000);
            pad.attach(true);
            await(() -> states.lastIndexOf(USBManager.CONNECT_COMPLETED) > states.lastIndexOf(USBManager.CONNECT_DETACHED));
        }
        // After five detach and attach cycles, a command still gets the brain's appearance of 2.
        assertEquals(2, ((PhysicalAppearanceRsp) bean(c::queryPhysicalAppearance)).getPhysicalAppearance());
    }
}
