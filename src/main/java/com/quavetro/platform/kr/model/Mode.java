package com.quavetro.platform.kr.model;

/**
 * Key of a device-initiated event: the command id (frame byte 1) and its sub id (byte 2, or 0).
 */
public class Mode {

    private final int id;
    private final int subId;

    public Mode(int id, int subId) {
        this.id = id;
        this.subId = subId;
    }

    public int getId() {
        return id;
    }

    public int getSubId() {
        return subId;
    }
}
