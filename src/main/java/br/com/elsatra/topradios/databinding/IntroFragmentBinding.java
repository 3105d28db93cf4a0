/*
 * Gives typed access to the intro screen's views in an intro_fragment layout: a ViewPager2, a
 * marker container, three circle views, an info area and two text views. The one-argument inflate
 * forwards to the three-argument form with no parent, which inflates detached and hands the root
 * to bind. bind looks up each required id in turn and throws on the first missing one. The root is
 * exposed twice, as rootView and as onBoardingRoot.
 */
package br.com.elsatra.topradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import br.com.elsatra.topradios.R;

public final class IntroFragmentBinding {
  /**
   * Same object as onBoardingRoot; getRoot returns this one.
   */
  private final ConstraintLayout rootView;

  public final TextView onBoardBottomMsg;

  public final TextView onBoardSignUp;

  public final ConstraintLayout onBoardingInfo;

  public final View onBoardingInitialCircle;

  public final View onBoardingLastCircle;

  public final ConstraintLayout onBoardingRoot;

  public final LinearLayout onBoardingMarkerContainer;

  public final View onBoardingMiddleCircle;

  public final ViewPager2 onBoardingViewPager;

  private IntroFragmentBinding(ConstraintLayout rootView,
      TextView onBoardBottomMsg, TextView onBoardSignUp,
      ConstraintLayout onBoardingInfo, View onBoardingInitialCircle,
      View onBoardingLastCircle, ConstraintLayout onBoardingRoot,
      LinearLayout onBoardingMarkerContainer, View onBoardingMiddleCircle,
      ViewPager2 onBoardingViewPager) {
    this.rootView = rootView;
    this.onBoardBottomMsg = onBoardBottomMsg;
    this.onBoardSignUp = onBoardSignUp;
    this.onBoardingInfo = onBoardingInfo;
    this.onBoardingInitialCircle = onBoardingInitialCircle;
    this.onBoardingLastCircle = onBoardingLastCircle;
    this.onBoardingRoot = onBoardingRoot;
    this.onBoardingMarkerContainer = onBoardingMarkerContainer;
    this.onBoardingMiddleCircle = onBoardingMiddleCircle;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IntroFragmentBinding inflate(LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static IntroFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true. It is then added with
    // addView, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntroFragmentBinding bind(View rootView) {
    // Any missing view breaks out to the exception below, which names its id.
    int id;
    // Ids are checked in field order. If both on_board_sign_up and on_boarding_view_pager are
    // absent, the exception reports on_board_sign_up, the earlier check.
    missingId: {
      id = R.id.on_board_bottom_msg;
      TextView onBoardBottomMsg = rootView.findViewById(id);
      if (onBoardBottomMsg == null) {
        break missingId;
      }

      id = R.id.on_board_sign_up;
      TextView onBoardSignUp = rootView.findViewById(id);
      if (onBoardSignUp == null) {
        break missingId;
      }

      id = R.id.on_boarding_info;
      ConstraintLayout onBoardingInfo = rootView.findViewById(id);
      if (onBoardingInfo == null) {
        break missingId;
      }

      id = R.id.on_boarding_initial_circle;
      View onBoardingInitialCircle = rootView.findViewById(id);
      if (onBoardingInitialCircle == null) {
        break missingId;
      }

      id = R.id.on_boarding_last_circle;
      View onBoardingLastCircle = rootView.findViewById(id);
      if (onBoardingLastCircle == null) {
        break missingId;
      }

      // The root itself serves as onBoardingRoot, so this step needs no lookup and cannot break
      // out. A root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout onBoardingRoot = (ConstraintLayout) rootView;

      id = R.id.on_boarding_marker_container;
      LinearLayout onBoardingMarkerContainer = rootView.findViewById(id);
      if (onBoardingMarkerContainer == null) {
        break missingId;
      }

      id = R.id.on_boarding_middle_circle;
      View onBoardingMiddleCircle = rootView.findViewById(id);
      if (onBoardingMiddleCircle == null) {
        break missingId;
      }

      id = R.id.on_boarding_view_pager;
      ViewPager2 onBoardingViewPager = rootView.findViewById(id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      return new IntroFragmentBinding((ConstraintLayout) rootView, onBoardBottomMsg, onBoardSignUp,
          onBoardingInfo, onBoardingInitialCircle, onBoardingLastCircle, onBoardingRoot,
          onBoardingMarkerContainer, onBoardingMiddleCircle, onBoardingViewPager);
    }
    // id holds the last id tried, which is the missing one, and its resource name becomes part of
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
