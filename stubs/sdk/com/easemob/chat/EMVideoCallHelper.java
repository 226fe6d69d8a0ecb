// Stand-in for the chat service SDK's video call statistics. Video is a device path that this
// process does not have, so no frames are sent or received and every figure is 0.
package com.easemob.chat;

public class EMVideoCallHelper {
	private static final EMVideoCallHelper instance = new EMVideoCallHelper();

	public static EMVideoCallHelper getInstance() {
		return instance;
	}

	public int getVideoWidth() {
		return 0;
	}

	public int getVideoHeight() {
		return 0;
	}

	public int getVideoTimedelay() {
		return 0;
	}

	public int getVideoFramerate() {
		return 0;
	}

	public int getVideoLostcnt() {
		return 0;
	}

	public int getLocalBitrate() {
		return 0;
	}

	public int getRemoteBitrate() {
		return 0;
	}
}
