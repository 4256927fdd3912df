/*
 * Runs one search and turns each returned item into a tab entry. mIsUrl picks which of two search
 * calls receives mParam. The request is sent once, with no retry, and any failure leaves success
 * false and the list null.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.tunein.bean.TabItemVo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.vo.SearchVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchLoader extends AsyncTaskLoader<SearchLoader.Result> {
    private final static String TAG = "SearchLoader";

    /**
     * Fixed at construction: true sends mParam to searchTuneinResultInfoByUrl, and false sends it
     * to searchTuneinResultInfo.
     */
    private final boolean mIsUrl;
    private final String mParam;

    public SearchLoader(@NonNull Context context, boolean isUrl, String param) {
        super(context);
        mIsUrl = isUrl;
        mParam = param;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A new search runs on every start.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result result = new Result();

        // A null or zero-length parameter means no request is made.
        if (TextUtils.isEmpty(mParam)) {
            Log.w(TAG, "loadInBackground: mParam is empty");
            return result;
        }

        SearchVo searchVo = null;

        if (mIsUrl) {
            // Makes a single attempt. An IOException is logged and the load falls through to the
            // null check below, and so does a non-2xx response whose body is null.
            try {
                Response<SearchVo> response = TuneinApi.getInstance(getContext()).searchTuneinResultInfoByUrl(mParam).execute();
                searchVo = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: searchTuneinResultInfoByUrl", e);
            }
        } else {
            try {
                Response<SearchVo> response = TuneinApi.getInstance(getContext()).searchTuneinResultInfo(mParam).execute();
                searchVo = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: searchTuneinResultInfo", e);
            }
        }

        if (searchVo == null) {
            Log.w(TAG, "loadInBackground: searchVo == null");
            return result;
        }

        List<ItemDTO> items = searchVo.getItems();
        if (items == null) {
            Log.w(TAG, "loadInBackground: items == null");
            return result;
        }

        List<TabItemVo> list = new ArrayList<>();
        // Each ItemDTO becomes one tab titled from the item, in response order, and no items are
        // skipped.
        for (ItemDTO itemDTO : items) {
            TabItemVo tabItemVo = new TabItemVo();
            tabItemVo.setTitle(itemDTO.getTitle());
            tabItemVo.setItemDTO(itemDTO);
            list.add(tabItemVo);
        }
        Log.d(TAG, "loadInBackground: tab count=" + list.size());

        // Success is true even when the items list is empty, which gives a zero-size tab list.
        result.setSuccess(true);
        result.setList(list);
        return result;
    }

    /**
     * Fields default to false and null, which is what an early return delivers.
     */
    public static class Result {

        private boolean success;
        private List<TabItemVo> list;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<TabItemVo> getList() {
            return list;
        }

        public void setList(List<TabItemVo> list) {
            this.list = list;
        }
    }
}
