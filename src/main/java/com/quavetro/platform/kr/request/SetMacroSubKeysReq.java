/*
 * Builds a sub-macro payload for base code 58: a seven-byte header followed by one byte per entry
 * of macros.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置子宏
 */
public class SetMacroSubKeysReq extends BaseReq<BaseRsp> {

	protected SetMacroSubKeysReq() {
		super(58);
	}

	public void setContent(int type, int index, int nextIndex, int triggerId, int subType, int[] macros) {
		content = new byte[7 + macros.length];
		content[0] = (byte) (type & 0xFF);
		// nextIndex goes in byte 1 and index in byte 2, the reverse of the parameter order.
		content[1] = (byte) (nextIndex & 0xFF);
		content[2] = (byte) (index & 0xFF);
		// triggerId and subType are big-endian 16-bit values, so 0x0102 gives 0x01 then 0x02.
		content[3] = (byte) ((triggerId&0xFF00)>>8&0xFF);
		content[4] = (byte) (triggerId&0xFF);
		content[5] = (byte) ((subType&0xFF00)>>8&0xFF);
		content[6] = (byte) (subType&0xFF);
		
		// Each entry is truncated to 8 bits (260 becomes 4) before being copied after the header.
		// A null macros array throws NullPointerException when content is sized.
		byte[] subMacros = new byte[macros.length];
		for (int i = 0; i < macros.length; i++) {
			subMacros[i] = (byte) (macros[i] & 0xFF);
		}
		
		System.arraycopy(subMacros, 0, content, 7, subMacros.length);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
