/*
 * Relays the permission library's granted callback, with the granted permission list and flag,
 * plus the dialog captured at construction, to the chat menu's storage-permission handler.
 */
package com.valmeren.message.ui.chat;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class AlertDialogGrantCallback implements OnPermissionCallback {
    public final AlertDialog dialog;

    public AlertDialogGrantCallback(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List list, boolean z3) {
        ChatActivity.ChatMenuClickListener.bridgeStoragePermissionResult(this.dialog, list, z3);
    }
}
