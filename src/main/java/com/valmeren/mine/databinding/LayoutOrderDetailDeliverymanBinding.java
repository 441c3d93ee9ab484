/*
 * Binds the ConstraintLayout root of the layout_order_detail_deliveryman layout to an image view
 * and four text views. The root is also exposed a second time as parentLayout. Inflation passes
 * the new root to bind, which checks the five child IDs in sequence. Bind returns only when all
 * five are present, otherwise it throws with the name of the first one missing.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-配送员
 */
public final class LayoutOrderDetailDeliverymanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind obtains it by casting the root instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView ivDelivery;

  @NonNull
  public final TextView tvDeliveryLabel;

  @NonNull
  public final AppCompatTextView tvDeliveryName;

  @NonNull
  public final AppCompatTextView tvDeliveryOnline;

  @NonNull
  public final AppCompatTextView tvDeliveryPhone;

  public LayoutOrderDetailDeliverymanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatImageView ivDelivery,
      @NonNull TextView tvDeliveryLabel, @NonNull AppCompatTextView tvDeliveryName,
      @NonNull AppCompatTextView tvDeliveryOnline, @NonNull AppCompatTextView tvDeliveryPhone) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.ivDelivery = ivDelivery;
    this.tvDeliveryLabel = tvDeliveryLabel;
    this.tvDeliveryName = tvDeliveryName;
    this.tvDeliveryOnline = tvDeliveryOnline;
    this.tvDeliveryPhone = tvDeliveryPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailDeliverymanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The returned root lacks container layout params until
    // it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailDeliverymanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the root itself rather than the parent. A
    // non-null parent still contributes layout params.
    View root = inflater.inflate(R.layout.layout_order_detail_deliveryman, parent, false);
    // When this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailDeliverymanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // before the missing-ID path can be taken.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // From here each ID is stored in id before its search, in the order ivDelivery,
      // tvDeliveryLabel, tvDeliveryName, tvDeliveryOnline, tvDeliveryPhone. A break therefore
      // reports the first absent one.
      id = R.id.ivDelivery;
      AppCompatImageView ivDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivery == null) {
        break missingId;
      }

      id = R.id.tvDeliveryLabel;
      // Declared as a plain TextView, unlike the AppCompatTextView siblings, so any TextView
      // subclass under this ID is accepted.
      TextView tvDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.tvDeliveryName;
      AppCompatTextView tvDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryName == null) {
        break missingId;
      }

      id = R.id.tvDeliveryOnline;
      AppCompatTextView tvDeliveryOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOnline == null) {
        break missingId;
      }

      id = R.id.tvDeliveryPhone;
      AppCompatTextView tvDeliveryPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPhone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView and parentLayout are passed as the same
      // view.
      return new LayoutOrderDetailDeliverymanBinding((ConstraintLayout) rootView, parentLayout,
          ivDelivery, tvDeliveryLabel, tvDeliveryName, tvDeliveryOnline, tvDeliveryPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message contains the resource name for id, which is the first child that could not be
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
