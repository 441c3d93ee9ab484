/*
 * Binds the views of the fragment_device_home layout, whose root is a SmartRefreshLayout, to typed
 * fields. inflate builds the layout and passes its root to bind, or a caller passes an existing
 * root to bind directly. bind looks up each required child by id in a fixed order and throws on
 * the first one missing, so every field of a returned binding is set. The root serves twice:
 * getRoot returns it and refreshLayout refers to the same object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentDeviceHomeBinding implements ViewBinding {
  /**
   * Same instance as refreshLayout; both come from the view given to bind.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final Banner bannerLayout;

  @NonNull
  public final AppCompatButton btnUnlock;

  @NonNull
  public final ConstraintLayout clCurDevice;

  @NonNull
  public final LinearLayout llEmptyDevice;

  /**
   * Not looked up by id: bind uses the root itself, since the child lookup searches only below the
   * root and could never match it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final TextView tvBindDevice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToggle;

  /**
   * Stores references as given, with no checks; bind passes the root twice, once as rootView and
   * once as refreshLayout.
   */
  public FragmentDeviceHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Banner bannerLayout, @NonNull AppCompatButton btnUnlock,
      @NonNull ConstraintLayout clCurDevice, @NonNull LinearLayout llEmptyDevice,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMenu,
      @NonNull AppCompatTextView tvAll, @NonNull TextView tvBindDevice, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvPower, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvToggle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnUnlock = btnUnlock;
    this.clCurDevice = clCurDevice;
    this.llEmptyDevice = llEmptyDevice;
    this.refreshLayout = refreshLayout;
    this.rvMenu = rvMenu;
    this.tvAll = tvAll;
    this.tvBindDevice = tvBindDevice;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPower = tvPower;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToggle = tvToggle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Finds thirteen children by id and takes the root itself for refreshLayout; any missing child
   * ends in NullPointerException naming its id.
   */
  @NonNull
  public static FragmentDeviceHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so the break below leaves it holding the failed one; with
      // several views missing, the first miss in this order is the one reported.
      id = R.id.bannerLayout;
      // The found view is cast to Banner, so the layout must declare this id on a Banner or a
      // subclass, or the assignment fails with ClassCastException.
      Banner bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      AppCompatButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.clCurDevice;
      ConstraintLayout clCurDevice = ViewBindings.findChildViewById(rootView, id);
      if (clCurDevice == null) {
        break missingId;
      }

      id = R.id.llEmptyDevice;
      LinearLayout llEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyDevice == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a SmartRefreshLayout fails here
      // with ClassCastException even if later children are missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvAll;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvBindDevice;
      TextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvPower;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToggle;
      TextView tvToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, as rootView
      // and as refreshLayout.
      return new FragmentDeviceHomeBinding((SmartRefreshLayout) rootView, bannerLayout, btnUnlock,
          clCurDevice, llEmptyDevice, refreshLayout, rvMenu, tvAll, tvBindDevice, tvName, tvNo,
          tvPower, tvTime, tvTitle, tvToggle);
    }
    // id holds the first failed lookup; getResourceName turns it into the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while adding
    // the view stays under the caller's flag below.
    View root = inflater.inflate(R.layout.fragment_device_home, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child still throws with the root already
    // attached.
    return bind(root);
  }
}
