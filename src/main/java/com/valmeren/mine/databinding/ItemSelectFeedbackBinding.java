/*
 * Binds the item_select_feedback layout: a ConstraintLayout root and two image views found by the
 * ids img_del and img_select. The inflate methods create the view tree and pass it to bind. bind
 * checks both children and either returns the instance or throws, naming the first id that was not
 * found.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemSelectFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgDel;

  @NonNull
  public final AppCompatImageView imgSelect;

  public ItemSelectFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgDel, @NonNull AppCompatImageView imgSelect) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgSelect = imgSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching depends only on the attachToParent check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // img_del is checked before img_select, so when both are absent the message names img_del.
    missingId: {
      id = R.id.img_del;
      AppCompatImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_select;
      AppCompatImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException on this
      // cast.
      return new ItemSelectFeedbackBinding((ConstraintLayout) rootView, imgDel, imgSelect);
    }
    // getResourceName turns the numeric id left from the failed lookup into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
