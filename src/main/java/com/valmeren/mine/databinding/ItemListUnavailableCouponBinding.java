/*
 * Holds typed references to the six child views of the item_list_unavailable_coupon layout: one
 * status image, one dash container and four text views, together with its ConstraintLayout root.
 * Both inflate methods build the view tree and pass it to bind. bind looks up each child by id in
 * a fixed order and either returns a filled instance or throws, naming the first id it could not
 * find. Callers get the whole item through getRoot and each part through a public final field that
 * is set once in the constructor.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListUnavailableCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llDash;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNUm;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views it is given without checking them; bind runs the null checks before it calls
   * this.
   */
  public ItemListUnavailableCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llDash, @NonNull TextView tvDesc,
      @NonNull TextView tvNUm, @NonNull TextView tvTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llDash = llDash;
    this.tvDesc = tvDesc;
    this.tvNUm = tvNUm;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's own root layout_ attributes have no parent to build
   * params from and the result stays detached.
   */
  @NonNull
  public static ItemListUnavailableCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUnavailableCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to that
    // parent, while the adding itself is left to the step below.
    View root = inflater.inflate(R.layout.item_list_unavailable_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUnavailableCouponBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llDash;
      LinearLayout llDash = ViewBindings.findChildViewById(rootView, id);
      if (llDash == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNUm;
      TextView tvNUm = ViewBindings.findChildViewById(rootView, id);
      if (tvNUm == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemListUnavailableCouponBinding((ConstraintLayout) rootView, ivStatus, llDash,
          tvDesc, tvNUm, tvTag, tvTime);
    }
    // Only a break reaches this line, so id holds the first lookup that came back null. For
    // example, if ivStatus, llDash, tvDesc and tvNUm were found but tvTag was not, id is
    // R.id.tvTag, even when tvTime is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
