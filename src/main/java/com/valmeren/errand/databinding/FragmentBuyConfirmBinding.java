/*
 * Binds the views of the fragment_buy_confirm layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which passes the
 * new root to bind, or passes an existing root straight to bind. bind looks up every required
 * child by id in a fixed order and throws on the first miss with that view's resource name, so a
 * returned binding has every field set. The fields are final and set once by the constructor, and
 * getRoot returns the same root the caller gave bind.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

/**
 * One instance wraps one inflated layout; its fields keep references to views in that tree and it
 * holds no other state.
 */
public final class FragmentBuyConfirmBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; bind throws ClassCastException if the
   * layout's root is of another type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFetch;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final AppCompatEditText etGoods;

  @NonNull
  public final EditText etMoneyHint;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final LinearLayout llSendAddress;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvBuyHint;

  @NonNull
  public final AppCompatTextView tvEquipmentCode;

  @NonNull
  public final AppCompatTextView tvFetchAddress;

  @NonNull
  public final AppCompatTextView tvFetchArrow;

  @NonNull
  public final AppCompatTextView tvFetchName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSendArrow;

  @NonNull
  public final AppCompatTextView tvSendName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTipLabel;

  @NonNull
  public final AppCompatTextView tvUpload;

  /**
   * Only stores the given references and does no lookup or checking, so any views passed in are
   * taken as they are; bind does the lookups and then calls this.
   */
  public FragmentBuyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFetch, @NonNull ConstraintLayout clSend,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout clTip,
      @NonNull AppCompatEditText etGoods, @NonNull EditText etMoneyHint,
      @NonNull AppCompatImageView ivSend, @NonNull LinearLayout llSendAddress,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioGroup rg,
      @NonNull RecyclerView rvImg, @NonNull TextView tvBuyHint,
      @NonNull AppCompatTextView tvEquipmentCode, @NonNull AppCompatTextView tvFetchAddress,
      @NonNull AppCompatTextView tvFetchArrow, @NonNull AppCompatTextView tvFetchName,
      @NonNull TextView tvHint, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvSendArrow, @NonNull AppCompatTextView tvSendName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTipLabel, @NonNull AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.clFetch = clFetch;
    this.clSend = clSend;
    this.clTime = clTime;
    this.clTip = clTip;
    this.etGoods = etGoods;
    this.etMoneyHint = etMoneyHint;
    this.ivSend = ivSend;
    this.llSendAddress = llSendAddress;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.rvImg = rvImg;
    this.tvBuyHint = tvBuyHint;
    this.tvEquipmentCode = tvEquipmentCode;
    this.tvFetchAddress = tvFetchAddress;
    this.tvFetchArrow = tvFetchArrow;
    this.tvFetchName = tvFetchName;
    this.tvHint = tvHint;
    this.tvPhone = tvPhone;
    this.tvSendArrow = tvSendArrow;
    this.tvSendName = tvSendName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTipLabel = tvTipLabel;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the view that was handed to bind, the layout's root itself rather than a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds each of the twenty-five child views by id and returns a binding holding them; a missing
   * view raises NullPointerException, never a binding with a null field.
   */
  @NonNull
  public static FragmentBuyConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the id
      // that failed; lookups run in field order, so if several views are missing only the first
      // one in this sequence is reported.
      id = R.id.clFetch;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when no view has the id; the result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException.
      ConstraintLayout clFetch = ViewBindings.findChildViewById(rootView, id);
      if (clFetch == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.clTip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.etGoods;
      AppCompatEditText etGoods = ViewBindings.findChildViewById(rootView, id);
      if (etGoods == null) {
        break missingId;
      }

      id = R.id.etMoneyHint;
      EditText etMoneyHint = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyHint == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.llSendAddress;
      LinearLayout llSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSendAddress == null) {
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
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rvImg;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tvBuyHint;
      TextView tvBuyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyHint == null) {
        break missingId;
      }

      id = R.id.tvEquipmentCode;
      AppCompatTextView tvEquipmentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentCode == null) {
        break missingId;
      }

      id = R.id.tvFetchAddress;
      AppCompatTextView tvFetchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchAddress == null) {
        break missingId;
      }

      id = R.id.tvFetchArrow;
      AppCompatTextView tvFetchArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchArrow == null) {
        break missingId;
      }

      id = R.id.tvFetchName;
      AppCompatTextView tvFetchName = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchName == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSendArrow;
      AppCompatTextView tvSendArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvSendArrow == null) {
        break missingId;
      }

      id = R.id.tvSendName;
      AppCompatTextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipLabel;
      AppCompatTextView tvTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLabel == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast only here, after the
      // lookups, so a missing child is reported by id before a wrong root type could fail.
      return new FragmentBuyConfirmBinding((ConstraintLayout) rootView, clFetch, clSend, clTime,
          clTip, etGoods, etMoneyHint, ivSend, llSendAddress, rb1, rb2, rg, rvImg, tvBuyHint,
          tvEquipmentCode, tvFetchAddress, tvFetchArrow, tvFetchName, tvHint, tvPhone, tvSendArrow,
          tvSendName, tvTime, tvTip, tvTipLabel, tvUpload);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a full name of the form package:type/entry, so a missing tvUpload is reported with the
    // entry name tvUpload.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no handler, and no partly filled binding ever
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBuyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params for
    // the root, and adding the view is left to the step below so it happens only on request.
    View root = inflater.inflate(R.layout.fragment_buy_confirm, parent, false);
    // parent must be non-null when attachToParent is true; a null parent with true fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any addView, so a missing view still throws even though the root is
    // already attached to parent.
    return bind(root);
  }
}
