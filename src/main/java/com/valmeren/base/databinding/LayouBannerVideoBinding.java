/*
 * Gives typed access to a banner video layout whose RelativeLayout root holds a cover image, a
 * play icon, a hint container and a VideoView. inflate loads the layout and passes it to bind.
 * bind resolves each child by id in order, reusing the root as the container. It throws as soon as
 * one is absent, so a returned binding has every field set.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class LayouBannerVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final VideoView videoView;

  public LayouBannerVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout llHint, @NonNull RelativeLayout rlContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.llHint = llHint;
    this.rlContainer = rlContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayouBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayouBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layou_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayouBannerVideoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception after the block can name the first missing
    // view. Lookups run in this order: cover, play, hint, then video view.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llHint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child, so rootView and rlContainer are
      // one view and id is not changed for it.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.video_view;
      // The generic lookup casts on assignment, so a view with this id that is not a VideoView
      // throws ClassCastException here.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayouBannerVideoBinding((RelativeLayout) rootView, ivCover, ivPlay, llHint,
          rlContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
