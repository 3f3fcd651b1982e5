/*
 * Encodes left and right min and max values plus four exchange flags into an eight-byte payload
 * for base code 62.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置摇杆死区 
 */
public class SetMacroRockerLinearReq extends BaseReq<BaseRsp> {

	protected SetMacroRockerLinearReq() {
		super(62);
	}

	public void setContent(MacroRockerLinear mrl) {
		// Bytes run left min, left max, the Lx and Ly flags, then the same four for the right
		// side. A null mrl throws NullPointerException at the first getter.
		content = new byte[8];
		content[0] = (byte) (mrl.getLeftMin() & 0xFF);
		content[1] = (byte) (mrl.getLeftMax() & 0xFF);
		content[2] = isExchange(mrl.isExchangeLx());
		content[3] = isExchange(mrl.isExchangeLy());
		content[4] = (byte) (mrl.getRightMin() & 0xFF);
		content[5] = (byte) (mrl.getRightMax() & 0xFF);
		content[6] = isExchange(mrl.isExchangeRx());
		content[7] = isExchange(mrl.isExchangeRy());
	}
	
	/**
	 * Turns a boolean into 1 or 0, so each flag fills exactly one byte.
	 */
	private byte isExchange(boolean exchange) {
		return (byte) ((exchange?1:0) & 0xFF);
	}
	
	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
