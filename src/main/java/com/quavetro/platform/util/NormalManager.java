/*
 * Converts old-style key masks into LatestManager's single-byte codes; the old masks use one bit
 * per key and match KeyEvent's values. getKeyData builds a list of KeyConvertBean pairs, and
 * getLatestCode searches it linearly by old code. The search returns the paired new code, or -1
 * when nothing matches. The table is rebuilt on every lookup, so no state is kept between calls.
 */
package com.quavetro.platform.util;

import java.util.ArrayList;
import java.util.List;

public class NormalManager {

    public static final int KEY_A = 0x1;
    public static final int KEY_B = 0x2;
    public static final int KEY_X = 0x4;
    public static final int KEY_Y = 0x8;
    public static final int KEY_L = 0x10;
    public static final int KEY_R = 0x20;
    public static final int KEY_LEFT = 0x40;
    public static final int KEY_RIGHT = 0x80;
    public static final int KEY_UP = 0x100;
    public static final int KEY_DOWN = 0x200;
    public static final int KEY_SELECT = 0x400;
    public static final int KEY_START = 0x800;
    public static final int KEY_L1 = 4096;
    public static final int KEY_L2 = 8192;
    public static final int KEY_L3 = 16384;
    public static final int KEY_R1 = 32768;
    public static final int KEY_R2 = 65536;
    public static final int KEY_R3 = 131072;
    public static final int KEY_Joystick1 = 262144;
    public static final int KEY_Joystick2 = 524288;
    public static final int KEY_BACK = 1048576;
    public static final int KEY_MENU = 2097152;
    public static final int KEY_I = 4194304;
    public static final int KEY_Power = 0x800000;
    public static final int KEY_M1 = 0x01000000;
    public static final int KEY_M2 = 0x02000000;
    public static final int KEY_M3 = 0x4000000;
    public static final int KEY_M4 = 0x8000000;
    public static final int KEY_M5 = 0x10000000;
    public static final int KEY_M6 = 0x20000000;
    public static final int KEY_M7 = 0x40000000;
    /**
     * As in KeyEvent, 0x80000000 is the negative int Integer.MIN_VALUE; matching still works
     * because getLatestCode compares plain int values.
     */
    public static final int KEY_M8 = 0x80000000;

    /**
     * 构造按键映射
     *
     * @return
     */
    private static List<KeyConvertBean> getKeyData() {
        // The table has 26 pairs with distinct old codes, so the first match is the only match and
        // the add order does not change results. KEY_L, KEY_R, KEY_SELECT, both joystick masks and
        // KEY_I have no pair.
        List<KeyConvertBean> keyData = new ArrayList<>();
        keyData.add(new KeyConvertBean(KEY_A, LatestManager.KEY_A));
        keyData.add(new KeyConvertBean(KEY_B, LatestManager.KEY_B));
        keyData.add(new KeyConvertBean(KEY_X, LatestManager.KEY_X));
        keyData.add(new KeyConvertBean(KEY_Y, LatestManager.KEY_Y));
        keyData.add(new KeyConvertBean(KEY_L1, LatestManager.KEY_L1));
        keyData.add(new KeyConvertBean(KEY_L2, LatestManager.KEY_L2));
        keyData.add(new KeyConvertBean(KEY_L3, LatestManager.KEY_L3));
        keyData.add(new KeyConvertBean(KEY_R1, LatestManager.KEY_R1));
        keyData.add(new KeyConvertBean(KEY_R2, LatestManager.KEY_R2));
        keyData.add(new KeyConvertBean(KEY_R3, LatestManager.KEY_R3));

        // Directions map to the cross pad's straight-direction codes; for example, KEY_RIGHT 0x80
        // becomes 0xD2.
        keyData.add(new KeyConvertBean(KEY_RIGHT, LatestManager.KEY_CROSS_RIGHT));
        keyData.add(new KeyConvertBean(KEY_LEFT, LatestManager.KEY_CROSS_LEFT));
        keyData.add(new KeyConvertBean(KEY_UP, LatestManager.KEY_CROSS_UP));
        keyData.add(new KeyConvertBean(KEY_DOWN, LatestManager.KEY_CROSS_DOWN));

        // The names differ across the two schemes here: Power goes to HOME 0xAD, BACK to MIN 0xAA,
        // and START to ADD 0xAB.
        keyData.add(new KeyConvertBean(KEY_Power, LatestManager.KEY_HOME));
        keyData.add(new KeyConvertBean(KEY_BACK, LatestManager.KEY_MIN));
        keyData.add(new KeyConvertBean(KEY_START, LatestManager.KEY_ADD));
        keyData.add(new KeyConvertBean(KEY_MENU, LatestManager.KEY_MENU));

        keyData.add(new KeyConvertBean(KEY_M1, LatestManager.KEY_M1));
        keyData.add(new KeyConvertBean(KEY_M2, LatestManager.KEY_M2));
        keyData.add(new KeyConvertBean(KEY_M3, LatestManager.KEY_M3));
        keyData.add(new KeyConvertBean(KEY_M4, LatestManager.KEY_M4));
        keyData.add(new KeyConvertBean(KEY_M5, LatestManager.KEY_M5));
        keyData.add(new KeyConvertBean(KEY_M6, LatestManager.KEY_M6));
        keyData.add(new KeyConvertBean(KEY_M7, LatestManager.KEY_M7));
        keyData.add(new KeyConvertBean(KEY_M8, LatestManager.KEY_M8));
        return keyData;
    }

    /**
     * 将旧码按键数据 转换为 新码按键数据
     * @param normalCode 按键旧码
     * @return
     */
    public static int getLatestCode(int normalCode) {
        // Each call allocates a fresh list of 26 beans before searching.
        List<KeyConvertBean> beanList = getKeyData();
        for (KeyConvertBean bean : beanList) {
            // This is an equality test, not a bit test, so the input must be exactly one mapped
            // mask. Inputs such as 0x3 (A and B together), 0, or an unmapped mask like KEY_L 0x10
            // all fall through to -1.
            if (normalCode == bean.getNormal()) {
                return bean.getLatest();
            }
        }
        // -1 cannot clash with a real result, because every paired new code lies between 0x01 and
        // 0xD4.
        return -1;
    }
}
