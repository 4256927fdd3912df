package com.selnolia.control.phone.module.music.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Spells Chinese characters in pinyin for sorting titles by letter: "北京 1" gives "BEIJING 1";
 * other characters stay as they are.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            builder.append(Pinyin.isChinese(c) ? Pinyin.toPinyin(c) : String.valueOf(c));
        }
        return builder.toString();
    }
}
