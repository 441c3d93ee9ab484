/*
 * Binds the invite layout, a LinearLayout root with four buttons and a ViewPager2, to final
 * fields. inflate builds the tree, and bind looks up all five children before constructing, so no
 * field of a returned binding is null.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valmeren.mine.R;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCopyLink;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatButton btnLine;

  @NonNull
  public final AppCompatButton btnWechat;

  @NonNull
  public final ViewPager2 pager;

  public ActivityInviteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCopyLink, @NonNull AppCompatButton btnDownload,
      @NonNull AppCompatButton btnLine, @NonNull AppCompatButton btnWechat,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnCopyLink = btnCopyLink;
    this.btnDownload = btnDownload;
    this.btnLine = btnLine;
    this.btnWechat = btnWechat;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root detached, with no parent layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when requested and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so the returned binding points at views already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCopyLink;
      AppCompatButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnLine;
      AppCompatButton btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      AppCompatButton btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast expects this layout's LinearLayout root; another root type throws
      // ClassCastException here.
      return new ActivityInviteBinding((LinearLayout) rootView, btnCopyLink, btnDownload, btnLine,
          btnWechat, pager);
    }
    // Example: if btnLine is missing, btnCopyLink and btnDownload were found, id holds
    // R.id.btnLine, and the message ends in id/btnLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
