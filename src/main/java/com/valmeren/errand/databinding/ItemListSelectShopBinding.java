/*
 * Wraps one inflated row with a RelativeLayout root and six required children: an image view and
 * five TextViews. Either inflate overload inflates the row layout, attaches it to the parent only
 * when asked, and then calls bind. bind resolves the children one id at a time in a fixed order.
 * It constructs the holder only if all six exist and otherwise throws with the name of the first
 * absent id. getRoot returns the root handed to the constructor.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ItemListSelectShopBinding implements ViewBinding {
  /**
   * The root view. bind casts to RelativeLayout, so a different root type raises
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Child under id iv. That id is only searched within this row's own root.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView type;

  public ItemListSelectShopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView distance, @NonNull TextView name,
      @NonNull TextView score, @NonNull TextView tag, @NonNull TextView type) {
    this.rootView = rootView;
    this.icon = icon;
    this.distance = distance;
    this.name = name;
    this.score = score;
    this.tag = tag;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSelectShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSelectShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_list_select_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSelectShopBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv, tvDistance, tvName, tvScore, tvTag, tvType. For example, if tvScore
    // is absent, the first three succeed, id is left at tvScore, and tvTag and tvType are never
    // checked.
    missingId: {
      id = R.id.iv;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemListSelectShopBinding((RelativeLayout) rootView, icon, distance, name, score,
          tag, type);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
