package br.com.elsatra.topradios;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0;
import androidx.lifecycle.x;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class AuthViewModel extends g0 {

    private final LiveData<FirebaseUser> user;
    private x<FirebaseUser> mutableUser;

    public AuthViewModel() {
        mutableUser =new x<>();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // The value is seeded once from the current auth state. Later changes arrive only through
        // setUser.
        mutableUser.l(mAuth.g());
        // user and mutableUser are the same object. user only exposes it read-only.
        user = mutableUser;
    }

    public final LiveData<FirebaseUser> getUser() {
        return this.user;
    }

    public final void setUser(FirebaseUser user) {
        mutableUser.l(user);
    }
}
