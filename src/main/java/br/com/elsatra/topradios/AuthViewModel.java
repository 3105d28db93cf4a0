/*
 * Holds the signed-in Firebase user as LiveData, seeded from FirebaseAuth on construction; getUser
 * exposes it read-only and setUser replaces it.
 */
package br.com.elsatra.topradios;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class AuthViewModel extends ViewModel {

    private final LiveData<FirebaseUser> user;
    private MutableLiveData<FirebaseUser> mutableUser;

    public AuthViewModel() {
        mutableUser =new MutableLiveData<>();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // postValue delivers later on the main thread, so the value can still be null right after
        // construction; setUser can be called from any thread.
        mutableUser.postValue(mAuth.getCurrentUser());
        user = mutableUser;
    }

    public final LiveData<FirebaseUser> getUser() {
        return this.user;
    }

    public final void setUser(FirebaseUser user) {
        mutableUser.postValue(user);
    }
}
