/*
 * Binds the item_problem_type layout, whose root is a LinearLayout, to an image view, a text view
 * and a layout field. The inflate methods create the tree and pass it to bind. bind looks up two
 * children by id and takes the third field directly from the root. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemProblemTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textType;

  public ItemProblemTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgType, @NonNull LinearLayout layout,
      @NonNull TextView textType) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.layout = layout;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for its layout params; attaching happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_problem_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProblemTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_type;
      AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // No lookup happens here: layout is the root view itself cast to LinearLayout, so it can
      // never be the id reported as missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // rootView and layout end up as the same object, so changes made through either field affect
      // the same view.
      return new ItemProblemTypeBinding((LinearLayout) rootView, imgType, layout, textType);
    }
    // Only img_type or text_type can reach this line, whichever failed first, since those are the
    // only two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
