/*
 * Queries the multiple mappings of one key using sub-command 0x12, a mode and the key code. The
 * single-packet reply is parsed into a MultiKeyMapping holding the original key and a list of
 * MultiMappingType entries, each with a type and its mapped keys.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.kr.response.MultiKeyMappingRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: QueryMultiMappingByKeyReq
 * @Description: 查询单个按键多重映射
 */
public class QueryMultiMappingByKeyReq extends BaseReq<MultiKeyMappingRsp> {

    protected QueryMultiMappingByKeyReq() {
        super(0x6C);
        setContainSub(true);
    }

    /**
     * 子命令：0x12：查询单个按键的多重映射
     * 模式：0:获取手柄映射按键分配  1:获取键盘映射按键分配
     * 查询的键值：查询时，会返回该按键的映射结果
     */
    public void setContent(int type, int key) {
        subId = 0x12;
        this.content = new byte[3];
        content[0] = 0x12;
        content[1] = (byte) (type & 0xFF);
        content[2] = (byte) (key & 0xFF);
    }

    @Override
    protected void handleResponse(byte[] buf) {
        try {
            beanRsp = new MultiKeyMappingRsp();
            MultiKeyMapping mapping = new MultiKeyMapping();
            mapping.setOriginalKey(buf[4] & 0xFF);
            // buf[4] is the queried key and buf[5] the number of type groups. seat then tracks the
            // index of the last byte consumed, starting at 5.
            int num = buf[5] & 0xFF;
            mapping.setTypeNum(num);
            List<MultiMappingType> list = new ArrayList<>();
            int seat = 5;
            for (int i = 0; i < num; i++) {
                MultiMappingType type = new MultiMappingType();
                // Each group is a mode byte, a key count and that many key bytes. For example,
                // buf[6]=2, buf[7]=2, then buf[8] and buf[9], give one type 2 with two keys and
                // leave seat at 9.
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
                list.add(type);
            }
            mapping.setList(list);
            beanRsp.setMultiKeyMapping(mapping);
            result = 0;
        } catch (Exception e) {
            // A count that runs past the end of buf throws inside the loops and ends here with
            // DATA_ERROR.
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    public MultiKeyMappingRsp getBeanRsp() {
        return beanRsp;
    }
}
