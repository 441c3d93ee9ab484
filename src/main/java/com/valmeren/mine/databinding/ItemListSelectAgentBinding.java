/*
 * Binds the item_list_select_agent layout, whose root is itself a TextView with no child views.
 * bind null-checks the given view, casts it once and stores the result in both fields.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmeren.mine.R;

public final class ItemListSelectAgentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * When built by bind, this is the same TextView as rootView rather than a distinct child.
   */
  @NonNull
  public final TextView rootViewCopy;

  public ItemListSelectAgentBinding(@NonNull TextView rootView, @NonNull TextView rootViewCopy) {
    this.rootView = rootView;
    this.rootViewCopy = rootViewCopy;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSelectAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSelectAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_select_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSelectAgentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view passed in is not a TextView; the null case is
    // stopped just above.
    TextView rootViewCopy = (TextView) rootView;

    return new ItemListSelectAgentBinding((TextView) rootView, rootViewCopy);
  }
}
