/*
 * Asks which lighting modes and positions the device supports, with command 130 and sub id 5 fixed
 * in the constructor, and collects a multi-page reply. completeResponse joins the pages and places
 * the full payload in response on the last page. handleResponse walks that payload with one offset
 * into a SupportLightingEffects holding a list of big modes, each with its small modes and
 * positions. An out-of-range read sets a data error.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.LightingEffectsBigMode;
import com.quavetro.platform.kr.model.SupportLightingEffects;
import com.quavetro.platform.kr.response.QueryLightingPositionEffectRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取灯效区域可以支持的灯效命令
 */
public class QueryLightingPositionEffectReq extends BaseReq<QueryLightingPositionEffectRsp> {

    /**
     * Payload gathered from earlier pages. contentLength is its size.
     */
    private byte[] temporary;
    private int contentLength;

    protected QueryLightingPositionEffectReq() {
        super(130);
        temporary = new byte[0];
        contentLength = 0;
        setContainSub(true);
        setContent();
    }

    /**
     * The sub id and the single request byte are both 5.
     */
    private void setContent() {
        content = new byte[1];
        content[0] = 5;
        subId = 5;
    }

    @Override
    protected void handleResponse(byte[] bytes) {
        try {
            beanRsp = new QueryLightingPositionEffectRsp();
            SupportLightingEffects supportLightingEffects = new SupportLightingEffects();
            supportLightingEffects.setColorNum(0x00ff & bytes[0]);
            // Byte 0 is the colour count and byte 1 the number of big modes that follow.
            int m = 0x00ff & bytes[1];
            supportLightingEffects.setBigModeNum(m);
            // Each big mode is an id, a small mode count n and n bytes, then a position count o
            // and o bytes. With one mode holding two small modes and one position, the id is byte
            // 2, n is byte 3, the small modes are 4-5, o is byte 6, the position is byte 7, and
            // pos ends at 7.
            int pos = 1;
            List<LightingEffectsBigMode> lightingEffectsBigModeList = new ArrayList<>();
            for (int i = 0; i < m; i++) {
                LightingEffectsBigMode lightingEffectsBigMode = new LightingEffectsBigMode();
                lightingEffectsBigMode.setBigModeId(0x00ff & bytes[pos + 1]);
                pos += 2;
                int n = 0x00ff & bytes[pos];
                lightingEffectsBigMode.setSmallModeNun(n);
                List<Integer> smallModeList = new ArrayList<>();
                for (int j = 0; j < n; j++) {
                    pos++;
                    smallModeList.add(0x00ff & bytes[pos]);
                }
                lightingEffectsBigMode.setSmallModeList(smallModeList);
                // Moves past the last small mode to the position count. When n is zero it lands
                // right after n.
                pos++;
                int o = 0x00ff & bytes[pos];
                lightingEffectsBigMode.setLightingPositionNun(o);
                List<Integer> positionList = new ArrayList<>();
                for (int j = 0; j < o; j++) {
                    pos++;
                    positionList.add(0x00ff & bytes[pos]);
                }
                lightingEffectsBigMode.setPositionList(positionList);
                lightingEffectsBigModeList.add(lightingEffectsBigMode);
            }
            supportLightingEffects.setModeList(lightingEffectsBigModeList);
            beanRsp.setSupportLightingEffects(supportLightingEffects);
            result = 0;
        } catch (Exception e) {
            result = Constants.DATA_ERROR;
        }
    }

    @Override
    protected boolean completeResponse(byte[] bytes) {
        // Page number is at byte 4 and page count at byte 3. Each page adds its length minus 6
        // bytes, copied from index 5.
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
    public QueryLightingPositionEffectRsp getBeanRsp() {
        return beanRsp;
    }

}
