/*
 * Sends stateMask and keyAssign as two single bytes for base code 95.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroKeyKeyboardReq extends BaseReq<BaseRsp> {

	protected SetMacroKeyKeyboardReq() {
		super(95);
		// The array is allocated once, so later setContent calls overwrite the same two bytes.
		content = new byte[2];
	}

	public void setContent(int stateMask, int keyAssign) {
		content[0] = (byte) (stateMask & 0xFF);
		content[1] = (byte) (keyAssign & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
