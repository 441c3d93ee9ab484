/*
 * Wraps the certification layout, rooted at a NestedScrollView, in an object with one final field
 * per required child view. inflate creates the tree from R.layout.activity_certification and
 * forwards it to bind. bind looks the children up in field order and calls the constructor only
 * when all were found; otherwise it throws NullPointerException naming the missing id.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityCertificationBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final TextView tvRule;

  public ActivityCertificationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCommit, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etName, @NonNull RecyclerView rvProgress,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etCode = etCode;
    this.etName = etName;
    this.rvProgress = rvProgress;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot stays false so the single addView below is
    // the only attach, done just when requested.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the already inflated top view of activity_certification; lookups search the
   * views beneath it, and the root itself is not matched against an id.
   */
  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etCode;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rvProgress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, which is what makes the @NonNull fields
      // hold.
      return new ActivityCertificationBinding((NestedScrollView) rootView, btnCommit, etCode,
          etName, rvProgress, tvRule);
    }
    // Example: if rvProgress is absent, btnCommit, etCode and etName are found, id is left at
    // R.id.rvProgress, and the exception names that entry; tvRule is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
