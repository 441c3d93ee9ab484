/*
 * Gives typed access to the activity_select_shop layout, whose LinearLayoutCompat root holds
 * eleven looked-up children: an edit text, image views, two radio buttons with a radio group, a
 * ConstraintLayout, two recycler views and text views. inflate builds the view tree and passes it
 * to bind. bind resolves every child by id in declaration order and either returns a complete
 * binding or throws for the first id it misses. The fields are final, so a binding keeps pointing
 * at the same views for its lifetime.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ActivitySelectShopBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etKey;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final RecyclerView rvType;

  /**
   * Typed as AppCompatImageView despite the tv prefix, so only image-view methods are reachable
   * through this field.
   */
  @NonNull
  public final AppCompatImageView tvCity;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes already resolved views and stores them unchanged; callers that use it directly skip the
   * presence checks that bind performs.
   */
  public ActivitySelectShopBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etKey, @NonNull AppCompatImageView ivBack,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioGroup rg,
      @NonNull ConstraintLayout rlTitle, @NonNull RecyclerView rvShop, @NonNull RecyclerView rvType,
      @NonNull AppCompatImageView tvCity, @NonNull TextView tvSearch,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivBack = ivBack;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.rlTitle = rlTitle;
    this.rvShop = rvShop;
    this.rvType = rvType;
    this.tvCity = tvCity;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only for layout params. inflate is told not to attach, so
    // it returns the layout root rather than the parent, and addView does the attaching when
    // asked. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectShopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the code after the block
    // always sees the id that failed; with rb1 found and rb2 absent, the message names rb2.
    missingId: {
      id = R.id.etKey;
      AppCompatEditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg;
      // findChildViewById searches all descendants of the root, so rb1 and rb2 are found by their
      // own ids whether or not they sit inside rg.
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvShop;
      RecyclerView rvShop = ViewBindings.findChildViewById(rootView, id);
      if (rvShop == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tvCity;
      AppCompatImageView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other type there throws
      // ClassCastException before a binding exists.
      return new ActivitySelectShopBinding((LinearLayoutCompat) rootView, etKey, ivBack, rb1, rb2,
          rg, rlTitle, rvShop, rvType, tvCity, tvSearch, tvTitle);
    }
    // getResourceName renders the failing id as a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
