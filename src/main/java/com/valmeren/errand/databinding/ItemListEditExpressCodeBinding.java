/*
 * Binds the item_list_edit_express_code layout: a ConstraintLayout root with a logo image, a
 * LinearLayout, a RecyclerView and a name TextView. inflate produces the tree and bind resolves
 * each child by id, failing on the first one absent. The resulting object keeps every view in a
 * final field. The nested RecyclerView still needs its own adapter and layout manager set by
 * whoever uses this binding.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ItemListEditExpressCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final TextView tvName;

  public ItemListEditExpressCodeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llAdd,
      @NonNull RecyclerView rvCode, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.ivLogo = ivLogo;
    this.llAdd = llAdd;
    this.rvCode = rvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemListEditExpressCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListEditExpressCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the inflater apply the parent's layout params while leaving
    // attachment to the addView call. That call runs only for attachToParent true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_edit_express_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListEditExpressCodeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // The labelled block is left by break as soon as a lookup returns null. id then still holds
    // the id just searched, so only the first missing view is reported. For example, if llAdd is
    // absent, rvCode and tvName are never looked up.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.rvCode;
      RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Every child was found, so the binding is built. Casting the root to ConstraintLayout
      // throws ClassCastException if the layout root has another type.
      return new ItemListEditExpressCodeBinding((ConstraintLayout) rootView, ivLogo, llAdd, rvCode,
          tvName);
    }
    // The resource name of the missing id makes the NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
