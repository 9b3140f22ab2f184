// Stand-in for TalkingData game analytics (outside analytics SDK, not served): each call is handed
// on as one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * The player's account, which levels are counted for.
 */
public class TDGAAccount {
    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i("TalkingData", "setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        Log.i("TalkingData", "setLevel " + accountId + " " + level);
    }
}
