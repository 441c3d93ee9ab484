/*
 * Wraps the layout_ntf_head view tree in typed fields: a RelativeLayout root, exposed both as
 * rootView and as headLayout, plus a Lottie animation view. The inflate overloads create the tree
 * and pass it to bind. bind requires the lottie_view child and throws with its resource name if it
 * is absent.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valmeren.base.R;

public final class LayoutNtfHeadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  public LayoutNtfHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headLayout, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNtfHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNtfHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and adding happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ntf_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNtfHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // before any id check.
      RelativeLayout headLayout = (RelativeLayout) rootView;

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new LayoutNtfHeadBinding((RelativeLayout) rootView, headLayout, lottieView);
    }
    // Reached only through the break, with id still set to the lottie_view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
