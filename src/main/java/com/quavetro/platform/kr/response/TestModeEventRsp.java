/*
 * Decodes a test-mode frame into a TestModeEvent holding four stick values, two trigger values, a
 * 32-bit key code and the matched key list; isEnd then tells whether every stick reads 128 and no
 * key is set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TestModeEvent;
import com.quavetro.platform.util.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class TestModeEventRsp extends EscalationRsp
{
    private TestModeEvent testModeEvent;
    public List<Integer> keys = new ArrayList<>();

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        testModeEvent = new TestModeEvent();
        // Bytes 6 to 9 form the code little-endian; the long cast before the 24-bit shift keeps a
        // top byte of 0x80 at 2147483648 instead of a negative int.
        long keyEvent = (long) (data[9] & 0xFF) << 24 | (data[8] & 0xFF) << 16 | (data[7] & 0xFF) << 8 | data[6] & 0xFF;
        testModeEvent.setKeyValue(keyEvent);
        parseKeys(keyEvent);
        // Bytes 2 to 5 are the four stick values and bytes 10 and 11 the two triggers, each 0 to
        // 255, so the frame needs at least 12 bytes.
        testModeEvent.setLeftRockerXValue(data[2] & 0xFF);
        testModeEvent.setLeftRockerYValue(data[3] & 0xFF);
        testModeEvent.setRightRockerXValue(data[4] & 0xFF);
        testModeEvent.setRightRockerYValue(data[5] & 0xFF);
        testModeEvent.setLeftKeyLTwoValue(data[10] & 0xFF);
        testModeEvent.setRightKeyRTwoValue(data[11] & 0xFF);
    }

    public boolean isEnd()
    {
        // Before setData runs there is no event, which counts as not ended.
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
                keys.add(key);
            }
        }
        testModeEvent.setKeys(keys);
    }

    public TestModeEvent getTestModeEvent()
    {
        return testModeEvent;
    }
}
