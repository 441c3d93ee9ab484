/*
 * Gives typed access to the item_list_city layout, whose root is a single AppCompatTextView. Both
 * inflate overloads inflate that layout and pass the result to bind, which wraps the root. As a
 * result, rootText and text hold the same view object.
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

public final class ItemListCityBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootText;

  @NonNull
  public final AppCompatTextView text;

  public ItemListCityBinding(@NonNull AppCompatTextView rootText, @NonNull AppCompatTextView text) {
    this.rootText = rootText;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootText;
  }

  @NonNull
  public static ItemListCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. When attachToParent is true, parent must be non-null, or
    // addView fails.
    View root = inflater.inflate(R.layout.item_list_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout has no child views, so the root itself is cast and stored twice. A root of any
    // other type fails here with ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemListCityBinding((AppCompatTextView) rootView, text);
  }
}
