package com.quavetro.platform.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Motion mapping modes, one bit each, as QueryKinectMappingModeReq reads them from its 16-bit
 * mask.
 */
public class KinectMappingModeEvent {
    public static final int KEY_CROSS = 1;
    public static final int KEY_LEFT_ROCKER = 2;
    public static final int KEY_RIGHT_ROCKER = 4;
    public static final int KEY_MOUSE = 8;

    /**
     * Returns a new mutable list on each call, lowest bit first.
     */
    public static List<Integer> getKeyList() {
        List<Integer> list = new ArrayList<>();
        list.add(KEY_CROSS);
        list.add(KEY_LEFT_ROCKER);
        list.add(KEY_RIGHT_ROCKER);
        list.add(KEY_MOUSE);
        return list;
    }
}
