/*
 * Gives the feedback layout typed access through final fields for each required child under a
 * NestedScrollView root. inflate builds the view tree from R.layout.activity_feedback and forwards
 * it to bind. bind looks the children up by their snake_case ids in a fixed order and constructs
 * the binding only once all seven were found. Any absence ends in a NullPointerException naming
 * the first missing id, so holders of an instance can use every field without null checks.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.widget.ColorFontTextView;
import com.valmeren.mine.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView layoutAdd;

  /**
   * Despite the name, this is an AppCompatButton child found by R.id.layout_root, separate from
   * rootView.
   */
  @NonNull
  public final AppCompatButton layoutRoot;

  /**
   * This and recyclerViewType are two separate RecyclerViews, told apart only by their ids
   * recycler_view_img and recycler_view_type.
   */
  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final RecyclerView recyclerViewType;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final ColorFontTextView tvSelectPictureHint;

  public ActivityFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editContent, @NonNull ImageView layoutAdd,
      @NonNull AppCompatButton layoutRoot, @NonNull RecyclerView recyclerViewImg,
      @NonNull RecyclerView recyclerViewType, @NonNull TextView textCount,
      @NonNull ColorFontTextView tvSelectPictureHint) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.layoutAdd = layoutAdd;
    this.layoutRoot = layoutRoot;
    this.recyclerViewImg = recyclerViewImg;
    this.recyclerViewType = recyclerViewType;
    this.textCount = textCount;
    this.tvSelectPictureHint = tvSelectPictureHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the attach is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Resource ids keep the layout's snake_case names while fields use camelCase: edit_content
      // becomes editContent.
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.layout_add;
      ImageView layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_root;
      AppCompatButton layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view_img;
      RecyclerView recyclerViewImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.recycler_view_type;
      RecyclerView recyclerViewType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewType == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.tv_select_picture_hint;
      ColorFontTextView tvSelectPictureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPictureHint == null) {
        break missingId;
      }

      // The cast requires rootView to be the NestedScrollView root of activity_feedback; any other
      // type throws ClassCastException.
      return new ActivityFeedbackBinding((NestedScrollView) rootView, editContent, layoutAdd,
          layoutRoot, recyclerViewImg, recyclerViewType, textCount, tvSelectPictureHint);
    }
    // Example: if text_count is missing, the first five lookups succeed, id stays R.id.text_count,
    // and the message ends in id/text_count; tv_select_picture_hint is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
