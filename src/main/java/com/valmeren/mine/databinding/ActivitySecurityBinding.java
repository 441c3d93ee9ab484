/*
 * Binds the activity_security layout: a LinearLayout root holding two buttons and eight text
 * views. inflate reads the layout and passes the root to bind. bind looks up all ten children by
 * id in a fixed order and builds the binding only if each one is found. At the first miss it
 * throws a NullPointerException naming that id. The constructor stores the views unchecked, so
 * bind is the path that makes every field non-null.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivitySecurityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnLogout;

    @NonNull
    public final AppCompatButton btnWriteOff;

    @NonNull
    public final AppCompatTextView tvCacheCount;

    @NonNull
    public final AppCompatTextView tvLoginPassword;

    @NonNull
    public final AppCompatTextView tvLoginStatus;

    @NonNull
    public final AppCompatTextView tvPayPassword;

    @NonNull
    public final AppCompatTextView tvPayStatus;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvWechat;

    @NonNull
    public final AppCompatTextView tvWechatStatus;

    /**
     * Parameters must be passed in this exact order; all ten text and button arguments share two
     * types, so a swapped pair would compile and silently mis-wire fields.
     */
    public ActivitySecurityBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnLogout, @NonNull AppCompatButton btnWriteOff,
            @NonNull AppCompatTextView tvCacheCount, @NonNull AppCompatTextView tvLoginPassword,
            @NonNull AppCompatTextView tvLoginStatus, @NonNull AppCompatTextView tvPayPassword,
            @NonNull AppCompatTextView tvPayStatus, @NonNull AppCompatTextView tvPhone,
            @NonNull AppCompatTextView tvWechat, @NonNull AppCompatTextView tvWechatStatus) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.btnWriteOff = btnWriteOff;
        this.tvCacheCount = tvCacheCount;
        this.tvLoginPassword = tvLoginPassword;
        this.tvLoginStatus = tvLoginStatus;
        this.tvPayPassword = tvPayPassword;
        this.tvPayStatus = tvPayStatus;
        this.tvPhone = tvPhone;
        this.tvWechat = tvWechat;
        this.tvWechatStatus = tvWechatStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, which bind expects; with
        // attachToParent true the root is added by addView, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySecurityBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Lookups run btnLogout, btnWriteOff, then the eight text views from tvCacheCount to
        // tvWechatStatus. Example: if tvPayStatus is absent, the seven views found before it are
        // discarded. The break leaves id at R.id.tvPayStatus, so the error names tvPayStatus even
        // if tvPhone or later views are also missing.
        missingId: {
            id = R.id.btnLogout;
            AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnWriteOff;
            AppCompatButton btnWriteOff = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteOff == null) {
                break missingId;
            }

            id = R.id.tvCacheCount;
            // Each lookup casts to AppCompatTextView; a view under one of these ids of another
            // class throws ClassCastException instead of reaching the missing-id error.
            AppCompatTextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheCount == null) {
                break missingId;
            }

            id = R.id.tvLoginPassword;
            AppCompatTextView tvLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginPassword == null) {
                break missingId;
            }

            id = R.id.tvLoginStatus;
            AppCompatTextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginStatus == null) {
                break missingId;
            }

            id = R.id.tvPayPassword;
            AppCompatTextView tvPayPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPassword == null) {
                break missingId;
            }

            id = R.id.tvPayStatus;
            AppCompatTextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPayStatus == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvWechat;
            AppCompatTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            id = R.id.tvWechatStatus;
            AppCompatTextView tvWechatStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatStatus == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Arguments follow the
            // constructor's parameter order, which matches the lookup order above.
            return new ActivitySecurityBinding((LinearLayout) rootView, btnLogout, btnWriteOff,
                    tvCacheCount, tvLoginPassword, tvLoginStatus, tvPayPassword, tvPayStatus,
                    tvPhone, tvWechat, tvWechatStatus);
        }
        // Reached only through a break; getResourceName converts the failed id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
