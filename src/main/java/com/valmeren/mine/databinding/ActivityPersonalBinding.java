/*
 * Binds the activity_personal layout: a LinearLayout root holding an avatar image, two
 * RelativeLayout rows, and a label and a nickname text. inflate reads the layout and passes the
 * root to bind. bind finds the five children in a fixed order and builds the binding only if all
 * are present. The first absent id ends the search and is reported in a NullPointerException. The
 * constructor just stores the found views.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityPersonalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final RelativeLayout rlNickName;

    @NonNull
    public final AppCompatTextView tvNameLabel;

    @NonNull
    public final AppCompatTextView tvNickName;

    /**
     * Performs no checks; only references obtained through bind are known to be non-null.
     */
    public ActivityPersonalBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivAvatar, @NonNull RelativeLayout rlAvatar,
            @NonNull RelativeLayout rlNickName, @NonNull AppCompatTextView tvNameLabel,
            @NonNull AppCompatTextView tvNickName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.rlAvatar = rlAvatar;
        this.rlNickName = rlNickName;
        this.tvNameLabel = tvNameLabel;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root has no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root rather than the
        // parent; attachment, if requested, is done by addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Lookups run in the order ivAvatar, rlAvatar, rlNickName, tvNameLabel, tvNickName.
        // Example: if both rlNickName and tvNickName are missing, the break happens at rlNickName,
        // so only rlNickName is named.
        missingId: {
            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rlAvatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.rlNickName;
            RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
            if (rlNickName == null) {
                break missingId;
            }

            id = R.id.tvNameLabel;
            AppCompatTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLabel == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another type throws
            // ClassCastException instead of the missing-id error.
            return new ActivityPersonalBinding((LinearLayout) rootView, ivAvatar, rlAvatar,
                    rlNickName, tvNameLabel, tvNickName);
        }
        // id holds the id of the failed lookup, and getResourceName converts it to a full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
