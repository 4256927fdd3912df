/* Stand-in for XXPermissions (com.hjq.permissions), not served by any registry here: the result
 * callback of XXPermissions.request. onGranted is the one abstract method, so Kotlin callers can
 * pass a lambda. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: the granted ones; all: true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: the denied ones; never: true when one of them is denied for good (the system
     * no longer shows its dialog). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
