/*
 * Wraps the item_list_picture layout, a lone AppCompatImageView, in a binding whose two fields
 * both refer to that one view. inflate hands the view to bind, which only null-checks and casts.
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

public final class ItemListPictureBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  /**
   * When built by bind, this holds the same instance as rootView.
   */
  @NonNull
  public final AppCompatImageView rootViewCopy;

  public ItemListPictureBinding(@NonNull AppCompatImageView rootView,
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
  public static ItemListPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the image itself. Passing attachToParent
    // as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPictureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView rootViewCopy = (AppCompatImageView) rootView;

    return new ItemListPictureBinding((AppCompatImageView) rootView, rootViewCopy);
  }
}
