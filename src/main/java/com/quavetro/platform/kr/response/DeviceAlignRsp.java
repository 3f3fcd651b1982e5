/*
 * Decodes an alignment frame into a DeviceAlignEvent: byte 2 selects the sub-command, byte 4 is an
 * error flag, and on success a bitmask byte becomes a list of item numbers.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.DeviceAlignEvent;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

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
        // An error byte of exactly 1 gives result 0; any other value, 0 included, gives result 1.
        alignEvent.setResult(1 == paramError ? 0 : 1);

        // Only an error byte of 0 fills a list.
        if (paramError == 0)
        {
            if (2 == subId)
            {
                List<Integer> alignItems = new ArrayList<>();
                // Items 1 to 3 are added when Utils.getBit reports 1 for bits 0, 1 and 2 of byte
                // 5, in that order; the frame needs at least 6 bytes here.
                if (1 == Utils.getBit(data[5], 0))
                {
                    alignItems.add(1);
                }

                if (1 == Utils.getBit(data[5], 1))
                {
                    alignItems.add(2);
                }
                if (1 == Utils.getBit(data[5], 2))
                {
                    alignItems.add(3);
                }
                alignEvent.setParam1(alignItems);
            }
            else if (3 == subId)
            {
                List<Integer> alignItems = new ArrayList<Integer>();
                // Same mapping read from byte 6 and stored in param2; the frame needs at least 7
                // bytes here.
                if (1 == Utils.getBit(data[6], 0))
                {
                    alignItems.add(1);
                }
                if (1 == Utils.getBit(data[6], 1))
                {
                    alignItems.add(2);
                }
                if (1 == Utils.getBit(data[6], 2))
                {
                    alignItems.add(3);
                }
                alignEvent.setParam2(alignItems);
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
