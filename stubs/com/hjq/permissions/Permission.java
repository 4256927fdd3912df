/* Stand-in for XXPermissions (com.hjq.permissions), not served by any registry here: the permission
 * names and groups the app uses. */
package com.hjq.permissions;

public final class Permission {

    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    private Permission() {
    }

    public static final class Group {

        public static final String[] CALENDAR = new String[]{READ_CALENDAR, WRITE_CALENDAR};

        private Group() {
        }
    }
}
