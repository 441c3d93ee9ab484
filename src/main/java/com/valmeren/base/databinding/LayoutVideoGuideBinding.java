/*
 * Wraps the layout_video_guide view tree: two images, a LinearLayout and a TextView inside a
 * RelativeLayout root. The inflate overloads create the tree and hand it to bind, which checks the
 * four children in a fixed order and throws for the first missing one. LayoutVideoViewBinding.bind
 * also calls this bind on the nested guide view it finds, so that view must carry these ids.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

public final class LayoutVideoGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgHand;

  @NonNull
  public final LinearLayout layoutTurnOff;

  @NonNull
  public final TextView textTurnOffVideoGuide;

  public LayoutVideoGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgHand, @NonNull LinearLayout layoutTurnOff,
      @NonNull TextView textTurnOffVideoGuide) {
    this.rootView = rootView;
    this.img = img;
    this.imgHand = imgHand;
    this.layoutTurnOff = layoutTurnOff;
    this.textTurnOffVideoGuide = textTurnOffVideoGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. When attachToParent is
    // true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before the lookup, so if img and imgHand exist but layout_turn_off
      // does not, the break leaves that id for the message.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_hand;
      ImageView imgHand = ViewBindings.findChildViewById(rootView, id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.layout_turn_off;
      LinearLayout layoutTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutTurnOff == null) {
        break missingId;
      }

      id = R.id.text_turn_off_video_guide;
      TextView textTurnOffVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (textTurnOffVideoGuide == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a root of another
      // type fails here with ClassCastException.
      return new LayoutVideoGuideBinding((RelativeLayout) rootView, img, imgHand, layoutTurnOff,
          textTurnOffVideoGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
