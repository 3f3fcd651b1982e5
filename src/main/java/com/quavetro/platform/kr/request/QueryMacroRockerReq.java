/*
 * Sends command 0x62 with a one-byte index and decodes the fixed-layout reply into a
 * MacroRockerRsp holding stick ranges and axis exchange flags.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MacroRockerRsp;
import com.quavetro.platform.util.Constants;

public class QueryMacroRockerReq extends BaseReq<MacroRockerRsp> {

    protected QueryMacroRockerReq() {
        super(0x62);
    }

    /**
     * Only the low 8 bits of index are sent, so 258 goes out as 2.
     */
    public void setContent(int index) {
        this.content = new byte[1];
        this.content[0] = (byte) (index & 0xff);
    }

    @Override
    protected void handleResponse(byte[] response) {

        // beanRsp is created before the try, so it is a fresh object even when decoding fails.
        this.beanRsp = new MacroRockerRsp();
        try {
            int leftMin = response[2] & 0xFF;
            int leftMax = response[3] & 0xFF;
            // 摇杆
            int exchangeLx = response[4] & 0xFF;
            int exchangeLy = response[5] & 0xFF;
            int rightMin = response[6] & 0xFF;
            int rightMax = response[7] & 0xFF;

            int exchangeRx = response[8] & 0xFF;
            int exchangeRy = response[9] & 0xFF;

            // Bytes 2 to 9 map in order to leftMin, leftMax, exchangeLx, exchangeLy, rightMin,
            // rightMax, exchangeRx and exchangeRy. Fewer than 10 bytes ends in -9.
            beanRsp.setLeftMin(leftMin);
            beanRsp.setLeftMax(leftMax);
            // Exchange flags are true only for the byte value 1.
            beanRsp.setExchangeLx(exchangeLx == 1);
            beanRsp.setExchangeLy(exchangeLy == 1);
            beanRsp.setRightMin(rightMin);
            beanRsp.setRightMax(rightMax);
            beanRsp.setExchangeRx(exchangeRx == 1);
            beanRsp.setExchangeRy(exchangeRy == 1);
            this.result = 0;
        } catch (Exception e) {
            this.result = Constants.DATA_ERROR;
        }
    }

    @Override
    public MacroRockerRsp getBeanRsp() {
        return beanRsp;
    }

}
