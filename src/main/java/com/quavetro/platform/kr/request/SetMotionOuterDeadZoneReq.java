/*
 * Sends xAxis and yAxis as single bytes for base code 106 with sub-identifier 36. Result is read
 * from reply byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMotionOuterDeadZoneReq extends BaseReq<BaseRsp> {

	protected SetMotionOuterDeadZoneReq() {
		super(106);
		setContainSub(true);
		content = new byte[3];
	}

	public void setContent(int xAxis, int yAxis) {
		subId = 36;
		// Byte 0 is derived from subId, so the two stay in step if that value changes.
		content[0] = (byte) (subId & 0xFF);
		content[1] = (byte) (xAxis & 0xFF);
		content[2] = (byte) (yAxis & 0xFF);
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
