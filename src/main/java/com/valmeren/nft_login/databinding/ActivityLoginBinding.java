/*
 * Holds typed references to the views of the login activity layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from R.layout.activity_login and
 * hands its root to bind. bind looks up ten views beneath that root by id and passes them, with
 * the root, to the constructor. One missing view aborts bind with a NullPointerException, so every
 * field of a returned instance is set. Instances hold no other state, and their final fields never
 * change after construction.
 */
package com.valmeren.nft_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.nft_login.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoginContainer;

  @NonNull
  public final AppCompatImageView layoutAppName;

  @NonNull
  public final LinearLayoutCompat layoutBack;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutLoginMenu;

  @NonNull
  public final LinearLayout layoutOtherTypeTitle;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final AppCompatTextView tvWechat;

  /**
   * Stores the references exactly as given, with no checks; bind is the path that guarantees each
   * one was found, so a direct caller must ensure that itself.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoginContainer, @NonNull AppCompatImageView layoutAppName,
      @NonNull LinearLayoutCompat layoutBack, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutLoginMenu, @NonNull LinearLayout layoutOtherTypeTitle,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlWechat, @NonNull AppCompatTextView tvWechat) {
    this.rootView = rootView;
    this.flLoginContainer = flLoginContainer;
    this.layoutAppName = layoutAppName;
    this.layoutBack = layoutBack;
    this.layoutHeader = layoutHeader;
    this.layoutLoginMenu = layoutLoginMenu;
    this.layoutOtherTypeTitle = layoutOtherTypeTitle;
    this.rlPassword = rlPassword;
    this.rlPhone = rlPhone;
    this.rlWechat = rlWechat;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than the parent; with a non-null
    // parent the root still receives layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id just before searching, so id always names the view whose search failed.
    // The order is fixed: if both layoutBack and rlPhone are absent, the message names layoutBack.
    missingId: {
      id = R.id.flLoginContainer;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing carries the id; a view of another class with this id throws ClassCastException on
      // assignment.
      FrameLayout flLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoginContainer == null) {
        break missingId;
      }

      id = R.id.layout_app_name;
      AppCompatImageView layoutAppName = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppName == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      LinearLayoutCompat layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_login_menu;
      LinearLayout layoutLoginMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginMenu == null) {
        break missingId;
      }

      id = R.id.layout_other_type_title;
      LinearLayout layoutOtherTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherTypeTitle == null) {
        break missingId;
      }

      id = R.id.rlPassword;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rlWechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      AppCompatTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, flLoginContainer, layoutAppName,
          layoutBack, layoutHeader, layoutLoginMenu, layoutOtherTypeTitle, rlPassword, rlPhone,
          rlWechat, tvWechat);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
