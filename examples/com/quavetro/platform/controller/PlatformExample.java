/*
 * Exercises the SDK's USB and BLE controllers the way an app uses them, against gamepad objects
 * driven by a shared GamepadBrain, and prints each result code with the parsed response. Each test
 * registers connect-state and push listeners, connects, and blocks in MainLooper.await until the
 * expected state arrives. Every command then goes through call, which waits for the first answer
 * its callback receives. usb also pushes an OTA image and follows upgradeRate, while ble covers a
 * silent gamepad that leaves one command waiting. describe turns any response bean into text by
 * reflecting over its getters, so the output needs no code written for each bean.
 */
package com.quavetro.platform.controller;

import static com.quavetro.platform.device.MainLooper.await;

import android.content.Context;

import com.quavetro.platform.device.BleGamepad;
import com.quavetro.platform.device.GamepadBrain;
import com.quavetro.platform.device.MainLooper;
import com.quavetro.platform.device.UsbGamepad;
import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.listener.OnMessageCallback;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.manager.BLERxManager;
import com.quavetro.platform.manager.USBManager;
import com.quavetro.platform.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK as an app uses it, against gamepad stand-ins; prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class PlatformExample {

    @Test
    @Config(shadows = {UsbGamepad.Connection.class, UsbGamepad.Host.class})
    public void usb() {
        Context context = RuntimeEnvironment.getApplication();
        GamepadBrain brain = new GamepadBrain();
        UsbGamepad pad = new UsbGamepad(brain);
        // Plugged in before the listeners are set and before USBManager.init runs.
        pad.plugIn(true);

        USBManager usb = USBManager.getInstance();
        // Records every connect state, so the later waits can check for CONNECT_COMPLETED,
        // CONNECT_DETACHED and CONNECT_PERMISSION_FAIL in turn.
        List<Integer> states = new ArrayList<>();
        usb.setUsbConnectListener(state -> {
            System.out.println("USB connect state " + state);
            states.add(state);
        });
        usb.registerEscalationListener(rsp -> System.out.println("  escalation listener: " + describe(rsp)));
        usb.registerSpecialListener(rsp -> System.out.println("  special listener: " + describe(rsp)));
        // The product id is passed before the vendor id.
        usb.init(context, UsbGamepad.PRODUCT_ID, UsbGamepad.VENDOR_ID);
        // Commands are sent only after CONNECT_COMPLETED has been reported.
        await(() -> states.contains(USBManager.CONNECT_COMPLETED));

        UsbController c = UsbController.getInstance();
        System.out.println("-- device");
        call("queryDeviceInfo", c::queryDeviceInfo);
        System.out.println("queryElectricQuantity (answered as the battery event 0x31)");
        // Called with a null callback because, as the line above says, the answer comes back as a
        // battery event to the listeners, and settle gives it time to arrive.
        c.queryElectricQuantity(null);
        settle();
        call("queryPhysicalAppearance", c::queryPhysicalAppearance);
        System.out.println("-- settings");
        call("querySleepTime", c::querySleepTime);
        call("querySwitchSetting", c::querySwitchSetting);
        call("setKeyBoardMode(3)", cb -> c.setKeyBoardMode(3, cb));
        call("queryHandleMode", c::queryHandleMode);
        System.out.println("-- lighting");
        call("setLightingEffect(profile 1, side 1, effect 2, colour 0xE0, brightness 60)",
                cb -> c.setLightingEffect(1, 1, 2, 0xE0, 60, cb));
        call("queryLightingEffect", c::queryLightingEffect);
        System.out.println("-- key mapping");
        call("setKeyMapping(key 0x0104, keyboard key 0x28, type 1)",
                cb -> c.setKeyMapping(0, 0x0104, 1, 0x28, 0, 0, 0, 1, 0, 0, cb));
        call("queryMappingKeyReq(1 keyboard)", cb -> c.queryMappingKeyReq(1, cb));
        System.out.println("-- macros");
        call("queryMacroSupportReq(0)", cb -> c.queryMacroSupportReq(0, cb));
        // Key 0x1E, scale 2 and cycle 40 sit where the label puts them, and the rest are zeros.
        call("setMacroKey(key 0x1E, scale 2, cycle 40)", cb -> c.setMacroKey(0x1E, 1, 0, 2, 40, 0, 0, 0, 0, 0, cb));
        call("queryMacroConfigReq(0)", cb -> c.queryMacroConfigReq(0, cb));
        System.out.println("-- calibration");
        call("startSelfCalibration", c::startSelfCalibration);
        call("stopSelfCalibration", c::stopSelfCalibration);
        System.out.println("-- trigger");
        call("setTriggerTrip(side 1, trip 7)", cb -> c.setTriggerTrip(1, 7, cb));
        call("queryTriggerTrip(1)", cb -> c.queryTriggerTrip(1, cb));

        System.out.println("-- OTA");
        byte[] firmware = new byte[90];
        int sum = 0;
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
            // Each byte is added as an unsigned value from 0 to 255: i = 20 gives 140, which is
            // stored as the byte -116, and & 0xFF turns it back into 140.
            sum += firmware[i] & 0xFF;
        }
        // Keeps the low 16 bits of the sum, but 90 bytes of at most 255 each add up to at most
        // 22950, so the mask changes nothing here.
        int check = sum & 0xFFFF;
        // The checksum and length go out before the image itself does.
        call("deviceOTAReady(check, " + firmware.length + " bytes)", cb -> c.deviceOTAReady(check, firmware.length, cb));
        // A one-element array lets the anonymous callback update a value that the lambda in await
        // can read.
        int[] received = {0};
        // Set before writeOtaUpgrade, so no progress report is missed.
        usb.setOtaMessageCallback(new OtaMessageCallback() {
            @Override
            public void notification() {
            }

            @Override
            public void upgradeRate(int count) {
                received[0] = count;
                System.out.println("  upgradeRate " + count + "/" + firmware.length);
            }

            @Override
            public void onError(int code) {
                System.out.println("  OTA error " + code);
            }
        });
        usb.writeOtaUpgrade(firmware, null);
        // The upload is done when upgradeRate has reported all 90 bytes.
        await(() -> received[0] == firmware.length);
        call("deviceOTAComplete", c::deviceOTAComplete);

        System.out.println("-- device-initiated events");
        // Five battery values that the brain puts into its next battery event.
        brain.battery = new int[] {35, 1, 40, 35, 15};
        pad.send(brain.batteryEvent());
        // Both events are sent without any command pending, so they can only reach the registered
        // listeners.
        pad.send(brain.specialEvent());
        settle();

        System.out.println("-- unplugged");
        pad.detach();
        // The detach has to be reported before the pad is attached again.
        await(() -> states.contains(USBManager.CONNECT_DETACHED));
        System.out.println("-- plugged in again, permission refused");
        pad.attach(false);
        // attach(false) plugs the pad in again, and the state expected here is
        // CONNECT_PERMISSION_FAIL.
        await(() -> states.contains(USBManager.CONNECT_PERMISSION_FAIL));
    }

    @Test
    public void ble() {
        Context context = RuntimeEnvironment.getApplication();
        GamepadBrain brain = new GamepadBrain();
        BleGamepad pad = new BleGamepad("C8:47:8C:00:5A:10", brain);

        CommunicateController c = CommunicateController.getInstance();
        BLERxManager manager = BLERxManager.getInstance();
        // Copy-on-write because the connect-state callback may add entries from another thread
        // while await reads the list.
        List<Integer> states = new CopyOnWriteArrayList<>();
        c.registerConnectStateListener((mac, state) -> {
            System.out.println("BLE connect state " + state + " (" + mac + ")");
            states.add(state);
        });
        manager.registerEscalationListener(rsp -> System.out.println("  escalation listener: " + describe(rsp)));
        manager.registerSpecialListener(rsp -> System.out.println("  special listener: " + describe(rsp)));
        // Connects to the same address the BleGamepad was created with.
        c.connect(context, "C8:47:8C:00:5A:10");
        await(() -> states.contains(Constants.COMPLETE_CONNECT));

        System.out.println("-- device");
        call("queryDeviceInfo", c::queryDeviceInfo);
        call("deviceTypePlatform", c::deviceTypePlatform);
        System.out.println("queryElectricQuantity (answered as the battery event 0x31)");
        c.queryElectricQuantity(null);
        settle();
        System.out.println("-- settings");
        call("setSleepTimeReq(30)", cb -> c.setSleepTimeReq(30, cb));
        call("querySleepTime", c::querySleepTime);
        System.out.println("-- lighting");
        call("queryLightingPositionGroup", c::queryLightingPositionGroup);
        call("setLightGroupColor(group 2, zone 0, r 255, g 64, b 0, brightness 80)",
                cb -> c.setLightGroupColor(2, 0, 255, 64, 0, 80, cb));
        call("queryCurrentLightingEffect(2 groups)", cb -> c.queryCurrentLightingEffect(2, cb));
        System.out.println("-- key mapping");
        // One mapping type with two keyboard keys; keyNum 2 matches the two keys in the list.
        MultiMappingType keys = new MultiMappingType();
        keys.setType(1);
        keys.setKeyNum(2);
        keys.setMappingKey(List.of(0x04, 0x05));
        // The combination for original key 0x21 holds one mapping type, which matches typeNum 1.
        MultiKeyMapping combination = new MultiKeyMapping();
        combination.setOriginalKey(0x21);
        combination.setTypeNum(1);
        combination.setList(List.of(keys));
        call("setMultiKeyMapping(key 0x21 -> type 1, keys 0x04 0x05)", cb -> c.setMultiKeyMapping(combination, cb));
        call("queryAllMultiMappingKey", c::queryAllMultiMappingKey);
        System.out.println("-- macros");
        call("queryMacroInfoReq(1)", cb -> c.queryMacroInfoReq(1, cb));
        call("QueryMacroHandleInfo", c::QueryMacroHandleInfo);
        System.out.println("-- motion");
        call("setMotionMappingType(4)", cb -> c.setMotionMappingType(4, cb));
        call("queryMotionMappingType", c::queryMotionMappingType);
        call("queryMotionXYAxisRatio", c::queryMotionXYAxisRatio);
        System.out.println("-- calibration");
        call("beginAlignGyroscope(1, 0)", cb -> c.beginAlignGyroscope(1, 0, cb));
        call("endAlignGyroscope(1, 0)", cb -> c.endAlignGyroscope(1, 0, cb));
        System.out.println("-- charging dock");
        call("queryChargingDock", c::queryChargingDock);

        System.out.println("-- the gamepad goes silent: one command waits, another is sent meanwhile");
        // While silent, the pad answers nothing, so whatever reaches the callback of the next
        // command does not come from the pad.
        pad.silent = true;
        List<String> waiting = new CopyOnWriteArrayList<>();
        // Not sent through call: this callback is collected without blocking, so queryDeviceInfo
        // can be sent while this command is still pending.
        c.queryChargingDock((code, rsp) -> waiting.add(code + " " + describe(rsp)));
        // Sent while the pad is silent and another command is pending, so its printed result shows
        // how the controller handles a second command at that moment.
        call("queryDeviceInfo (while queryChargingDock waits)", c::queryDeviceInfo);
        await(() -> !waiting.isEmpty());
        System.out.println("queryChargingDock (unanswered) -> " + waiting.get(0));
        // The pad is made to answer again only after the waiting command's result is in.
        pad.silent = false;

        System.out.println("-- device-initiated events, nothing pending");
        brain.battery = new int[] {35, 1, 40, 35, 15};
        // No command is pending now, so these events can only reach the listeners.
        pad.send(brain.batteryEvent());
        pad.send(brain.specialEvent());
        settle();

        System.out.println("-- the gamepad drops the link");
        pad.dropLink();
        // The test ends once the controller reports DISCONNECT for the dropped link.
        await(() -> states.contains(Constants.DISCONNECT));
    }

    /** One UsbController or KrCmdController command, given the callback (raw: the commands' beans differ). */
    @SuppressWarnings("rawtypes")
    interface Command {
        /**
         * The raw callback type lets one interface cover commands whose response beans differ.
         */
        void send(OnMessageCallback callback);
    }

    /** Runs one command and prints the result code and the parsed bean that came back. */
    @SuppressWarnings("unchecked")
    private static void call(String name, Command command) {
        List<String> out = new ArrayList<>();
        // Only the first answer is printed, and await stops as soon as out holds one entry.
        command.send((code, rsp) -> out.add(code + " " + describe(rsp)));
        await(() -> !out.isEmpty());
        System.out.println(name + " -> " + out.get(0));
    }

    /** Lets what the gamepad sends reach the listeners (both managers deliver on the main looper). */
    private static void settle() {
        MainLooper.settle(300);
    }

    /** A bean as Name{getter=value, ...}, lists and nested beans included. */
    static String describe(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean || o instanceof String) return o.toString();
        if (o instanceof int[]) return Arrays.toString((int[]) o);
        if (o instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) o) items.add(describe(item));
            return items.toString();
        }
        // An anonymous subclass has an empty simple name, so its superclass names the bean
        // instead.
        Class<?> type = o.getClass().isAnonymousClass() ? o.getClass().getSuperclass() : o.getClass();
        StringBuilder s = new StringBuilder(type.getSimpleName()).append('{');
        // getMethods lists only public methods, inherited ones included, and gives no fixed order,
        // so sorting by name makes the output stable.
        Method[] methods = o.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        String sep = "";
        for (Method m : methods) {
            String n = m.getName();
            // Only public getters without parameters are kept: a method named getX prints as X=,
            // and isX prints as X= too.
            if (m.getParameterCount() > 0 || n.equals("getClass") || !(n.startsWith("get") || n.startsWith("is"))) continue;
            try {
                // The recursion prints nested beans and lists in the same form.
                s.append(sep).append(n.replaceFirst("^(get|is)", "")).append('=').append(describe(m.invoke(o)));
            } catch (ReflectiveOperationException e) {
                // InvocationTargetException is a ReflectiveOperationException, so a getter that
                // throws prints its full name with =? and the rest of the bean is still described.
                s.append(sep).append(n).append("=?");
            }
            // The separator is set only after the first field, so the output has no leading comma.
            sep = ", ";
        }
        return s.append('}').toString();
    }
}
