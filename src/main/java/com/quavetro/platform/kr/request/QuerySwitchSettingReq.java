/*
 * Reads three switch settings from one reply. The bytes at index 2, 3 and 4 go to setZoneSwitch,
 * setAbxySwitch and setRockerSwitch, each as 0..255.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QuerySwitchSettingRsp;

/**
 * @ClassName: QuerySwitchSettingReq
 * @Description: 开关设置查询
 */
public class QuerySwitchSettingReq extends BaseReq<QuerySwitchSettingRsp> {

    protected QuerySwitchSettingReq() {
        super(0x66);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        // A null reply or one under 6 bytes returns early, leaving beanRsp and result unchanged.
        if (null == buf || buf.length < 6) return;
        beanRsp = new QuerySwitchSettingRsp();
        beanRsp.setZoneSwitch(buf[2] & 0xFF);
        beanRsp.setAbxySwitch(buf[3] & 0xFF);
        beanRsp.setRockerSwitch(buf[4] & 0xFF);
        result = 0;
    }

    @Override
    public QuerySwitchSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
