/*
 * Binds the check-code input layout: a button, an edit text and a hint text view under a
 * ConstraintLayout root. inflate builds the tree from R.layout.layout_input_check_code and defers
 * to bind. bind resolves the three children in turn and either returns a fully populated binding
 * or throws a NullPointerException naming the first absent id.
 */
package com.valmeren.nft_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.nft_login.R;

public final class LayoutInputCheckCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCode;

  @NonNull
  public final EditText editCheckCode;

  @NonNull
  public final TextView textHintInputCode;

  /**
   * Assigns the references unchecked; bind is the path that guarantees each view was found.
   */
  public LayoutInputCheckCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCode, @NonNull EditText editCheckCode,
      @NonNull TextView textHintInputCode) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.editCheckCode = editCheckCode;
    this.textHintInputCode = textHintInputCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputCheckCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the layout root is returned; attaching afterwards needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_input_check_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputCheckCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is btn_code, edit_check_code, text_hint_input_code; with more than one missing, the
    // first in that order appears in the error.
    missingId: {
      id = R.id.btn_code;
      AppCompatButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.edit_check_code;
      // A subclass of EditText also satisfies this assignment; a view of an unrelated class with
      // this id throws ClassCastException.
      EditText editCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (editCheckCode == null) {
        break missingId;
      }

      id = R.id.text_hint_input_code;
      TextView textHintInputCode = ViewBindings.findChildViewById(rootView, id);
      if (textHintInputCode == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutInputCheckCodeBinding((ConstraintLayout) rootView, btnCode, editCheckCode,
          textHintInputCode);
    }
    // Turns the failed id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
