/*
 * Builds an eight-byte light-group effect payload for base code 79 with sub-identifier 1. Seven
 * arguments follow one byte each, and result is read from reply byte 3.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetLightGroupEffectReq extends BaseReq<BaseRsp> {
	
	protected SetLightGroupEffectReq() {
		super(79);
		setContainSub(true);
	}
	
	public void setContent(int effectMode, int direction, int speed, int repeat, int startLogo, int endLogo, int startPlay) {
		content = new byte[8];
		subId = 1;
		// Byte 0 mirrors subId. The arguments fill bytes 1 to 7 in parameter order, each cut to
		// its low 8 bits.
		content[0] = 1;
		content[1] = (byte)(effectMode&0xFF);
		content[2] = (byte)(direction&0xFF);
		content[3] = (byte)(speed&0xFF);
		content[4] = (byte)(repeat&0xFF);
		content[5] = (byte)(startLogo&0xFF);
		content[6] = (byte)(endLogo&0xFF);
		content[7] = (byte)(startPlay&0xFF);
	}
	
	@Override
	protected void handleResponse(byte[] bytes) {
		super.handleResponse(bytes);
		// Masking keeps result unsigned after the base handler has processed the reply.
		result = bytes[3] & 0xFF;
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
