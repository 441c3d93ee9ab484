/*
 * Binds one search-result row: a ConstraintLayout root containing a button and two TextViews.
 * inflate reads the row layout, attaches it when asked, and passes the root to bind. bind resolves
 * btnBind, tvAddress and tvName in that order and stops at the first absent one. It reports the
 * absent one through a NullPointerException built from the id's resource name.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ItemListUptownSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Button found under id btnBind.
   */
  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView name;

  public ItemListUptownSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bindButton, @NonNull TextView address, @NonNull TextView name) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.address = address;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListUptownSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUptownSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params. A true flag needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_list_uptown_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUptownSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // A missing btnBind leaves id on btnBind and skips both text lookups. The error then names
    // btnBind.
    missingId: {
      id = R.id.btnBind;
      AppCompatButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The cast throws if the root is not a
      // ConstraintLayout.
      return new ItemListUptownSearchResultBinding((ConstraintLayout) rootView, bindButton, address,
          name);
    }
    // The numeric id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
