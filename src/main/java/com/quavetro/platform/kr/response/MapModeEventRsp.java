/*
 * Turns a frame's 24-bit key code into a MapModeEvent holding the raw code and the list of pressed
 * keys matched against KeyEvent.getKeyList.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MapModeEvent;
import com.quavetro.platform.util.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class MapModeEventRsp extends EscalationRsp
{
    private MapModeEvent modeEvent;
    /**
     * 当前扎下的按键集合
     */
    private final List<Integer> keys = new ArrayList<>();


    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        modeEvent = new MapModeEvent();
        // Bytes 2, 3 and 4 form the code big-endian; masking each with 0xFF stops a byte such as
        // 0x80 from sign-extending, so 0x01, 0x00, 0x80 give 0x010080, which is 65664.
        long keyEvent = ((data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 8 | data[4] & 0xFF);
        modeEvent.setKeyCode(keyEvent);
        parseKeys(keyEvent);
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
        modeEvent.setKeys(keys);
    }

    public MapModeEvent getModeEvent()
    {
        return modeEvent;
    }

    public void setModeEvent(MapModeEvent modeEvent)
    {
        this.modeEvent = modeEvent;
    }
}
