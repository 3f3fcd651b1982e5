package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.EscalationRsp;

/**
 * 模式事件回调. The managers hold it as OnEscalationListener<? extends EscalationRsp> and hand
 * over the bean that BleModeEvent found, so the parameter is the base type.
 */
public interface OnEscalationListener<T extends EscalationRsp> {

    void message(EscalationRsp rsp);
}
