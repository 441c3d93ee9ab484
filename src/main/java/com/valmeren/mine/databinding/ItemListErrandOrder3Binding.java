/*
 * Binds the item_list_errand_order_3 layout: eighteen views found by id below a ConstraintLayout
 * root. In place of the arrow and handle-break images of the other errand bindings, it has two
 * info rows, each with a key and value text, plus fetch-label and help-type texts. inflate creates
 * the tree and passes its root to bind. bind looks up each id in field order and builds the
 * instance only when all are present; otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ItemListErrandOrder3Binding implements ViewBinding {
  /**
   * The layout's top view, given back by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final AppCompatImageView ivTag;

  /**
   * Declared as plain View, so only View methods are available on line1 and line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * llInfo1 and llInfo2 are the two row containers; tvKey1 and tvValue1 pair with the first, and
   * tvKey2 and tvValue2 with the second, going by their matching suffixes.
   */
  @NonNull
  public final LinearLayoutCompat llInfo1;

  @NonNull
  public final LinearLayoutCompat llInfo2;

  @NonNull
  public final AppCompatTextView tvFetch;

  @NonNull
  public final TextView tvFetchLabel;

  @NonNull
  public final TextView tvHelpType;

  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvValue1;

  @NonNull
  public final AppCompatTextView tvValue2;

  /**
   * Keeps each view as passed, with no validation; callers outside bind must supply non-null views
   * from the same tree.
   */
  public ItemListErrandOrder3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnPay,
      @NonNull LinearLayout clBottom, @NonNull AppCompatImageView ivTag, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayoutCompat llInfo1, @NonNull LinearLayoutCompat llInfo2,
      @NonNull AppCompatTextView tvFetch, @NonNull TextView tvFetchLabel,
      @NonNull TextView tvHelpType, @NonNull TextView tvKey1, @NonNull TextView tvKey2,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvValue1, @NonNull AppCompatTextView tvValue2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.clBottom = clBottom;
    this.ivTag = ivTag;
    this.line1 = line1;
    this.line2 = line2;
    this.llInfo1 = llInfo1;
    this.llInfo2 = llInfo2;
    this.tvFetch = tvFetch;
    this.tvFetchLabel = tvFetchLabel;
    this.tvHelpType = tvHelpType;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListErrandOrder3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no layout params, and the caller
    // attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListErrandOrder3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, the one bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_list_errand_order_3, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it by hand
    // right after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListErrandOrder3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so the first absent id in that order is the one reported; with
      // both tvKey2 and tvValue1 gone, the message names tvKey2.
      id = R.id.btnCancel;
      // findChildViewById searches below rootView only and returns null for an id it does not
      // find; its result is taken as the declared type, so a view of the wrong class throws
      // ClassCastException here.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.clBottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llInfo1;
      LinearLayoutCompat llInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (llInfo1 == null) {
        break missingId;
      }

      id = R.id.llInfo2;
      LinearLayoutCompat llInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (llInfo2 == null) {
        break missingId;
      }

      id = R.id.tvFetch;
      AppCompatTextView tvFetch = ViewBindings.findChildViewById(rootView, id);
      if (tvFetch == null) {
        break missingId;
      }

      id = R.id.tvFetchLabel;
      TextView tvFetchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchLabel == null) {
        break missingId;
      }

      id = R.id.tvHelpType;
      TextView tvHelpType = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpType == null) {
        break missingId;
      }

      id = R.id.tvKey1;
      TextView tvKey1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey1 == null) {
        break missingId;
      }

      id = R.id.tvKey2;
      TextView tvKey2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKey2 == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      AppCompatTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      AppCompatTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // Runs only once all eighteen views are found; the cast still fails if the layout root is
      // not a ConstraintLayout.
      return new ItemListErrandOrder3Binding((ConstraintLayout) rootView, btnCancel, btnPay,
          clBottom, ivTag, line1, line2, llInfo1, llInfo2, tvFetch, tvFetchLabel, tvHelpType,
          tvKey1, tvKey2, tvRemark, tvStatus, tvTime, tvValue1, tvValue2);
    }
    // id holds the id whose lookup just failed, and getResourceName expands it into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
