// Stand-in for XXPermissions (com.hjq.permissions), written from the app's calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the permissions that were granted
     * @param all         whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that were refused
     * @param never       whether one of them was refused for good (the system asks no more)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
