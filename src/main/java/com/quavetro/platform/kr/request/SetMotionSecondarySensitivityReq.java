/*
 * Builds a seven-byte payload for base code 106 with sub-identifier 30: four single-byte values
 * followed by a 16-bit twinkleSpeed. Result is read from reply byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMotionSecondarySensitivityReq extends BaseReq<BaseRsp> {

	protected SetMotionSecondarySensitivityReq() {
		super(106);
		setContainSub(true);
	}

	public void setContent(int twinkleType, int autoReset, int twinkleColor, int brightness, int twinkleSpeed) {
		subId = 30;
		content = new byte[7];
		content[0] = 30;
		content[1] = (byte) (twinkleType & 0xFF);
		content[2] = (byte) (autoReset & 0xFF);
		content[3] = (byte) (twinkleColor & 0xFF);
		content[4] = (byte) (brightness & 0xFF);
		// twinkleSpeed is big-endian, so 500 (0x01F4) gives 0x01 then 0xF4.
		content[5] = (byte) (((twinkleSpeed&0xFF00)>>8)&0xFF);
		content[6] = (byte) (twinkleSpeed&0xFF);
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
