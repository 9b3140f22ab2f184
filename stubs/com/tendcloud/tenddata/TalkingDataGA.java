// Stand-in for TalkingData game analytics (outside analytics SDK, not served): each call is handed
// on as one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channelId) {
        Log.i("TalkingData", "init " + appId + " " + channelId);
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i("TalkingData", "onEvent " + eventId + " " + eventData);
    }
}
