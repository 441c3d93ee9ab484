/*
 * Binds the activity_replace_phone layout: a RelativeLayout root with a phone field and a
 * check-code field, two buttons and two hint texts. inflate reads the layout and passes the root
 * to bind. bind resolves the six children by id and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first absent id. Several ids use
 * underscores while their fields use camel case, so a field name is not always its id.
 */
package com.valmeren.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.mine.R;

public final class ActivityReplacePhoneBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnCode;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final EditText editCheckCode;

    @NonNull
    public final AppCompatEditText editPhone;

    @NonNull
    public final TextView textHintInputCode;

    @NonNull
    public final TextView textHintInputPhone;

    public ActivityReplacePhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnCode, @NonNull AppCompatButton btnConfirm,
            @NonNull EditText editCheckCode, @NonNull AppCompatEditText editPhone,
            @NonNull TextView textHintInputCode, @NonNull TextView textHintInputPhone) {
        this.rootView = rootView;
        this.btnCode = btnCode;
        this.btnConfirm = btnConfirm;
        this.editCheckCode = editCheckCode;
        this.editPhone = editPhone;
        this.textHintInputCode = textHintInputCode;
        this.textHintInputPhone = textHintInputPhone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReplacePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReplacePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; addView attaches it only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_replace_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReplacePhoneBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Lookups run in the order btn_code, btnConfirm, edit_check_code, edit_phone,
        // text_hint_input_code, text_hint_input_phone. Example: if edit_phone is absent, the
        // search stops there, so the error names edit_phone even when later hints are also absent.
        missingId: {
            // The id here is btn_code while the field is btnCode, so a missing-view message shows
            // the underscored name.
            id = R.id.btn_code;
            AppCompatButton btnCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCode == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.edit_check_code;
            // editCheckCode is typed as a plain EditText while editPhone is an AppCompatEditText;
            // each lookup casts to its own declared type.
            EditText editCheckCode = ViewBindings.findChildViewById(rootView, id);
            if (editCheckCode == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.text_hint_input_code;
            TextView textHintInputCode = ViewBindings.findChildViewById(rootView, id);
            if (textHintInputCode == null) {
                break missingId;
            }

            id = R.id.text_hint_input_phone;
            TextView textHintInputPhone = ViewBindings.findChildViewById(rootView, id);
            if (textHintInputPhone == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; constructor arguments
            // follow the lookup order.
            return new ActivityReplacePhoneBinding((RelativeLayout) rootView, btnCode, btnConfirm,
                    editCheckCode, editPhone, textHintInputCode, textHintInputPhone);
        }
        // id holds the failed lookup's id, turned into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
