/*
 * Relays a granted-permission callback to the chat menu's camera-permission handler. It passes
 * along the chat activity and dialog captured at construction, together with the library's granted
 * list and flag, unchanged.
 */
package com.valmeren.message.ui.chat;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ChatActivityDialogGrantCallback implements OnPermissionCallback {
    public final ChatActivity activity;
    public final AlertDialog dialog;

    public ChatActivityDialogGrantCallback(ChatActivity chatActivity, AlertDialog alertDialog) {
        this.activity = chatActivity;
        this.dialog = alertDialog;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List list, boolean z3) {
        ChatActivity.ChatMenuClickListener.bridgeCameraPermissionResult(this.activity, this.dialog, list, z3);
    }
}
