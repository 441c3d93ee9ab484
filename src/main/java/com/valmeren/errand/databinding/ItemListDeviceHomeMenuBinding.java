/*
 * Wraps the item_list_device_home_menu layout, a lone AppCompatTextView used as the root. Both
 * inflate overloads create it from the resource and funnel it through bind. bind checks for null
 * and stores the single view in both rootText and text.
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

public final class ItemListDeviceHomeMenuBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootText;

  @NonNull
  public final AppCompatTextView text;

  public ItemListDeviceHomeMenuBinding(@NonNull AppCompatTextView rootText,
      @NonNull AppCompatTextView text) {
    this.rootText = rootText;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootText;
  }

  @NonNull
  public static ItemListDeviceHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDeviceHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only sizes the root for that parent. The conditional
    // addView below does the attaching, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_list_device_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDeviceHomeMenuBinding bind(@NonNull View rootView) {
    // Null input fails fast with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the only view, so it is cast once and reused for both fields. A different root
    // type throws ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemListDeviceHomeMenuBinding((AppCompatTextView) rootView, text);
  }
}
