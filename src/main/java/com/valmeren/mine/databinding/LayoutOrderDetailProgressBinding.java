/*
 * Binds the layout_order_detail_progress layout, whose root view is itself a RecyclerView. No
 * child lookups happen: bind checks for null, casts the root and stores it in both fields, so the
 * two fields are always the same object.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmeren.mine.R;

public final class LayoutOrderDetailProgressBinding implements ViewBinding {
  /**
   * Same object as recyclerView; getRoot returns this field.
   */
  @NonNull
  public final RecyclerView rootAlias;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutOrderDetailProgressBinding(@NonNull RecyclerView rootAlias,
      @NonNull RecyclerView recyclerView) {
    this.rootAlias = rootAlias;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootAlias;
  }

  @NonNull
  public static LayoutOrderDetailProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_order_detail_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailProgressBinding bind(@NonNull View rootView) {
    // There is no id lookup that could fail here, so a null root is the only case reported by
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RecyclerView throws ClassCastException here.
    RecyclerView rootAlias = (RecyclerView) rootView;

    // The root view is itself the list, so it fills both fields.
    return new LayoutOrderDetailProgressBinding(rootAlias, rootAlias);
  }
}
