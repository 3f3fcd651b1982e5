/*
 * Builds a request for base code 52 that sets no payload of its own and builds no response bean.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetMacroProfileEndReq extends BaseReq<BaseRsp> {

	protected SetMacroProfileEndReq() {
		super(52);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
