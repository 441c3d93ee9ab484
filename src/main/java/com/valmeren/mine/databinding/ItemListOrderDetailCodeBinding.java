/*
 * Binds the item_list_order_detail_code layout, whose whole content is one TextView, so both
 * fields point at that same root view. bind does no id lookup; it only checks for null and casts.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmeren.mine.R;

public final class ItemListOrderDetailCodeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Holds the same object as rootView, set from the one cast in bind; writing to either changes
   * the same view.
   */
  @NonNull
  public final TextView rootViewCopy;

  public ItemListOrderDetailCodeBinding(@NonNull TextView rootView,
      @NonNull TextView rootViewCopy) {
    this.rootView = rootView;
    this.rootViewCopy = rootViewCopy;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrderDetailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrderDetailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_order_detail_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrderDetailCodeBinding bind(@NonNull View rootView) {
    // An explicit check, so a null argument fails with the message rootView before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootViewCopy = (TextView) rootView;

    return new ItemListOrderDetailCodeBinding((TextView) rootView, rootViewCopy);
  }
}
