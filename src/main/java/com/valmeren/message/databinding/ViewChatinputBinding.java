/*
 * Binds the view_chatinput layout to ten final fields: its LinearLayout root, an EditText, two
 * Space views, a LinearLayout and a FrameLayout container, a SelectPhotoView, and three containers
 * kept as plain View. The inflate overloads build the tree and hand its root to bind. bind
 * resolves nine ids in a fixed order and constructs the binding only if every lookup succeeds. The
 * first failed lookup ends the sequence, so when several views are absent the exception names only
 * the earliest in that order.
 */
package com.valmeren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jiguang.imui.chatinput.photo.SelectPhotoView;

import com.valmeren.message.R;

public final class ViewChatinputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText auroraEtChatInput;

  /**
   * Declared as plain View, like the menu-item and voice-record containers, so callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View auroraFlCameraContainer;

  @NonNull
  public final FrameLayout auroraFlMenuContainer;

  @NonNull
  public final Space auroraInputMarginLeft;

  @NonNull
  public final Space auroraInputMarginRight;

  @NonNull
  public final LinearLayout auroraLlInputContainer;

  @NonNull
  public final View auroraLlMenuitemContainer;

  @NonNull
  public final View auroraRlRecordvoiceContainer;

  @NonNull
  public final SelectPhotoView auroraViewSelectphoto;

  public ViewChatinputBinding(@NonNull LinearLayout rootView, @NonNull EditText auroraEtChatInput,
      @NonNull View auroraFlCameraContainer, @NonNull FrameLayout auroraFlMenuContainer,
      @NonNull Space auroraInputMarginLeft, @NonNull Space auroraInputMarginRight,
      @NonNull LinearLayout auroraLlInputContainer, @NonNull View auroraLlMenuitemContainer,
      @NonNull View auroraRlRecordvoiceContainer, @NonNull SelectPhotoView auroraViewSelectphoto) {
    this.rootView = rootView;
    this.auroraEtChatInput = auroraEtChatInput;
    this.auroraFlCameraContainer = auroraFlCameraContainer;
    this.auroraFlMenuContainer = auroraFlMenuContainer;
    this.auroraInputMarginLeft = auroraInputMarginLeft;
    this.auroraInputMarginRight = auroraInputMarginRight;
    this.auroraLlInputContainer = auroraLlInputContainer;
    this.auroraLlMenuitemContainer = auroraLlMenuitemContainer;
    this.auroraRlRecordvoiceContainer = auroraRlRecordvoiceContainer;
    this.auroraViewSelectphoto = auroraViewSelectphoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatinputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_chatinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatinputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each null lookup breaks out of this labeled block to the throw after it, skipping the
    // construction while id still names the failed view.
    missingId: {
      id = R.id.aurora_et_chat_input;
      EditText auroraEtChatInput = ViewBindings.findChildViewById(rootView, id);
      if (auroraEtChatInput == null) {
        break missingId;
      }

      id = R.id.aurora_fl_camera_container;
      // Assigned to View, so any view carrying this id passes the lookup; typed targets such as
      // the EditText above instead throw ClassCastException on a type mismatch.
      View auroraFlCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (auroraFlCameraContainer == null) {
        break missingId;
      }

      id = R.id.aurora_fl_menu_container;
      FrameLayout auroraFlMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (auroraFlMenuContainer == null) {
        break missingId;
      }

      id = R.id.aurora_input_margin_left;
      Space auroraInputMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (auroraInputMarginLeft == null) {
        break missingId;
      }

      id = R.id.aurora_input_margin_right;
      Space auroraInputMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (auroraInputMarginRight == null) {
        break missingId;
      }

      id = R.id.aurora_ll_input_container;
      LinearLayout auroraLlInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (auroraLlInputContainer == null) {
        break missingId;
      }

      id = R.id.aurora_ll_menuitem_container;
      View auroraLlMenuitemContainer = ViewBindings.findChildViewById(rootView, id);
      if (auroraLlMenuitemContainer == null) {
        break missingId;
      }

      id = R.id.aurora_rl_recordvoice_container;
      View auroraRlRecordvoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (auroraRlRecordvoiceContainer == null) {
        break missingId;
      }

      id = R.id.aurora_view_selectphoto;
      SelectPhotoView auroraViewSelectphoto = ViewBindings.findChildViewById(rootView, id);
      if (auroraViewSelectphoto == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ViewChatinputBinding((LinearLayout) rootView, auroraEtChatInput,
          auroraFlCameraContainer, auroraFlMenuContainer, auroraInputMarginLeft,
          auroraInputMarginRight, auroraLlInputContainer, auroraLlMenuitemContainer,
          auroraRlRecordvoiceContainer, auroraViewSelectphoto);
    }
    // getResourceName yields the full package:type/entry form, so a missing text field is reported
    // with a name ending in id/aurora_et_chat_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
