package org.garrotec.tool.match;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;
import java.util.Stack;

/**
 * Finds a search key in a name, ignoring case. A Chinese character also matches the first letter
 * of its pinyin, so "ZJL" finds a name written in Chinese characters. The key is first looked for
 * as one piece; failing that, its characters may be spread over the name in order.
 */
public class KeyMatcher {

    /**
     * @return where the key was found, or null when the name does not hold it (or either is
     * empty)
     */
    public KeyName match(String name, String key) {
        if (name == null || key == null || name.isEmpty() || key.isEmpty()) {
            return null;
        }
        String upperKey = key.toUpperCase(Locale.ROOT);
        int n = name.length();
        int k = upperKey.length();
        // One piece: the key's characters at consecutive positions.
        for (int start = 0; start + k <= n; start++) {
            int i = 0;
            while (i < k && matches(name.charAt(start + i), upperKey.charAt(i))) {
                i++;
            }
            if (i == k) {
                Stack<KeyArray> runs = new Stack<>();
                runs.push(new KeyArray(start, k));
                return new KeyName(name, runs);
            }
        }
        // Spread: each key character at the earliest position after the previous one.
        Stack<KeyArray> runs = new Stack<>();
        int runStart = -1;
        int runCount = 0;
        int position = 0;
        for (int i = 0; i < k; i++) {
            char c = upperKey.charAt(i);
            while (position < n && !matches(name.charAt(position), c)) {
                position++;
            }
            if (position == n) {
                return null;
            }
            if (runCount > 0 && position == runStart + runCount) {
                runCount++;
            } else {
                if (runCount > 0) runs.push(new KeyArray(runStart, runCount));
                runStart = position;
                runCount = 1;
            }
            position++;
        }
        runs.push(new KeyArray(runStart, runCount));
        return new KeyName(name, runs);
    }

    private static boolean matches(char nameChar, char upperKeyChar) {
        if (Character.toUpperCase(nameChar) == upperKeyChar) {
            return true;
        }
        if (Pinyin.isChinese(nameChar)) {
            String pinyin = Pinyin.toPinyin(nameChar);
            return pinyin != null && !pinyin.isEmpty() && Character.toUpperCase(pinyin.charAt(0)) == upperKeyChar;
        }
        return false;
    }
}
