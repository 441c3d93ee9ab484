/*
 * Binds the item_list_shop_logo layout, whose single view is an AppCompatTextView. It exposes that
 * view through getRoot and through a second field that holds the same object. Since there are no
 * children, bind needs no id lookups and never reports a missing view.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valmeren.mine.R;

public final class ItemListShopLogoBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView rootViewCopy;

  public ItemListShopLogoBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView rootViewCopy) {
    this.rootView = rootView;
    this.rootViewCopy = rootViewCopy;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListShopLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListShopLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the returned root is the text view itself,
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_shop_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListShopLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class fails this cast with a ClassCastException.
    AppCompatTextView rootViewCopy = (AppCompatTextView) rootView;

    return new ItemListShopLogoBinding((AppCompatTextView) rootView, rootViewCopy);
  }
}
