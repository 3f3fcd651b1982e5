/*
 * Encodes one macro key entry as a fixed 17-byte payload for base code 45. The fields are
 * big-endian and mix three-byte, two-byte and one-byte widths. setMacroKey writes into the array
 * allocated by the constructor.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏键码，包含具体的键码设定
 */
public class SetMacroKeyReq extends BaseReq<BaseRsp> {

	protected SetMacroKeyReq() {
		super(45);
		content = new byte[17];
	}

	public void setMacroKey(long keyCode, int isPressed, int scanCode, int hardCode, int mouseButton, int keyboard1, int keyboard2, int keyboard3, int keyboard4, int isNeedDelDelay) {
		// keyCode uses its low 24 bits: 0x123456 gives 0x12, 0x34, 0x56, and bits above 23 are
		// dropped.
		content[0] = (byte) ((((keyCode&0xFF0000)>>16)&0xFF));
		content[1] = (byte) ((((keyCode&0x00FF00)>>8)&0xFF));
		content[2] = (byte) (((keyCode&0x0000FF))&0xFF);
		// isPressed, scanCode, mouseButton and keyboard1 take two big-endian bytes each, so
		// scanCode 0x01E0 gives 0x01 then 0xE0. hardCode and keyboard2 to keyboard4 take one byte
		// each.
		content[3] = (byte) ((((isPressed&0xFF00)>>8))&0xFF);
		content[4] = (byte) ((isPressed&0xFF)&0xFF);
		content[5] = (byte) ((((scanCode&0xFF00)>>8))&0xFF);
		content[6] = (byte) ((scanCode&0xFF)&0xFF);
		content[7] = (byte) (hardCode&0xFF);
		content[8] = (byte) ((((mouseButton&0xFF00)>>8))&0xFF);
		content[9] = (byte) ((mouseButton&0xFF)&0xFF);
		content[10] = (byte) ((((keyboard1&0xFF00)>>8))&0xFF);
		content[11] = (byte) ((keyboard1&0xFF)&0xFF);
		content[12] = (byte) (keyboard2&0xFF);
		content[13] = (byte) (keyboard3&0xFF);
		content[14] = (byte) (keyboard4&0xFF);
		content[15] = (byte) (isNeedDelDelay&0xFF);
		// The final byte is written as zero whatever the arguments are.
		content[16] = 0;
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
