/*
 * Stores search terms in the local database as a history capped at ten rows, each stamped with the
 * time of its latest search.
 */
package com.selnolia.podcastui.utils;

import com.zalnorel.mylibrary.bean.PodcastSearchHistoryInfo;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.PodcastSearchHistoryInfoDao;

import java.util.List;

public class PodcastSearchHistoryUtils {
    public static void savePodcastSearchHistory(String searchName) {
        PodcastSearchHistoryInfo historyInfo = new PodcastSearchHistoryInfo();
        historyInfo.setSearchName(searchName);
        historyInfo.setSearchTime(System.currentTimeMillis());
        PodcastSearchHistoryInfoDao podcastSearchHistoryInfoDao = DatabaseManager.getSession().getPodcastSearchHistoryInfoDao();

        // Removing an existing row with the same name first means a repeated search is inserted
        // again with a new time instead of being duplicated.
        PodcastSearchHistoryInfo nowInfo = podcastSearchHistoryInfoDao.queryBuilder().where(PodcastSearchHistoryInfoDao.Properties.SearchName.eq(searchName)).unique();
        if (nowInfo != null) {
            podcastSearchHistoryInfoDao.delete(nowInfo);
        }
        List<PodcastSearchHistoryInfo> list0 = podcastSearchHistoryInfoDao.queryBuilder().orderAsc(PodcastSearchHistoryInfoDao.Properties.SearchTime).list();
        // With 10 or more rows left, the single row with the smallest SearchTime is removed, so a
        // new term added to a full history of ten keeps it at ten.
        if (list0.size() >= 10) {
            podcastSearchHistoryInfoDao.delete(list0.get(0));
        }
        podcastSearchHistoryInfoDao.insert(historyInfo);
    }
}
