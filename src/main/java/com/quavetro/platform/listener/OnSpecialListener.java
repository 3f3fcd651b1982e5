package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.EscalationRsp;

/**
 * 特殊事件回调. The managers hold it as OnSpecialListener<? extends EscalationRsp> and hand over
 * the bean that BleSpecialEvent found, so the parameter is the base type.
 */
public interface OnSpecialListener<T extends EscalationRsp> {

    void receive(EscalationRsp rsp);
}
