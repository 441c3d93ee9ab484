/*
 * Binds the check-hint layout: a checkbox, two text views and hintLayout. inflate creates the tree
 * from R.layout.layout_check_hint and bind fills the fields. hintLayout is the root itself, so
 * rootView and hintLayout reference the same ConstraintLayout. A missing checkbox or text view
 * aborts bind with a NullPointerException naming its id.
 */
package com.valmeren.nft_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.nft_login.R;

public final class LayoutCheckHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbHint;

  /**
   * Same object as rootView; a change made through either field shows in both.
   */
  @NonNull
  public final ConstraintLayout hintLayout;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView tvHint;

  public LayoutCheckHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbHint, @NonNull ConstraintLayout hintLayout,
      @NonNull TextView textHint, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.cbHint = cbHint;
    this.hintLayout = hintLayout;
    this.textHint = textHint;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_check_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run cbHint, text_hint, tv_hint; when several are missing, cbHint is reported first.
    missingId: {
      id = R.id.cbHint;
      AppCompatCheckBox cbHint = ViewBindings.findChildViewById(rootView, id);
      if (cbHint == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only below the root. id is
      // not reassigned here, so a later failure still reports the correct view.
      ConstraintLayout hintLayout = (ConstraintLayout) rootView;

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast a second time here; a non-ConstraintLayout root would already have thrown
      // ClassCastException at the hintLayout cast.
      return new LayoutCheckHintBinding((ConstraintLayout) rootView, cbHint, hintLayout, textHint,
          tvHint);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
