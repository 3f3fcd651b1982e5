/*
 * Defines new-code key identifiers as single enumerated byte values rather than bit flags, grouped
 * by high nibble. 0xA0–0xAD cover face, shoulder and system keys; 0xD0–0xD8 the cross pad;
 * 0xE0–0xE8 the left stick; 0xF0–0xF8 the right stick; 0x01–0x09 the M keys. NormalManager
 * converts old bit masks into these values.
 */
package com.quavetro.platform.util;

public class LatestManager {

    /**
     * These codes are ordinals, so OR-ing them loses information: KEY_A | KEY_B is 0xA1, which
     * reads back as KEY_B alone.
     */
    public static final int KEY_A = 0xA0;
    public static final int KEY_B = 0xA1;
    public static final int KEY_X = 0xA2;
    public static final int KEY_Y = 0xA3;
    public static final int KEY_L1 = 0xA4;
    public static final int KEY_L2 = 0xA5;
    public static final int KEY_L3 = 0xA6;
    public static final int KEY_R1 = 0xA7;
    public static final int KEY_R2 = 0xA8;
    public static final int KEY_R3 = 0xA9;
    /**
     * HOME is declared first, but its value 0xAD comes after MIN 0xAA, ADD 0xAB and MENU 0xAC.
     */
    public static final int KEY_HOME = 0xAD;
    public static final int KEY_MIN = 0xAA;
    public static final int KEY_ADD = 0xAB;
    public static final int KEY_MENU = 0xAC;

    /**
     * In each direction group, the x0 value names the control itself, x1–x4 the four straight
     * directions, and x5–x8 the diagonals. NormalManager maps only the cross pad's four straight
     * directions, so no old mask converts to a base, diagonal or joystick code.
     */
    public static final int KEY_CROSS = 0xD0;
    public static final int KEY_CROSS_LEFT = 0xD1;
    public static final int KEY_CROSS_RIGHT = 0xD2;
    public static final int KEY_CROSS_UP = 0xD3;
    public static final int KEY_CROSS_DOWN = 0xD4;
    public static final int KEY_CROSS_LEFT_UP = 0xD5;
    public static final int KEY_CROSS_RIGHT_UP = 0xD6;
    public static final int KEY_CROSS_LEFT_DOWN = 0xD7;
    public static final int KEY_CROSS_RIGHT_DOWN = 0xD8;

    public static final int KEY_LEFT_JOYSTICK = 0xE0;
    public static final int KEY_LEFT_JOYSTICK_LEFT = 0xE1;
    public static final int KEY_LEFT_JOYSTICK_RIGHT = 0xE2;
    public static final int KEY_LEFT_JOYSTICK_UP = 0xE3;
    public static final int KEY_LEFT_JOYSTICK_DOWN = 0xE4;
    public static final int KEY_LEFT_JOYSTICK_LEFT_UP = 0xE5;
    public static final int KEY_LEFT_JOYSTICK_RIGHT_UP = 0xE6;
    public static final int KEY_LEFT_JOYSTICK_LEFT_DOWN = 0xE7;
    public static final int KEY_LEFT_JOYSTICK_RIGHT_DOWN = 0xE8;

    public static final int KEY_RIGHT_JOYSTICK = 0xF0;
    public static final int KEY_RIGHT_JOYSTICK_LEFT = 0xF1;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT = 0xF2;
    public static final int KEY_RIGHT_JOYSTICK_UP = 0xF3;
    public static final int KEY_RIGHT_JOYSTICK_DOWN = 0xF4;
    public static final int KEY_RIGHT_JOYSTICK_LEFT_UP = 0xF5;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT_UP = 0xF6;
    public static final int KEY_RIGHT_JOYSTICK_LEFT_DOWN = 0xF7;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT_DOWN = 0xF8;

    public static final int KEY_M1 = 0x01;
    public static final int KEY_M2 = 0x02;
    public static final int KEY_M3 = 0x03;
    public static final int KEY_M4 = 0x04;
    public static final int KEY_M5 = 0x05;
    public static final int KEY_M6 = 0x06;
    public static final int KEY_M7 = 0x07;
    public static final int KEY_M8 = 0x08;
    /**
     * M9 has no old-code counterpart in NormalManager, whose table stops at M8, so getLatestCode
     * never returns 0x09.
     */
    public static final int KEY_M9 = 0x09;
}
