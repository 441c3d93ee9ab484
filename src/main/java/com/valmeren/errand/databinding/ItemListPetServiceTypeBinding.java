/*
 * Wraps the item_list_pet_service_type layout, consisting of a single AppCompatTextView root.
 * inflate creates it from the resource and hands it to bind. bind rejects null and stores the one
 * view in both rootText and text.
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

public final class ItemListPetServiceTypeBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootText;

  @NonNull
  public final AppCompatTextView text;

  public ItemListPetServiceTypeBinding(@NonNull AppCompatTextView rootText,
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
  public static ItemListPetServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPetServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attachment is done by the following addView,
    // solely when attachToParent is true, and that case needs parent non-null.
    View root = inflater.inflate(R.layout.item_list_pet_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPetServiceTypeBinding bind(@NonNull View rootView) {
    // Null input is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed because the root is the text view. A root of another type throws
    // ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemListPetServiceTypeBinding((AppCompatTextView) rootView, text);
  }
}
