/*
 * Wraps the item_list_device_community_home layout, whose only view is an AppCompatTextView root.
 * inflate creates that view from the layout resource and passes it to bind. bind stores the same
 * view as both rootText and text, so either field can be used to set the row's text.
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

public final class ItemListDeviceCommunityHomeBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootText;

  @NonNull
  public final AppCompatTextView text;

  public ItemListDeviceCommunityHomeBinding(@NonNull AppCompatTextView rootText,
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
  public static ItemListDeviceCommunityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDeviceCommunityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView then attaches only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_device_community_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDeviceCommunityHomeBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException whose message is "rootView",
    // before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // With no children to look up, the root is the text view; a non-AppCompatTextView root throws
    // ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemListDeviceCommunityHomeBinding((AppCompatTextView) rootView, text);
  }
}
