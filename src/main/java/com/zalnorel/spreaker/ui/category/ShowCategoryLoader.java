/*
 * Fetches one page of up to 99 shows in a category from the Spreaker API on a background thread
 * and maps each show to a grid ShowVo item. The first page is requested without a cursor, and
 * later pages use the last_id taken from the previous reply's next URL. getShowList sets hasMore
 * only when a next URL is present. Any failure is logged and returned as an unsuccessful result
 * that still carries the append flag.
 */
package com.zalnorel.spreaker.ui.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.PageData;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Category;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.net.UriParams;

public class ShowCategoryLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "ShowCategoryLoader";

    private final Category mCategory;
    private final boolean mAppendData;
    private final long mLastId;

    public ShowCategoryLoader(Context context, boolean appendData, Category category, long lastId) {
        super(context);
        mAppendData = appendData;
        mCategory = category;
        mLastId = lastId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start forces a new fetch, because the loader caches nothing.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        // The append flag is set before any early return, so even a failed result tells the
        // fragment whether it was an append.
        result.setAppendData(mAppendData);
        try {
            List<SpreakerItemVo> voList = new ArrayList<>();
            PageData<Show> pageData;
            // Append loads send the stored cursor; a fresh load passes null instead of one.
            if (mAppendData) {
                pageData = getShowList(mCategory.getCategoryId(), mLastId);
            } else {
                pageData = getShowList(mCategory.getCategoryId(), null);
            }
            // A null page leaves success, hasMore and lastId at their defaults.
            if (pageData == null) {
                Log.w(TAG, "loadInBackground: pageData == null");
                return result;
            }
            result.setHasMore(pageData.hasMore());
            result.setLastId(pageData.getLastId());
            List<Show> list = pageData.getList();
            for (Show top : list) {
                ShowVo showVo = new ShowVo();
                // Items use the vertical grid view type, matching the grid this loader fills.
                showVo.setViewType(SpreakerItemVo.VIEW_TYPE_SHOW_GRID_V);
                showVo.setCoverUrl(top.getImageOriginalUrl());
                showVo.setTitle(top.getTitle());
                showVo.setShow(top);
                voList.add(showVo);
            }
            result.setSuccess(true);
            result.setList(voList);
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }

    private PageData<Show> getShowList(long categoryId, Long lastId) {
        try {
            // Requests up to 99 items per page. execute() blocks, which is acceptable on the
            // loader's background thread.
            Root<Show> root = SpreakerApi.getShowCategoryItems(categoryId, lastId, 99).execute().body();
            if (root == null) {
                Log.w(TAG, "getShowList: root == null");
                return null;
            }
            Root.Response<Show> response = root.getResponse();
            // response is not checked for null; a null here throws and the catch below returns
            // null.
            List<Show> list = response.getItems();
            if (list == null) {
                Log.w(TAG, "getShowList: list == null");
                return null;
            }
            PageData<Show> pageData = new PageData<>();
            pageData.setList(list);
            // The cursor is parsed from the next URL's query. For example, a next URL containing
            // last_id=123 gives hasMore true and lastId 123.
            if (!TextUtils.isEmpty(response.getNextUrl())) {
                pageData.setHasMore(true);
                pageData.setLastId(new UriParams(response.getNextUrl()).getLong("last_id"));
            }
            // Without a next URL, hasMore and lastId keep PageData's defaults, so the fragment
            // disables load-more.
            return pageData;
        } catch (Exception e) {
            Log.e(TAG, "getShowList: ", e);
            return null;
        }
    }
}
