/*
 * Reads how lighting positions are grouped, with command 130 and sub id 4 both fixed in the
 * constructor, over a multi-page reply. completeResponse joins each page's payload and places the
 * buffer in response on the last page. handleResponse reads a support flag, a count and that many
 * position/group pairs into a LightPositionGroupNum. An out-of-range read becomes a data error.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.LightPositionGroupNum;
import com.quavetro.platform.kr.model.PositionGroup;
import com.quavetro.platform.kr.response.QueryLightingPositionGroupRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取灯效区域分组命令
 */
public class QueryLightingPositionGroupReq extends BaseReq<QueryLightingPositionGroupRsp> {

    /**
     * Payload collected from earlier pages. contentLength is its length and the next write offset.
     */
    private byte[] temporary;
    private int contentLength;

    protected QueryLightingPositionGroupReq() {
        super(130);
        temporary = new byte[0];
        contentLength = 0;
        setContainSub(true);
        setContent();
    }

    private void setContent() {
        content = new byte[1];
        content[0] = 4;
        subId = 4;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        try {
            beanRsp = new QueryLightingPositionGroupRsp();
            LightPositionGroupNum lightPositionGroupNum = new LightPositionGroupNum();
            lightPositionGroupNum.setSupport(0x00ff & bytes[0]);
            int n = 0x00ff & bytes[1];
            lightPositionGroupNum.setLightPositionNum(n);
            // Pairs start after the two header bytes. With n of 2, positions are at bytes 2 and 4
            // and group numbers at 3 and 5.
            int pos = 1;
            List<PositionGroup> positionGroupList = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                PositionGroup positionGroup = new PositionGroup();
                positionGroup.setPosition(0x00ff & bytes[pos + 1]);
                pos += 2;
                positionGroup.setGroupNum(0x00ff & bytes[pos]);
                positionGroupList.add(positionGroup);
            }
            lightPositionGroupNum.setGroupList(positionGroupList);
            beanRsp.setPositionGroupNum(lightPositionGroupNum);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] bytes) {
        // Page number is at byte 4 and page count at byte 3. A non-final page is kept in temporary
        // and returns false. The last page also sets response and returns true. A 10-byte page
        // adds bytes 5 to 8.
        int current = 0x00ff & bytes[4];
        int all = 0x00ff & bytes[3];
        int concatStart = contentLength;
        contentLength = concatStart + bytes.length - 6;
        byte[] fullContent = new byte[contentLength];
        System.arraycopy(temporary, 0, fullContent, 0, temporary.length);
        if (current < all) {
            for (int i = 5; contentLength > concatStart; i++) {
                fullContent[concatStart] = bytes[i];
                concatStart++;
            }
            temporary = fullContent;
            return false;
        } else if (current == all) {
            for (int i = 5; contentLength > concatStart; i++) {
                fullContent[concatStart] = bytes[i];
                concatStart++;
            }
            response = fullContent;
            return true;
        }
        return false;
    }

    @Override
    public QueryLightingPositionGroupRsp getBeanRsp() {
        return beanRsp;
    }


}
