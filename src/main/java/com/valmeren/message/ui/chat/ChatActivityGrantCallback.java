/*
 * Holds a chat activity and, once the permission library reports a grant, passes it with the
 * granted list and flag to ChatActivity.openFilePicker.
 */
package com.valmeren.message.ui.chat;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ChatActivityGrantCallback implements OnPermissionCallback {
    public final ChatActivity activity;

    public ChatActivityGrantCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List list, boolean z3) {
        ChatActivity.openFilePicker(this.activity, list, z3);
    }
}
