// Stand-in for the TalkingData analytics SDK (an analytics service, not rebuilt): events are written to the log only.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
	public static void onEvent(Context context, String eventId, String label) {
		Log.i("TCAgent", eventId + ": " + label);
	}
}
