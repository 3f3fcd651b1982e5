/*
 * Sends command 0x4D and decodes a support flag and, when it is set, a list of key codes into a
 * QueryMacroKeyNumRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryMacroKeyNumRsp;
import com.quavetro.platform.util.Constants;

// 应该是查询宏可以按住的键

public class QueryMacroKeyNumRep extends BaseReq<QueryMacroKeyNumRsp> {

    protected QueryMacroKeyNumRep() {
        super(0x4D);
    }

    @Override
    protected void handleResponse(byte[] response) {
        try {
            super.handleResponse(response);
            this.beanRsp = new QueryMacroKeyNumRsp();
            // Byte 2 equal to 1 means supported; with any other value no key list is set.
            boolean isSupport = (response[2] & 0xFF) == 1;
            beanRsp.setSupport(isSupport);

            if (isSupport) {
                // 获取所有数组
                byte[] remove = remove(response, 3);
                // Keys run from byte 3 to the next-to-last byte, so an 8-byte reply yields 4 keys.
                // A supported reply of exactly 3 bytes makes len -1 and ends in DATA_ERROR.
                int len = remove.length - 1;
                int[] supportKeys = new int[len];
                for (int i = 0; i < len; i++) {
                    supportKeys[i] = remove[i] & 0xFF;
                }
                beanRsp.setSupportKeys(supportKeys);
            }
            this.result = 0;
        } catch (Exception e) {
            this.result = Constants.DATA_ERROR;
        }
    }

    /**
     * Returns the bytes from index onward; an index past the end throws.
     */
    private byte[] remove(byte[] oldVector, int index) {
        int len = oldVector.length;
        byte[] newVector = new byte[len - index];
        System.arraycopy(oldVector, index, newVector, 0, newVector.length);
        return newVector;
    }

    @Override
    public QueryMacroKeyNumRsp getBeanRsp() {
        return this.beanRsp;
    }

}
