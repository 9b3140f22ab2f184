// Stand-in for the Umeng SDK (outside analytics SDK; its game analytics is not served): each call
// is handed on as one log line under the tag "Umeng".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // Ignores pushSecret, which Umeng's init uses for push.
        Log.i("Umeng", "init " + appkey + " " + channel + " " + deviceType);
    }
}
