/*
 * Reads lighting effect settings with command 74, received over one or more pages.
 * completeResponse gathers each page's payload and places the joined buffer in response on the
 * last page. handleResponse reads a seven-byte header and then the given number of light entries,
 * each with its own colour list, to build a MacroLightEvent. Any out-of-range read during parsing
 * sets a data error.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroColor;
import com.quavetro.platform.kr.model.MacroLight;
import com.quavetro.platform.kr.model.MacroLightEvent;
import com.quavetro.platform.kr.response.QueryLightingEffectRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取灯效效果命令
 */
public class QueryLightingEffectReq extends BaseReq<QueryLightingEffectRsp> {

    /**
     * Payload joined from earlier pages. contentLength holds its size.
     */
    private byte[] temporary;
    private int contentLength;

    protected QueryLightingEffectReq() {
        super(74);
        temporary = new byte[0];
        contentLength = 0;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        try {
            beanRsp = new QueryLightingEffectRsp();
            MacroLightEvent macroLightEvent = new MacroLightEvent();
            // Header bytes 0 to 6: support flag, entry count, colour count and four mode values.
            macroLightEvent.setIsSupport((0x00ff & bytes[0]));
            int count = 0x00ff & bytes[1];
            macroLightEvent.setCount(count);
            macroLightEvent.setColorNum(0x00ff & bytes[2]);
            macroLightEvent.setRegularMode(0x00ff & bytes[3]);
            macroLightEvent.setBreatheMode(0x00ff & bytes[4]);
            macroLightEvent.setGradientMode(0x00ff & bytes[5]);
            macroLightEvent.setRaceMode(0x00ff & bytes[6]);
            // Starts at the header's last byte, so the first entry skips byte 7, reads its fields
            // from bytes 8 to 12 and its colour count from byte 13. One colour then uses bytes
            // 14-16 and leaves position at 16.
            int position = 6;
            List<MacroLight> macroLightList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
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
                // Each colour is three bytes in R, G, B order. Position ends on the blue byte, so
                // the next entry's skipped byte is position + 1.
                for (int j = 0; j < colorNum; j++) {
                    MacroColor macroColor = new MacroColor();
                    macroColor.setColorR(0x00ff & bytes[position + 1]);
                    macroColor.setColorG(0x00ff & bytes[position + 2]);
                    position += 3;
                    macroColor.setColorB(0x00ff & bytes[position]);
                    macroColors.add(macroColor);
                }
                macroLight.setColorList(macroColors);
                macroLightList.add(macroLight);
            }
            macroLightEvent.setList(macroLightList);
            beanRsp.setMacroLightEvent(macroLightEvent);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] bytes) {
        // Pages for this command carry one header byte less: page number at byte 3, page count at
        // byte 2, and payload from index 4 to the second-last byte. For example, a 15-byte page
        // adds 10 payload bytes, bytes 4 to 13.
        int current = 0x00ff & bytes[3];
        int all = 0x00ff & bytes[2];
        int concatStart = contentLength;
        contentLength = concatStart + bytes.length - 5;
        byte[] fullContent = new byte[contentLength];
        System.arraycopy(temporary, 0, fullContent, 0, temporary.length);
        if (current < all) {
            for (int i = 4; contentLength > concatStart; i++) {
                fullContent[concatStart] = bytes[i];
                concatStart++;
            }
            temporary = fullContent;
            return false;
        } else if (current == all) {
            for (int i = 4; contentLength > concatStart; i++) {
                fullContent[concatStart] = bytes[i];
                concatStart++;
            }
            response = fullContent;
            return true;
        }
        return false;
    }

    @Override
    public QueryLightingEffectRsp getBeanRsp() {
        return beanRsp;
    }

}
