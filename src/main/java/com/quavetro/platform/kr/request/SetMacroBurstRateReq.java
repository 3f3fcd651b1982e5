/*
 * Sends burstType, burstRate and repeatNum as three single bytes for base code 55.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroBurstRateReq extends BaseReq<BaseRsp> {

	protected SetMacroBurstRateReq() {
		super(55);
		// The array is allocated once, so setContent overwrites it in place. Without a call, the
		// payload stays three zero bytes.
		content = new byte[3];
	}

	public void setContent(int burstType, int burstRate, int repeatNum) {
		content[0] = (byte) (burstType & 0xFF);
		content[1] = (byte) (burstRate & 0xFF);
		content[2] = (byte) (repeatNum & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
