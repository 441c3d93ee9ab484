/*
 * Wraps the root LinearLayout of the layout_order_detail_buy_info layout together with five
 * children: a LinearLayoutCompat, a RecyclerView and three TextViews. Inflating through either
 * overload hands the new root to bind. Bind searches for each child by ID and builds the binding
 * only when all five are present. A missing child ends in an exception that names it, so fields on
 * a returned binding are never null.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-以买代寄-订单信息
 */
public final class LayoutOrderDetailBuyInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llForecast;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvForecastMoney;

  @NonNull
  public final TextView tvRemark;

  public LayoutOrderDetailBuyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llForecast, @NonNull RecyclerView rvImage,
      @NonNull TextView tvAddress, @NonNull TextView tvForecastMoney, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.llForecast = llForecast;
    this.rvImage = rvImage;
    this.tvAddress = tvAddress;
    this.tvForecastMoney = tvForecastMoney;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailBuyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root to a
    // hierarchy to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailBuyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the inflated root. Parent, if non-null, is
    // still used for its layout params.
    View root = inflater.inflate(R.layout.layout_order_detail_buy_info, parent, false);
    // Requires a non-null parent whenever the flag is true. Otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailBuyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in the order llForecast, rvImage, tvAddress, tvForecastMoney, tvRemark. A
    // break leaves id on the first one not found.
    missingId: {
      id = R.id.llForecast;
      // The result takes the declared type at assignment. A view of another class under this ID
      // throws ClassCastException here rather than taking the missing-view path.
      LinearLayoutCompat llForecast = ViewBindings.findChildViewById(rootView, id);
      if (llForecast == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvForecastMoney;
      TextView tvForecastMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastMoney == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded, and it requires the root itself to be a
      // LinearLayout.
      return new LayoutOrderDetailBuyInfoBinding((LinearLayout) rootView, llForecast, rvImage,
          tvAddress, tvForecastMoney, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts id to its resource name for the message, so the report points at the exact missing
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
