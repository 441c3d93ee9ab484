/*
 * Holds typed references to the views of the fragment_selevt_coupon layout, so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind can also be called directly on a view inflated elsewhere. bind looks up five required
 * children by ID, turns the llEmpty child into its own LayoutEmptyBinding, and then builds the
 * instance. Every field is final and set once in the constructor. A missing child makes bind throw
 * rather than return a partial binding.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.databinding.LayoutEmptyBinding;
import com.valmeren.errand.R;

public final class FragmentSelevtCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not a plain View: the llEmpty child is wrapped in a LayoutEmptyBinding, so its inner views are
   * reached through that object rather than through this class.
   */
  @NonNull
  public final LayoutEmptyBinding llEmpty;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvSelectHint;

  public FragmentSelevtCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayout llContent,
      @NonNull LayoutEmptyBinding llEmpty, @NonNull RecyclerView rvCoupon,
      @NonNull TextView tvSelectHint) {
    // Stores the references as given with no lookup or null check; the @NonNull marks are
    // annotations and do nothing at run time, so bind is where presence is checked.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.rvCoupon = rvCoupon;
    this.tvSelectHint = tvSelectHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelevtCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelevtCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent. parent is
    // still passed so the root gets layout parameters suited to it. Attaching is then done by hand
    // just below.
    View root = inflater.inflate(R.layout.fragment_selevt_coupon, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelevtCouponBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The found view is handed to LayoutEmptyBinding.bind, and anything that call throws passes
      // straight out of this method.
      LayoutEmptyBinding binding_llEmpty = LayoutEmptyBinding.bind(llEmpty);

      id = R.id.rvCoupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tvSelectHint;
      TextView tvSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentSelevtCouponBinding((ConstraintLayout) rootView, btnConfirm, llContent,
          binding_llEmpty, rvCoupon, tvSelectHint);
    }
    // id still holds the last ID tried, which is the first absent one in check order. For example,
    // if rvCoupon and tvSelectHint were both absent, the name reported is rvCoupon's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
