/*
 * Reads lighting effect settings as a multi-page reply for the sub id given to setContent, which
 * also becomes the single request byte. completeResponse joins the pages, stripping five leading
 * bytes and one trailing byte from each, and places the full buffer in response on the last page.
 * handleResponse then reads a four-byte header, a list of mode pairs and a list of light entries
 * from that buffer with one running offset. Any out-of-range read sets a data error.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroColor;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.model.MacroLightEvent2;
import com.quavetro.platform.kr.model.MacroLightMode;
import com.quavetro.platform.kr.response.QueryLightingEffect2Rsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取灯效效果多页命令
 */
public class QueryLightingEffect2Req extends BaseReq<QueryLightingEffect2Rsp> {

    /**
     * Payload from earlier pages, grown by copying on each page.
     */
    private byte[] temporary;
    private int contentLength;

    protected QueryLightingEffect2Req() {
        super(130);
        temporary = new byte[0];
        contentLength = 0;
        setContainSub(true);
    }

    public void setContent(int type) {
        content = new byte[1];
        content[0] = (byte) (0x00ff & type);
        // subId takes the whole int, while the content byte keeps only its low eight bits.
        subId = type;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        try {
            beanRsp = new QueryLightingEffect2Rsp();
            MacroLightEvent2 macroLightEvent = new MacroLightEvent2();
            // Header: support flag at byte 0, entry count at byte 1, colour count at byte 2 and
            // mode pair count at byte 3.
            macroLightEvent.setIsSupport((0x00ff & bytes[0]));
            int count = 0x00ff & bytes[1];
            macroLightEvent.setCount(count);
            macroLightEvent.setColorNum(0x00ff & bytes[2]);
            int n = 0x00ff & bytes[3];
            // Each mode is a big/small pair after the header. With two modes they sit at 4-5 and
            // 6-7, leaving pos at 7.
            int pos = 3;
            List<MacroLightMode> macroLightModeList = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                MacroLightMode lightMode = new MacroLightMode();
                lightMode.setBigMode(0x00ff & bytes[pos + 1]);
                pos += 2;
                lightMode.setSmallMode(0x00ff & bytes[pos]);
                macroLightModeList.add(lightMode);
            }
            macroLightEvent.setModeList(macroLightModeList);
            List<MacroLight> lightList = new ArrayList<>();
            // Light entries follow the modes. Each has one skipped byte, five fields, a colour
            // count and three bytes per colour. With pos at 7, the first entry's fields are at 9
            // to 13 and its colour count at 14.
            for (int i = 0; i < count; i++) {
                MacroLight macroLight = new MacroLight();
                macroLight.setOpenGate(0x00ff & bytes[pos + 2]);
                macroLight.setBrightness(0x00ff & bytes[pos + 3]);
                macroLight.setSpeed(0x00ff & bytes[pos + 4]);
                macroLight.setBigMode(0x00ff & bytes[pos + 5]);
                macroLight.setSmallMode(0x00ff & bytes[pos + 6]);
                pos += 7;
                int colorNum = 0x00ff & bytes[pos];
                List<MacroColor> macroColors = new ArrayList<>();
                for (int j = 0; j < colorNum; j++) {
                    MacroColor macroColor = new MacroColor();
                    macroColor.setColorR(0x00ff & bytes[pos + 1]);
                    macroColor.setColorG(0x00ff & bytes[pos + 2]);
                    pos += 3;
                    macroColor.setColorB(0x00ff & bytes[pos]);
                    macroColors.add(macroColor);
                }
                macroLight.setColorList(macroColors);
                lightList.add(macroLight);
            }
            macroLightEvent.setLightList(lightList);
            beanRsp.setMacroLightEvent(macroLightEvent);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }


    @Override
    protected boolean completeResponse(byte[] bytes) {
        // Page number is at byte 4 and page count at byte 3. A page 3 of 3 with 12 bytes adds
        // bytes 5 to 10, and only then is response set and true returned.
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
    public QueryLightingEffect2Rsp getBeanRsp() {
        return beanRsp;
    }

}
