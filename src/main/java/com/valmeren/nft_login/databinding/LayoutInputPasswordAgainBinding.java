/*
 * Binds the repeated-password input layout to typed references: the edit text, two image views, a
 * menu LinearLayout and a hint text view, all under a ConstraintLayout root. inflate builds the
 * tree from R.layout.layout_input_password_again and always ends in bind. bind looks the five
 * views up in a fixed order beneath the root; the first one absent stops it with a
 * NullPointerException naming its id. A returned binding therefore has every field set, and its
 * final fields never change.
 */
package com.valmeren.nft_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.nft_login.R;

public final class LayoutInputPasswordAgainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editPasswordAgain;

  @NonNull
  public final ImageView imgDelPasswordAgain;

  @NonNull
  public final ImageView imgPasswordStateAgain;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final TextView textHintInputPasswordAgain;

  /**
   * Stores the five views and the root exactly as passed; nothing here checks them, so only bind
   * guarantees they are present.
   */
  public LayoutInputPasswordAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editPasswordAgain, @NonNull ImageView imgDelPasswordAgain,
      @NonNull ImageView imgPasswordStateAgain, @NonNull LinearLayout layoutMenu,
      @NonNull TextView textHintInputPasswordAgain) {
    this.rootView = rootView;
    this.editPasswordAgain = editPasswordAgain;
    this.imgDelPasswordAgain = imgDelPasswordAgain;
    this.imgPasswordStateAgain = imgPasswordStateAgain;
    this.layoutMenu = layoutMenu;
    this.textHintInputPasswordAgain = textHintInputPasswordAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputPasswordAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputPasswordAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs, rather than the
    // parent; with a non-null parent the root still gets that parent's layout params.
    View root = inflater.inflate(R.layout.layout_input_password_again, parent, false);
    // Requires a non-null parent; attachToParent true with null throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputPasswordAgainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is edit_password_again, img_del_password_again, img_password_state_again, layout_menu,
    // text_hint_input_password_again; if, say, both image views are missing, the error names
    // img_del_password_again.
    missingId: {
      id = R.id.edit_password_again;
      // findChildViewById returns null instead of throwing when the id is absent below the root; a
      // view of the wrong class with this id throws ClassCastException on assignment.
      EditText editPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordAgain == null) {
        break missingId;
      }

      id = R.id.img_del_password_again;
      ImageView imgDelPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (imgDelPasswordAgain == null) {
        break missingId;
      }

      id = R.id.img_password_state_again;
      ImageView imgPasswordStateAgain = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordStateAgain == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.text_hint_input_password_again;
      TextView textHintInputPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (textHintInputPasswordAgain == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutInputPasswordAgainBinding((ConstraintLayout) rootView, editPasswordAgain,
          imgDelPasswordAgain, imgPasswordStateAgain, layoutMenu, textHintInputPasswordAgain);
    }
    // getResourceName gives the package:type/entry name of the failed id, so the message points at
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
