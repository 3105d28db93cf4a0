/*
 * Looks up the onboarding page views in an inflated fragment_on_boarding layout and keeps typed
 * references to them. inflate always inflates detached, adds the root to the parent itself when
 * asked, and then hands the root to bind. bind checks each required id in turn and fails on the
 * first one that is absent.
 */
package br.com.elsatra.topradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.elsatra.topradios.R;

public final class FragmentOnBoardingBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView onBoardingImage;

  public final ConstraintLayout onBoardingInfo;

  public final TextView onBoardingTextMsg;

  public final TextView onBoardingTextTitle;

  private FragmentOnBoardingBinding(ConstraintLayout rootView,
      Barrier barrier, ImageView onBoardingImage,
      ConstraintLayout onBoardingInfo, TextView onBoardingTextMsg,
      TextView onBoardingTextTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.onBoardingImage = onBoardingImage;
    this.onBoardingInfo = onBoardingInfo;
    this.onBoardingTextMsg = onBoardingTextMsg;
    this.onBoardingTextTitle = onBoardingTextTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOnBoardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here means bind receives the new layout root rather than the parent.
    // attachToParent set to true with a null parent makes parent.addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnBoardingBinding bind(View rootView) {
    // Any missing view breaks out to the exception below, which names its id.
    int id;
    // Checks run in the order barrier, image, info, message, title, so when two views are absent
    // the exception names the earlier one.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.on_boarding_image;
      ImageView onBoardingImage = rootView.findViewById(id);
      if (onBoardingImage == null) {
        break missingId;
      }

      id = R.id.on_boarding_info;
      ConstraintLayout onBoardingInfo = rootView.findViewById(id);
      if (onBoardingInfo == null) {
        break missingId;
      }

      id = R.id.on_boarding_text_msg;
      TextView onBoardingTextMsg = rootView.findViewById(id);
      if (onBoardingTextMsg == null) {
        break missingId;
      }

      id = R.id.on_boarding_text_title;
      TextView onBoardingTextTitle = rootView.findViewById(id);
      if (onBoardingTextTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all lookups succeeded.
      return new FragmentOnBoardingBinding((ConstraintLayout) rootView, barrier, onBoardingImage,
          onBoardingInfo, onBoardingTextMsg, onBoardingTextTitle);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
