package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.DeviceAlignEvent;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses an align reply frame. Bytes 2 and 4 are always read, byte 5 only for subId 2 and byte 6
 * only for subId 3.
 */
public class DeviceAlignRsp extends EscalationRsp
{
    private DeviceAlignEvent alignEvent;

    @Override
    public void setData(byte[] data)
    {
        super.setData(data);
        alignEvent = new DeviceAlignEvent();
        int subId = data[2] & 0xFF;
        alignEvent.setSubId(subId);
        int paramError = data[4] & 0xFF;
        // The result is 0 only when the error byte is 1. Any other value, including 0, gives 1.
        alignEvent.setResult(1 == paramError ? 0 : 1);

        // Lists are built only when the error byte is 0; otherwise param1 and param2 stay unset.
        if (paramError == 0)
        {
            if (2 == subId)
            {
                List<Integer> prefix = new ArrayList<>();
                // Bits 0, 1 and 2 map to 1, 2 and 3 in that order, so 0x05 gives [1, 3].
                if (1 == Utils.getBit(data[5], 0))
                {
                    prefix.add(1);
                }

                if (1 == Utils.getBit(data[5], 1))
                {
                    prefix.add(2);
                }
                if (1 == Utils.getBit(data[5], 2))
                {
                    prefix.add(3);
                }
                alignEvent.setParam1(prefix);
            }
            else if (3 == subId)
            {
                List<Integer> suffix = new ArrayList<Integer>();
                if (1 == Utils.getBit(data[6], 0))
                {
                    suffix.add(1);
                }
                if (1 == Utils.getBit(data[6], 1))
                {
                    suffix.add(2);
                }
                if (1 == Utils.getBit(data[6], 2))
                {
                    suffix.add(3);
                }
                alignEvent.setParam2(suffix);
            }
        }
    }

    public DeviceAlignEvent getAlignEvent()
    {
        return alignEvent;
    }

    public void setAlignEvent(DeviceAlignEvent alignEvent)
    {
        this.alignEvent = alignEvent;
    }
}
