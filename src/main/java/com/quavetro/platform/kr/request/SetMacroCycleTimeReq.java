/*
 * Builds a seven-byte payload for base code 128 with sub-identifier 1: two single-byte indexes and
 * a four-byte time. Result is read from reply byte 3 after the base handler runs.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroCycleTimeReq extends BaseReq<BaseRsp> {

	protected SetMacroCycleTimeReq() {
		super(128);
		setContainSub(true);
	}

	public void setContent(int profileIndex, int macroIndex, int time) {
		content = new byte[7];
		subId = 1;
		content[0] = 1;
		content[1] = (byte) (profileIndex & 0xFF);
		content[2] = (byte) (macroIndex & 0xFF);
		// time is written big-endian over bytes 3 to 6: 100000 (0x000186A0) becomes 00 01 86 A0.
		content[3] = (byte) (((time&0xFF000000)>>24)&0xFF);
		content[4] = (byte) (((time&0x00FF0000)>>16)&0xFF);
		content[5] = (byte) (((time&0x0000FF00)>>8)&0xFF);
		content[6] = (byte) (time&0xFF);
	}

	@Override
	protected void handleResponse(byte[] bytes) {
		super.handleResponse(bytes);
		result = bytes[3] & 0xFF;
	}
	
	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
