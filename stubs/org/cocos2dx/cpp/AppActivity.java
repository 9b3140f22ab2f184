// Stand-in for the game activity and the cocos2d-x engine (a whole engine, not rebuilt): it starts
// this library's bridges and forwards its lifecycle and results to them. Its GL thread is the main
// looper.
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ralvemex.lib.ads.AdsGroupController;
import com.ralvemex.lib.ads.facebook.AdsFacebookController;
import com.ralvemex.lib.signin.SignInFacebook;
import com.ralvemex.lib.signin.SignInGoogle;
import com.ralvemex.lib.tracker.EventTracker;

public class AppActivity extends Activity {
    /**
     * Unlike cocos2d-x, whose GL thread is separate from the UI thread, work posted here runs on
     * the UI thread after the current callback returns.
     */
    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.preInit(getApplication());
        EventTracker.init(this);
        SignInFacebook.init(this);
        SignInGoogle.init(this);
        AdsGroupController.init(this);
        AdsFacebookController.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onResume();
        SignInGoogle.onResume();
        AdsFacebookController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SignInFacebook.onActivityResult(requestCode, resultCode, data);
        SignInGoogle.onActivityResult(requestCode, resultCode, data);
    }

    /** Queues the runnable for the engine's thread; it never runs inline. */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
