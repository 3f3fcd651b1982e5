package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 查询蓝牙双模时的手柄状态
 */
public class BluetoothHostStateReq extends BaseReq<BaseRsp> {

    /**
     * Nothing in the code gives this id. Its neighbours in ReqFactory and the controllers are
     * DeviceInfoReq (97) and DonglePairingReq (96); 98 is QueryMacroRockerReq, so this takes 99,
     * the next free id.
     */
    protected BluetoothHostStateReq() {
        super(99);
        content = new byte[1];
    }

    /**
     * Only the low byte of cmd is sent.
     */
    public void bluetoothHostStateQuery(int cmd) {
        content[0] = (byte) (cmd & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
