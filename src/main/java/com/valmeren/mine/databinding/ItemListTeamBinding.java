/*
 * Binds the item_list_team layout, a RelativeLayout row with an image and three text views, to
 * typed fields. inflate loads it and passes the root to bind. bind casts the root to
 * RelativeLayout first, then requires each of the four children by id, so a binding that bind
 * returns has every field set. The first absent child ends bind with a NullPointerException naming
 * its resource id.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListTeamBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the root itself, cast to RelativeLayout, so it is the same object as rootView and the
   * one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivPHead;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final TextView tvPName;

  @NonNull
  public final TextView tvPPhone;

  public ItemListTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView ivPHead,
      @NonNull AppCompatTextView tvCall, @NonNull TextView tvPName, @NonNull TextView tvPPhone) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivPHead = ivPHead;
    this.tvCall = tvCall;
    this.tvPName = tvPName;
    this.tvPPhone = tvPPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the row's own root; setting attachToParent to
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_list_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTeamBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Cast before any id lookup: a root that is not a RelativeLayout throws a ClassCastException
      // even when every child is present.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.ivPHead;
      AppCompatImageView ivPHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPHead == null) {
        break missingId;
      }

      id = R.id.tvCall;
      AppCompatTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvPName;
      TextView tvPName = ViewBindings.findChildViewById(rootView, id);
      if (tvPName == null) {
        break missingId;
      }

      // tvPPhone is checked last; if it alone is missing, the message names tvPPhone after three
      // successful lookups.
      id = R.id.tvPPhone;
      TextView tvPPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPPhone == null) {
        break missingId;
      }

      return new ItemListTeamBinding((RelativeLayout) rootView, rootLayout, ivPHead, tvCall,
          tvPName, tvPPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
