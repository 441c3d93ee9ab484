/*
 * Wraps the item_list_select_category layout, whose single view is an AppCompatTextView root. Both
 * inflate overloads route through bind, which checks for null and returns a binding whose rootText
 * and text fields are the same view.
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

public final class ItemListSelectCategoryBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootText;

  @NonNull
  public final AppCompatTextView text;

  public ItemListSelectCategoryBinding(@NonNull AppCompatTextView rootText,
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
  public static ItemListSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params while attach stays false. The addView below attaches the
    // view only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSelectCategoryBinding bind(@NonNull View rootView) {
    // A null root fails at once with NullPointerException("rootView").
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root doubles as the text view, so it is cast and reused; a mismatched root type throws
    // ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemListSelectCategoryBinding((AppCompatTextView) rootView, text);
  }
}
