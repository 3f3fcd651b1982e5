/*
 * Encodes up to seven points, two bytes each, for base code 63. The position argument serves as
 * both subId and byte 0. Result comes from reply byte 3 without calling the base handler.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * 设置摇杆映射点。
 */
public class SetMacroRockerPointReq extends BaseReq<BaseRsp> {

	protected SetMacroRockerPointReq() {
		super(63);
		setContainSub(true);
	}

	public void setContent(int position, int bindType, List<MacroPoint> mps) {
		// Null, empty or over-seven lists return early, leaving subId and content unchanged.
		if (mps == null || mps.isEmpty()) {
			return;
		}
		int size = mps.size();
		if (size > 7) { // 最多固件设定7个点
			return;
		}
		subId = (byte) (position & 0xFF); // 位置
		// There are three header bytes plus two per point, so three points make a nine-byte array.
		content = new byte[3 + 2 * size];
		content[0] = (byte) subId;
		content[1] = (byte) (bindType & 0xFF); // 绑定类型
		content[2] = (byte) (size & 0xFF); // 点的数量
		int start = 0;
		for (int i = 0; i < size; i++) {
			start = i * 2;
			MacroPoint mp = mps.get(i);
			// A null entry keeps its slot, so its pair stays 0, 0 from array initialisation and
			// later points keep their index.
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
