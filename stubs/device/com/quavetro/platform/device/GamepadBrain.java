// Stand-in for the gamepad's firmware (a device), without any transport: it takes one request of
// the SDK (com.quavetro.platform.kr.request) as its command id and content (BaseReq.getContent,
// after the transport has taken off its own framing) and returns the reply in the layout that the
// matching request class parses: [length counting itself, id, ...]. Values that a set command
// gave are what a later query returns; the rest is computed from the request or from the values
// it was given. It takes BLERxManager's heartbeat without answering. It also builds
// device-initiated event frames (util.BleModeEvent, util.BleSpecialEvent). UsbGamepad (USB) and
// the BLE stand-in carry these bytes; this class knows nothing of either.
package com.quavetro.platform.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class GamepadBrain {

    /** Requests seen, as "id content-hex", oldest first. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    // What the gamepad starts with; an example or a test may change the public ones before it runs.
    /** DeviceInfoReq: project code, hardware and firmware version, 3 bytes each, as hex. */
    private final String projectCode = "4B5201", hardwareVersion = "000102", firmwareVersion = "010005";
    private final int appearance = 2;
    /** Battery (QueryElectricQuantityReq, ElectricEventRsp): shown, charging, shown while charging, level, low mark. */
    public int[] battery = {80, 0, 0, 80, 15};
    /** QuerySwitchSettingReq: zone, ABXY, rocker. */
    private final int[] switches = {1, 0, 1};
    /** QueryMacroSupportReq: 1 (supported), then what the macros support. */
    private final int[] macroSupport = {1, 4, 16};
    /** QueryMacroConfigReq: left min, max, right min, max; left and right vibration. */
    private final int[] stickRange = {5, 250, 5, 250};
    public int[] vibration = {60, 60};
    /** QueryLightingEffectReq header: support, colours per light, regular, breathe, gradient, race. */
    private final int[] lightingSupport = {1, 1, 1, 1, 1, 0};
    /** DeviceTypePlatformReq: device type, page, and the platforms the gamepad belongs to. */
    private final int deviceType = 1, platformPage = 1;
    public int[] platforms = {1, 2, 4};
    /** QueryLightingPositionGroupReq: the group of each light position (positions counted from 1). */
    private final int[] lightGroups = {1, 1, 2, 2};
    /** QueryMacroInfoReq's stick section: left start, end, x and y swapped, the same right, cross. */
    private final int[] sticks = {0, 100, 0, 0, 0, 100, 0, 0, 0};
    /** QueryMacroHandleInfoReq: the trigger section (per side start, end, point count, points, quick switch). */
    private final int[] handleTrigger = {0, 255, 1, 128, 128, 0, 0, 255, 0, 0};
    /** ... its stick section, per side: dead zone and back compensation (2 bytes each), start, end,
     *  x and y swapped, method, key, trajectory, point count (no points). */
    private final int[] handleSticks = {0, 20, 0, 10, 5, 250, 0, 0, 0, 0, 0, 0, 0, 20, 0, 10, 5, 250, 0, 0, 0, 0, 0, 0};
    /** ... its motion section: switches, method, key, dead zone, sensitivity (2), model, axis, x/y
     *  swap, compensation, 3 points, secondary switch, method, key, sensitivity (2). */
    private final int[] handleMotion = {1, 0, 0, 0, 5, 0, 100, 0, 0, 1, 1, 0, 0, 0, 50, 50, 100, 100, 0, 0, 0, 0, 100};
    /** QueryMotionXYAxisRatioReq: horizontal and vertical ratio. */
    public int[] axisRatio = {100, 80};
    /** QueryChargingDockReq: the dock's state. */
    public int chargingDock = 1;

    // What set commands changed and queries read back.
    private final Map<Integer, Integer> sleepTimes = new HashMap<>();
    private int handleMode;
    /** Per light (0 left, 1 right): open, brightness, speed, big mode, small mode, R, G, B. */
    private final int[][] lights = {{1, 100, 2, 0, 0, 255, 255, 255}, {1, 100, 2, 0, 0, 255, 255, 255}};
    /** Key mappings: virtual key mode (0 gamepad, 1 keyboard), type, original, mapping. */
    private final List<int[]> mappings = new ArrayList<>();
    /** Burst keys set by SetMacroKeyReq: code, mode, speed. */
    private final List<int[]> bursts = new ArrayList<>();
    private final Map<Integer, Integer> trips = new HashMap<>();
    private boolean calibrating;
    /** Per light group: open, brightness, speed, big mode, small mode, R, G, B. */
    private final Map<Integer, int[]> groupLights = new HashMap<>();
    /** Key combinations set by SetMultiKeyMappingReq: function, original key, type count, types. */
    private final List<int[]> multiMappings = new ArrayList<>();
    private final Map<Integer, Integer> motionTypes = new HashMap<>();
    /** The gyroscope calibration begun (its sub command), -1 when none. */
    private int gyroscope = -1;

    /**
     * The reply to one request, in one frame or in pages, [len, id, (sub,) total, index, 15 or 14
     * bytes, 0] as the request classes with completeResponse join them.
     *
     * @param id      the command id (BaseReq.getId)
     * @param content the request's content (BaseReq.getContent)
     */
    public synchronized List<byte[]> answer(int id, byte[] content) {
        log.add(id + " " + hex(content));
        int[] c = new int[Math.max(content.length, 4)];
        for (int i = 0; i < content.length; i++) c[i] = content[i] & 0xFF;
        switch (id) {
            case 1: // SetKeyBoardModeReq; QueryHandleModeReq reads it back
                handleMode = c[0];
                return one(reply(id, 0));
            case 13: { // SetKeyMappingReq: key (3 bytes), virtual key mode, virtual key, burst, type ...
                int[] m = {c[4], c[10], c[2], c[6]};
                mappings.removeIf(e -> e[0] == m[0] && e[2] == m[2]);
                mappings.add(m);
                return one(reply(id, 0));
            }
            case 45: { // SetMacroKeyReq: the key code's low byte, hard code and mouse button's low byte
                int[] b = {c[2], c[7], c[9]};
                bursts.removeIf(e -> e[0] == b[0]);
                bursts.add(b);
                return one(reply(id, 0));
            }
            case 0x30: { // DeviceTypePlatformReq: type, page, platforms, a last byte not read
                List<Integer> p = new ArrayList<>(List.of(deviceType, platformPage));
                p.addAll(box(platforms));
                p.add(0);
                return one(reply(id, p.stream().mapToInt(Integer::intValue).toArray()));
            }
            case 0x31: // QueryElectricQuantityReq
                return one(batteryEvent());
            case 0x32: // SleepTimeReq: [sub, type]
                return one(reply(id, c[0], c[1], sleepTimes.getOrDefault(c[1], 10)));
            case 0x33: // SetSleepTimeReq: [1, type, time]
                sleepTimes.put(c[1], c[2]);
                return one(reply(id, c[0], c[1], 0));
            case 0x38: { // QueryMacroConfigReq: bursts, stick range, an empty section, vibration
                List<Integer> p = burstSection();
                p.add(4);
                for (int v : stickRange) p.add(v);
                p.add(0);
                p.add(2);
                p.add(vibration[0]);
                p.add(vibration[1]);
                return pages(id, -1, p);
            }
            case 0x41: // StartSelfCalibrationReq, or with [sub, param] AlignBeginGyroscopeReq (1 in byte 4: begun)
                if (content.length == 2) {
                    gyroscope = c[0];
                    return one(reply(id, c[0], c[1], 1));
                }
                calibrating = true;
                return one(reply(id, 0));
            case 0x42: // StopSelfCalibrationReq: 1 when no calibration was running
                if (content.length == 2) { // AlignEndGyroscopeReq: 1 when that calibration was begun,
                                           // else 0 and the three axes (bits 0-2) not calibrated
                    boolean begun = gyroscope == c[0];
                    gyroscope = -1;
                    return one(reply(id, c[0], c[1], begun ? 1 : 0, begun ? 0 : 7));
                }
                int was = calibrating ? 0 : 1;
                calibrating = false;
                return one(reply(id, was));
            case 0x44: // PhysicalAppearanceReq
                return one(reply(id, appearance));
            case 0x4A: { // QueryLightingEffectReq: header, then per light its side, values, 1 colour
                List<Integer> p = new ArrayList<>();
                p.add(lightingSupport[0]);
                p.add(lights.length);
                for (int i = 1; i < lightingSupport.length; i++) p.add(lightingSupport[i]);
                for (int side = 0; side < lights.length; side++) {
                    p.add(side);
                    for (int i = 0; i < 5; i++) p.add(lights[side][i]);
                    p.add(1);
                    for (int i = 5; i < 8; i++) p.add(lights[side][i]);
                }
                return pages(id, -1, p);
            }
            case 0x4B: { // SetLightingEffectReq as UsbController fills it: profile (not kept), side, effect,
                         // colour, brightness
                int[] l = lights[c[1] & 1];
                l[0] = 1;
                l[1] = c[4];
                l[3] = c[2];
                // One colour byte, read as RGB 3-3-2 bits.
                l[5] = (c[3] >> 5) * 255 / 7;
                l[6] = (c[3] >> 2 & 7) * 255 / 7;
                l[7] = (c[3] & 3) * 255 / 3;
                return one(reply(id, 0));
            }
            case 0x4E: { // SetLightGroupColorReq: [1, r, g, b, brightness, group (scope), offset]
                int[] g = group(c[5]);
                g[1] = c[4];
                g[5] = c[1];
                g[6] = c[2];
                g[7] = c[3];
                return one(reply(id, 1, 0));
            }
            case 0x50: { // QueryMappingKeyReq: [0 gamepad | 1 keyboard]
                List<Integer> p = new ArrayList<>();
                p.add(0);
                for (int[] m : mappings) {
                    if (m[0] != c[0]) continue;
                    p.add(m[1]);
                    p.add(m[2]);
                    p.add(m[3]);
                }
                p.set(0, p.size() - 1);
                return pages(id, -1, p);
            }
            case 0x6A: // motion: [9, what, type] sets a mapping type, [0x0A, what] reads it, [0x23, axis] the ratio
                if (c[0] == 9) {
                    motionTypes.put(c[1], c[2]);
                    return one(reply(id, 9, c[1], 0));
                }
                if (c[0] == 0x0A) return one(reply(id, 0x0A, c[1], motionTypes.getOrDefault(c[1], 0)));
                if (c[0] == 0x23) return one(reply(id, 0x23, c[1], axisRatio[c[1] & 1]));
                break;
            case 0x6C: // key combinations: [0x10, function, key, type count, types...] sets one, [0x11, function] lists them
                if (c[0] == 0x10) {
                    int[] m = Arrays.copyOfRange(c, 1, content.length);
                    multiMappings.removeIf(e -> e[0] == m[0] && e[1] == m[1]);
                    multiMappings.add(m);
                    return one(reply(id, 0x10, c[1], 0));
                }
                if (c[0] == 0x11) {
                    List<Integer> p = new ArrayList<>();
                    p.add(0);
                    for (int[] m : multiMappings) {
                        if (m[0] != c[1]) continue;
                        for (int i = 1; i < m.length; i++) p.add(m[i]);
                    }
                    p.set(0, p.size() - 1);
                    return pages(id, new int[] {0x11, c[1]}, p);
                }
                break;
            case 0x61: // DeviceInfoReq
                return one(reply(id, hexBytes(projectCode + hardwareVersion + firmwareVersion)));
            case 0x66: // QuerySwitchSettingReq
                return one(reply(id, switches[0], switches[1], switches[2], 0));
            case 0x77: // QueryTriggerTripReq: [5, 0, side]
                if (c[0] == 5) return one(reply(id, 5, c[1], c[2], trips.getOrDefault(c[2], 0)));
                if (c[0] == 2) { // QueryMacroInfoReq [2, profile]: bursts, trigger range, sticks, vibration
                    List<Integer> p = burstSection();
                    p.add(4);
                    p.addAll(box(stickRange));
                    p.add(sticks.length);
                    p.addAll(box(sticks));
                    p.addAll(List.of(2, vibration[0], vibration[1]));
                    return pages(id, 2, p);
                }
                if (c[0] == 8) { // QueryMacroHandleInfoReq [8, 0]: bursts, trigger, sticks, vibration, motion
                    List<Integer> p = burstSection();
                    for (int[] section : new int[][] {handleTrigger, handleSticks, vibration, handleMotion}) {
                        p.add(section.length);
                        p.addAll(box(section));
                    }
                    return pages(id, 8, p);
                }
                break;
            case 0x82: // lighting groups: [4] the group of each position, [6] each group's current effect
                if (c[0] == 4) {
                    List<Integer> p = new ArrayList<>(List.of(lightingSupport[0], lightGroups.length));
                    for (int i = 0; i < lightGroups.length; i++) p.addAll(List.of(i + 1, lightGroups[i]));
                    return pages(id, 4, p);
                }
                if (c[0] == 6) {
                    List<Integer> p = new ArrayList<>();
                    for (int g : new TreeSet<>(box(lightGroups))) {
                        int[] l = group(g);
                        p.addAll(List.of(9, l[0], l[1], l[2], l[3], l[4], 1, l[5], l[6], l[7]));
                    }
                    return pages(id, 6, p);
                }
                break;
            case 0x84: // QueryChargingDockReq [0x0B, param]
                if (c[0] == 0x0B) return one(reply(id, 0x0B, c[1], chargingDock));
                break;
            case 0x85: // SetTriggerTripReq: [5, 0, side, trip]
                if (c[0] == 5) {
                    trips.put(c[2], c[3]);
                    return one(reply(id, 5, c[1], 0));
                }
                break;
            case 0x86: // QueryMacroSupportReq: [3, type]
                if (c[0] == 3) return pages(id, 3, box(macroSupport));
                break;
            case 0x87: // QueryHandleModeReq: [2]
                return one(reply(id, c[0], handleMode));
            case 0x88: // BLERxManager's heartbeat, every second: taken, not answered (any notification
                       // would clear the app's 3 s reply timer, so an answer would keep -3 from ever coming)
                return List.of();
        }
        // Any other command: done (0 in byte 2).
        return one(reply(id, 0));
    }

    /** The battery event 0x31 (BleModeEvent: ElectricEventRsp), also the answer to its query. */
    public synchronized byte[] batteryEvent() {
        return reply(0x31, battery);
    }

    /** A special event (BleSpecialEvent): the frame 0x88, 0x01 the device sends on its own. */
    public byte[] specialEvent() {
        return reply(0x88, 0x01);
    }

    /** A frame [len, id, body...] from unsigned values. */
    public static byte[] reply(int id, int... body) {
        byte[] b = new byte[body.length];
        for (int i = 0; i < body.length; i++) b[i] = (byte) body[i];
        return frame(id, b);
    }

    /** A reply split into pages of at most 20 bytes, counted from 1; sub -1 when there is none. */
    private static List<byte[]> pages(int id, int sub, List<Integer> payload) {
        return pages(id, sub < 0 ? new int[0] : new int[] {sub}, payload);
    }

    /** The same, with these bytes (sub command and more) before the page count and index. */
    private static List<byte[]> pages(int id, int[] before, List<Integer> payload) {
        int room = 20 - 4 - before.length - 1;
        int total = Math.max(1, (payload.size() + room - 1) / room);
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            List<Integer> part = payload.subList(i * room, Math.min(payload.size(), (i + 1) * room));
            int[] body = new int[before.length + 2 + part.size() + 1];
            int k = 0;
            for (int b : before) body[k++] = b;
            body[k++] = total;
            body[k++] = i + 1;
            for (int v : part) body[k++] = v;
            out.add(reply(id, body));
        }
        return out;
    }

    /** The bursts set by SetMacroKeyReq: their byte count, then code, mode, speed each. */
    private List<Integer> burstSection() {
        List<Integer> p = new ArrayList<>();
        p.add(bursts.size() * 3);
        for (int[] b : bursts) p.addAll(box(b));
        return p;
    }

    /** A light group's effect, as the gamepad starts: open, full brightness, speed 2, white. */
    private int[] group(int g) {
        return groupLights.computeIfAbsent(g, k -> new int[] {1, 100, 2, 0, 0, 255, 255, 255});
    }

    private static List<byte[]> one(byte[] frame) {
        return List.of(frame);
    }

    private static List<Integer> box(int[] values) {
        List<Integer> l = new ArrayList<>();
        for (int v : values) l.add(v);
        return l;
    }

    private static int[] hexBytes(String hex) {
        int[] b = new int[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** A frame in the layout the SDK reads: [total length, id, body...]. */
    private static byte[] frame(int id, byte... body) {
        byte[] f = new byte[body.length + 2];
        f[0] = (byte) f.length;
        f[1] = (byte) id;
        System.arraycopy(body, 0, f, 2, body.length);
        return f;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x & 0xFF));
        return s.toString();
    }

    // OTA: answers DeviceOTAReadyReq (80), SetDataSendReq (82: the bytes really received so far)
    // and DeviceOTACompleteReq (83).

    // Announced by the ready command (-1: no upgrade under way), and what really arrived since.
    private int otaLength = -1;
    private int otaCheck;
    private int otaReceived;
    private int otaSum;

    /**
     * The reply to an OTA command (id and content as BaseReq.getOTAData carries them), or null
     * for ids it does not know. Ready takes the check (2 bytes) and the firmware length (3 bytes),
     * high byte first, and answers 0 in byte 2; complete answers 0 there when the bytes received
     * match that length and check, else 1.
     */
    synchronized byte[] otaAnswer(int id, byte[] content) {
        log.add(id + " " + hex(content));
        if (id == 80 && content.length == 5) {
            otaCheck = (content[0] & 0xFF) << 8 | content[1] & 0xFF;
            otaLength = (content[2] & 0xFF) << 16 | (content[3] & 0xFF) << 8 | content[4] & 0xFF;
            otaReceived = 0;
            otaSum = 0;
            return frame(80, (byte) 0);
        }
        if (id == 83) {
            boolean whole = otaReceived == otaLength && (otaSum & 0xFFFF) == otaCheck;
            otaLength = -1;
            return frame(83, (byte) (whole ? 0 : 1));
        }
        return null;
    }

    /**
     * Takes firmware bytes as they arrive and answers with the count received so far in the
     * SetDataSendReq layout: [8, 82, 0, result 0, count as 4 bytes, high byte first]. Bytes sent
     * before a ready command are not taken (null).
     */
    synchronized byte[] otaData(byte[] data) {
        if (otaLength < 0) {
            return null;
        }
        otaReceived += data.length;
        for (byte b : data) {
            otaSum += b & 0xFF;
        }
        int n = otaReceived;
        return frame(82, (byte) 0, (byte) 0, (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n);
    }
}
