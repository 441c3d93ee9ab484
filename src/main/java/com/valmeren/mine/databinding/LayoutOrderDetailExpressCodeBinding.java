/*
 * Gives typed access to the root LinearLayout of the layout_order_detail_express_code layout, a
 * RecyclerView and four TextViews. The inflate overloads create the tree and hand it to bind. Bind
 * resolves the five children in order and builds a binding only if all are found, otherwise it
 * throws with the missing view's name.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-快递码
 */
public final class LayoutOrderDetailExpressCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExpressCode;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPhone;

  public LayoutOrderDetailExpressCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExpressCode, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.rvExpressCode = rvExpressCode;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailExpressCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment. The caller places the root into a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailExpressCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated root. Parent only supplies layout params when
    // non-null.
    View root = inflater.inflate(R.layout.layout_order_detail_express_code, parent, false);
    // Requires a non-null parent when true. A null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailExpressCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The searches run rvExpressCode, tvAddress, tvName, tvNo, tvPhone. For example, if tvName and
    // tvPhone are both missing, the break at tvName reports tvName and tvPhone is never checked.
    missingId: {
      id = R.id.rvExpressCode;
      RecyclerView rvExpressCode = ViewBindings.findChildViewById(rootView, id);
      if (rvExpressCode == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LayoutOrderDetailExpressCodeBinding((LinearLayout) rootView, rvExpressCode,
          tvAddress, tvName, tvNo, tvPhone);
    }
    // Turns the int ID into a name such as com.valmeren.mine:id/tvNo for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id names a view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
