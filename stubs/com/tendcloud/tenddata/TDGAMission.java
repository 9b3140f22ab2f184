// Stand-in for TalkingData game analytics (outside analytics SDK, not served): each call is handed
// on as one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
    public static void onBegin(String missionId) {
        Log.i("TalkingData", "onBegin " + missionId);
    }

    public static void onCompleted(String missionId) {
        Log.i("TalkingData", "onCompleted " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        Log.i("TalkingData", "onFailed " + missionId + " " + cause);
    }
}
