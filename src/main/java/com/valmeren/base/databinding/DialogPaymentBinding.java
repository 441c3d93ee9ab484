/*
 * View binding for the dialog_payment layout: a LinearLayout root with a pay button, a close icon,
 * a RecyclerView and a price text. inflate produces the view tree and delegates to bind. bind
 * resolves the four children by id in a fixed order and either wraps them with the root or throws
 * on the first one that is absent.
 */
package com.valmeren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.base.R;

public final class DialogPaymentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatButton btnPay;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RecyclerView recyclerViewPay;
    @NonNull
    public final TextView textPrice;
    public DialogPaymentBinding(@NonNull LinearLayout rootLayout,
        @NonNull AppCompatButton btnPay, @NonNull ImageView imgClose,
        @NonNull RecyclerView recyclerViewPay, @NonNull TextView textPrice) {
        this.rootLayout = rootLayout;
        this.btnPay = btnPay;
        this.imgClose = imgClose;
        this.recyclerViewPay = recyclerViewPay;
        this.textPrice = textPrice;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: there is no parent, so nothing supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the view is attached below only when
        // requested, and parent must not be null in that case.
        View root = inflater.inflate(R.layout.dialog_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogPaymentBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the throw after the block can report the view that
        // is missing. The lookups stop at the first miss, so if btnPay is missing, img_close and
        // the rest are never searched.
        missingId: {
            id = R.id.btnPay;
            AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.recycler_view_pay;
            RecyclerView recyclerViewPay = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPay == null) {
                break missingId;
            }
            id = R.id.text_price;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogPaymentBinding((LinearLayout) rootView, btnPay, imgClose, recyclerViewPay, textPrice);
        }
        // This point is reached only through a break, and the resource name of the missing id goes
        // into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
