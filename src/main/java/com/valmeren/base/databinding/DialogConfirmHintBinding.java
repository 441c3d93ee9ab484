/*
 * View binding for the dialog_confirm_hint layout: a FrameLayout root holding cancel and confirm
 * texts, a header image, a menu container, a hint and a title. inflate builds the view tree and
 * hands it to bind. bind finds each required child by id and either returns a binding with typed
 * references or throws, naming the first id it could not find. The binding only holds references
 * and sets nothing on the views.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

public final class DialogConfirmHintBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final ImageView imgHeaderBg;
    @NonNull
    public final LinearLayoutCompat layoutMenu;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final TextView textTitle;
    public DialogConfirmHintBinding(@NonNull FrameLayout rootLayout,
        @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull ImageView imgHeaderBg,
        @NonNull LinearLayoutCompat layoutMenu, @NonNull TextView textHint,
        @NonNull TextView textTitle) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.imgHeaderBg = imgHeaderBg;
        this.layoutMenu = layoutMenu;
        this.textHint = textHint;
        this.textTitle = textTitle;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static DialogConfirmHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params until someone adds
        // it.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogConfirmHintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build layout params from
        // parent. The view is added by hand below only when asked, and in that case parent must be
        // non-null for addView to work.
        View root = inflater.inflate(R.layout.dialog_confirm_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogConfirmHintBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the missing
        // view. For example, if cancel_text is found but confirm_text is absent, the block exits
        // with id = R.id.confirm_text and the remaining lookups are skipped.
        missingId: {
            id = R.id.cancel_text;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id.
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }
            id = R.id.confirm_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }
            id = R.id.img_header_bg;
            ImageView imgHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderBg == null) {
                break missingId;
            }
            id = R.id.layout_menu;
            LinearLayoutCompat layoutMenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenu == null) {
                break missingId;
            }
            id = R.id.text_hint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; a root of another type
            // throws ClassCastException.
            return new DialogConfirmHintBinding((FrameLayout) rootView, cancelText, confirmText,
                imgHeaderBg, layoutMenu, textHint, textTitle);
        }
        // getResourceName gives the full package:type/entry form, so the message says exactly
        // which id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
