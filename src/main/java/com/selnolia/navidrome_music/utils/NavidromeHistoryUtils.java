/*
 * Records a search keyword in the local database, keeping one row per keyword and capping the
 * stored history. Any earlier row with the same keyword is deleted first. If 20 or more rows
 * remain, the oldest is dropped. The new row is then inserted with the current time, so repeating
 * a search moves it to the newest position.
 */
package com.selnolia.navidrome_music.utils;

import com.zalnorel.mylibrary.bean.NavidromeSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.NavidromeSearchHistoryDao;

import java.util.List;

public class NavidromeHistoryUtils {

    // 保存Navidrome搜索历史
    public static void saveNavidromeSearchHistory(String keyword) {
        NavidromeSearchHistory navidromeSearchHistory = new NavidromeSearchHistory();
        navidromeSearchHistory.setKeyword(keyword);
        navidromeSearchHistory.setSearchTime(System.currentTimeMillis());

        NavidromeSearchHistoryDao navidromeSearchHistoryDao = DatabaseManager.getSession().getNavidromeSearchHistoryDao();

        // 先删除相同的搜索记录（如果存在）
        NavidromeSearchHistory existingHistory = navidromeSearchHistoryDao.queryBuilder()
                .where(NavidromeSearchHistoryDao.Properties.Keyword.eq(keyword))
                .unique();

        // Deleting before inserting keeps at most one row per keyword, which the unique() query
        // relies on.
        if (existingHistory != null) {
            navidromeSearchHistoryDao.delete(existingHistory);
        }

        // 限制历史记录数量（保留最近20条）
        List<NavidromeSearchHistory> allHistory = navidromeSearchHistoryDao.queryBuilder()
                .orderAsc(NavidromeSearchHistoryDao.Properties.SearchTime)
                .list();

        // Only one row is removed per call. With 20 rows after the duplicate check, the oldest
        // goes and the insert brings the count back to 20.
        if (allHistory.size() >= 20) {
            navidromeSearchHistoryDao.delete(allHistory.get(0));
        }

        // The row carries the time taken when the method started, which is the newest of all
        // stored times.
        navidromeSearchHistoryDao.insert(navidromeSearchHistory);
    }

}
