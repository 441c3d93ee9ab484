/*
 * Holds the root LinearLayoutCompat, a RecyclerView and a TextView from the
 * layout_order_detail_common_help_info layout. Both inflate overloads finish in bind. Bind looks
 * up the two children and returns a binding only if both exist, otherwise it throws with the
 * missing view's name.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-订单信息
 */
public final class LayoutOrderDetailCommonHelpInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvRemark;

  public LayoutOrderDetailCommonHelpInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvImage, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.rvImage = rvImage;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailCommonHelpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attachment. The root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailCommonHelpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root. Parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_order_detail_common_help_info, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailCommonHelpInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // rvImage is searched first, then tvRemark. Whichever lookup fails first leaves its ID in id
    // for the error text.
    missingId: {
      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Both children exist here. The cast throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new LayoutOrderDetailCommonHelpInfoBinding((LinearLayoutCompat) rootView, rvImage,
          tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by a break, so id always refers to a view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
