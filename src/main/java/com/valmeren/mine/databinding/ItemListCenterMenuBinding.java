/*
 * Wraps the item_list_center_menu layout, whose root is itself the only bound view, so no child
 * lookup is needed. inflate builds the tree and bind casts its root, making rootView and textView
 * the same object that getRoot returns.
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

public final class ItemListCenterMenuBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  public ItemListCenterMenuBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCenterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_center_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCenterMenuBinding bind(@NonNull View rootView) {
    // This check is written by hand because the annotation does not stop a null argument at run
    // time; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not an AppCompatTextView, for example a
    // tree inflated from another layout.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    // Both fields get the same reference, so changes made through textView show on getRoot's view
    // as well.
    return new ItemListCenterMenuBinding((AppCompatTextView) rootView, textView);
  }
}
