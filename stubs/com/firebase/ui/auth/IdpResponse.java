package com.firebase.ui.auth;

import android.content.Intent;

/** Stand-in for FirebaseUI's IdpResponse: present after a sign-in, with no error. */
public class IdpResponse {
    static final String EXTRA = "com.firebase.ui.auth.IDP_RESPONSE";

    public static IdpResponse fromResultIntent(Intent data) {
        return data != null && data.hasExtra(EXTRA) ? new IdpResponse() : null;
    }

    public Exception getError() {
        return null;
    }
}
