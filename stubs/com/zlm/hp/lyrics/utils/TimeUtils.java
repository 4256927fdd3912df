/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * lyrics time stamps to milliseconds. */
package com.zlm.hp.lyrics.utils;

public class TimeUtils {

    /**
     * Milliseconds of a time stamp without brackets: "mm:ss", "mm:ss.f", "mm:ss.ff", "mm:ss.fff",
     * "mm:ss:ff" (a third colon part is hundredths) or "hh:mm:ss.ff". "01:05.5" is 65500 and
     * "00:12.34" is 12340. A part that is not a number throws NumberFormatException.
     */
    public static int parseInteger(String timeString) {
        String time = timeString.trim();
        String main;
        String fraction;
        int dot = time.lastIndexOf('.');
        if (dot >= 0) {
            main = time.substring(0, dot);
            fraction = time.substring(dot + 1);
        } else {
            String[] parts = time.split(":");
            if (parts.length == 3) {
                main = parts[0] + ":" + parts[1];
                fraction = parts[2];
            } else {
                main = time;
                fraction = "";
            }
        }
        String[] parts = main.split(":");
        long seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        int millis = 0;
        fraction = fraction.trim();
        if (!fraction.isEmpty()) {
            if (fraction.length() > 3) {
                fraction = fraction.substring(0, 3);
            }
            millis = Integer.parseInt(fraction);
            if (fraction.length() == 1) {
                millis *= 100;
            } else if (fraction.length() == 2) {
                millis *= 10;
            }
        }
        return (int) (seconds * 1000 + millis);
    }
}
