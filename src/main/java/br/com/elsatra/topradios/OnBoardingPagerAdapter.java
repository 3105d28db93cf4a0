/*
 * Feeds a ViewPager2 pageCount onboarding pages, creating a new OnBoardingFragment for each
 * position when it is requested.
 */
package br.com.elsatra.topradios;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingPagerAdapter extends FragmentStateAdapter {

    private final int pageCount;

    public OnBoardingPagerAdapter(Fragment fragment, int pageCount) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // pageCount should not exceed the three pages OnBoardingFragment has images for, or the
        // extra positions fail when shown.
        this.pageCount = pageCount;

    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public Fragment createFragment(int position) {
        return OnBoardingFragment.companion.newInstance(position);
    }
}
