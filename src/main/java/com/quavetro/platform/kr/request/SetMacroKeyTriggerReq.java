/*
 * Packs a 24-bit keyCode and an orderNum into a four-byte payload for base code 46.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏的键码和按键信息，包含键码值、按键顺序等。
 */
public class SetMacroKeyTriggerReq extends BaseReq<BaseRsp> {

	protected SetMacroKeyTriggerReq() {
		super(46);
		content = new byte[4];
	}

	public void setContent(long keyCode, int orderNum) {
		// This is the same big-endian 24-bit layout as in SetMacroKeyReq, so 0x0A0B0C gives 0x0A,
		// 0x0B, 0x0C. Only orderNum's low byte follows.
		content[0] = (byte) ((((keyCode&0xFF0000)>>16)&0xFF));
		content[1] = (byte) ((((keyCode&0x00FF00)>>8)&0xFF));
		content[2] = (byte) ((keyCode&0x0000FF)&0xFF);
		content[3] = (byte) (orderNum&0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
