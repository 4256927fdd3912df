/*
 * Builds Comparator instances for sorting Music, ArtistInfo and MusicFolder lists. The Music and
 * ArtistInfo comparators share three tiers. First, a string whose first character is in
 * punctuations sorts after one whose first character is not. Next, the strings returned by
 * CharacterParser.getSelling are ordered with letter-led strings first. Last,
 * PinyinCompareTool.compareCharSequence decides. The folder comparators order by name, by count or
 * by creation time, and count and time fall back to name order on ties. Each getter returns a new
 * anonymous instance that holds no state.
 */
package com.selnolia.control.phone.module.music.utils;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicFolder;

import java.util.Comparator;

import org.garrotec.tool.compare.PinyinCompareTool;

public class MusicSortTool {
    /**
     * ASCII letters only; it is tested against the first character of the getSelling result, not
     * the raw name.
     */
    public static String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Digits count here too, so a title such as "3 Doors" sorts after "Abc" in the first tier.
     * ASCII and full-width marks are both listed, and membership is tested with String.contains on
     * a one-character string.
     */
    public static String punctuations = "0123456789!#$%&'()+,-.:;=@[]^_`{}~，、。，、。？《》【】｛｝~！@#￥%……&*（）——·-+=";

    /**
     * Sorts by title. Titles must be non-null and non-empty, because charAt(0) is read on both
     * before anything else.
     */
    public static Comparator<Music> getMusicAZComparator() {
        return new Comparator<Music>() {
            @Override
            public int compare(Music o1, Music o2) {
                String s1 = o1.getTitle();
                String s2 = o2.getTitle();
                // Returns 1 when only o1 starts with a listed character and -1 when only o2 does;
                // when both or neither do, the comparison falls through to the next tier.
                if (punctuations.contains(String.valueOf(s1.charAt(0)))) {
                    if (!punctuations.contains(String.valueOf(s2.charAt(0)))) {
                        return 1;
                    }
                } else if (punctuations.contains(String.valueOf(s2.charAt(0)))) {
                    if (!punctuations.contains(String.valueOf(s1.charAt(0)))) {
                        return -1;
                    }
                }
                // The second tier inspects the converted strings, not the raw titles, so
                // getSelling must also return a non-empty result.
                String ss1 = CharacterParser.getInstance().getSelling(s1);
                String ss2 = CharacterParser.getInstance().getSelling(s2);
                // Letter-led converted strings come first: 1 when only o2 starts with a letter, -1
                // when only o1 does, otherwise fall through to the final compare.
                if (!alphabet.contains(String.valueOf(ss1.charAt(0)))) {
                    if (alphabet.contains(String.valueOf(ss2.charAt(0)))) {
                        return 1;
                    }
                } else {
                    if (!alphabet.contains(String.valueOf(ss2.charAt(0)))) {
                        if (alphabet.contains(String.valueOf(ss1.charAt(0)))) {
                            return -1;
                        }
                    }
                }
                return PinyinCompareTool.compareCharSequence(ss1, ss2);
            }
        };
    }

    /**
     * Applies the same tiers to the artist, then breaks ties by title, so one artist's songs stay
     * together in title order.
     */
    public static Comparator<Music> getMusicArtistComparator() {
        return new Comparator<Music>() {
            @Override
            public int compare(Music o1, Music o2) {
                String s1 = o1.getArtist();
                String s2 = o2.getArtist();
                if (punctuations.contains(String.valueOf(s1.charAt(0)))) {
                    if (!punctuations.contains(String.valueOf(s2.charAt(0)))) {
                        return 1;
                    }
                } else if (punctuations.contains(String.valueOf(s2.charAt(0)))) {
                    if (!punctuations.contains(String.valueOf(s1.charAt(0)))) {
                        return -1;
                    }
                }
                String ss1 = CharacterParser.getInstance().getSelling(s1);
                String ss2 = CharacterParser.getInstance().getSelling(s2);
                if (!alphabet.contains(String.valueOf(ss1.charAt(0)))) {
                    if (alphabet.contains(String.valueOf(ss2.charAt(0)))) {
                        return 1;
                    }
                } else {
                    if (!alphabet.contains(String.valueOf(ss2.charAt(0)))) {
                        if (alphabet.contains(String.valueOf(ss1.charAt(0)))) {
                            return -1;
                        }
                    }
                }
                int r = PinyinCompareTool.compareCharSequence(ss1, ss2);
                if (r != 0) return r;
                // The tiebreaker compares the raw titles directly, without getSelling and without
                // the punctuation or letter tiers.
                return PinyinCompareTool.compareCharSequence(o1.getTitle(), o2.getTitle());
            }
        };
    }

    /**
     * Applies the same three tiers as the Music comparators to the artist name, with no
     * tiebreaker.
     */
    public static Comparator<ArtistInfo> getArtistAZComparator() {
        return new Comparator<ArtistInfo>() {
            @Override
            public int compare(ArtistInfo o1, ArtistInfo o2) {
                String s1 = o1.getName();
                String s2 = o2.getName();
                if (punctuations.contains(String.valueOf(s1.charAt(0)))) {
                    if (!punctuations.contains(String.valueOf(s2.charAt(0)))) {
                        return 1;
                    }
                } else if (punctuations.contains(String.valueOf(s2.charAt(0)))) {
                    if (!punctuations.contains(String.valueOf(s1.charAt(0)))) {
                        return -1;
                    }
                }
                String ss1 = CharacterParser.getInstance().getSelling(s1);
                String ss2 = CharacterParser.getInstance().getSelling(s2);
                if (!alphabet.contains(String.valueOf(ss1.charAt(0)))) {
                    if (alphabet.contains(String.valueOf(ss2.charAt(0)))) {
                        return 1;
                    }
                } else {
                    if (!alphabet.contains(String.valueOf(ss2.charAt(0)))) {
                        if (alphabet.contains(String.valueOf(ss1.charAt(0)))) {
                            return -1;
                        }
                    }
                }
                return PinyinCompareTool.compareCharSequence(ss1, ss2);
            }
        };
    }

    /**
     * Plain name order, with none of the punctuation or letter tiers used for songs and artists.
     */
    public static Comparator<MusicFolder> getFolderAZComparator() {
        return new Comparator<MusicFolder>() {
            @Override
            public int compare(MusicFolder o1, MusicFolder o2) {
                return PinyinCompareTool.compareCharSequence(o1.getName(), o2.getName());
            }
        };
    }

    public static Comparator<MusicFolder> getFolderSizeComparator() {
        return new Comparator<MusicFolder>() {
            @Override
            public int compare(MusicFolder o1, MusicFolder o2) {
                // Larger counts come first: with 12 for o1 and 5 for o2, r is 5 - 12 = -7, so o1
                // sorts ahead.
                int r = o2.getCount() - o1.getCount();
                if (r != 0) return r;
                return PinyinCompareTool.compareCharSequence(o1.getName(), o2.getName());
            }
        };
    }

    /**
     * Newest folders come first, because o2 is compared against o1. Equal times fall back to name
     * order.
     */
    public static Comparator<MusicFolder> getFolderCreateTimeComparator() {
        return new Comparator<MusicFolder>() {
            @Override
            public int compare(MusicFolder o1, MusicFolder o2) {
                int r = Long.compare(o2.getCreateTime(), o1.getCreateTime());
                if (r != 0) return r;
                return PinyinCompareTool.compareCharSequence(o1.getName(), o2.getName());
            }
        };
    }
}
