/*
 * Runs CommunicateController's commands over BLERxManager against a BleGamepad whose replies come
 * from a GamepadBrain. Tests set brain fields before connect(), so the gamepad answers with those
 * values, and then check the beans that come back. Each command goes through call(), which gives
 * the controller a callback that records {code, bean} and waits until the first answer lands;
 * bean() also requires code 0. Connection-state, escalation and special listeners append to
 * copy-on-write lists, which other threads can add to while the test thread polls them in await.
 * After each test, the link the test opened is closed.
 */
package com.quavetro.platform.controller;

import static com.quavetro.platform.device.MainLooper.await;
import static com.quavetro.platform.device.MainLooper.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavetro.platform.device.BleGamepad;
import com.quavetro.platform.device.GamepadBrain;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.kr.response.AlignGyroscopeRsp;
import com.quavetro.platform.kr.response.ChargingDocRsp;
import com.quavetro.platform.kr.response.DeviceInfoRsp;
import com.quavetro.platform.kr.response.DeviceTypePlatformRsp;
import com.quavetro.platform.kr.response.ElectricEventRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.kr.response.MacroHandleInfoRsp;
import com.quavetro.platform.kr.response.MotionMappingTypeRsp;
import com.quavetro.platform.kr.response.MotionXYAxisRatioRsp;
import com.quavetro.platform.kr.response.MultiKeyMappingListRsp;
import com.quavetro.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryLightingPositionGroupRsp;
import com.quavetro.platform.kr.response.QueryMacroInfoRsp;
import com.quavetro.platform.kr.response.SleepTimeRsp;
import com.quavetro.platform.listener.OnMessageCallback;
import com.quavetro.platform.manager.BLERxManager;
import com.quavetro.platform.util.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** KrCmdController's commands over BLERxManager, against the BLE gamepad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KrCmdControllerTest {
    /**
     * The address the BleGamepad below is bound to; connectionStateCodes connects to a different
     * address to get no answer at all.
     */
    private static final String MAC = "C8:47:8C:00:5A:20";

    /**
     * The controller and the manager come from getInstance accessors and are not created per test,
     * so per-test cleanup goes through disconnect().
     */
    private final CommunicateController c = CommunicateController.getInstance();
    private final BLERxManager ble = BLERxManager.getInstance();
    /**
     * Holds the gamepad-side state that commands set and queries read back, and logs each frame it
     * receives.
     */
    private final GamepadBrain brain = new GamepadBrain();
    /**
     * Bound to MAC, so connecting to MAC reaches this pad, whose brain supplies every answer.
     */
    private final BleGamepad pad = new BleGamepad(MAC, brain);
    /**
     * Connection-state codes in arrival order; several tests assert on the exact sequence, not
     * only on membership.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private final List<EscalationRsp> events = new CopyOnWriteArrayList<>();
    private final List<EscalationRsp> specials = new CopyOnWriteArrayList<>();

    @After
    public void disconnect() {
        // Ends the link a test made, so the next test's connect() starts from no link.
        ble.disconnect();
    }

    private void connect() {
        // Listeners are registered before connect() so that no early state or event is missed.
        c.registerConnectStateListener((mac, state) -> states.add(state));
        ble.registerEscalationListener(events::add);
        ble.registerSpecialListener(specials::add);
        c.connect(RuntimeEnvironment.getApplication(), MAC);
        // Returns only after COMPLETE_CONNECT, so commands sent next find the notification set-up
        // done.
        await(() -> states.contains(Constants.COMPLETE_CONNECT));
    }

    @SuppressWarnings("rawtypes")
    interface Command {
        void send(OnMessageCallback callback);
    }

    /** Sends one command; returns {result, bean} of the answer it got. */
    @SuppressWarnings("unchecked")
    private static Object[] call(Command command) {
        List<Object[]> got = new CopyOnWriteArrayList<>();
        // The callback may run on another thread, hence the copy-on-write list.
        command.send((code, rsp) -> got.add(new Object[] {code, rsp}));
        await(() -> !got.isEmpty());
        // Only the first answer is returned; any later answer to the same command is not looked at
        // here.
        return got.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T bean(Command command) {
        // The unchecked cast to T is erased, so a wrong response type shows up as a
        // ClassCastException at the caller's cast or assignment.
        Object[] r = call(command);
        assertEquals(0, r[0]);
        return (T) r[1];
    }

    @Test
    public void deviceQueries() {
        // Set before connect() so the platform query answers [3, 5].
        brain.platforms = new int[] {3, 5};
        connect();
        assertEquals("4B5201", ((DeviceInfoRsp) bean(c::queryDeviceInfo)).getProjectCoding());
        assertEquals(List.of(3, 5), ((DeviceTypePlatformRsp) bean(c::deviceTypePlatform)).getPlatforms());
        // the battery's answer (0x31) is a mode event: tried as one before the pending request
        List<Integer> answered = new CopyOnWriteArrayList<>();
        c.queryElectricQuantity((code, rsp) -> answered.add(code));
        // The battery level of 80 is not set by this test, so it is the brain's own value.
        await(() -> !events.isEmpty());
        assertEquals(80, ((ElectricEventRsp) events.get(0)).getElectricity());
        assertTrue(answered.isEmpty());
    }

    @Test
    public void sleepTimeSetIsQueriedBack() {
        connect();
        // The set goes through call(), not bean(), because only its result code matters; the query
        // then reads back the 30 stored in the brain.
        assertEquals(0, call(cb -> c.setSleepTimeReq(30, cb))[0]);
        assertEquals(30, ((SleepTimeRsp) bean(c::querySleepTime)).getSleepTime());
    }

    @Test
    public void groupColourSetIsTheGroupsCurrentEffect() {
        connect();
        QueryLightingPositionGroupRsp groups = bean(c::queryLightingPositionGroup);
        // Group list entry 2 reports group number 2, which is the group the colour set below
        // targets.
        assertEquals(2, groups.getPositionGroupNum().getGroupList().get(2).getGroupNum());
        // Of these arguments, 64 comes back as light 1's green and 80 as its brightness, while
        // light 0 keeps brightness 100.
        assertEquals(0, call(cb -> c.setLightGroupColor(2, 0, 255, 64, 0, 80, cb))[0]);
        List<MacroLight> lights = ((QueryCurrentLightingEffectRsp) bean(cb -> c.queryCurrentLightingEffect(2, cb))).getLightList();
        assertEquals(100, lights.get(0).getBrightness());
        assertEquals(80, lights.get(1).getBrightness());
        assertEquals(64, lights.get(1).getColorList().get(0).getColorG());
    }

    @Test
    public void keyCombinationSetIsListed() {
        connect();
        MultiMappingType type = new MultiMappingType();
        type.setType(1);
        type.setKeyNum(2);
        type.setMappingKey(List.of(4, 5));
        MultiKeyMapping combination = new MultiKeyMapping();
        // One combination: original key 0x21 with a single type entry that maps to keys 4 and 5;
        // typeNum and keyNum match the sizes of their lists.
        combination.setOriginalKey(0x21);
        combination.setTypeNum(1);
        combination.setList(List.of(type));
        assertEquals(0, call(cb -> c.setMultiKeyMapping(combination, cb))[0]);
        List<MultiKeyMapping> listed = ((MultiKeyMappingListRsp) bean(c::queryAllMultiMappingKey)).getMultiKeyMapping();
        // Exactly one combination is listed, so the listing holds only what this test set.
        assertEquals(1, listed.size());
        assertEquals(0x21, listed.get(0).getOriginalKey());
        assertEquals(List.of(4, 5), listed.get(0).getList().get(0).getMappingKey());
    }

    @Test
    public void macroQueriesReadTheGamepadsSections() {
        // Left and right vibration; the macro info query reports the right value, 70, and so does
        // the handle info's vibrate section.
        brain.vibration = new int[] {30, 70};
        connect();
        QueryMacroInfoRsp info = bean(cb -> c.queryMacroInfoReq(1, cb));
        assertEquals(250, info.getMaxRight());
        assertEquals(70, info.getRightVibration());
        MacroHandleInfoRsp handle = bean(c::QueryMacroHandleInfo);
        assertEquals(1, handle.getMacroTrigger().getPointCountLeft());
        assertEquals(20, handle.getMacroRocker().getRightDeadCompensate());
        assertEquals(70, handle.getMacroVibrate().getVibrationRight());
        assertEquals(100, handle.getMacroKinect().getSecondarySensitivity());
    }

    @Test
    public void motionMappingTypeSetIsQueriedBack() {
        // Two ratios are seeded, and the XY ratio query reports the first one, 60.
        brain.axisRatio = new int[] {60, 80};
        connect();
        assertEquals(0, call(cb -> c.setMotionMappingType(4, cb))[0]);
        assertEquals(4, ((MotionMappingTypeRsp) bean(c::queryMotionMappingType)).getType());
        assertEquals(60, ((MotionXYAxisRatioRsp) bean(c::queryMotionXYAxisRatio)).getParam());
    }

    @Test
    public void gyroscopeCalibrationEndsOnlyWhatBegan() {
        connect();
        // Uses call() rather than bean() so that the result code of ending an uncalibrated
        // gyroscope is not asserted; only the bean's params [1, 2, 3] are checked.
        AlignGyroscopeRsp failed = (AlignGyroscopeRsp) call(cb -> c.endAlignGyroscope(1, 0, cb))[1];
        assertEquals(List.of(1, 2, 3), failed.getParam());
        assertEquals(0, call(cb -> c.beginAlignGyroscope(1, 0, cb))[0]);
        // Once calibration has begun, the same end request comes back with result 0.
        assertEquals(0, ((AlignGyroscopeRsp) bean(cb -> c.endAlignGyroscope(1, 0, cb))).getResult());
    }

    @Test
    public void chargingDockQuery() {
        brain.chargingDock = 3;
        connect();
        assertEquals(3, ((ChargingDocRsp) bean(c::queryChargingDock)).getParam());
    }

    @Test
    public void connectionStateCodes() {
        // connect() is not used here because this first attempt must fail, and connect() waits for
        // COMPLETE_CONNECT.
        c.registerConnectStateListener((mac, state) -> states.add(state));
        c.setConnectTimeOut(1);
        try {
            c.connect(RuntimeEnvironment.getApplication(), "C8:47:8C:00:5A:2F"); // nothing there
            await(() -> states.contains(Constants.CONNECT_TIMEOUT));
        } finally {
            // Restored in finally so a failed await cannot leave the short timeout on the
            // controller for later tests.
            c.setConnectTimeOut(20);
        }
        // Exactly two states, in this order: no CONNECTED or COMPLETE_CONNECT arrives for an
        // address nothing answers at.
        assertEquals(List.of(Constants.CONNECTING, Constants.CONNECT_TIMEOUT), states);
        // Ends the timed-out attempt before the real connection, and clearing states makes the
        // following size check count only the new states.
        ble.disconnect();
        states.clear();
        connect();
        // connect() returns on COMPLETE_CONNECT, which can arrive before CONNECTED, so the test
        // also waits for all three.
        await(() -> states.size() == 3);
        // 1 comes by way of the main thread, 2 straight from the notification set-up: either first
        assertEquals(Set.of(Constants.CONNECTING, Constants.CONNECTED, Constants.COMPLETE_CONNECT), Set.copyOf(states));
        // The link is dropped from the gamepad's side, and the controller reports DISCONNECT
        // without the test disconnecting.
        pad.dropLink();
        await(() -> states.contains(Constants.DISCONNECT));
    }

    @Test
    public void connectTimerThatFiresFirstEndsTheConnectionBeingMade() {
        // The gamepad delays its connection answer by 1500, well past the connect timer set just
        // below.
        pad.answersConnectionAfter = 1500;
        c.registerConnectStateListener((mac, state) -> states.add(state));
        c.setConnectTimeOut(1);
        try {
            c.connect(RuntimeEnvironment.getApplication(), MAC);
            await(() -> states.contains(Constants.CONNECT_TIMEOUT));
        } finally {
            c.setConnectTimeOut(20);
        }
        // Lets the delayed answer's time pass, so anything the late answer could trigger would
        // already be in states.
        settle(1500);
        // the link the gamepad would have answered is gone: nothing comes after the timeout
        assertEquals(Constants.CONNECT_TIMEOUT, (int) states.get(states.size() - 1));
    }

    @Test
    public void connectingAgainReplacesTheLink() {
        connect();
        // Cleared so that the COMPLETE_CONNECT awaited below can only come from the second
        // connect.
        states.clear();
        c.connect(RuntimeEnvironment.getApplication(), MAC);
        await(() -> states.contains(Constants.COMPLETE_CONNECT));
        // A query on the replacing link still gets the brain's device info.
        assertEquals("4B5201", ((DeviceInfoRsp) bean(c::queryDeviceInfo)).getProjectCoding());
    }

    @Test
    public void eventsArriveBesideThePendingRequestWhichItsReplyThenAnswers() {
        connect();
        // While silent, the gamepad logs requests but does not answer, so the device info request
        // stays pending.
        pad.silent = true;
        List<Integer> answered = new CopyOnWriteArrayList<>();
        c.queryDeviceInfo((code, rsp) -> answered.add(code));
        // Waits until the request has reached the gamepad; log entries begin with the decimal id,
        // and 97 is 0x61, the id answered by hand below.
        await(() -> brain.log.contains("97 "));
        pad.silent = false;
        pad.send(brain.specialEvent());
        pad.send(brain.batteryEvent());
        await(() -> !specials.isEmpty() && !events.isEmpty());
        assertTrue(answered.isEmpty());
        // The hand-made answer with id 0x61 and empty content completes the pending request with
        // code 0.
        pad.send(brain.answer(0x61, new byte[0]).get(0));
        await(() -> !answered.isEmpty());
        assertEquals(List.of(0), answered);
    }

    @Test
    public void unansweredCommandTimesOutWhileAnotherIsBusyAndTheHeartbeatGoesOn() {
        connect();
        // Keeps the first command unanswered so that it is still pending when the second one is
        // sent.
        pad.silent = true;
        List<Integer> first = new CopyOnWriteArrayList<>();
        List<Integer> second = new CopyOnWriteArrayList<>();
        long sent = System.currentTimeMillis();
        c.queryChargingDock((code, rsp) -> first.add(code));
        c.queryDeviceInfo((code, rsp) -> second.add(code));
        // Checked right after sending, without awaiting: a command sent while another is pending
        // gets LOADING straight away.
        assertEquals(List.of(Constants.LOADING), second);
        await(() -> !first.isEmpty());
        assertEquals(List.of(Constants.TIMEOUT), first);
        // The TIMEOUT only arrives after more than 2.5 seconds of waiting.
        assertTrue(System.currentTimeMillis() - sent > 2500);
        // BLERxManager's heartbeat {4, 0x88, 1, 2}: id 0x88, content 1, every second
        assertTrue(brain.log.stream().filter("136 01"::equals).count() >= 2);
        // nothing pending now: a late answer is dropped, and an event still reaches its listener
        pad.silent = false;
        // A late reply with id 0x84 to the command that already timed out.
        pad.send(brain.answer(0x84, new byte[] {0x0B, 0}).get(0));
        pad.send(brain.batteryEvent());
        // The battery event was sent after the late reply, so once it has arrived the late reply
        // has had its turn, and first must still hold only TIMEOUT.
        await(() -> !events.isEmpty());
        assertEquals(List.of(Constants.TIMEOUT), first);
    }
}
