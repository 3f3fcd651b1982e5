/*
 * Requests the current lighting effects as a reply that can span several pages, then turns the
 * joined payload into a list of light entries. setContent must be called first. It builds the
 * one-byte request and also records how many entries the parser will read. completeResponse
 * collects pages in temporary until the page number equals the page count, then places the whole
 * buffer in response. handleResponse walks that buffer with one running offset to fill the
 * response bean, and any out-of-range read sets a data error.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroColor;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询当前幻彩效果多页命令
 */
public class QueryCurrentLightingEffectReq extends BaseReq<QueryCurrentLightingEffectRsp> {

    /**
     * Number of light entries handleResponse reads. It comes from setContent, not from the reply.
     */
    private int total;
    /**
     * Payload bytes gathered from earlier pages. It starts empty and is replaced by a larger copy
     * on each non-final page.
     */
    private byte[] temporary;
    /**
     * Length of the payload gathered so far, which is also the offset where the next page's bytes
     * are written.
     */
    private int contentLength;

    protected QueryCurrentLightingEffectReq() {
        super(130);
        temporary = new byte[0];
        contentLength = 0;

        setContainSub(true);
    }

    public void setContent(int total) {
        this.total = total;
        content = new byte[1];
        content[0] = 6;
        subId = 6;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        try {
            beanRsp = new QueryCurrentLightingEffectRsp();
            // Starts at -1 so the first entry skips byte 0, reads its fields from bytes 1 to 5 and
            // its colour count from byte 6. With two colours, they sit at 7-9 and 10-12, position
            // ends at 12, and the next entry begins at 13.
            int position = -1;
            List<MacroLight> lightList = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                // Offsets advance by the colour count, never by the entry's length byte.
                MacroLight macroLight = new MacroLight();
                macroLight.setOpenGate(0x00ff & bytes[position + 2]);
                macroLight.setBrightness(0x00ff & bytes[position + 3]);
                macroLight.setSpeed(0x00ff & bytes[position + 4]);
                macroLight.setBigMode(0x00ff & bytes[position + 5]);
                macroLight.setSmallMode(0x00ff & bytes[position + 6]);
                position += 7;
                int colorNum = 0x00ff & bytes[position];
                macroLight.setColorNum(0x00ff & bytes[position]);
                List<MacroColor> macroColors = new ArrayList<>();
                for (int j = 0; j < colorNum; j++) {
                    MacroColor macroColor = new MacroColor();
                    macroColor.setColorR(0x00ff & bytes[position + 1]);
                    macroColor.setColorG(0x00ff & bytes[position + 2]);
                    position += 3;
                    macroColor.setColorB(0x00ff & bytes[position]);
                    macroColors.add(macroColor);
                }
                macroLight.setColorList(macroColors);
                lightList.add(macroLight);
            }
            beanRsp.setLightList(lightList);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] bytes) {
        // Page number is at byte 4 and page count at byte 3. Each page adds its length minus 6
        // bytes, copied from index 5, so the first five bytes and the last byte are dropped. For
        // example, a 20-byte page 1 of 2 adds bytes 5 to 18 as payload 0 to 13. A page numbered
        // above the count is not copied.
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
    public QueryCurrentLightingEffectRsp getBeanRsp() {
        return beanRsp;
    }
}
