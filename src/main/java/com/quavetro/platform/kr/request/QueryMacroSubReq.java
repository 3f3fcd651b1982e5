/*
 * Requests a macro's touch-event sequence with command 0x79 and subId 1, joining multi-frame
 * replies before decoding. handleResponse passes the payload to macroKeyEvent, which calls
 * completeKey to read one 7-byte event header; tobeComplete and subKeyEvent then read that event's
 * sub-events. The unread remainder travels back through the tempArray field, which each pass
 * overwrites and macroKeyEvent checks to decide whether another event follows.
 */
package com.quavetro.platform.kr.request;

import android.util.Log;

import com.quavetro.platform.kr.model.MacroSubEvent;
import com.quavetro.platform.kr.model.MacroTouchEvent;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class QueryMacroSubReq extends BaseReq<MacroSubConfigRsp> {

    /**
     * Bytes left after the last parsed event; tobeComplete writes it and completeKey returns it.
     */
    private byte[] tempArray = {};
    private byte[] temporary = {};// 临时存储上一帧的数据

    private int contentLength = 0;
    protected QueryMacroSubReq() {
        super(0x79);
        setContainSub(true);
    }

    /**
     * subId is fixed at 1 whatever the input and is sent as content[0], with the index's low 8
     * bits in content[1].
     */
    public void setContent(int index) {
        this.content = new byte[2];
        subId = 0x01;
        this.content[0] = (byte) (subId & 0xff);
        this.content[1] = (byte) (index & 0xff);
    }

    @Override
    protected void handleResponse(byte[] response) {
        try {
            this.beanRsp = new MacroSubConfigRsp();
            // Seven bytes make one event header, so a payload of 7 bytes or fewer counts as
            // success with no event list set.
            if (response.length <= 7) {
                this.result = 0;
                return;
            }
            List<MacroTouchEvent> events = new ArrayList<>();
            macroKeyEvent(response, events);
            beanRsp.setMacroTouchEvents(events);
            this.result = 0;
        } catch (Exception e) {
            // The exception message is logged under the BleManager tag before result is set.
            Log.i("BleManager", "处理数据错误= " + e.getMessage());
            this.result = Constants.DATA_ERROR;
        }
    }

    /**
     * Recurses once per event until no bytes remain, so stack depth grows with the number of
     * events.
     */
    private void macroKeyEvent(byte[] response, List<MacroTouchEvent> events) {
        byte[] bytes = completeKey(response, events);
        if (bytes.length > 0) {
            macroKeyEvent(bytes, events);
        }
    }

    private byte[] completeKey(byte[] response, List<MacroTouchEvent> events) {
        MacroTouchEvent macroTouchEvent = new MacroTouchEvent();
        // Header layout: value, cycle, a 4-byte big-endian cycle time (00 00 01 F4 gives 500) and
        // the sub-event count at byte 6.
        int value = response[0] & 0xFF;
        macroTouchEvent.setValue(value);
        int cycle = response[1] & 0xFF;
        macroTouchEvent.setCycle(cycle);
        int time = (response[2] & 0xFF) << 24 | (response[3] & 0xFF) << 16 | (response[4] & 0xFF)
                << 8 | response[5] & 0xFF;
        macroTouchEvent.setCycleTime(time);
        int count = response[6] & 0xFF;
        // The event is added before its sub-events are read; they are attached to this same object
        // afterwards.
        events.add(macroTouchEvent);
        // 剔除已解析的头部
        byte[] lastArray = remove(response, 7);
        tobeComplete(lastArray, count, macroTouchEvent);
        return tempArray;
    }

    private byte[] remove(byte[] array, int count) {
        int length = array.length - count;
        byte[] delArray = new byte[length];
        System.arraycopy(array, count, delArray, 0, delArray.length);
        return delArray;
    }

    /**
     * @param array
     *            数据
     * @param count
     *            数据个数
     * @param macroTouchEvent
     *            当前元素
     */

    private void tobeComplete(byte[] array, int count, MacroTouchEvent macroTouchEvent) {
        // Empty input leaves the event without a sub-event list and ends the parse.
        if (array.length == 0) {
            tempArray = array;
            return;
        }
        // 说明没有数据了
        if (count == 0) {
            // An event with zero sub-events gets an empty list, and the whole remainder is kept
            // for the next event.
            macroTouchEvent.setMacroSubEvents(new ArrayList<>());
            tempArray = array;
            return;
        } else {
            // Sub-event indexes count from 0, so end is one past the current index and equals
            // count on the last one. With count 2, index 0 gives end 1 and is parsed before
            // recursing; index 1 gives end 2, and its remainder goes into tempArray.
            int end = array[0] + 1;
            // 说明此事已经没数据了，
            if (count == end) {
                tempArray = subKeyEvent(array, count, macroTouchEvent);
                return;
            } else if (count > end) {
                byte[] bytes = subKeyEvent(array, count, macroTouchEvent);
                tobeComplete(bytes, count, macroTouchEvent);
            }
        }
    }

    /** 子数据 */
    private byte[] subKeyEvent(byte[] array, int count, MacroTouchEvent macroTouchEvent) {
        // Sub-event layout: index, 2-byte keep time, 2-byte interval time (both big-endian), key
        // count, then that many key bytes, so 2 keys take 8 bytes.
        if (array.length == 0) {
            return new byte[0];
        }
        byte index = array[0];

        // Parsed only when the index is below count; otherwise the input is returned as it is.
        if (count > index) {
            MacroSubEvent macroSubEvent = new MacroSubEvent();
            macroSubEvent.setIndex(index);
            int keepTime = (array[1] & 0xFF) << 8 | array[2] & 0xFF;
            macroSubEvent.setKeepTime(keepTime);
            int intervalTime = (array[3] & 0xFF) << 8 | array[4] & 0xFF;
            macroSubEvent.setIntervalTime(intervalTime);

            int childKeyNum = array[5] & 0xFF;

            int[] childKey = new int[childKeyNum];
            for (int i = 0; i < childKeyNum; i++) {
                childKey[i] = array[5 + i + 1] & 0xFF;
            }
            macroSubEvent.setChildKeys(childKey);

            // The list is created on the first sub-event and extended by later ones.
            List<MacroSubEvent> macroSubEvents = macroTouchEvent.getMacroSubEvents();
            if (macroSubEvents == null) {
                macroSubEvents = new ArrayList<>();
            }
            macroSubEvents.add(macroSubEvent);
            macroTouchEvent.setMacroSubEvents(macroSubEvents);
            // Drops the 6 fixed bytes plus the key bytes and returns what follows.
            return remove(array, 5 + childKeyNum + 1);
        }

        return array;
    }

    @Override
    protected boolean completeResponse(byte[] buffer) {
        int frameIndex = buffer[4] & 0xFF;
        int frameTotal = buffer[3] & 0xFF;
        // 当前截取数据的最好位置
        int old = contentLength;
        // 新的内容总长度
        contentLength = buffer.length + contentLength - 6;
        byte[] fullContent = new byte[contentLength];

        // 原始加入新的
        System.arraycopy(temporary, 0, fullContent, 0, temporary.length);

        int i = 5;

        if (frameIndex < frameTotal) {
            while (contentLength > old) {
                fullContent[old] = buffer[i];
                old++;
                i++;
            }
            temporary = fullContent;
            return false;
        } else if (frameIndex == frameTotal) {
            while (contentLength > old) {
                fullContent[old] = buffer[i];
                old++;
                i++;
            }
            response = fullContent;
            return true;
        }
        return false;
    }

    @Override
    public MacroSubConfigRsp getBeanRsp() {
        return beanRsp;
    }

}
