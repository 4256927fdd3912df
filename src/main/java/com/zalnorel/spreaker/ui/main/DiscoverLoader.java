/*
 * Loads one page of explore categories on a background thread and turns it into rows for a list
 * screen. loadInBackground fetches the page and keeps only entries of type "shows". For each such
 * entry it makes a second blocking request for that list's first 15 shows, nested as ShowVo items
 * inside a horizontal ListVo row. The paging cursor and has-more flag come from the page's
 * next_url and are copied into the Result along with the append flag, so the caller can ask for
 * the next page with a new loader.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.PageData;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Explore;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;

public class DiscoverLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "DiscoverLoader";
    /**
     * When true the request continues from mLastId and the caller is told to append the rows; when
     * false the first page is fetched and mLastId is ignored.
     */
    private final boolean mAppendData;
    private final long mLastId;
    private final int mLimit;

    public DiscoverLoader(@NonNull Context context, boolean appendData, long lastId, int limit) {
        super(context);
        mAppendData = appendData;
        mLastId = lastId;
        mLimit = limit;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Loads again each time the loader starts; no result is cached between starts.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        final Result result = new Result();
        result.setAppendData(mAppendData);

        final List<SpreakerItemVo> itemVoList = new ArrayList<>();
        PageData<Explore> pageData;
        // A null cursor asks for the first page. For example, appendData false with lastId 42
        // still fetches from the start.
        if (mAppendData) {
            pageData = getExploreList(mLastId, mLimit);
        } else {
            pageData = getExploreList(null, mLimit);
        }
        // On a failed page fetch the Result carries only the append flag: success is left unset
        // and no list is attached.
        if (pageData == null) {
            Log.w(TAG, "loadInBackground: pageData == null");
            return result;
        }

        final List<Explore> list = pageData.getList();
        result.setHasMore(pageData.hasMore());
        result.setLastId(pageData.getLastId());

        for (Explore explore : list) {
            // Entries of any other type are dropped, so the row count can be smaller than the page
            // size.
            if ("shows".equals(explore.getType())) {
                final ListVo listVo = new ListVo();
                listVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIST_H);
                listVo.setId(explore.getListId());
                listVo.setTitle(explore.getName());

                final List<SpreakerItemVo> showVoList = new ArrayList<>();
                listVo.setItemVoList(showVoList);

                // The row is added before its shows are fetched, so if that fetch fails the row
                // stays in the list with no items and showMore untouched.
                itemVoList.add(listVo);

                // This is one blocking request per "shows" entry, made one after another. A page
                // of 5 entries with 3 of type "shows" costs 1 + 3 requests.
                PageData<Show> showPageData = getExploreSubShowList(explore.getListId());
                if (showPageData == null) {
                    continue;
                }
                final List<Show> showList = showPageData.getList();

                listVo.setShowMore(showPageData.hasMore());

                for (Show show : showList) {
                    final ShowVo showVo = new ShowVo();
                    showVo.setViewType(SpreakerItemVo.VIEW_TYPE_SHOW_LIST_H);
                    showVo.setCoverUrl(show.getImageOriginalUrl());
                    showVo.setTitle(show.getTitle());
                    showVo.setShow(show);

                    showVoList.add(showVo);
                }
            }
        }
        result.setSuccess(true);
        result.setList(itemVoList);

        return result;
    }

    /**
     * Runs the request synchronously with execute(), which is only done from loadInBackground. Any
     * exception, including one from reading a missing response, is logged and turns into null.
     * hasMore and lastId are set only when next_url is non-empty, and the cursor is that URL's
     * last_id query parameter.
     */
    private static PageData<Explore> getExploreList(Long lastId, int limit) {
        try {
            Call<Root<Explore>> call = SpreakerApi.getExploreList(lastId, limit);
            final Root<Explore> root = call.execute().body();
            if (root == null) {
                return null;
            }
            final Root.Response<Explore> response = root.getResponse();
            List<Explore> list = response.getItems();
            if (list == null) {
                return null;
            }
            final PageData<Explore> pageData = new PageData<>();
            pageData.setList(list);
            if (!TextUtils.isEmpty(response.getNextUrl())) {
                pageData.setHasMore(true);
                final UriParams params = new UriParams(response.getNextUrl());
                pageData.setLastId(params.getLong("last_id"));
            }
            return pageData;
        } catch (Exception e) {
            Log.e(TAG, "getExploreList: ", e);
        }
        return null;
    }

    /**
     * Fetches the first 15 shows of one explore list with a null cursor; nulls and exceptions are
     * handled as in getExploreList.
     */
    private static PageData<Show> getExploreSubShowList(long exploreId) {
        try {
            final Call<Root<Show>> call = SpreakerApi.getExploreSubShowList(exploreId, null, 15);

            final Root<Show> root = call.execute().body();
            if (root == null) {
                return null;
            }
            final Root.Response<Show> response = root.getResponse();
            final List<Show> list = response.getItems();
            if (list == null) {
                return null;
            }
            final PageData<Show> pageData = new PageData<>();
            pageData.setList(list);
            if (!TextUtils.isEmpty(response.getNextUrl())) {
                pageData.setHasMore(true);
                final UriParams params = new UriParams(response.getNextUrl());
                pageData.setLastId(params.getLong("last_id"));
            }
            return pageData;
        } catch (Exception e) {
            Log.e(TAG, "getExploreSubShowList: ", e);
        }
        return null;
    }
}
