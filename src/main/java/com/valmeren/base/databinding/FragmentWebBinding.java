/*
 * View binding for fragment_web: a RelativeLayout root holding a Lottie loading animation and a
 * WebView from the com.tencent.smtt.sdk package rather than android.webkit. inflate builds the
 * tree and calls bind. bind looks up the loading view first and then the web view, and throws
 * naming the first id that is missing.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valmeren.base.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LottieAnimationView loadingView;
    /**
     * This is com.tencent.smtt.sdk.WebView, so any code that uses the field gets that library's
     * API, not the platform WebView.
     */
    @NonNull
    public final WebView webView;
    public FragmentWebBinding(@NonNull RelativeLayout rootLayout,
        @NonNull LottieAnimationView loadingView, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent supplies layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation against parent is never attached by the inflater; the explicit addView below
        // handles attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If loadingView is missing, the block exits with id =
        // R.id.loadingView before the web view is searched.
        missingId: {
            id = R.id.loadingView;
            LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentWebBinding((RelativeLayout) rootView, loadingView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
