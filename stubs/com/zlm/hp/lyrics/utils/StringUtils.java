/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * string helpers the LRC readers use. */
package com.zlm.hp.lyrics.utils;

public class StringUtils {

    /** How many times target occurs in str, not overlapping ("[00:01][00:02]x" has 2 of "["). */
    public static int findTimeCount(String str, String target) {
        if (str == null || target == null || target.isEmpty()) {
            return 0;
        }
        int count = 0;
        int index = str.indexOf(target);
        while (index >= 0) {
            count++;
            index = str.indexOf(target, index + target.length());
        }
        return count;
    }
}
