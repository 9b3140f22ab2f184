// Stand-in for TalkingData game analytics (outside analytics SDK, not served): each call is handed
// on as one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Log.i("TalkingData", "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        Log.i("TalkingData", "onUse " + item + " " + itemNumber);
    }
}
