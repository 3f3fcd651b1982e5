/*
 * Sends a payload supplied by the caller, then reads back a status byte at index 3 and a four-byte
 * count from indexes 4 to 7, which getCount exposes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.util.Utils;

/**
 *     数据发送的请求
 */
public class SetDataSendReq extends BaseReq<BaseRsp> {

    private int count = 0 ;

    protected SetDataSendReq(){
        super(82);
    }


    /**
     *    直接将数据设置到结构中，本结构不含有其它任何需要特别设置的字段
     * @param data
     */
    public void setContent(byte[] data){
        content = new byte[data.length] ;
        // The array is copied, so later changes to the caller's buffer do not alter content. Null
        // data throws NullPointerException on data.length.
        System.arraycopy(data,0,content,0,data.length);
    }


    @Override
    protected void handleResponse(byte[] response) {
        result = response[2 + 1] & 0xFF ;
        count = Utils.byteArrayToInt(new byte[]{response[2+2],response[2 + 3], response[2+ 4], response[2 + 5] }) ;
    }

    public int getCount(){
        return count ;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
