/*
 * Maps a long-audio category or rank ID to a theme attribute reference (R.attr), not to a drawable
 * resource, so callers must resolve it through the current theme to get the actual icon. Any ID
 * not listed gets the novel attribute, the same one category 1198 returns.
 */
package com.zalnorel.qqmusic.util;

import com.zalnorel.qqmusic.R;

public class LongAudioUtils {
    public static int getLongAudioCategoryDrawableId(int categoryId) {
        // The novel icon is the fallback for unknown IDs.
        int drawableId = R.attr.qq_longaudio_book_ic_novel;
        switch (categoryId) {
            //分类：音乐
            case 1194:
                drawableId = R.attr.qq_longaudio_book_ic_music;
                break;
            //分类：有声书、有声小说
            case 1198:
                drawableId = R.attr.qq_longaudio_book_ic_novel;
                break;
            //分类：儿童、故事、少儿
            case 1153:
                drawableId = R.attr.qq_longaudio_book_ic_kid;
                break;
            //分类：广播剧
            case 1137:
                drawableId = R.attr.qq_longaudio_book_ic_radio;
                break;
            // 分类：新闻
            case 1143:
                drawableId = R.attr.qq_longaudio_book_ic_news;
                break;
            //分类：二次元、ACG
            case 1130:
                drawableId = R.attr.qq_longaudio_book_ic_acg;
                break;
            //分类：相声、段子、脱口秀
            case 1148:
                drawableId = R.attr.qq_longaudio_book_ic_crosstalk;
                break;
            //分类：睡前
            case 1218:
                drawableId = R.attr.qq_longaudio_book_ic_sleep;
                break;
            //分类：综艺
            case 1134:
                drawableId = R.attr.qq_longaudio_book_ic_show;
                break;
            //分类：历史
            case 1173:
                drawableId = R.attr.qq_longaudio_book_ic_history;
                break;
            //分类：文学
            case 1190:
                drawableId = R.attr.qq_longaudio_book_ic_literature;
                break;
            //分类：分享
            case 1185:
                drawableId = R.attr.qq_longaudio_book_ic_share;
                break;
            //分类：情感
            case 1164:
                drawableId = R.attr.qq_longaudio_book_ic_emo;
                break;
            //分类：学习
            case 1210:
                drawableId = R.attr.qq_longaudio_book_ic_learning;
                break;
            //榜单
            case 4017:
                drawableId = R.attr.qq_longaudio_rank_new;
                break;
            case 4015:
                drawableId = R.attr.qq_longaudio_rank_top;
                break;
            case 4013:
                drawableId = R.attr.qq_longaudio_rank_hot;
                break;
            case 4019:
                drawableId = R.attr.qq_longaudio_rank_vip;
                break;
        }
        // Always a theme attribute, never 0, because of the default set above.
        return drawableId;
    }
}
