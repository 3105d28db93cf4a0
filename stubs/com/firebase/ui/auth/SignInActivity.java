package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

/** Part of the sign-in stand-in: signs a user into the Auth stand-in and finishes with RESULT_OK. */
public class SignInActivity extends Activity {
    static final String ACTION = "com.firebase.ui.auth.SIGN_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().signInAnonymously();
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA, true));
        finish();
    }
}
