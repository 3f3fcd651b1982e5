/*
 * Packs a MacroKinect's motion settings into an eight-byte payload for a request built with base
 * code 91. Booleans become 1 or 0, most fields keep only their low byte, and sensitivity takes two
 * bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.response.BaseRsp;

public class SetKinectConfigReq extends BaseReq<BaseRsp> {

	protected SetKinectConfigReq() {
		super(91);
	}

	public void setContent(MacroKinect kinect) {
		// A null model returns early and leaves content as it was.
		if (kinect == null) {
			return;
		}
		content = new byte[8];
		content[0] = (byte) ((kinect.isMotionSwitch() ? 1 : 0) & 0xFF);
		content[1] = (byte) ((kinect.isMotionMapperSwitch() ? 1 : 0) & 0xFF);
		content[2] = (byte) (kinect.getMotionMethod() & 0xFF);
		content[3] = (byte) (kinect.getMotionKey() & 0xFF);
		content[4] = (byte) (kinect.getMotionDeathZone() & 0xFF);
		// Sensitivity is written big-endian over bytes 5 and 6: 300 (0x012C) gives 0x01 then 0x2C,
		// and bits above 16 are dropped.
		content[5] = (byte) (((kinect.getMotionSensitivity() & 0xFF00) >> 8) & 0xFF);
		content[6] = (byte) (kinect.getMotionSensitivity() & 0xFF);
		content[7] = (byte) (kinect.getMotionMapperModel() & 0xFF);
	}

	@Override
	public BaseRsp getBeanRsp() {
		return null;
	}
}
