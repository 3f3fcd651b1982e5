/*
 * Decodes the same test-mode frame layout as TestModeEventRsp, but the key list holds each matched
 * key passed through NormalManager.getLatestCode rather than the KeyEvent constant itself.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TestModeEvent;
import com.quavetro.platform.util.KeyEvent;
import com.quavetro.platform.util.NormalManager;

import java.util.ArrayList;
import java.util.List;

public class TestModeKeyEventRsp extends EscalationRsp
{
    private TestModeEvent testModeEvent;
    public List<Integer> keys = new ArrayList<>();

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        testModeEvent = new TestModeEvent();
        // Little-endian code from bytes 6 to 9; the long cast keeps a top byte of 0x80 positive,
        // giving 2147483648.
        long keyEvent = (long) (data[9] & 0xFF) << 24 | (data[8] & 0xFF) << 16 | (data[7] & 0xFF) << 8 | data[6] & 0xFF;
        testModeEvent.setKeyValue(keyEvent);
        parseKeys(keyEvent);
        // Sticks come from bytes 2 to 5 and triggers from bytes 10 and 11, so frames shorter than
        // 12 bytes throw ArrayIndexOutOfBoundsException.
        testModeEvent.setLeftRockerXValue(data[2] & 0xFF);
        testModeEvent.setLeftRockerYValue(data[3] & 0xFF);
        testModeEvent.setRightRockerXValue(data[4] & 0xFF);
        testModeEvent.setRightRockerYValue(data[5] & 0xFF);
        testModeEvent.setLeftKeyLTwoValue(data[10] & 0xFF);
        testModeEvent.setRightKeyRTwoValue(data[11] & 0xFF);
    }

    /**
     * Returns true only when all four stick values are 128, the key code is 0 and the key list is
     * empty; with no decoded event it returns false.
     */
    public boolean isEnd()
    {
        if (testModeEvent == null)
        {
            return false;
        }
        int[] rockers = new int[]{testModeEvent.getLeftRockerXValue(), testModeEvent.getLeftRockerYValue(), testModeEvent.getRightRockerXValue(), testModeEvent.getRightRockerYValue()};
        for (int i = 0; i < rockers.length; i++)
        {
            if (128 != rockers[i])
            {
                return false;
            }
        }

        if (0 != testModeEvent.getKeyValue() || keys.size() != 0)
        {
            return false;
        }

        return true;
    }

    /**
     * 解析当前按键事件
     *
     * @param keyCode
     */
    private void parseKeys(long keyCode)
    {
        for (int key : KeyEvent.getKeyList())
        {
            if ((key & keyCode) > 0)
            {
                keys.add(NormalManager.getLatestCode(key));
            }
        }
        testModeEvent.setKeys(keys);
    }

    public TestModeEvent getTestModeEvent()
    {
        return testModeEvent;
    }
}
