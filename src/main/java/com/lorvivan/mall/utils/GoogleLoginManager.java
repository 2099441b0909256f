package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in: opens Google's account picker for the given server client id, and reads the
 * signed-in account from the picker's result.
 */
public class GoogleLoginManager {

    /**
     * The ID token is issued for serverClientId, so the server can verify it. The result comes
     * back to the activity under requestCode, which the caller checks before calling
     * onActivityResult.
     */
    public static void initGoogle(Activity activity, String serverClientId, int requestCode) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        // Signed out first so the picker always shows and another account can be chosen.
        client.signOut();
        activity.startActivityForResult(client.getSignInIntent(), requestCode);
    }

    /**
     * Hands the account to the listener when the sign-in succeeded; a failed or cancelled sign-in
     * is only logged.
     */
    public static void onActivityResult(Intent data, OnLoginSuccessListener listener) {
        // A null or cancelled result gives a failed task rather than a null.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // Throws ApiException when sign-in failed or was cancelled; the exception carries the
            // status code.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null && listener != null) {
                listener.onSuccessResult(account);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public interface OnLoginSuccessListener {
        void onSuccessResult(GoogleSignInAccount account);
    }
}
