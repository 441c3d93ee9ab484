/*
 * Wraps the item_list_order_code layout, whose root is a plain TextView. inflate creates that view
 * and passes it to bind, which stores it as both rootText and text.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmeren.errand.R;

public final class ItemListOrderCodeBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  @NonNull
  public final TextView text;

  public ItemListOrderCodeBinding(@NonNull TextView rootText, @NonNull TextView text) {
    this.rootText = rootText;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static ItemListOrderCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrderCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The explicit addView attaches the view when
    // attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_list_order_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrderCodeBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root is the text view itself; any non-TextView root throws ClassCastException
    // here.
    TextView text = (TextView) rootView;

    return new ItemListOrderCodeBinding((TextView) rootView, text);
  }
}
