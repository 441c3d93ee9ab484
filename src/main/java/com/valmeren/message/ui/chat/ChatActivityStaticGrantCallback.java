/*
 * Stateless granted callback that hands the granted list and flag straight to
 * ChatActivity.createDownloadDirs.
 */
package com.valmeren.message.ui.chat;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ChatActivityStaticGrantCallback implements OnPermissionCallback {
    /**
     * One shared instance suffices because the callback holds no fields.
     */
    public static final ChatActivityStaticGrantCallback INSTANCE = new ChatActivityStaticGrantCallback();

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List list, boolean z3) {
        ChatActivity.createDownloadDirs(list, z3);
    }
}
