/*
 * Defines one bit per controller key in a 32-bit button word, from KEY_A at bit 0 up to KEY_M8 at
 * bit 31, using the same values as NormalManager's masks. newKeyEvent turns a raw event byte array
 * into a parsed event by handing it to MapModeEventRsp. getKeyList and getKeyNameMap enumerate the
 * same 32 masks, one for iteration and one for display names. Every call builds new objects, so
 * the methods share no state.
 */
package com.quavetro.platform.util;

import android.util.ArrayMap;

import com.quavetro.platform.kr.model.MapModeEvent;
import com.quavetro.platform.kr.response.MapModeEventRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyEvent {
    public static final int KEY_A = 1;
    public static final int KEY_B = 2;
    public static final int KEY_X = 4;
    public static final int KEY_Y = 8;
    public static final int KEY_L = 16;
    public static final int KEY_R = 32;
    public static final int KEY_Left = 64;
    public static final int KEY_Right = 128;
    public static final int KEY_Up = 256;
    public static final int KEY_Down = 512;
    public static final int KEY_Select = 1024;
    public static final int KEY_Start = 2048;
    public static final int KEY_L1 = 4096;
    public static final int KEY_L2 = 8192;
    public static final int KEY_L3 = 16384;
    /**
     * From here the values are written as shifts; 1 << 15 equals 32768, continuing the doubling
     * from KEY_L3 at 16384.
     */
    public static final int KEY_R1 = 1 << 15;
    public static final int KEY_R2 = 1 << 16;
    public static final int KEY_R3 = 1 << 17;
    public static final int KEY_Joystick1 = 1 << 18;
    public static final int KEY_Joystick2 = 1 << 19;
    public static final int KEY_Back = 1 << 20;
    public static final int KEY_Menu = 1 << 21;
    public static final int KEY_I = 1 << 22;
    public static final int KEY_Power = 0x800000;
    public static final int KEY_M1 = 0x01000000;
    public static final int KEY_M2 = 0x02000000;
    public static final int KEY_M3 = 0x4000000;
    public static final int KEY_M4 = 0x8000000;
    public static final int KEY_M5 = 0x10000000;
    public static final int KEY_M6 = 0x20000000;
    public static final int KEY_M7 = 0x40000000;
    /**
     * 0x80000000 does not fit in the positive int range, so this mask is Integer.MIN_VALUE
     * (-2147483648). Numeric comparisons and sorting treat it as the smallest key, while bitwise
     * AND tests still isolate bit 31.
     */
    public static final int KEY_M8 = 0x80000000;

    /**
     * 处理单个手柄按钮事件
     *
     * @param event
     */
    public static List<MapModeEvent> newKeyEvent(byte[] event) {
        // 实例化按键事件类 用于解析串口返回的字节，解析并封装为事件信息
        MapModeEventRsp rsp = new MapModeEventRsp();
        // 将串口返回的字节数组 赋值给实例化的按键事件类
        rsp.setData(event);
        // 通过按键事件类 解析出 手柄的事件信息
        MapModeEvent mapModeEvent = rsp.getModeEvent();
        // 封装为单元素列表
        List<MapModeEvent> mapModeEvents = Collections.singletonList(mapModeEvent);
        // Collections.singletonList is immutable with a fixed size of one, so a caller that needs
        // to add events must copy it first. A new parser is created per call, so calls do not
        // share parse state.
        return mapModeEvents;
    }

    /**
     * Returns a fresh mutable list of all 32 masks in bit order, so index i holds 1 << i. For
     * example, index 10 is 1024 (KEY_Select) and index 31 is the negative KEY_M8.
     */
    public static List<Integer> getKeyList() {
        List<Integer> list = new ArrayList<>();
        list.add(KEY_A);
        list.add(KEY_B);
        list.add(KEY_X);
        list.add(KEY_Y);
        list.add(KEY_L);
        list.add(KEY_R);
        list.add(KEY_Left);
        list.add(KEY_Right);
        list.add(KEY_Up);
        list.add(KEY_Down);
        list.add(KEY_Select);
        list.add(KEY_Start);
        list.add(KEY_L1);
        list.add(KEY_L2);
        list.add(KEY_L3);
        list.add(KEY_R1);
        list.add(KEY_R2);
        list.add(KEY_R3);
        list.add(KEY_Joystick1);
        list.add(KEY_Joystick2);
        list.add(KEY_Back);
        list.add(KEY_Menu);
        list.add(KEY_I);
        list.add(KEY_Power);
        list.add(KEY_M1);
        list.add(KEY_M2);
        list.add(KEY_M3);
        list.add(KEY_M4);
        list.add(KEY_M5);
        list.add(KEY_M6);
        list.add(KEY_M7);
        list.add(KEY_M8);
        return list;
    }

    /**
     * Builds a new 32-entry ArrayMap on each call, with one short name per mask. Lookups must pass
     * the exact single-bit mask, so a combined word such as 3 (A and B) gets null rather than a
     * name.
     */
    private static ArrayMap<Integer, String> getKeyNameMap() {
        ArrayMap<Integer, String> keyMap = new ArrayMap<>();
        keyMap.put(KEY_A, "A");
        keyMap.put(KEY_B, "B");
        keyMap.put(KEY_X, "X");
        keyMap.put(KEY_Y, "Y");
        keyMap.put(KEY_L, "L");
        keyMap.put(KEY_R, "R");
        keyMap.put(KEY_Left, "Left");
        keyMap.put(KEY_Right, "Right");
        keyMap.put(KEY_Up, "Up");
        keyMap.put(KEY_Down, "Down");
        keyMap.put(KEY_Select, "Select");
        keyMap.put(KEY_Start, "Start");
        keyMap.put(KEY_L1, "L1");
        keyMap.put(KEY_L2, "L2");
        keyMap.put(KEY_L3, "L3");
        keyMap.put(KEY_R1, "R1");
        keyMap.put(KEY_R2, "R2");
        keyMap.put(KEY_R3, "R3");
        keyMap.put(KEY_Joystick1, "J1");
        keyMap.put(KEY_Joystick2, "J2");
        keyMap.put(KEY_Back, "Back");
        keyMap.put(KEY_Menu, "Menu");
        keyMap.put(KEY_I, "I");
        keyMap.put(KEY_Power, "Power");
        keyMap.put(KEY_M1, "M1");
        keyMap.put(KEY_M2, "M2");
        keyMap.put(KEY_M3, "M3");
        keyMap.put(KEY_M4, "M4");
        keyMap.put(KEY_M5, "M5");
        keyMap.put(KEY_M6, "M6");
        keyMap.put(KEY_M7, "M7");
        keyMap.put(KEY_M8, "M8");
        return keyMap;
    }
}
