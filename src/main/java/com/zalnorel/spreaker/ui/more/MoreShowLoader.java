/*
 * Background loader that turns one page of shows into grid rows wrapped in a Result. The type
 * chooses the API call: type 1 uses the explore list given by showListId, and types 2 and 3 use
 * the stored user id. Each call asks for up to 100 shows after an optional cursor. The cursor for
 * the next page comes from the last_id parameter of the response's next URL. Any failure makes
 * getShowList return null, and loadInBackground then returns a Result with only the append flag
 * set.
 */
package com.zalnorel.spreaker.ui.more;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.PageData;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Response;

public class MoreShowLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "MoreShowLoader";

    private final int mType;
    private final boolean mAppendData;
    private final long mShowListId;
    private final long mLastId;

    public MoreShowLoader(@NonNull Context context, int type, boolean append, long showListId, long lastId) {
        super(context);
        mType = type;
        mAppendData = append;
        mShowListId = showListId;
        mLastId = lastId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start runs a new fetch, because no earlier result is cached here.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        result.setAppendData(mAppendData);
        try {
            List<SpreakerItemVo> list = new ArrayList<>();

            PageData<Show> pageData;
            if (mAppendData) {
                // A first-page load passes a null cursor, so mLastId is used only when appending.
                pageData = getShowList(mType, mShowListId, mLastId);
            } else {
                pageData = getShowList(mType, mShowListId, null);
            }
            // Returned without setSuccess(true), so the fragment keeps its current rows.
            if (pageData == null) {
                Log.w(TAG, "loadInBackground: pageData == null");
                return result;
            }

            result.setHasMore(pageData.hasMore());
            result.setLastId(pageData.getLastId());

            for (Show show : pageData.getList()) {
                ShowVo vo = new ShowVo();
                vo.setViewType(SpreakerItemVo.VIEW_TYPE_SHOW_GRID_V);
                vo.setCoverUrl(show.getImageOriginalUrl());
                vo.setTitle(show.getTitle());
                vo.setShow(show);
                list.add(vo);
            }

            result.setSuccess(true);
            result.setList(list);
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * Returns null for an unknown type, an empty body, missing items or any exception, including a
     * response with no inner response object.
     */
    private PageData<Show> getShowList(int type, long showListId, Long lastId) {
        try {
            Call<Root<Show>> call;
            if (type == 1) {
                call = SpreakerApi.getExploreSubShowList(showListId, lastId, 100);
            } else if (type == 2) {
                call = SpreakerApi.getUserShowList(SPUtils.getUserId(getContext(), 0L), lastId, 100);
            } else if (type == 3) {
                call = SpreakerApi.getUserFavoriteShowList(SPUtils.getUserId(getContext(), 0L), lastId, 100);
            } else {
                Log.w(TAG, "getShowList: type=" + type);
                return null;
            }

            final Response<Root<Show>> response = call.execute();
            final Root<Show> root = response.body();
            if (root == null) {
                Log.w(TAG, "getShowList: root == null");
                return null;
            }

            Root.Response<Show> r = root.getResponse();

            List<Show> list = r.getItems();
            if (list == null) {
                Log.w(TAG, "getShowList: list == null");
                return null;
            }

            PageData<Show> pageData = new PageData<>();
            pageData.setList(list);

            // A next URL marks more data, and its last_id parameter becomes the cursor. For
            // example, last_id=123 makes the following request ask for shows after 123. With no
            // next URL, hasMore and lastId stay unset.
            if (!TextUtils.isEmpty(r.getNextUrl())) {
                pageData.setHasMore(true);
                UriParams params = new UriParams(r.getNextUrl());
                long id = params.getLong("last_id");
                pageData.setLastId(id);
            }
            return pageData;
        } catch (Exception e) {
            Log.e(TAG, "getShowList: ", e);
            return null;
        }
    }
}
