/*
 * Packs six values, rValue to vValue, into a six-byte payload for base code 76, one byte each in
 * argument order.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetLightingModeReq extends BaseReq<BaseRsp> {

	protected SetLightingModeReq() {
		super(76);
	}

	public void setContent(int rValue, int gValue, int bValue, int hValue, int sValue, int vValue) {
		// Each value keeps only its low 8 bits, so 257 wraps to 1. Wider values must be scaled by
		// the caller.
		content = new byte[6];
		content[0] = (byte) (rValue & 0xFF);
		content[1] = (byte) (gValue & 0xFF);
		content[2] = (byte) (bValue & 0xFF);
		content[3] = (byte) (hValue & 0xFF);
		content[4] = (byte) (sValue & 0xFF);
		content[5] = (byte) (vValue & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
