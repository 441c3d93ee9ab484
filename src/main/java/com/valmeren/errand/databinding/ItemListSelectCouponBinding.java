/*
 * Binds the item_list_select_coupon layout: a ConstraintLayout root holding a CheckBox, a
 * LinearLayout and four text views. inflate creates the tree and bind resolves the six children by
 * id in a fixed order. bind stops with a NullPointerException at the first child missing. A
 * successful bind yields an object whose final fields give direct access to each view.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ItemListSelectCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout llDash;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  public ItemListSelectCouponBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox cb,
      @NonNull LinearLayout llDash, @NonNull TextView tvDesc, @NonNull TextView tvNum,
      @NonNull TextView tvTag, @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.cb = cb;
    this.llDash = llDash;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemListSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. The addView below attaches
    // the view only for attachToParent true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_list_select_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSelectCouponBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child. For
    // example, with tvDesc and tvTime both absent, the exception names tvDesc, because it is
    // checked third and tvTime last.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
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

      // The id looked up here is R.id.tvNUm, and the view found is stored in the tvNum field. An
      // error at this step reports the tvNUm resource name.
      id = R.id.tvNUm;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // All six children were found. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new ItemListSelectCouponBinding((ConstraintLayout) rootView, cb, llDash, tvDesc, tvNum,
          tvTag, tvTime);
    }
    // Resolving the id to its resource name makes the exception message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
