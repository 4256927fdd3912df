/*
 * Saves a search keyword as the newest row in the local search history table. It deletes any
 * earlier row with the same keyword, then drops the single oldest row once twenty or more remain,
 * so the table stays at about twenty distinct keywords.
 */
package com.zalnorel.neteasecloud.util;

import com.zalnorel.mylibrary.bean.NeteaseSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.NeteaseSearchHistoryDao;

import java.util.List;

public class SearchHistoryUtils {
    /**
     * 保存搜索记录（同关键词旧记录先删除，最多保留20条）
     */
    public static void saveNeteaseMusicSearchHistory(String keyword) {
        NeteaseSearchHistory history = new NeteaseSearchHistory();
        history.setKeyword(keyword);
        // The insert time is the sort key used to find the oldest row, so later searches always
        // rank after earlier ones.
        long currentTimeMillis = System.currentTimeMillis();
        history.setSearchTime(currentTimeMillis);

        NeteaseSearchHistoryDao dao = DatabaseManager.getSession().getNeteaseSearchHistoryDao();

        NeteaseSearchHistory queryHistory = dao.queryBuilder().where(NeteaseSearchHistoryDao.Properties.Keyword.eq(keyword)).unique();
        // Removing the duplicate before counting means a repeated keyword takes its own old slot
        // instead of evicting another entry: with 20 rows and a repeat, the count drops to 19,
        // nothing is trimmed, and the insert brings it back to 20.
        if (queryHistory != null) {
            // 删除旧记录
            dao.delete(queryHistory);
        }
        List<NeteaseSearchHistory> list = dao.queryBuilder().orderAsc(NeteaseSearchHistoryDao.Properties.SearchTime).list();
        // Only one row is removed per call, so a table already above twenty shrinks by at most one
        // per save.
        if (list.size() >= 20) {
            // 删除旧数据
            NeteaseSearchHistory searchHistory = list.get(0);
            dao.delete(searchHistory);
        }
        // 插入历史记录
        dao.insert(history);
    }
}
