/*
 * Holds typed references for an inflated row with a ConstraintLayout root and six children: one
 * image view, two AppCompatTextViews and three TextViews. The inflate overloads produce the root,
 * attach it on request, and delegate to bind. bind finds each child by id in declaration order and
 * builds the holder only when all six resolve. Otherwise it throws a NullPointerException naming
 * the first missing id, resolved through the root's resources.
 */
package com.valmeren.errand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.errand.R;

public final class ItemListUnlockRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child under id ivHead.
   */
  @NonNull
  public final AppCompatImageView head;

  /**
   * Under tvName and tvPhone; these two must be AppCompatTextView, while the other three only need
   * TextView.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView time;

  public ItemListUnlockRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView head, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView phone, @NonNull TextView record, @NonNull TextView tag,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.head = head;
    this.name = name;
    this.phone = phone;
    this.record = record;
    this.tag = tag;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListUnlockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUnlockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. addView attaches when asked and requires
    // parent to be non-null then.
    View root = inflater.inflate(R.layout.item_list_unlock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUnlockRecordBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being checked. A break leaves it on the first missing one, so the later
    // lookups are skipped.
    missingId: {
      id = R.id.ivHead;
      AppCompatImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The lookup's return type is inferred from the variable. If tvName holds a plain TextView,
      // the assignment throws ClassCastException rather than reaching the null check.
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast fails if the layout's root is
      // not a ConstraintLayout.
      return new ItemListUnlockRecordBinding((ConstraintLayout) rootView, head, name, phone, record,
          tag, time);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/tvTime when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
