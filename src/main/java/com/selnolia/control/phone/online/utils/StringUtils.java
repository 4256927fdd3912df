package com.selnolia.control.phone.online.utils;

/**
 * The string checks the online screens make on what the user typed (account, password, server
 * address, search words).
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text holds something besides white space. */
    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
