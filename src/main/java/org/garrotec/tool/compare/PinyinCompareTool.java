package org.garrotec.tool.compare;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Orders text the way a reader of mixed Chinese and Latin titles expects: each Chinese character
 * counts as its pinyin spelling, letters ignore case, so "北京" sorts like "BEIJING" between
 * "Apple" and "Cat". Text that only differs in case or in characters with the same spelling is
 * ordered by its characters; null comes first.
 */
public class PinyinCompareTool {

    public static int compareCharSequence(CharSequence a, CharSequence b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        int result = spell(a).compareTo(spell(b));
        if (result != 0) return result;
        return a.toString().compareTo(b.toString());
    }

    private static String spell(CharSequence text) {
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Pinyin.isChinese(c)) {
                sb.append(Pinyin.toPinyin(c));
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
