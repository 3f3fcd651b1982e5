/*
 * Sends xRatio and yRatio as single bytes for base code 106 with sub-identifier 34. Result is read
 * from reply byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMotionXYAxisRatioReq extends BaseReq<BaseRsp> {

	protected SetMotionXYAxisRatioReq() {
		super(106);
		setContainSub(true);
		// The array is allocated once at construction, and each setContent call rewrites subId and
		// all three bytes.
		content = new byte[3];
	}

	public void setContent(int xRatio, int yRatio) {
		subId = 34;
		content[0] = (byte) (subId & 0xFF);
		content[1] = (byte) (xRatio & 0xFF);
		content[2] = (byte) (yRatio & 0xFF);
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
