/*
 * Binds the activity_pre_invite layout: a LinearLayout root with three buttons, a ViewPager2 and a
 * code text. inflate reads the layout and hands the root to bind. bind resolves the five children
 * by id and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id not found. The public fields give callers typed access
 * to those views.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valmeren.mine.R;

public final class ActivityPreInviteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCopy;

    @NonNull
    public final AppCompatButton btnImage;

    @NonNull
    public final AppCompatButton btnLink;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tvCode;

    public ActivityPreInviteBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCopy, @NonNull AppCompatButton btnImage,
            @NonNull AppCompatButton btnLink, @NonNull ViewPager2 pager,
            @NonNull TextView tvCode) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnImage = btnImage;
        this.btnLink = btnLink;
        this.pager = pager;
        this.tvCode = tvCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root, which bind needs; the root is
        // attached via addView only when attachToParent is true, and that requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_pre_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreInviteBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Order of lookup is btnCopy, btnImage, btnLink, pager, tvCode. Example: if only btnLink
        // is missing, the two buttons found first are discarded and the error names btnLink.
        missingId: {
            id = R.id.btnCopy;
            AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btnImage;
            AppCompatButton btnImage = ViewBindings.findChildViewById(rootView, id);
            if (btnImage == null) {
                break missingId;
            }

            id = R.id.btnLink;
            AppCompatButton btnLink = ViewBindings.findChildViewById(rootView, id);
            if (btnLink == null) {
                break missingId;
            }

            id = R.id.pager;
            // The pager is fetched as ViewPager2; a view under this id of another class causes
            // ClassCastException, not the missing-id error.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityPreInviteBinding((LinearLayout) rootView, btnCopy, btnImage,
                    btnLink, pager, tvCode);
        }
        // Reached only by a break, with id left at the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
