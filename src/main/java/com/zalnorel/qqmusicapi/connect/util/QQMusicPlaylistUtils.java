/*
 * Builds the ordered playlist category tabs from the categories the server returns. A fixed head
 * comes first in the order 推荐, 官方歌单, AI歌单, 互动歌单, where AI歌单 is made locally and the rest are taken
 * from the raw list by name. Up to four of the remaining raw categories then follow in their
 * original order.
 */
package com.zalnorel.qqmusicapi.connect.util;

import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.List;

public class QQMusicPlaylistUtils {

    public static List<Category> getFixedPlaylistCategory(List<Category> rawPlaylistCategories) {
        // A null or empty input yields an empty list, so the locally made AI歌单 tab is left out
        // too.
        if (rawPlaylistCategories == null || rawPlaylistCategories.isEmpty()) {
            return new ArrayList<>();
        }

        List<Category> latestCategories = new ArrayList<>();
        String[] sortCategoryArr = {"推荐", "官方歌单", "AI歌单", "互动歌单"};

        for (String typeName : sortCategoryArr) {
            // AI歌单 is never taken from the raw list; it is created here with id -200 so callers
            // can tell it apart from server categories.
            if (typeName.equals("AI歌单")) {
                Category category = new Category();
                category.setName(typeName);
                category.setId(-200);
                latestCategories.add(category);
                continue;
            }

            // The first raw category with a matching name is taken; a head name with no match is
            // skipped, so the head may hold fewer than four entries.
            for (Category category : rawPlaylistCategories) {
                if (typeName.equals(category.getName())) {
                    latestCategories.add(category);
                    break;
                }
            }
        }

        List<Category> residuePlaylistCategories = new ArrayList<>();
        for (Category category : rawPlaylistCategories) {
            // The matched head entries are the same objects as in the raw list, so contains finds
            // and excludes them here.
            if (!latestCategories.contains(category)) {
                residuePlaylistCategories.add(category);
            }
        }

        // Example: 10 raw categories with 推荐 and 官方歌单 found give a head of 3 (with AI歌单) and 8
        // leftovers, of which the first 4 are appended for 7 tabs.
        int maxSize = Math.min(4, residuePlaylistCategories.size());
        for (int i = 0; i < maxSize; i++) {
            latestCategories.add(residuePlaylistCategories.get(i));
        }

        return latestCategories;
    }
}
