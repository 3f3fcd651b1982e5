/*
 * Sends mouseKey and mouseFunction as two single bytes for base code 94.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroKeyMouseReq extends BaseReq<BaseRsp> {

	protected SetMacroKeyMouseReq() {
		super(94);
		// The payload exists zero-filled from construction, and setContent fills it in place.
		content = new byte[2];
	}

	public void setContent(int mouseKey, int mouseFunction) {
		content[0] = (byte) (mouseKey & 0xFF);
		content[1] = (byte) (mouseFunction & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
