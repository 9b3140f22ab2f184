// Stand-in for TalkingData game analytics (outside analytics SDK, not served): each call is handed
// on as one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    /** A purchase paid with real money. */
    public static void onChargeSuccess(String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount) {
        Log.i("TalkingData", "onChargeSuccess " + iapId + " " + currencyAmount + " " + currencyType + " " + virtualCurrencyAmount);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        Log.i("TalkingData", "onReward " + virtualCurrencyAmount + " " + reason);
    }
}
