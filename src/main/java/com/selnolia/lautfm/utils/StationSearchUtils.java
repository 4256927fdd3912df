/*
 * Records a search keyword in the greenDAO search-history table, which holds at most ten keywords.
 * It removes any earlier entry for the same keyword, drops the oldest entry when ten remain, then
 * inserts the new one with the current time.
 */
package com.selnolia.lautfm.utils;

import com.zalnorel.mylibrary.bean.LautSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.LautSearchHistoryDao;

import java.util.List;

public class StationSearchUtils {

    public static void saveSearchHistory(String keyword){
        LautSearchHistory lautSearchHistory = new LautSearchHistory();
        lautSearchHistory.setKeyword(keyword);

        lautSearchHistory.setSearchTime(System.currentTimeMillis());

        LautSearchHistoryDao lautSearchHistoryDao = DatabaseManager.getSession().getLautSearchHistoryDao();

        // unique() expects at most one row per keyword, and greenDAO throws if more than one row
        // matches. The earlier delete-then-insert steps keep the keyword to one row.
        LautSearchHistory oldHistory = lautSearchHistoryDao.queryBuilder()
                .where(LautSearchHistoryDao.Properties.Keyword.eq(keyword))
                .unique();
        if (oldHistory != null) {
            lautSearchHistoryDao.delete(oldHistory);
        }

        // The duplicate is deleted before counting, so a repeated keyword does not push out
        // another entry. With ten rows, one goes and one comes in, leaving ten, but only one row
        // is removed per call.
        List<LautSearchHistory> lautSearchHistories = lautSearchHistoryDao.queryBuilder()
                .orderAsc(LautSearchHistoryDao.Properties.SearchTime)
                .list();
        if (lautSearchHistories.size() >= 10){
            lautSearchHistoryDao.delete(lautSearchHistories.get(0));
        }

        // Inserting last gives the keyword the newest time, so it sorts to the end of the
        // ascending order.
        lautSearchHistoryDao.insert(lautSearchHistory);
    }
}
