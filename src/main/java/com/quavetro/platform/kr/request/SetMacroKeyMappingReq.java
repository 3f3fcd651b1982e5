/*
 * Sends mappingType and mappingName as two single bytes for base code 61.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroKeyMappingReq extends BaseReq<BaseRsp> {

	protected SetMacroKeyMappingReq() {
		super(61);
		// This fixed two-byte payload exists from construction. setContent writes into it in
		// place, truncating each value to 8 bits.
		content = new byte[2];
	}

	public void setContent(int mappingType, int mappingName) {
		content[0] = (byte) (mappingType & 0xFF);
		content[1] = (byte) (mappingName & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
