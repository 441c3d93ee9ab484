/*
 * Binds the activity_password layout, whose only referenced view is its FrameLayout root. Unlike
 * bindings that look up children by id, bind here only checks for null and casts, so it cannot
 * fail on a missing child. rootView and rootFrame end up pointing to the same FrameLayout object.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmeren.mine.R;

public final class ActivityPasswordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootFrame;

    public ActivityPasswordBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rootFrame) {
        this.rootView = rootView;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and only added to parent when attachToParent is true; that
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasswordBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with the message "rootView" rather than
        // later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is done: rootFrame is the root itself, so a root that is not a FrameLayout
        // throws ClassCastException here.
        FrameLayout rootFrame = (FrameLayout) rootView;

        return new ActivityPasswordBinding((FrameLayout) rootView, rootFrame);
    }
}
