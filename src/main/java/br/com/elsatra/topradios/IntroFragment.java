package br.com.elsatra.topradios;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.w;
import androidx.viewpager2.widget.ViewPager2;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import br.com.elsatra.topradios.databinding.IntroFragmentBinding;

import g.z.l;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Onboarding screen with a pager, a three-circle indicator and sign-in. It moves to home as soon
 * as the view model holds a user.
 */
public final class IntroFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private IntroFragmentBinding binding;
    private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        // Reads the binding field when the page changes, so it always uses the binding created in
        // the latest onCreateView.
        @Override
        public void c(int position) {
            IntroFragment introFragment = IntroFragment.this;
            IntroFragment.updateIndicatorStatic(introFragment, IntroFragment.getBinding(introFragment), position);
        }
    };
    private HashMap viewCache;
    private IntroViewModel viewModel;

    public static final IntroFragmentBinding getBinding(IntroFragment fragment) {
        IntroFragmentBinding introFragmentBinding = fragment.binding;

        return introFragmentBinding;
    }

    public static final void updateIndicatorStatic(IntroFragment fragment, IntroFragmentBinding introFragmentBinding, int i) {
        fragment.updateIndicator(introFragmentBinding, i);
    }

    // Highlights the indicator circle that matches the current page
    private final void updateIndicator(IntroFragmentBinding introFragmentBinding, int position) {
        // Green marks the current page and gray marks the others. Only positions 0, 1 and 2 are
        // handled; any other position leaves the circles as they were.
        if (position == 0) {
            View initialCircle = introFragmentBinding.onBoardingInitialCircle;
            initialCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_green_circle));
            View middleCircle = introFragmentBinding.onBoardingMiddleCircle;
            middleCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_gray_circle));
            View lastCircle = introFragmentBinding.onBoardingLastCircle;
            lastCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_gray_circle));
        } else if (position != 1) {
            if (position == 2) {
                View initialCircle = introFragmentBinding.onBoardingInitialCircle;
                initialCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_gray_circle));
                View middleCircle = introFragmentBinding.onBoardingMiddleCircle;
                middleCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_gray_circle));
                View lastCircle = introFragmentBinding.onBoardingLastCircle;
                lastCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_green_circle));
            }
        } else {
            View initialCircle = introFragmentBinding.onBoardingInitialCircle;
            initialCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_gray_circle));
            View middleCircle = introFragmentBinding.onBoardingMiddleCircle;
            middleCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_green_circle));
            View lastCircle = introFragmentBinding.onBoardingLastCircle;
            lastCircle.setBackground(ContextCompat.getDrawable(y1(), R.drawable.bg_gray_circle));
        }
    }

    /**
     * The page count is the length of the titles array, so each title adds a page. The page
     * callback is registered after the adapter is set.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IntroFragmentBinding inflate = IntroFragmentBinding.inflate(G());
        this.binding = inflate;
        String[] stringArray = Q().getStringArray(R.array.on_boarding_titles);
        OnBoardingPagerAdapter onBoardingPagerAdapter = new OnBoardingPagerAdapter(this, stringArray.length);
        IntroFragmentBinding introFragmentBinding = this.binding;
        ViewPager2 viewPager2 = introFragmentBinding.onBoardingViewPager;
        viewPager2.setAdapter(onBoardingPagerAdapter);
        IntroFragmentBinding introFragmentBinding2 = this.binding;
        introFragmentBinding2.onBoardingViewPager.g(this.pageChangeListener);
        IntroFragmentBinding introFragmentBinding3 = this.binding;
        return introFragmentBinding3.getRoot();
    }

    /**
     * Empties the cached view lookups after the superclass call.
     */
    @Override // androidx.fragment.app.Fragment
    public void D0() {
        super.D0();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The map is created on first use. It returns null without caching when there is no root view.
     * A null lookup result is stored, but the next call searches again because null counts as a
     * miss.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View root = a0();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * The view model is scoped to this fragment. Its user is watched with b0() as lifecycle owner.
     */
    @Override // androidx.fragment.app.Fragment
    public void q0(Bundle bundle) {
        super.q0(bundle);
        ViewModel model = new ViewModelProvider(this).get(IntroViewModel.class);
        this.viewModel = (IntroViewModel) model;
        IntroViewModel introViewModel = this.viewModel;

        introViewModel.getUser().h(b0(), new Observer<FirebaseUser>() {
            // A null user is ignored. For a non-null user it navigates home, but only while the
            // fragment still has a view and a controller.
            @Override
            public final void onChanged(FirebaseUser firebaseUser) {
                if (firebaseUser != null) {
                    View view = IntroFragment.this.a0();

                    if (view != null) {
                        NavController controller = w.a(view);

                        if (controller != null) {
                            controller.n(R.id.navigation_home);
                        }
                    }
                }
            }
        });
        ((TextView) findViewCached(ViewIds.loginText)).setOnClickListener(new View.OnClickListener() {
            // Builds the sign-in intent with three providers and a theme, logo and terms/privacy
            // links. Request code 100 must match the check in onActivityResult.
            @Override
            public final void onClick(View view) {
                ArrayList providers = l.c(new AuthUI.IdpConfig.f_2().b(), new AuthUI.IdpConfig.e_2().b(), new AuthUI.IdpConfig.b_2().b());

                IntroFragment introFragment = IntroFragment.this;

                introFragment.startActivityForResult(((AuthUI.b_2) ((AuthUI.b_2) ((AuthUI.b_2) AuthUI.e().b()
                        .g(R.style.LoginTheme).d(false)).c(providers)
                        .f(R.drawable.ic_undraw_login_re))
                        .h("https://app.example/tosapp/", "https://app.example/privacyapp/")).a(), 100);
            }
        });
    }

    /**
     * Only request 100 is handled. resultCode -1 is Activity.RESULT_OK. On success the current
     * FirebaseAuth user is pushed into the view model, which fires the observer that navigates
     * home. Cancel or failure changes nothing.
     */
    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 100) {
            IdpResponse.g(intent);
            if (resultCode == -1) {
                IntroViewModel introViewModel = this.viewModel;

                FirebaseAuth instance = FirebaseAuth.getInstance();
                introViewModel.setUser(instance.g());
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
