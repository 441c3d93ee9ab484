/*
 * Maps the feedback-detail layout to a binding whose final fields reference eight required child
 * views beneath a NestedScrollView root. inflate creates the tree and passes it to bind. bind
 * resolves the ids in field order and constructs the binding only when none is absent; otherwise
 * it throws with the first missing id's resource name. getRoot returns the scroll view for the
 * caller to place.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Declared as plain View, so any view carrying id line2 satisfies the lookup and callers get
   * only View methods on it.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textContentReply;

  @NonNull
  public final TextView textReplyDate;

  @NonNull
  public final TextView textState;

  @NonNull
  public final TextView textSubmitDate;

  @NonNull
  public final TextView textTitle;

  public ActivityFeedbackDetailBinding(@NonNull NestedScrollView rootView, @NonNull View line2,
      @NonNull RecyclerView recyclerViewImg, @NonNull TextView textContent,
      @NonNull TextView textContentReply, @NonNull TextView textReplyDate,
      @NonNull TextView textState, @NonNull TextView textSubmitDate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.line2 = line2;
    this.recyclerViewImg = recyclerViewImg;
    this.textContent = textContent;
    this.textContentReply = textContentReply;
    this.textReplyDate = textReplyDate;
    this.textState = textState;
    this.textSubmitDate = textSubmitDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given only for layout params; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Lookup order follows field order, and that order decides which id is reported when several
      // children are missing.
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recycler_view_img;
      RecyclerView recyclerViewImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_content_reply;
      TextView textContentReply = ViewBindings.findChildViewById(rootView, id);
      if (textContentReply == null) {
        break missingId;
      }

      id = R.id.text_reply_date;
      TextView textReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (textReplyDate == null) {
        break missingId;
      }

      id = R.id.text_state;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.text_submit_date;
      TextView textSubmitDate = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All eight lookups returned views; the NestedScrollView cast throws ClassCastException if
      // bind received a root of another type.
      return new ActivityFeedbackDetailBinding((NestedScrollView) rootView, line2, recyclerViewImg,
          textContent, textContentReply, textReplyDate, textState, textSubmitDate, textTitle);
    }
    // Example: with text_reply_date and text_title both missing, the chain stops at
    // text_reply_date, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
