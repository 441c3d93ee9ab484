/*
 * Wraps the layout_video_view view tree: a ConstraintLayout holding playback controls, a
 * SurfaceView, a SeekBar with its progress text, and a nested guide layout. The inflate overloads
 * build the tree and pass it to bind, which looks up twelve children in a fixed order and throws
 * for the first one missing. The nested guide view is handed to LayoutVideoGuideBinding.bind, so
 * its own children are checked too, and the result is stored as a binding rather than a raw view.
 * The root is exposed twice, as rootView and as parent.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgFullDisplay;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPlayState;

  @NonNull
  public final ImageView imgVideoViewBack;

  @NonNull
  public final ImageView imgVolume;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutParent;

  /**
   * Holds a binding for the nested guide layout, not the view itself; its root is reached through
   * getRoot.
   */
  @NonNull
  public final LayoutVideoGuideBinding layoutVideoGuide;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textProgress;

  public LayoutVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull ImageView imgDownload,
      @NonNull ImageView imgFullDisplay, @NonNull ImageView imgPlay,
      @NonNull ImageView imgPlayState, @NonNull ImageView imgVideoViewBack,
      @NonNull ImageView imgVolume, @NonNull LinearLayout layoutMenu,
      @NonNull RelativeLayout layoutParent, @NonNull LayoutVideoGuideBinding layoutVideoGuide,
      @NonNull SeekBar progress, @NonNull SurfaceView surfaceView,
      @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.parent = parent;
    this.imgDownload = imgDownload;
    this.imgFullDisplay = imgFullDisplay;
    this.imgPlay = imgPlay;
    this.imgPlayState = imgPlayState;
    this.imgVideoViewBack = imgVideoViewBack;
    this.imgVolume = imgVolume;
    this.layoutMenu = layoutMenu;
    this.layoutParent = layoutParent;
    this.layoutVideoGuide = layoutVideoGuide;
    this.progress = progress;
    this.surfaceView = surfaceView;
    this.textProgress = textProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. When attachToParent is true the root
    // is added afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is bound as parent with no id lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, before any missing-id check.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // Each lookup first stores its id, so a break leaves the id of the first missing child for
      // the error message. For example, if all six images exist but layout_menu does not, the
      // message names layout_menu.
      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.img_full_display;
      ImageView imgFullDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgFullDisplay == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_play_state;
      ImageView imgPlayState = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayState == null) {
        break missingId;
      }

      id = R.id.img_video_view_back;
      ImageView imgVideoViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoViewBack == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageView imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      RelativeLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.layout_video_guide;
      // Fetched as a plain View because it is passed to the nested binding rather than stored
      // directly.
      View layoutVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoGuide == null) {
        break missingId;
      }
      // This call can throw on its own if the guide lacks one of its children or its root is not a
      // RelativeLayout. The message then names the guide's child id, and the later lookups here
      // never run.
      LayoutVideoGuideBinding binding_layoutVideoGuide = LayoutVideoGuideBinding.bind(layoutVideoGuide);

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      return new LayoutVideoViewBinding((ConstraintLayout) rootView, parent, imgDownload,
          imgFullDisplay, imgPlay, imgPlayState, imgVideoViewBack, imgVolume, layoutMenu,
          layoutParent, binding_layoutVideoGuide, progress, surfaceView, textProgress);
    }
    // getResourceName turns the stored numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
