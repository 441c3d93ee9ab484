/*
 * Gives typed access to the root LinearLayoutCompat and the two text views of the
 * layout_order_detail_address_1 layout. Both inflate overloads lead into bind, which resolves each
 * child once. Bind then either returns an instance with every field set or throws, so callers
 * never see a null field.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

/**
 * 订单详情-收货-寄货信息
 */
public final class LayoutOrderDetailAddress1Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvTitle1;

  public LayoutOrderDetailAddress1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvAddress1, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.tvAddress1 = tvAddress1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailAddress1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailAddress1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // call returns the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_order_detail_address_1, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailAddress1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out leaves id holding the
    // first missing view; tvAddress1 is checked before tvTitle1.
    missingId: {
      id = R.id.tvAddress1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayoutCompat.
      return new LayoutOrderDetailAddress1Binding((LinearLayoutCompat) rootView, tvAddress1,
          tvTitle1);
    }
    // Produces a name such as com.valmeren.mine:id/tvTitle1 for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
