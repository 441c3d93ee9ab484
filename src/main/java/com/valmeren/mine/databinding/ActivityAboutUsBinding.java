/*
 * Gives the about-us layout typed access: inflate builds its view tree, bind finds the required
 * children beneath a NestedScrollView root, and the constructor keeps them in final fields. Both
 * inflate overloads end in bind. An instance from these factories therefore has every reference
 * set, because bind throws instead of building a partial one.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts its argument to NestedScrollView, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewSpot;

  public ActivityAboutUsBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout rlUpdate, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvPrivacy, @NonNull TextView tvVersionName,
      @NonNull View viewSpot) {
    this.rootView = rootView;
    this.rlUpdate = rlUpdate;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.tvVersionName = tvVersionName;
    this.viewSpot = viewSpot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater take layout params from it without
    // attaching. The attach is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.rlUpdate;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.viewSpot;
      View viewSpot = ViewBindings.findChildViewById(rootView, id);
      if (viewSpot == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((NestedScrollView) rootView, rlUpdate, tvAgreement,
          tvPrivacy, tvVersionName, viewSpot);
    }
    // Example: with tvPrivacy absent, id still holds R.id.tvPrivacy at the break, so the message
    // ends in id/tvPrivacy; tvVersionName and viewSpot are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
