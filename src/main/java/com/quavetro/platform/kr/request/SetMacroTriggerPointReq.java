/*
 * Uses the same point layout as SetMacroRockerPointReq, but for base code 133 with key in byte 1.
 * Position is both subId and byte 0, the point count is byte 2, and points start at byte 3. Result
 * comes from reply byte 3.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * 设置摇杆触发点。
 */
public class SetMacroTriggerPointReq extends BaseReq<BaseRsp> {
	
	protected SetMacroTriggerPointReq() {
		super(133);
		setContainSub(true);
	}
	
	public void setContent(int position, int key, List<MacroPoint> mps) {
		// A null list, an empty list or more than seven points returns without changing subId or
		// content.
		if (mps == null || mps.isEmpty()) {
			return;
		}
		int size = mps.size();
		if (size > 7) { // 最多固件设定7个点
			return;
		}
		subId = (byte) (position & 0xFF); // 位置
		// Two points give 3 + 2*2 = 7 bytes: the header, then x and y for each point.
		content = new byte[3 + 2 * size];
		content[0] = (byte) subId;
		content[1] = (byte) (key & 0xFF);
		content[2] = (byte) (size & 0xFF); // 点的数量
		int start = 0;
		for (int i = 0; i < size; i++) {
			start = i * 2;
			MacroPoint mp = mps.get(i);
			// A skipped null point leaves a zero pair in place instead of shifting the later
			// points.
			if (mp == null) {
				continue;
			}
			content[3 + start] = (byte) (mp.getX_axis() & 0xFF);
			content[4 + start] = (byte) (mp.getY_axis() & 0xFF);
		}
	}
	
	@Override
	protected void handleResponse(byte[] bytes) {
		result = bytes[3] & 0xFF;
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
