/*
 * Writes two 24-bit key codes into a fixed six-byte payload for base code 47, endingKey first and
 * startKey second.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏的终止机制
 */
public class SetMacroTerminationKeyReq extends BaseReq<BaseRsp> {

	protected SetMacroTerminationKeyReq() {
		super(47);
		content = new byte[6];
	}

	public void setContent(long endingKey, long startKey) {
		// Each key is big-endian over three bytes, so endingKey 0x00ABCD gives 0x00, 0xAB, 0xCD.
		// Bits above 23 are dropped.
		content[0] = (byte) (((endingKey&0xFF0000)>>16)&0xFF);
		content[1] = (byte) (((endingKey&0x00FF00)>>8)&0xFF);
		content[2] = (byte) ((endingKey&0x0000FF)&0xFF);
		content[3] = (byte) (((startKey&0xFF0000)>>16)&0xFF);
		content[4] = (byte) (((startKey&0x00FF00)>>8)&0xFF);
		content[5] = (byte) ((startKey&0x0000FF)&0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
