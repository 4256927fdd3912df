package com.zalnorel.tunein.util;

import com.zalnorel.mylibrary.bean.TuneinSearchHistory;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.TuneinSearchHistoryDao;

import java.util.List;

public class SearchUtils {

    /**
     * Keeps at most 20 searches: when 20 or more exist the oldest is dropped, and an earlier entry
     * with the same keyword is removed, so a repeated search moves to the newest position.
     */
    public static void saveTuneinSearchHistory(String keyword) {
        TuneinSearchHistory searchHistory = new TuneinSearchHistory();
        searchHistory.setKeyword(keyword);
        searchHistory.setSearchTime(System.currentTimeMillis());
        TuneinSearchHistoryDao dao = DatabaseManager.getSession().getTuneinSearchHistoryDao();
        List<TuneinSearchHistory> list = dao.queryBuilder().orderAsc(TuneinSearchHistoryDao.Properties.SearchTime).list();
        if (list.size() >= 20) {
            dao.delete(list.get(0));
        }
        TuneinSearchHistory same = dao.queryBuilder().where(TuneinSearchHistoryDao.Properties.Keyword.eq(keyword)).unique();
        if (same != null) {
            dao.delete(same);
        }
        dao.insert(searchHistory);
    }
}
