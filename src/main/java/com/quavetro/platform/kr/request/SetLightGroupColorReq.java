/*
 * Builds a seven-byte light-group colour payload for base code 78 with sub-identifier 1, then
 * reads result from reply byte 3. Only setContent allocates content here.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetLightGroupColorReq extends BaseReq<BaseRsp> {
	
	protected SetLightGroupColorReq() {
		super(78);
		setContainSub(true);
	}
	
	public void setContent(int r, int g, int b, int brightness, int scope, int offset) {
		content = new byte[7];
		subId = 1;
		// Byte 0 repeats the subId of 1. Each later argument keeps only its low byte, so 256 is
		// sent as 0.
		content[0] = 1;
		content[1] = (byte)(r&0xFF);
		content[2] = (byte)(g&0xFF);
		content[3] = (byte)(b&0xFF);
		content[4] = (byte)(brightness&0xFF);
		content[5] = (byte)(scope&0xFF);
		content[6] = (byte)(offset&0xFF);
	}
	
	@Override
	protected void handleResponse(byte[] bytes) {
		super.handleResponse(bytes);
		// After the base handler runs, result is overwritten with byte 3 read unsigned, so 0xFF
		// gives 255 rather than -1.
		result = bytes[3] & 0xFF;
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
