/*
 * One shared AuthUI hands out builders whose setters all return the same builder unchanged, so
 * only build() shapes the result: an Intent with SignInActivity's action.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

/**
 * Stand-in for FirebaseUI's sign-in (not rebuilt): the builder makes an Intent for SignInActivity,
 * which signs a user into the Auth stand-in. Theme, logo, providers and links are taken and not shown.
 */
public class AuthUI {
    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class SignInIntentBuilder {
        public SignInIntentBuilder setTheme(int theme) {
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        public Intent build() {
            return new Intent(SignInActivity.ACTION);
        }
    }

    public static class IdpConfig {
        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static class FacebookBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
