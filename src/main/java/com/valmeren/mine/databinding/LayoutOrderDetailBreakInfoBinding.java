/*
 * Binds a LinearLayout root to the five TextViews of the layout_order_detail_break_info layout. It
 * offers two ways in: inflate a fresh copy, or call bind on an existing view. Both converge on
 * bind, so any instance a caller receives holds all five non-null TextViews. If any view is
 * absent, bind throws, and the message names the first one missing.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-赔付信息模块父布局
 */
public final class LayoutOrderDetailBreakInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBreakNum;

  @NonNull
  public final TextView tvBreakPayTime;

  @NonNull
  public final TextView tvBreakPayType;

  @NonNull
  public final TextView tvBreakTotalFee;

  @NonNull
  public final TextView tvPayFeeLabel;

  public LayoutOrderDetailBreakInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBreakNum, @NonNull TextView tvBreakPayTime,
      @NonNull TextView tvBreakPayType, @NonNull TextView tvBreakTotalFee,
      @NonNull TextView tvPayFeeLabel) {
    this.rootView = rootView;
    this.tvBreakNum = tvBreakNum;
    this.tvBreakPayTime = tvBreakPayTime;
    this.tvBreakPayType = tvBreakPayType;
    this.tvBreakTotalFee = tvBreakTotalFee;
    this.tvPayFeeLabel = tvPayFeeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailBreakInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The returned root has no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailBreakInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that inflate returns the new root. The parent, when given, is
    // still used to build layout params for that root.
    View root = inflater.inflate(R.layout.layout_order_detail_break_info, parent, false);
    // A true flag requires a non-null parent. Without one, addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailBreakInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every search, so on a break it identifies the failed view. The order is
    // tvBreakNum, tvBreakPayTime, tvBreakPayType, tvBreakTotalFee, then tvPayFeeLabel. Reordering
    // these steps changes which ID is reported when several are missing.
    missingId: {
      id = R.id.tvBreakNum;
      TextView tvBreakNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakNum == null) {
        break missingId;
      }

      id = R.id.tvBreakPayTime;
      TextView tvBreakPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPayTime == null) {
        break missingId;
      }

      id = R.id.tvBreakPayType;
      TextView tvBreakPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPayType == null) {
        break missingId;
      }

      id = R.id.tvBreakTotalFee;
      TextView tvBreakTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakTotalFee == null) {
        break missingId;
      }

      id = R.id.tvPayFeeLabel;
      TextView tvPayFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFeeLabel == null) {
        break missingId;
      }

      // All five views were found at this point. The root must actually be a LinearLayout, or this
      // cast throws ClassCastException.
      return new LayoutOrderDetailBreakInfoBinding((LinearLayout) rootView, tvBreakNum,
          tvBreakPayTime, tvBreakPayType, tvBreakTotalFee, tvPayFeeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, and the
    // text carries the resource name of id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
