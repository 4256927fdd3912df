/*
 * Stores a search term as the newest history row, replacing any earlier row with the same name and
 * trimming the oldest row once 20 or more are stored.
 */
package com.selnolia.streamer.player.tools;

import com.zalnorel.mylibrary.bean.SearchHistoryInfo;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.SearchHistoryInfoDao;

import java.util.List;

public class SearchUtils {

    public static void saveSearchHistory(String param){
        SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
        searchHistoryInfo.setSearchName(param);
        searchHistoryInfo.setSearchTime(System.currentTimeMillis());
        SearchHistoryInfoDao searchHistoryInfoDao = DatabaseManager.getSession().getSearchHistoryInfoDao();
        List<SearchHistoryInfo> list = searchHistoryInfoDao.queryBuilder().orderAsc(SearchHistoryInfoDao.Properties.SearchTime).list();
        // Trimming happens before the duplicate is removed, so repeating a term at 20 rows removes
        // two rows and leaves 19 after the insert.
        if(list.size() >= 20){
          searchHistoryInfoDao.delete(list.get(0));
        }
        // unique() expects at most one row, and removing every match before each insert keeps
        // names distinct.
        SearchHistoryInfo searchHistoryInfo1 = searchHistoryInfoDao.queryBuilder().where(SearchHistoryInfoDao.Properties.SearchName.eq(param)).unique();
        if(searchHistoryInfo1 != null) {
            searchHistoryInfoDao.delete(searchHistoryInfo1);
        }
        searchHistoryInfoDao.insert(searchHistoryInfo);
    }

}
