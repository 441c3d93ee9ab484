/*
 * Wraps a row whose entire layout is one AppCompatTextView, with no child views to find. Each
 * inflate path ends in bind, which casts the root instead of searching it.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valmeren.errand.R;

public final class ItemListTipBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  public ItemListTipBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params here. Attaching happens separately below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_list_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTipBinding bind(@NonNull View rootView) {
    // Null is refused explicitly with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView end up as one and the same view. A root of another type fails with
    // ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemListTipBinding((AppCompatTextView) rootView, text);
  }
}
