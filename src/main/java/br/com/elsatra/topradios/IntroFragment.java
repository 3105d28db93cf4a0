/*
 * Onboarding screen that pages through intro slides, highlights one of three indicator circles for
 * the current page, and starts sign-in. A ViewPager2 gets one page per on_boarding_titles entry,
 * and a page callback redraws the circles. An AuthViewModel holds the user: tapping the login text
 * launches the AuthUI flow with request code 100, and a successful result hands the current
 * FirebaseAuth user to the view model. An observer on that user navigates home. The binding is
 * created in onCreateView and must exist before the page callback fires.
 */
package br.com.elsatra.topradios;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import br.com.elsatra.topradios.databinding.IntroFragmentBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class IntroFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private IntroFragmentBinding binding;
    /**
     * Created with the fragment but only registered in onCreateView; it reads the binding through
     * getBinding, so it relies on the binding set there.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            IntroFragment introFragment = IntroFragment.this;
            IntroFragment.updateIndicatorStatic(introFragment, IntroFragment.getBinding(introFragment), position);
        }
    };
    /**
     * Per-view cache for findViewCached, cleared in onDestroyView.
     */
    private HashMap viewCache;
    private AuthViewModel viewModel;

    /**
     * These static accessors let the anonymous page callback reach the private binding and
     * updateIndicator.
     */
    public static final IntroFragmentBinding getBinding(IntroFragment fragment) {
        return fragment.binding;
    }

    public static final void updateIndicatorStatic(IntroFragment fragment, IntroFragmentBinding introFragmentBinding, int i) {
        fragment.updateIndicator(introFragmentBinding, i);
    }

    // Highlights the indicator circle that matches the current page
    private final void updateIndicator(IntroFragmentBinding introFragmentBinding, int position) {
        // Position 0 lights the first circle, 1 the middle and 2 the last, with the other two set
        // gray; for example, position 2 paints the first two gray and the last green. Any other
        // position changes nothing.
        if (position == 0) {
            View initialCircle = introFragmentBinding.onBoardingInitialCircle;
            initialCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_circle));
            View middleCircle = introFragmentBinding.onBoardingMiddleCircle;
            middleCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_circle));
            View lastCircle = introFragmentBinding.onBoardingLastCircle;
            lastCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_circle));
        } else if (position != 1) {
            if (position == 2) {
                View initialCircle = introFragmentBinding.onBoardingInitialCircle;
                initialCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_circle));
                View middleCircle = introFragmentBinding.onBoardingMiddleCircle;
                middleCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_circle));
                View lastCircle = introFragmentBinding.onBoardingLastCircle;
                lastCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_circle));
            }
        } else {
            View initialCircle = introFragmentBinding.onBoardingInitialCircle;
            initialCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_circle));
            View middleCircle = introFragmentBinding.onBoardingMiddleCircle;
            middleCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_circle));
            View lastCircle = introFragmentBinding.onBoardingLastCircle;
            lastCircle.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_circle));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates through the fragment's own inflater without a parent; the returned root becomes
        // the fragment's view.
        this.binding = IntroFragmentBinding.inflate(getLayoutInflater());
        String[] stringArray = getResources().getStringArray(R.array.on_boarding_titles);
        // The page count is the length of the titles array.
        OnBoardingPagerAdapter onBoardingPagerAdapter = new OnBoardingPagerAdapter(this, stringArray.length);
        this.binding.onBoardingViewPager.setAdapter(onBoardingPagerAdapter);
        // Selecting a page, by swipe or in code, calls updateIndicator with the new position.
        this.binding.onBoardingViewPager.registerOnPageChangeCallback(this.pageChangeListener);
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        // A miss, or a cached null, leads to a fresh findViewById; with no view yet this returns
        // null without caching anything.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * The view model is scoped to this fragment. Its user is watched with getViewLifecycleOwner() as lifecycle owner.
     */
    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Obtained in onActivityCreated, after onCreateView, so getViewLifecycleOwner is available
        // for the observer below.
        this.viewModel = new ViewModelProvider(this).get(AuthViewModel.class);

        this.viewModel.getUser().observe(getViewLifecycleOwner(), new Observer<FirebaseUser>() {
            @Override
            public final void onChanged(FirebaseUser firebaseUser) {
                // A null user leaves the intro in place; any non-null user the view model emits
                // navigates home.
                if (firebaseUser != null) {
                    View view = IntroFragment.this.getView();

                    // getView is null once the view is gone, so no navigation is attempted then.
                    if (view != null) {
                        NavController controller = Navigation.findNavController(view);

                        if (controller != null) {
                            controller.navigate(R.id.navigation_home);
                        }
                    }
                }
            }
        });
        // findViewCached needs the fragment's view, which exists because onCreateView runs before
        // onActivityCreated.
        findViewCached(ViewIds.loginText).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Offers Google, Facebook and email sign-in, in that order.
                ArrayList providers = CollectionsKt.arrayListOf(new AuthUI.IdpConfig.GoogleBuilder().build(), new AuthUI.IdpConfig.FacebookBuilder().build(), new AuthUI.IdpConfig.EmailBuilder().build());

                // Request code 100 is matched in onActivityResult; smart lock is turned off, and
                // the login theme and logo are applied.
                startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder()
                        .setTheme(R.style.LoginTheme).setIsSmartLockEnabled(false).setAvailableProviders(providers)
                        .setLogo(R.drawable.ic_undraw_login_re)
                        .setTosAndPrivacyPolicyUrls("https://app.example/tosapp/", "https://app.example/privacyapp/").build(), 100);
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 100) {
            IdpResponse.fromResultIntent(intent);
            // Only RESULT_OK updates the view model; a cancel or failure leaves the user
            // unchanged, so the intro stays shown.
            if (resultCode == Activity.RESULT_OK) {
                this.viewModel.setUser(FirebaseAuth.getInstance().getCurrentUser());
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
