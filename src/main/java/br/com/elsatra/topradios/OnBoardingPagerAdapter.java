package br.com.elsatra.topradios;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import g.e0.c.m;

public final class OnBoardingPagerAdapter extends FragmentStateAdapter {

    private final int pageCount;

    /**
     * pageCount must not exceed three. Each page indexes three images and the two string arrays by
     * its position.
     */
    public OnBoardingPagerAdapter(Fragment fragment, int pageCount) {
        super(fragment);
        m.e(fragment, "fragment");
        this.pageCount = pageCount;

    }

    @Override
    public int p() {
        return pageCount;
    }

    @Override
    public Fragment O(int position) {
        // Each position gets a new fragment that carries only its index.
        return OnBoardingFragment.companion.newInstance(position);
    }
}
