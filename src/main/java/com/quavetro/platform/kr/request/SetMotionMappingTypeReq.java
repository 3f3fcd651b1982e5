/*
 * Sends rateOrRpm and speedType for base code 106 with sub-identifier 9 in byte 0. Result is read
 * from reply byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMotionMappingTypeReq extends BaseReq<BaseRsp> {
	
	protected SetMotionMappingTypeReq() {
		super(106);
		setContainSub(true);
		// The array is made once, and each setContent call resets subId and rewrites all three
		// bytes.
		content = new byte[3];
	}

	public void setContent(int rateOrRpm, int speedType) {
		subId = 9;
		content[0] = (byte) (subId & 0xFF);
		content[1] = (byte) (rateOrRpm & 0xFF);
		content[2] = (byte) (speedType & 0xFF);
	}
	
	@Override
	protected void handleResponse(byte[] bytes) {
		result = bytes[4] & 0xFF;
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
