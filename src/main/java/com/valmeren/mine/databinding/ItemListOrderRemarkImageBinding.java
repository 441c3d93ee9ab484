/*
 * Binds the item_list_order_remark_image layout, which is a single AppCompatImageView with no
 * children, so there are no ids to look up. bind casts the given view and stores it in both
 * fields.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valmeren.mine.R;

public final class ItemListOrderRemarkImageBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  /**
   * The same object as rootView, not a separate view; either field can be used to set the image.
   */
  @NonNull
  public final AppCompatImageView rootViewCopy;

  public ItemListOrderRemarkImageBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView rootViewCopy) {
    this.rootView = rootView;
    this.rootViewCopy = rootViewCopy;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrderRemarkImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrderRemarkImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_order_remark_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrderRemarkImageBinding bind(@NonNull View rootView) {
    // Guards the cast below, so a null argument fails with the message rootView; a view of another
    // class fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView rootViewCopy = (AppCompatImageView) rootView;

    return new ItemListOrderRemarkImageBinding((AppCompatImageView) rootView, rootViewCopy);
  }
}
