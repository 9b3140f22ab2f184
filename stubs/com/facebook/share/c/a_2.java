// Stand-in for the Facebook SDK's share dialog (a sign-in service's share, not rebuilt).
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.b.u;

/**
 * Opens the share screen for a result under the request code it was given: RESULT_OK is a
 * share, any other answer a cancel.
 */
public class a_2 {
    public static final String ACTION_SHARE = "com.facebook.SHARE";

    private final Activity activity;
    private int requestCode;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Registers the callback of the share screen's result. */
    public void a(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.requestCode = requestCode;
        callbackManager.register(requestCode, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result());
                }
                else {
                    callback.onCancel();
                }
            }
        });
    }

    /** Whether the dialog can show content of this type: it shows photos. */
    public boolean a(Class<?> contentType) {
        return u.class.isAssignableFrom(contentType);
    }

    /** Opens the share screen. */
    public void a(u content) {
        // The content is ignored here: the intent carries no photos, while the Facebook share
        // dialog hands the content on to the share screen.
        activity.startActivityForResult(new Intent(ACTION_SHARE), requestCode);
    }
}
