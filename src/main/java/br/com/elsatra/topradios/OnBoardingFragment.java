/*
 * Shows one onboarding page made of an image, a title and a text, all picked by the same index.
 * Companion.newInstance stores that index in the fragment's arguments, and onCreateView inflates
 * the view binding. onViewCreated then reads the index back and fills the three views from the
 * local image list and two string-array resources. The index must be valid for all three sources,
 * and the image list limits it to 0 through 2.
 */
package br.com.elsatra.topradios;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.elsatra.topradios.databinding.FragmentOnBoardingBinding;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OnBoardingFragment extends Fragment {

    /**
     * Single holder for the factory; the constructor argument passed here is ignored.
     */
    public static final Companion companion = new Companion(null);
    private HashMap viewCache;
    private FragmentOnBoardingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The binding is kept in a field so onViewCreated can reach the views inflated here.
        binding = FragmentOnBoardingBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentOnBoardingBindin…flater, container, false)");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Empties viewCache if it exists and does nothing while it is null.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Order matters: entry n is the image for page n, so the three entries cap valid positions at
     * 0 to 2.
     */
    private final List<Integer> getImageResIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(br.com.elsatra.topradios.R.drawable.ic_undraw_new_message);
        ids.add(br.com.elsatra.topradios.R.drawable.ic_undraw_the_search);
        ids.add(br.com.elsatra.topradios.R.drawable.ic_undraw_music_re);
        return ids;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireArguments throws if the fragment was made without arguments, and a bundle lacking
        // the key yields 0, which shows the first page.
        final int position = requireArguments().getInt("ARG_POSITION");

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        final String[] titles = context.getResources().getStringArray(br.com.elsatra.topradios.R.array.on_boarding_titles);
        Intrinsics.checkNotNullExpressionValue(titles, "requireContext().resourc…array.on_boarding_titles)");
        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        final String[] texts = context.getResources().getStringArray(br.com.elsatra.topradios.R.array.on_boarding_texts);
        Intrinsics.checkNotNullExpressionValue(texts, "requireContext().resourc….array.on_boarding_texts)");

        final List<Integer> imageResIds = getImageResIds();

        // The position indexes all three sources with no bounds check: for example 1 shows
        // ic_undraw_the_search with titles[1] and texts[1], while 3 throws
        // IndexOutOfBoundsException here.
        binding.onBoardingImage.setImageResource(imageResIds.get(position));

        final TextView onBoardingTextTitle = binding.onBoardingTextTitle;
        Intrinsics.checkNotNullExpressionValue(onBoardingTextTitle, "onBoardingTextTitle");
        onBoardingTextTitle.setText(titles[position]);

        final TextView onBoardingTextMsg = binding.onBoardingTextMsg;
        Intrinsics.checkNotNullExpressionValue(onBoardingTextMsg, "onBoardingTextMsg");
        onBoardingTextMsg.setText(texts[position]);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OnBoardingFragment newInstance(int position) {
            final OnBoardingFragment fragment = new OnBoardingFragment();
            // The position is stored under "ARG_POSITION", the same key onViewCreated reads back.
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(TuplesKt.to("ARG_POSITION", position)));
            return fragment;
        }
    }
}
