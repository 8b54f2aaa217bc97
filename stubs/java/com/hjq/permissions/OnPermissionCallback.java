/*
 * A small replacement, written for this project, of the permission library com.hjq.permissions
 * (XXPermissions), which no registry here serves: the result callback of a request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Some or all requested permissions are granted.
     *
     * @param permissions the granted ones
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some requested permissions were refused.
     *
     * @param permissions the refused ones
     * @param never       true when the system will no longer ask for at least one of them
     *                    (refused for good), so only the settings page can grant it
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
