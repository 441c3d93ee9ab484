/*
 * Stateless granted callback forwarding the granted list and flag to the chat menu's
 * empty-permission handler; INSTANCE is the single shared object.
 */
package com.valmeren.message.ui.chat;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ChatFunctionGrantCallback implements OnPermissionCallback {

    public static final ChatFunctionGrantCallback INSTANCE = new ChatFunctionGrantCallback();

    @Override
    public final void onGranted(List list, boolean z3) {
        ChatActivity.ChatMenuClickListener.bridgeEmptyPermissionResult(list, z3);
    }

}
