/*
 * Sends repeatNum, triggerNum, nextPressKey and rockerSensitivity as four single bytes for base
 * code 57.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroTriggerReq extends BaseReq<BaseRsp> {

	protected SetMacroTriggerReq() {
		super(57);
		// The array is allocated at construction, so setContent overwrites it in place. Values
		// above 255 wrap.
		content = new byte[4];
	}

	public void setContent(int repeatNum, int triggerNum, int nextPressKey, int rockerSensitivity) {
		content[0] = (byte) (repeatNum & 0xFF);
		content[1] = (byte) (triggerNum & 0xFF);
		content[2] = (byte) (nextPressKey & 0xFF);
		content[3] = (byte) (rockerSensitivity & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
