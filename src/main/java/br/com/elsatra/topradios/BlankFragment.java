/*
 * Routing fragment that shows an empty layout and, once its view exists, sends the user to the
 * home destination when FirebaseAuth already has a signed-in user or to the intro destination
 * otherwise. Optional param1 and param2 strings are copied from its arguments in onCreate.
 */
package br.com.elsatra.topradios;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

public final class BlankFragment extends Fragment {
    public static final Companion Companion = new Companion();
    /**
     * View lookup cache that stays null until something fills it; clearing tolerates null and runs
     * when the view is destroyed, so no view outlives its layout.
     */
    private HashMap _$_findViewCache;
    private String param1;
    private String param2;

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs in onViewCreated, after the view exists, so findNavController can resolve the nav
        // host this fragment sits in.
        FirebaseAuth instance = FirebaseAuth.getInstance();
        // Signed-in users go straight home, everyone else sees the intro
        if (instance.getCurrentUser() != null) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.navigation_home);
        } else {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.introFragment);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_blank, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Arguments are optional; without them both params stay null.
        if (arguments != null) {
            this.param1 = arguments.getString("param1");
            this.param2 = arguments.getString("param2");
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
