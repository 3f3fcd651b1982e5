/*
 * Requests a shorter macro summary with command 0x77 and decodes it into a QueryMacroInfoRsp.
 * completeResponse joins multi-frame replies the same way QueryMacroHandleReq does, keeping
 * partial bytes in temporary and the running size in contentLength. handleResponse reads the
 * TorrentHair entries, trigger ranges, rocker settings and vibration values, locating each block
 * from the length byte before it.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.TorrentHair;
import com.quavetro.platform.kr.response.QueryMacroInfoRsp;
import com.quavetro.platform.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class QueryMacroInfoReq extends BaseReq<QueryMacroInfoRsp> {

    private byte[] temporary = {};// 临时存储上一帧的数据

    private int contentLength = 0;

    protected QueryMacroInfoReq() {
        super(0x77);
        setContainSub(true);
    }

    /**
     * content[0] gets key and content[1] gets id, both masked to 8 bits; subId takes the masked
     * key, so it always matches content[0].
     */
    public void setContent(int id, int key) {
        this.content = new byte[2];
        key = key & 0xff;
        this.content[0] = (byte) key;
        this.content[1] = (byte) (id & 0xff);
        subId = key;
    }

    @Override
    protected void handleResponse(byte[] response) {
        try {
            // The inherited handler runs first; an exception from it or from the decoding below
            // sets result to DATA_ERROR.
            super.handleResponse(response);
            this.beanRsp = new QueryMacroInfoRsp();
            // Same TorrentHair layout as the full query: byte 0 is the block's byte length, and
            // each entry takes 3 bytes.
            int torrent = response[0] & 0xFF;
            int cir = torrent / 3;

            List<TorrentHair> torrentHairs = new ArrayList<>();
            for (int i = 0; i < cir; i++) {
                int index = i * 3;
                int code = response[index + 1] & 0xFF;
                int mode = response[index + 2] & 0xFF;
                int speed = response[index + 3] & 0xFF;

                TorrentHair torrentHair = new TorrentHair();
                torrentHair.setCode(code);
                torrentHair.setMode(mode);
                torrentHair.setSpeed(speed);
                torrentHairs.add(torrentHair);
            }
            beanRsp.setTorrentHairs(torrentHairs);

            // 触发开始大小
            int macroLen = response[torrent + 1] & 0xFF;
            // Only the four range bytes after the length byte are read; macroLen is used to skip
            // to the rocker block.
            int tempLeft_min = response[torrent + 2] & 0xFF;
            int tempLeft_max = response[torrent + 3] & 0xFF;
            int tempRight_min = response[torrent + 4] & 0xFF;
            int tempRight_max = response[torrent + 5] & 0xFF;
            beanRsp.setMinLeft(tempLeft_min);
            beanRsp.setMaxLeft(tempLeft_max);
            beanRsp.setMinRight(tempRight_min);
            beanRsp.setMaxRight(tempRight_max);

            // 摇杆
            int rockerLen = response[torrent + macroLen + 2] & 0xFF;
            // temp is the base for the rocker length byte at temp+2 and its fields from temp+3
            // onward.
            int temp = torrent + macroLen;
            int rocker_left_start = response[temp + 3] & 0xFF;
            int rocker_left_stop = response[temp + 4] & 0xFF;
            int rocker_left_Ex = response[temp + 5] & 0xFF;
            int rocker_left_Ey = response[temp + 6] & 0xFF;

            int rocker_right_start = response[temp + 7] & 0xFF;
            int rocker_right_stop = response[temp + 8] & 0xFF;
            int rocker_right_Ex = response[temp + 9] & 0xFF;
            int rocker_right_Ey = response[temp + 10] & 0xFF;
            int rocker_exchage = response[temp + 11] & 0xFF;

            beanRsp.setStartLeft(rocker_left_start);
            beanRsp.setEndLeft(rocker_left_stop);
            beanRsp.setExchangeLx(rocker_left_Ex == 1);
            beanRsp.setExchangeLy(rocker_left_Ey == 1);
            beanRsp.setStartRight(rocker_right_start);
            beanRsp.setEndRight(rocker_right_stop);
            beanRsp.setExchangeRx(rocker_right_Ex == 1);
            beanRsp.setExchangeRy(rocker_right_Ey == 1);

            // Only the matching flag is set; for 0 or any value above 3, none of the three setters
            // is called.
            if (1 == rocker_exchage) {
                beanRsp.setCrossLeft(true);
            } else if (2 == rocker_exchage) {
                beanRsp.setCrossRight(true);
            } else if (3 == rocker_exchage) {
                beanRsp.setRocker(true);
            }

            // 震动
            int leftVibration = response[temp + rockerLen + 4] & 0xFF;
            // The vibration values skip the rocker data and the vibration length byte at
            // temp+rockerLen+3; with rockerLen 9, left is read at temp+13.
            int rightVibration = response[temp + rockerLen + 5] & 0xFF;
            beanRsp.setLeftVibration(leftVibration);
            beanRsp.setRightVibration(rightVibration);
            this.result = 0;
        } catch (Exception e) {
            this.result = Constants.DATA_ERROR;
        }

    }

    @Override
    protected boolean completeResponse(byte[] buffer) {

        int current = buffer[4] & 0xFF;
        int total = buffer[3] & 0xFF;
        // 当前截取数据的最好位置
        int old = contentLength;
        // 新的内容总长度
        contentLength = buffer.length + contentLength - 6;
        byte[] fullContent = new byte[contentLength];

        // 原始加入新的
        System.arraycopy(temporary, 0, fullContent, 0, temporary.length);

        int i = 5;

        if (current < total) {
            while (contentLength > old) {
                fullContent[old] = buffer[i];
                old++;
                i++;
            }
            temporary = fullContent;
            return false;
        } else if (current == total) {
            while (contentLength > old) {
                fullContent[old] = buffer[i];
                old++;
                i++;
            }
            response = fullContent;
            return true;
        }
        return false;

    }

    @Override
    public QueryMacroInfoRsp getBeanRsp() {
        return this.beanRsp;
    }

}
