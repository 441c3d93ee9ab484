/*
 * Wraps the service_privacy_dialog_layout view tree: a FrameLayout root holding a content text, a
 * menu container, and two text views with the ids agreeBtn and notAgreeExitBtn. The inflate
 * overloads build the tree and pass it to bind, which checks the four children in a fixed order
 * and throws for the first one missing.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

public final class ServicePrivacyDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final LinearLayoutCompat layoutMenu;

  @NonNull
  public final TextView notAgreeExitBtn;

  @NonNull
  public final TextView tvContent;

  public ServicePrivacyDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreeBtn, @NonNull LinearLayoutCompat layoutMenu,
      @NonNull TextView notAgreeExitBtn, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.layoutMenu = layoutMenu;
    this.notAgreeExitBtn = notAgreeExitBtn;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicePrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicePrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. When attachToParent is true the root is
    // added afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.service_privacy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePrivacyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as agreeBtn, layout_menu, notAgreeExitBtn, then tv_content, and id is updated
      // before each one. If the first two exist and notAgreeExitBtn does not, the error names
      // notAgreeExitBtn.
      id = R.id.agreeBtn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayoutCompat layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.notAgreeExitBtn;
      TextView notAgreeExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeExitBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type yields ClassCastException rather
      // than the missing-id error.
      return new ServicePrivacyDialogLayoutBinding((FrameLayout) rootView, agreeBtn, layoutMenu,
          notAgreeExitBtn, tvContent);
    }
    // Reached only via the break; the thrown NullPointerException carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
