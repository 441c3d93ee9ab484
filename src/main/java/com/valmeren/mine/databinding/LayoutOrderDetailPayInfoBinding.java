/*
 * Binds the views of the layout_order_detail_pay_info layout to typed final fields. The inflate
 * overloads create the tree from that layout, and bind then finds three RelativeLayout containers
 * and eight TextViews by id. It casts the root to LinearLayout and builds the binding from them.
 * The first id that cannot be found stops the lookups and is reported in a NullPointerException.
 * No other state is kept.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class LayoutOrderDetailPayInfoBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; each of the eleven other fields is found under it by
   * bind.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The three RelativeLayout fields come first, ahead of the TextView fields, in both the
   * constructor and bind's lookups.
   */
  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlPayType;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvBaselFee;

  @NonNull
  public final TextView tvCouponFee;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvPayFeeLabel;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipLabel;

  /**
   * Keeps the given views as they are without checks; because most parameters share the TextView
   * type, an argument out of order still compiles, so bind is the usual way in.
   */
  public LayoutOrderDetailPayInfoBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlPayType,
      @NonNull RelativeLayout rlTip, @NonNull TextView tvBaselFee, @NonNull TextView tvCouponFee,
      @NonNull TextView tvCouponNum, @NonNull TextView tvPayFee, @NonNull TextView tvPayFeeLabel,
      @NonNull TextView tvPayType, @NonNull TextView tvTip, @NonNull TextView tvTipLabel) {
    this.root = root;
    this.rlCoupon = rlCoupon;
    this.rlPayType = rlPayType;
    this.rlTip = rlTip;
    this.tvBaselFee = tvBaselFee;
    this.tvCouponFee = tvCouponFee;
    this.tvCouponNum = tvCouponNum;
    this.tvPayFee = tvPayFee;
    this.tvPayFeeLabel = tvPayFeeLabel;
    this.tvPayType = tvPayType;
    this.tvTip = tvTip;
    this.tvTipLabel = tvTipLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and remains detached.
   */
  @NonNull
  public static LayoutOrderDetailPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout params; attaching is
    // left to addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_detail_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailPayInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On a break, control skips the return and reaches the error path with id naming the failed
    // lookup. For example, a missing tvPayFee is reported after the six lookups before it have
    // succeeded, and the four after it never run.
    missingId: {
      id = R.id.rlCoupon;
      // findChildViewById returns null when no view under the root has the id, and the assignment
      // casts its generic result. A RelativeLayout field therefore rejects a view of another class
      // here with ClassCastException.
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rlPayType;
      RelativeLayout rlPayType = ViewBindings.findChildViewById(rootView, id);
      if (rlPayType == null) {
        break missingId;
      }

      id = R.id.rlTip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tvBaselFee;
      // Any TextView subclass under this id is accepted, since the field is typed TextView.
      TextView tvBaselFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBaselFee == null) {
        break missingId;
      }

      id = R.id.tvCouponFee;
      TextView tvCouponFee = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponFee == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tvPayFee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tvPayFeeLabel;
      TextView tvPayFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipLabel;
      TextView tvTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLabel == null) {
        break missingId;
      }

      // Built only when all eleven lookups succeeded; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new LayoutOrderDetailPayInfoBinding((LinearLayout) rootView, rlCoupon, rlPayType,
          rlTip, tvBaselFee, tvCouponFee, tvCouponNum, tvPayFee, tvPayFeeLabel, tvPayType, tvTip,
          tvTipLabel);
    }
    // getResourceName gives the id's full package:type/name form for the message, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
