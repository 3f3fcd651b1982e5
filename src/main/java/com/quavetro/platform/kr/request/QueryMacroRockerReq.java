package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MacroRockerRsp;

public class QueryMacroRockerReq extends BaseReq<MacroRockerRsp> {

    protected QueryMacroRockerReq() {
        super(0x62);
    }

    public void setContent(int index) {
        this.content = new byte[1];
        this.content[0] = (byte) (index & 0xff);
    }

    @Override
    protected void handleResponse(byte[] response) {

        // Created before the try, so getBeanRsp is non-null even when the reply is short.
        this.beanRsp = new MacroRockerRsp();
        try {
            int tempLeft = response[2] & 0xFF;
            int tempRight = response[3] & 0xFF;
            // 摇杆
            int rocker_left_start = response[4] & 0xFF;
            int rocker_left_stop = response[5] & 0xFF;
            int rocker_left_Ex = response[6] & 0xFF;
            int rocker_right_Ey = response[7] & 0xFF;

            int rocker_right_start = response[8] & 0xFF;
            int rocker_right_stop = response[9] & 0xFF;

            // Bytes 2 to 9 map in order to leftMin, leftMax, exchangeLx, exchangeLy, rightMin,
            // rightMax, exchangeRx and exchangeRy. Go by position, not the local names. Fewer than
            // 10 bytes ends in -9.
            beanRsp.setLeftMin(tempLeft);
            beanRsp.setLeftMax(tempRight);
            beanRsp.setExchangeLx(rocker_left_start == 1);
            beanRsp.setExchangeLy(rocker_left_stop == 1);
            beanRsp.setRightMin(rocker_left_Ex);
            beanRsp.setRightMax(rocker_right_Ey);
            beanRsp.setExchangeRx(rocker_right_start == 1);
            beanRsp.setExchangeRy(rocker_right_stop == 1);
            this.result = 0;
        } catch (Exception e) {
            this.result = -9;
        }
    }

    @Override
    public MacroRockerRsp getBeanRsp() {
        return beanRsp;
    }

}
