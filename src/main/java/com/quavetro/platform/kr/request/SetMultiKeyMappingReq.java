/*
 * Serializes a MultiKeyMapping into a variable-length payload, passing 108 to BaseReq with sub-id
 * 0x10. The payload is a four-byte header followed by one block per mapping type that has keys.
 * The reply status is read from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.quavetro.platform.kr.response.BaseRsp;

public class SetMultiKeyMappingReq extends BaseReq<BaseRsp> {

    protected SetMultiKeyMappingReq() {
        super(108);
        setContainSub(true);
    }

    public void setContent(int function, MultiKeyMapping data) {
        subId = 0x10;
        // The method returns without assigning content when data is null, there are zero types, or
        // there are more than five keys in total; subId is already set by then.
        if (data == null)
            return;
        if (data.getTypeNum() == 0)
            return;
        // Length is 4 plus 2 and the key count for each type that has keys, so types with 2 and 1
        // keys give 4+4+3 = 11.
        int length = 4;
        int keyNum = 0;
        for (MultiMappingType type : data.getList()) {
            if (type.getKeyNum() == 0)
                continue;
            keyNum += type.getKeyNum();
            length = length + 2 + type.getKeyNum();
        }
        if (keyNum > 5)
            return;
        content = new byte[length];
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (function & 0xFF);
        content[2] = (byte) (data.getOriginalKey() & 0xFF);
        content[3] = (byte) (data.getTypeNum() & 0xFF);

        // i starts at 3, so the first pre-increment writes at index 4, just after the header.
        int i = 3;
        for (MultiMappingType type : data.getList()) {
            if (type.getKeyNum() == 0)
                continue;
            content[++i] = (byte) (type.getType() & 0xFF);
            content[++i] = (byte) (type.getKeyNum() & 0xFF);
            for (Integer key : type.getMappingKey()) {
                ++i;
                content[i] = (byte) (key & 0xFF);
            }
        }
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    protected void handleResponse(byte[] params) {
        result = params[4] & 0xFF;
    }

}
