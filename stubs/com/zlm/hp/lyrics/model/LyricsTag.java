/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * the keys under which a lyrics file's tags are stored. A tag "[key:value]" is stored under its
 * key in lower case, so these are the LRC tag names. */
package com.zlm.hp.lyrics.model;

public class LyricsTag {
    public static final String TAG_TITLE = "ti";
    public static final String TAG_ARTIST = "ar";
    public static final String TAG_OFFSET = "offset";
}
