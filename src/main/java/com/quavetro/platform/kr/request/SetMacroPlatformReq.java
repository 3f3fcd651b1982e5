/*
 * Sends type and platform as two single bytes for base code 54. Both are written into an array
 * allocated at construction.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroPlatformReq extends BaseReq<BaseRsp> {
	
	protected SetMacroPlatformReq() {
		super(54);
		content = new byte[2];
	}

	public void setContent(int type, int platform) {
		content[0] = (byte) (type & 0xFF);
		content[1] = (byte) (platform & 0xFF);
	}
	
	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
