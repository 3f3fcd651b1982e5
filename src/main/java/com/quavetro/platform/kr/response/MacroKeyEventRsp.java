package com.quavetro.platform.kr.response;

/**
 * Event 0x52, the id of QueryMacroKeyReq: byte 2 is the macro key index that request sends, bytes
 * 3 to 5 the key code, high byte first, as SetMacroKeyTriggerReq writes it.
 */
public class MacroKeyEventRsp extends EscalationRsp
{
    private int index;
    private long keyCode;

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        index = data[2] & 0xFF;
        keyCode = (data[3] & 0xFF) << 16 | (data[4] & 0xFF) << 8 | data[5] & 0xFF;
    }

    public int getIndex()
    {
        return index;
    }

    public long getKeyCode()
    {
        return keyCode;
    }
}
