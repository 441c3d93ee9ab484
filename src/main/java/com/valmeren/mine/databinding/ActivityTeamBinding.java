/*
 * Binds the activity_team layout, whose root is a NestedScrollView, to typed fields for nine
 * required children, including a RecyclerView. Either inflate overload inflates the layout and
 * passes the tree to bind. bind looks up each child by ID in declaration order, stops at the first
 * absent one and throws naming it. Otherwise it casts the root and calls the constructor. Callers
 * with an existing tree can call bind alone.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityTeamBinding implements ViewBinding {
  /**
   * Held as NestedScrollView so getRoot returns the scroll container with its own type; bind's
   * cast to this type throws ClassCastException for any other root.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivPHead;

  @NonNull
  public final LinearLayout llPEmpty;

  @NonNull
  public final RelativeLayout rLP;

  /**
   * Bound only as a RecyclerView reference; this class sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvTeam;

  @NonNull
  public final AppCompatTextView tvCall;

  /**
   * Several fields use TextView rather than AppCompatTextView. The lookup's generic result is cast
   * to the declared type, so the view behind each ID must be that type or a subclass of it.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPName;

  @NonNull
  public final TextView tvPPhone;

  @NonNull
  public final TextView tvTeamMore;

  public ActivityTeamBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivPHead, @NonNull LinearLayout llPEmpty,
      @NonNull RelativeLayout rLP, @NonNull RecyclerView rvTeam, @NonNull AppCompatTextView tvCall,
      @NonNull TextView tvCount, @NonNull TextView tvPName, @NonNull TextView tvPPhone,
      @NonNull TextView tvTeamMore) {
    this.rootView = rootView;
    this.ivPHead = ivPHead;
    this.llPEmpty = llPEmpty;
    this.rLP = rLP;
    this.rvTeam = rvTeam;
    this.tvCall = tvCall;
    this.tvCount = tvCount;
    this.tvPName = tvPName;
    this.tvPPhone = tvPPhone;
    this.tvTeamMore = tvTeamMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root. With
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // id is set before every lookup, so a break out of this block leaves it holding the first ID
    // not found. For example, if ivPHead and llPEmpty are found but rLP is not, the exception
    // names rLP and the later lookups never run.
    missingId: {
      id = R.id.ivPHead;
      AppCompatImageView ivPHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPHead == null) {
        break missingId;
      }

      id = R.id.llPEmpty;
      LinearLayout llPEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llPEmpty == null) {
        break missingId;
      }

      id = R.id.rLP;
      RelativeLayout rLP = ViewBindings.findChildViewById(rootView, id);
      if (rLP == null) {
        break missingId;
      }

      id = R.id.rvTeam;
      RecyclerView rvTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvTeam == null) {
        break missingId;
      }

      id = R.id.tvCall;
      AppCompatTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPName;
      TextView tvPName = ViewBindings.findChildViewById(rootView, id);
      if (tvPName == null) {
        break missingId;
      }

      id = R.id.tvPPhone;
      TextView tvPPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPPhone == null) {
        break missingId;
      }

      id = R.id.tvTeamMore;
      TextView tvTeamMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMore == null) {
        break missingId;
      }

      return new ActivityTeamBinding((NestedScrollView) rootView, ivPHead, llPEmpty, rLP, rvTeam,
          tvCall, tvCount, tvPName, tvPPhone, tvTeamMore);
    }
    // Reached only through a break above; converts the numeric ID to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
