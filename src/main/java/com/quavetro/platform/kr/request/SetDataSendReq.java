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
     * @param paramArg
     */
    public void setContent(byte[] paramArg){
        // The data is copied, so later changes to the caller's array do not change what is sent.
        // An empty array gives empty content.
        content = new byte[paramArg.length] ;
        System.arraycopy(paramArg,0,content,0,paramArg.length);
    }


    @Override
    protected void handleResponse(byte[] paramArg) {
        result = paramArg[2 + 1] & 0xFF ;
        // The count is built from offsets 4 to 7 (written as 2 + n) through Utils.byteArrayToInt,
        // in that helper's byte order.
        count = Utils.byteArrayToInt(new byte[]{paramArg[2+2],paramArg[2 + 3], paramArg[2+ 4], paramArg[2 + 5] }) ;
    }

    public int getCount(){
        return count ;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
