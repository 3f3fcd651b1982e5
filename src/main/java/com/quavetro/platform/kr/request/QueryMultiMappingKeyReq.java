/*
 * Requests every key's multiple mappings using sub-command 0x11 and a mode, and joins a reply
 * split over numbered packets with a six-byte head. The joined bytes are walked as a sequence of
 * key records. Each record gives an original key and a count of mapping types, and each type gives
 * a mode, a key count and the mapped keys; these become MultiKeyMapping and MultiMappingType
 * objects inside a MultiKeyMappingListRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.kr.response.MultiKeyMappingListRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: QueryMultiMappingKeyReq
 * @Description: 获取所有按键的多重映射
 */
public class QueryMultiMappingKeyReq extends BaseReq<MultiKeyMappingListRsp> {

    /**
     * Bytes joined from earlier packets. This field and contentLength grow on this instance with
     * each completeResponse call.
     */
    private byte[] temporary = new byte[0];
    private int contentLength = 0;

    protected QueryMultiMappingKeyReq() {
        super(0x6C);
        setContainSub(true);
    }

    /**
     * 0:获取手柄映射按键分配 1:获取键盘映射按键分配
     */
    public void setContent(int type) {
        subId = 0x11;
        this.content = new byte[2];
        content[0] = 0x11;
        content[1] = (byte) (type & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new MultiKeyMappingListRsp();
            List<MultiKeyMapping> list = new ArrayList<>();
            // buf[0] is the length of the record data that follows, and seat counts the bytes
            // consumed after it. The loop runs while at least two bytes, the key and the type
            // count, remain within that length.
            int total = buf[0] & 0xFF;
            int seat = 0;
            while (seat + 1 < total) {
                // Example: total 6 with bytes key, 1, mode, 2, k1, k2 gives one mapping whose
                // single type holds two keys. seat then ends at 6, so the loop stops.
                MultiKeyMapping mapping = new MultiKeyMapping();
                mapping.setOriginalKey(buf[1 + seat] & 0xFF);
                int num = buf[2 + seat] & 0xFF;
                mapping.setTypeNum(num);
                seat += 2;
                List<MultiMappingType> typeList = new ArrayList<>();
                // seat advances by two for the mode and key count, then by one per key, so the
                // next record starts right after the last key read.
                for (int i = 0; i < num; i++) {
                    MultiMappingType type = new MultiMappingType();
                    int mode = buf[seat + 1] & 0xFF;
                    type.setType(mode);
                    int keyNum = buf[seat + 2] & 0xFF;
                    seat += 2;
                    type.setKeyNum(keyNum);
                    List<Integer> keys = new ArrayList<>();
                    for (int j = 0; j < keyNum; j++) {
                        int key = buf[seat + 1] & 0xFF;
                        seat += 1;
                        keys.add(key);
                    }
                    type.setMappingKey(keys);
                    typeList.add(type);
                }
                mapping.setList(typeList);
                list.add(mapping);
            }
            beanRsp.setMultiKeyMapping(list);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] buf) {
        boolean isComplete = false;
        // This framing puts the packet count at buf[4], the packet number at buf[5], and the
        // payload from buf[6] to the byte before last, hence buf.length - 7 per packet.
        int index = buf[5] & 0xFF;
        int total = buf[4] & 0xFF;
        int befolen = contentLength;
        contentLength += buf.length - 7;
        byte[] response = new byte[contentLength];
        System.arraycopy(temporary, 0, response, 0, temporary.length);
        // Until index reaches total, the grown array is kept in temporary and false is returned.
        // The last packet stores the array in response and returns true.
        if (index < total) {
            for (int i = 6; contentLength > befolen; i++, befolen++) {
                response[befolen] = buf[i];
            }
            temporary = response;
        } else if (index == total) {
            for (int i = 6; contentLength > befolen; i++, befolen++) {
                response[befolen] = buf[i];
            }
            this.response = response;
            isComplete = true;
        }
        return isComplete;
    }


    @Override
    public MultiKeyMappingListRsp getBeanRsp() {
        return beanRsp;
    }
}
