/*
 * Holds typed references to the views of the activity_modify layout: a RelativeLayout root, a
 * commit button, an edit text and two image views. Either inflate overload reads the layout and
 * passes its root to bind. bind finds each child by id and either builds the binding or throws.
 * The constructor only stores what bind found, so bind is what guarantees every field is non-null.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityModifyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnCommit;

    @NonNull
    public final AppCompatEditText etModify;

    @NonNull
    public final ImageView imgType;

    @NonNull
    public final AppCompatImageView ivX;

    public ActivityModifyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnCommit,
            @NonNull AppCompatEditText etModify, @NonNull ImageView imgType,
            @NonNull AppCompatImageView ivX) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.etModify = etModify;
        this.imgType = imgType;
        this.ivX = ivX;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, not the parent; a
        // parent, if given, supplies only layout params. The manual addView below then attaches
        // the root when asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Example: if btnCommit is found but etModify is not, the break leaves id holding
        // R.id.etModify, so the message names etModify and the found btnCommit is dropped.
        missingId: {
            id = R.id.btnCommit;
            AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.etModify;
            AppCompatEditText etModify = ViewBindings.findChildViewById(rootView, id);
            if (etModify == null) {
                break missingId;
            }

            id = R.id.img_type;
            ImageView imgType = ViewBindings.findChildViewById(rootView, id);
            if (imgType == null) {
                break missingId;
            }

            id = R.id.ivX;
            AppCompatImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here instead of the NullPointerException below.
            return new ActivityModifyBinding((RelativeLayout) rootView, btnCommit, etModify,
                    imgType, ivX);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
