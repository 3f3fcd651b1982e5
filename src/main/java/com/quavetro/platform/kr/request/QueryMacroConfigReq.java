/*
 * Requests a shorter macro configuration for one id and decodes torrent entries, left and right
 * min/max values, and left and right vibration levels. completeResponse joins multi-packet replies
 * into response using a four-byte header. handleResponse then reads fixed offsets measured from
 * the leading length bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.MacroConfigRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询宏配置。
 * 响应包含连发配置、左右最小/最大值和左右震动值。
 */
public class QueryMacroConfigReq extends BaseReq<MacroConfigRsp> {

    private byte[] received = new byte[0];
    private int endIndex = 0;


    protected QueryMacroConfigReq() {
        // Passes 0x38 to the base constructor; no sub-command flag is set, so the payload is only
        // the id byte.
        super(0x38);
    }

    public void setContent(int id) {
        this.content = new byte[1];
        // Only the low 8 bits of id are sent, so 300 becomes 44.
        content[0] = (byte) (id & 0xff);
    }

    @Override
    protected void handleResponse(byte[] datas) {

        //Bean
        beanRsp = new MacroConfigRsp();

        //点击触发连发
        int dianjiLen = 0xff & datas[0];
        int count = dianjiLen / 3;
        List<TorrentHair> torrentHairs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int codeVal = 0xff & datas[i * 3 + 1];
            int modelVal = 0xff & datas[i * 3 + 2];
            int speed = 0xff & datas[i * 3 + 3];
            TorrentHair torrentHair = new TorrentHair();
            torrentHair.setCode(codeVal);
            torrentHair.setMode(modelVal);
            torrentHair.setSpeed(speed);
            torrentHairs.add(torrentHair);
        }
        beanRsp.setTorrentHairs(torrentHairs);
        //遥感配置
        int index = dianjiLen + 1;
        int banjiLen = 0xff & datas[index];
        // index now points at the last byte of the second block, so index + 1 is the next length
        // byte. With a torrent length of 6 and a block length of 4, index is 11 and zhenLen is
        // read at 12.
        index = dianjiLen+1+banjiLen ;
        int zhenLen = 0xff & datas[index+1];
        // The four min/max values are the first four bytes after the second block's length byte,
        // which are offsets 8 to 11 in that example.
        int leftMin=0xff&datas[dianjiLen + 2];
        int leftMax=0xff&datas[dianjiLen + 3];
        int rightMin=0xff&datas[dianjiLen + 4];
        int rightMax=0xff&datas[dianjiLen + 5];
        beanRsp.setLeftMin(leftMin);
        beanRsp.setLeftMax(leftMax);
        beanRsp.setRightMin(rightMin);
        beanRsp.setRightMax(rightMax);

        //震动配置
        index = index+zhenLen ;
        // After skipping zhenLen bytes, the values are read at index + 3 and + 4. With index 11
        // and zhenLen 5, that is offsets 19 and 20.
        int ZhenLeftIndex = index + 3;//此处为震动的设置
        int ZhenRightIndex = index + 4;

        int leftVibration=0xff & datas[ZhenLeftIndex];
        int rightVibration =0xff & datas[ZhenRightIndex];
        beanRsp.setLeftVibration(leftVibration);
        beanRsp.setRightVibration(rightVibration);

        result = 0;
    }

    @Override
    protected boolean completeResponse(byte[] datas) {
        // The packets are joined the same way as in the other multi-packet requests, but the
        // header is one byte shorter. The total is at datas[2], the packet number at datas[3], and
        // the payload runs from offset 4 for datas.length - 5 bytes, so a 15-byte packet adds
        // datas[4..13].
        int current = (0xff & datas[3]);
        int total = (0xff & datas[2]);
        int index = endIndex;
        endIndex += datas.length - 5;
        byte[] result = new byte[endIndex];
        System.arraycopy(received, 0, result, 0, received.length);
        int i = 4;
        if (total > current) {
            while (endIndex > index) {
                result[index++] = datas[i++];
            }
            received = result;
            return false;
        } else if (current == total) {
            while (endIndex > index) {
                result[index++] = datas[i++];
            }
            response = result;
            return true;
        } else {
            // A packet numbered above the total is dropped without being stored.
            return false;
        }
    }

    @Override
    public MacroConfigRsp getBeanRsp() {
        return beanRsp;
    }

}
