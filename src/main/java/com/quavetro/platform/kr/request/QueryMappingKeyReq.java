/*
 * Sends a one-byte query choosing the handle or keyboard assignment and joins a reply split over
 * numbered packets. The joined bytes are parsed into a list of MacroMapping entries, each built
 * from a type, an original key and a mapped key. Its packets carry a four-byte head, one byte
 * shorter than the queries that use sub-commands.
 */
package com.quavetro.platform.kr.request;

import android.util.Log;

import com.quavetro.platform.kr.model.MacroMapping;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: QueryMappingKeyReq
 * @Description: 宏映射的按键设置
 */
public class QueryMappingKeyReq extends BaseReq<MacroMappingKeyRsp> {

    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    protected QueryMappingKeyReq() {
        super(0x50);
    }

    /**
     * 0:获取手柄映射按键分配 1:获取键盘映射按键分配
     */
    public void setContent(int type) {
        this.content = new byte[1];
        content[0] = (byte) (type & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new MacroMappingKeyRsp();
            // buf[0] counts bytes, not entries. Entries are read as triplets at buf[1..3],
            // buf[4..6] and so on, so a num of 6 gives two mappings, and any 1 or 2 leftover bytes
            // are ignored.
            int num = buf[0] & 0xFF;
            List<MacroMapping> list = new ArrayList<>();
            for (int i = 1; i <= num / 3; i++) {
                int type = buf[3 * i - 2] & 0xFF;
                int original = buf[3 * i - 1] & 0xFF;
                int mapping = buf[3 * i] & 0xFF;
                MacroMapping bean = new MacroMapping();
                bean.setType(type);
                bean.setOriginal(original);
                bean.setMapping(mapping);
                list.add(bean);
            }
            beanRsp.setMacroMappings(list);
            result = 0;
        } catch (Exception e) {
            // A count larger than the data ends here. The error is logged under the tag
            // BleManager, then result becomes DATA_ERROR.
            Log.i("BleManager", "处理数据错误= " + e.getMessage());
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] buf) {
        boolean isComplete = false;
        // Here the count sits at buf[2] and the packet number at buf[3]. The payload runs from
        // buf[4] up to but not including the last byte, hence buf.length - 5; a 10-byte packet
        // adds 5 bytes.
        int index = buf[3] & 0xFF;
        int total = buf[2] & 0xFF;
        int befolen = contentLength;
        contentLength += buf.length - 5;
        byte[] response = new byte[contentLength];
        System.arraycopy(temporary, 0, response, 0, temporary.length);
        if (index < total) {
            for (int i = 4; contentLength > befolen; i++, befolen++) {
                response[befolen] = buf[i];
            }
            temporary = response;
        } else if (index == total) {
            for (int i = 4; contentLength > befolen; i++, befolen++) {
                response[befolen] = buf[i];
            }
            this.response = response;
            isComplete = true;
        }
        return isComplete;
    }

    @Override
    public MacroMappingKeyRsp getBeanRsp() {
        return beanRsp;
    }
}
