package br.com.elsatra.topradios;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.elsatra.topradios.databinding.FragmentOnBoardingBinding;

import g.e0.c.m;
import g.u;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OnBoardingFragment extends Fragment {

    public static final Companion companion = new Companion(null);
    private HashMap viewCache;
    private FragmentOnBoardingBinding binding;

    @Override
    public View A0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m.e(inflater, "inflater");

        // attachToParent is false because the fragment host adds the returned view itself.
        binding = FragmentOnBoardingBinding.inflate(inflater, container, false);
        m.d(binding, "FragmentOnBoardingBindin…flater, container, false)");

        return binding.getRoot();
    }

    @Override
    public void D0() {
        super.D0();
        // The view cache is cleared after the superclass finishes tearing down the view.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The order here must match the on_boarding_titles and on_boarding_texts arrays. Index 0 is
     * the first page's image, title and text.
     */
    private final List<Integer> getImageResIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(br.com.elsatra.topradios.R.drawable.ic_undraw_new_message);
        ids.add(br.com.elsatra.topradios.R.drawable.ic_undraw_the_search);
        ids.add(br.com.elsatra.topradios.R.drawable.ic_undraw_music_re);
        return ids;
    }

    @Override
    public void V0(final View view, final Bundle savedInstanceState) {
        m.e(view, "view");
        // This reads the key written by Companion.newInstance. Position 2 selects the third image,
        // title and text.
        final int position = x1().getInt("ARG_POSITION");

        Context context = y1();
        m.d(context, "requireContext()");
        final String[] titles = context.getResources().getStringArray(br.com.elsatra.topradios.R.array.on_boarding_titles);
        m.d(titles, "requireContext().resourc…array.on_boarding_titles)");
        context = y1();
        m.d(context, "requireContext()");
        final String[] texts = context.getResources().getStringArray(br.com.elsatra.topradios.R.array.on_boarding_texts);
        m.d(texts, "requireContext().resourc….array.on_boarding_texts)");

        final List<Integer> imageResIds = getImageResIds();

        // A position past the list or either array throws an index exception. All three must hold
        // at least pageCount entries.
        binding.onBoardingImage.setImageResource(imageResIds.get(position));

        final TextView onBoardingTextTitle = binding.onBoardingTextTitle;
        m.d(onBoardingTextTitle, "onBoardingTextTitle");
        onBoardingTextTitle.setText(titles[position]);

        final TextView onBoardingTextMsg = binding.onBoardingTextMsg;
        m.d(onBoardingTextMsg, "onBoardingTextMsg");
        onBoardingTextMsg.setText(texts[position]);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g.e0.c.g_2 defaultConstructorMarker) {
            this();
        }

        public final OnBoardingFragment newInstance(int position) {
            final OnBoardingFragment fragment = new OnBoardingFragment();
            // The position is stored under "ARG_POSITION", the same key V0 reads back.
            fragment.E1(c.h.n.a.a(u.a("ARG_POSITION", position)));
            return fragment;
        }
    }
}
