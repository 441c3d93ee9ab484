/*
 * View binding for item_city, a layout that is one TextView. The root and the textView field are
 * the same object, so bind performs no lookups.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmeren.base.R;

public final class ItemCityBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    /**
     * Alias of rootView; both fields point to the same TextView.
     */
    @NonNull
    public final TextView textView;
    public ItemCityBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }
    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params; the view is attached below only on request, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemCityBinding bind(@NonNull View rootView) {
        // A null root is the only failure checked here, since no child ids are looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView.
        TextView textView = (TextView) rootView;

        return new ItemCityBinding((TextView) rootView, textView);
    }
}
