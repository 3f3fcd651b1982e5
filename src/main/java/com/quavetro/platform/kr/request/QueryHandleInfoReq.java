/*
 * Queries handle information with command 132 and cuts the reply's hex text into four id and
 * version strings.
 */
package com.quavetro.platform.kr.request;

import android.text.TextUtils;

import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.util.Utils;

/**
 * 查询手柄信息命令
 */
public class QueryHandleInfoReq extends BaseReq<QueryHandleInfoRsp> {


    protected QueryHandleInfoReq() {
        super(132);
    }

    public void setContent(int type) {
        // Two bytes are allocated but only the first is set, so the second stays 0.
        content = new byte[2];
        content[0] = (byte) (0x00ff & type);
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        super.handleResponse(bytes);
        beanRsp = new QueryHandleInfoRsp();
        // Fields are taken by character index in the hex text: 8-13, 14-19, 20-27 and 28-33. Text
        // shorter than 34 characters leaves the bean fields unset and result as the base handler
        // left it.
        String hex = Utils.hexToString(bytes);
        if (!TextUtils.isEmpty(hex) && hex.length() >= 34) {
            String productId = hex.substring(8, 14);
            String protocolVersion = hex.substring(14, 20);
            String softVersion = hex.substring(20, 28);
            String memoryVersion = hex.substring(28, 34);

            beanRsp.setProjectCoding(productId);
            beanRsp.setAgreementVersion(protocolVersion);
            beanRsp.setFirmwareVersion(softVersion);
            beanRsp.setHardwareVersion(memoryVersion);
            result = 0;
        }
    }

    @Override
    public QueryHandleInfoRsp getBeanRsp() {
        return beanRsp;
    }

}
