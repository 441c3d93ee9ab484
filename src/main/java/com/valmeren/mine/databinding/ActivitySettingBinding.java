/*
 * Binds the activity_setting layout to typed fields, so callers reach its views without doing
 * their own lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each of the fifteen required children by ID, casts the root to LinearLayout and passes
 * everything to the constructor. Callers that already hold an inflated tree can call bind
 * directly. Once built, the binding only holds references and does no further lookups, so its
 * fields keep pointing at the views found at bind time.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot can return it with that type; bind casts the root to this
   * type, so a layout with a different root fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvAuth;

  @NonNull
  public final AppCompatTextView tvAuthStatus;

  @NonNull
  public final AppCompatTextView tvCache;

  @NonNull
  public final AppCompatTextView tvCacheCount;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvNameLabel;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvSecurity;

  /**
   * Typed as plain View, so whatever view carries this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewUpdate;

  /**
   * Takes views that bind has already resolved and does no checking of its own, so anyone calling
   * it directly must supply the matching views.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlNickName,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvAuth,
      @NonNull AppCompatTextView tvAuthStatus, @NonNull AppCompatTextView tvCache,
      @NonNull AppCompatTextView tvCacheCount, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvFeedback, @NonNull AppCompatTextView tvNameLabel,
      @NonNull AppCompatTextView tvNickName, @NonNull AppCompatTextView tvSecurity,
      @NonNull View viewUpdate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rlAvatar = rlAvatar;
    this.rlCode = rlCode;
    this.rlNickName = rlNickName;
    this.tvAbout = tvAbout;
    this.tvAuth = tvAuth;
    this.tvAuthStatus = tvAuthStatus;
    this.tvCache = tvCache;
    this.tvCacheCount = tvCacheCount;
    this.tvCode = tvCode;
    this.tvFeedback = tvFeedback;
    this.tvNameLabel = tvNameLabel;
    this.tvNickName = tvNickName;
    this.tvSecurity = tvSecurity;
    this.viewUpdate = viewUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the root's layout
   * attributes from the XML have no parent to be resolved against.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only supplies layout params and attaching is
    // done by hand below. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this block
    // past the return, so id still names the view that was not found. For example, if ivAvatar is
    // found but rlAvatar is not, the break leaves id equal to R.id.rlAvatar, the later lookups
    // never run, and the message ends with that resource name.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlCode;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rlNickName;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      AppCompatTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvAuthStatus;
      AppCompatTextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tvCache;
      AppCompatTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvCacheCount;
      AppCompatTextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCount == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      AppCompatTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      AppCompatTextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.viewUpdate;
      View viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, ivAvatar, rlAvatar, rlCode,
          rlNickName, tvAbout, tvAuth, tvAuthStatus, tvCache, tvCacheCount, tvCode, tvFeedback,
          tvNameLabel, tvNickName, tvSecurity, viewUpdate);
    }
    // getResourceName turns the int ID into package:type/entry form, for example ending in
    // id/rlAvatar, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
