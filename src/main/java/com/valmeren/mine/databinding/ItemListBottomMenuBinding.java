/*
 * Binds the item_list_bottom_menu layout to typed view references. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up the two text views by id and wraps
 * them together with the root. bind can also take a tree inflated elsewhere, and it fails with a
 * NullPointerException naming the first id it cannot find, so an id renamed or removed in the
 * layout must be changed here as well.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListBottomMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvTip;

  public ItemListBottomMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.tv = tv;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout's own root instead of
    // parent, so bind receives the right view; parent, when given, still turns the root's layout
    // attributes into layout params.
    View root = inflater.inflate(R.layout.item_list_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBottomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv;
      // findChildViewById searches below rootView for the id and gives null when nothing matches,
      // which sends control out of the block with id still set to this lookup.
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root type ends in
      // a ClassCastException here, after both children were found.
      return new ItemListBottomMenuBinding((ConstraintLayout) rootView, tv, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
