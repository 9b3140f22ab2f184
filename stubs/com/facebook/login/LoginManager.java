// Stand-in for the Facebook SDK's login manager (a sign-in service, not rebuilt).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Opens the login screen for a result. The screen answers RESULT_OK with the token, the user's id
 * and names in its intent, or RESULT_CANCELED.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_NAME = "name";

    private static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;

    public static LoginManager a() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                    return;
                }
                String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
                if (token == null) {
                    callback.onError(new FacebookException("The login screen gave no access token"));
                    return;
                }
                // Here the token and the profile are set at once from the answer's extras, whereas
                // the Facebook SDK gets them through its own login flow and profile request. A
                // RESULT_OK answer without a token becomes an error.
                AccessToken.setCurrent(new AccessToken(token));
                Profile.setCurrent(new Profile(data.getStringExtra(EXTRA_USER_ID), data.getStringExtra(EXTRA_FIRST_NAME), data.getStringExtra(EXTRA_NAME)));
                callback.onSuccess(new LoginResult());
            }
        });
    }

    /** Opens the login screen, asking for the given permissions. */
    public void a(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** Logs out: the token and the profile are dropped. */
    public void b() {
        AccessToken.setCurrent(null);
        Profile.setCurrent(null);
    }
}
