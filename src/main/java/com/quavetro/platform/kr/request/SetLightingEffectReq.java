/*
 * Encodes five lighting values, one byte each in argument order, as the payload for base code 75.
 * There is no sub-identifier and no reply override.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetLightingEffectReq extends BaseReq<BaseRsp> {

	protected SetLightingEffectReq() {
		super(75);
	}

	public void setContent(int lightingMode, int brightness, int backlightSwitch, int logoEffect, int multiColor) {
		// A fresh array on each call means a repeated call replaces earlier values. Each value is
		// cut to its low byte, so 300 is sent as 44.
		content = new byte[5];
		content[0] = (byte) (lightingMode & 0xFF);
		content[1] = (byte) (brightness & 0xFF);
		content[2] = (byte) (backlightSwitch & 0xFF);
		content[3] = (byte) (logoEffect & 0xFF);
		content[4] = (byte) (multiColor & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
