/*
 * Encodes a group number and a list of points for base code 106 with sub-identifier 28. Each point
 * takes two bytes after a two-byte header, and result comes from reply byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * 设置体感触发点。
 */
public class SetMotionPointReq extends BaseReq<BaseRsp> {

	protected SetMotionPointReq() {
		super(106);
		setContainSub(true);
	}
	
	public void setContent(int group, List<MacroPoint> mps) {
		// subId is set before the list check, so a null or empty list still changes subId but
		// leaves content untouched.
		subId = 28;
		if (mps == null || mps.isEmpty()) {
			return;
		}
		int size = mps.size();
		// No point limit applies here, and three points give 2 + 6 = 8 bytes.
		content = new byte[2 + 2 * size];
		content[0] = 28;
		content[1] = (byte) (group & 0xFF);
		int start = 0;
		for (int i = 0; i < size; i++) {
			start = i * 2;
			MacroPoint mp = mps.get(i);
			// A null point leaves its x and y bytes at zero.
			if (mp == null) {
				continue;
			}
			content[2 + start] = (byte) (mp.getX_axis() & 0xFF);
			content[3 + start] = (byte) (mp.getY_axis() & 0xFF);
		}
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
