/*
 * Fetches the next page of a detail list from the URL given at construction and turns its children
 * into detail-style rows. Each time the loader is started it begins a background load.
 * loadInBackground tries the request up to MAX_RETRY times, reads the paging link for the
 * following page, and passes the items through convertVoList with the play state and playing id
 * set earlier through the two setters. The caller receives a Result holding the rows, a success
 * flag, and the next URL with a hasMore flag for requesting the page after this one.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.tunein.bean.CommonItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * 详情页面滚动加载更多
 */
public class DetailLoadMoreLoader extends AsyncTaskLoader<DetailLoadMoreLoader.Result> {
    private final static String TAG = "DetailLoadMoreLoader";

    /**
     * Caps the number of request attempts. Only an IOException uses up an attempt and leads to
     * another, so the request is sent at most three times.
     */
    private static final int MAX_RETRY = 3;

    private final String mNextUrl;

    /**
     * Both fields are read during loadInBackground, so setPlayState and setPlayingId must be
     * called before the load starts for the rows to reflect them.
     */
    private int mPlayState;
    private String mPlayingId;

    public DetailLoadMoreLoader(@NonNull Context context, String nextUrl) {
        super(context);
        mNextUrl = nextUrl;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Begins a new background load on every start, so any result delivered after a start comes
        // from a fresh request.
        onForceLoad();
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
    }

    public void setPlayingId(String playingId) {
        mPlayingId = playingId;
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result result = new Result();

        // TextUtils.isEmpty is true for null or zero length. Returning here leaves success false
        // and the list null, so callers must check isSuccess before using getList.
        if (TextUtils.isEmpty(mNextUrl)) {
            Log.w(TAG, "loadInBackground: mNextUrl is empty");
            return result;
        }

        CategoryMoreVo categoryMoreVo = null;
        // Retries only on IOException. A call that completes breaks out even when body() is null,
        // as Retrofit returns for a non-2xx response. Example: attempts one and two throw and the
        // third returns a page, so that page is used; if all three throw, categoryMoreVo stays
        // null.
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                Response<CategoryMoreVo> response = TuneinApi.getInstance(getContext()).getTuneinCategoryMoreResult(mNextUrl).execute();
                categoryMoreVo = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getTuneinCategoryMoreResult", e);
                continue;
            }
            break;
        }

        List<TuneinItemVo> list = new ArrayList<>();

        if (categoryMoreVo != null) {
            PagingDTO paging = categoryMoreVo.getPaging();
            if (paging != null) {
                String next = paging.getNext();
                // hasMore follows the next link, so a null or empty next marks the last page.
                // Without paging, both values keep their defaults of null and false.
                result.setNextUrl(next);
                result.setHasMore(!TextUtils.isEmpty(next));
            }

            List<ChildrenDTO> childrenDTOList = categoryMoreVo.getItems();
            if (childrenDTOList != null) {
                List<TuneinItemVo> voList = convertVoList(mPlayState, mPlayingId, childrenDTOList);
                list.addAll(voList);
            } else {
                Log.w(TAG, "loadInBackground: categoryMoreVo.getItems() == null");
            }
        } else {
            Log.w(TAG, "loadInBackground: categoryMoreVo == null");
        }

        // Success is set only when a body arrived. When every attempt failed or the body was null,
        // the result has an empty list and hasMore false.
        result.setSuccess(categoryMoreVo != null);
        result.setList(list);
        return result;
    }

    private List<TuneinItemVo> convertVoList(int playState, String playingId, List<ChildrenDTO> childrenDTOList) {
        List<TuneinItemVo> list = new ArrayList<>();
        for (ChildrenDTO childrenDTO : childrenDTOList) {
            // Rows of type Prompt are dropped, so the output can be shorter than the input.
            if ("Prompt".equals(childrenDTO.getType())) continue;

            CommonItemVo commonItemVo = new CommonItemVo();
            commonItemVo.setViewType(TuneinItemVo.VIEW_TYPE_DETAIL);

            commonItemVo.setId(childrenDTO.getGuideId());
            commonItemVo.setShowImage(true);

            boolean isLive = childrenDTO.isLive();

            // A row is playable when it is live, or when it has no profile URL but does have a
            // play guide id. Example: a row that is not live and has a profile URL gets playable
            // false, and it gets the next icon below instead.
            boolean playable = isLive || (TextUtils.isEmpty(childrenDTO.getProfileUrl()) && !TextUtils.isEmpty(childrenDTO.getPlayGuideId()));
            commonItemVo.setPlayable(playable);

            // The playing match compares playingId with the play guide id, not with the guide id
            // used as the row id. The playing-animation flag comes from playState alone and is set
            // on every playable row, whether or not that row matches.
            boolean showAnim = Objects.equals(playingId, childrenDTO.getPlayGuideId());
            if (playable) {
                commonItemVo.setShowAnim(showAnim);
                commonItemVo.setPlayingAnim(playState == 3);
            } else {
                commonItemVo.setShowAnim(false);
                commonItemVo.setPlayingAnim(false);
            }

            commonItemVo.setImageUrl(childrenDTO.getImage());
            commonItemVo.setShowLive(childrenDTO.isLive());

            // Falls back to the accessibility title when the title is null or empty.
            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                commonItemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                commonItemVo.setTitle(childrenDTO.getTitle());
            }

            commonItemVo.setShowSubTitle(true);
            commonItemVo.setSubTitle(childrenDTO.getSubtitle());

            commonItemVo.setShowNextIcon(!isLive && !TextUtils.isEmpty(childrenDTO.getProfileUrl()));

            commonItemVo.setData(childrenDTO);

            list.add(commonItemVo);
        }
        return list;
    }

    /**
     * Plain holder for one page. Every field starts at its default, so a Result returned early
     * reads as success false, list null, hasMore false and nextUrl null.
     */
    public static class Result {

        private boolean success;
        private List<TuneinItemVo> list;

        private boolean hasMore;
        private String nextUrl;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<TuneinItemVo> getList() {
            return list;
        }

        public void setList(List<TuneinItemVo> list) {
            this.list = list;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public String getNextUrl() {
            return nextUrl;
        }

        public void setNextUrl(String nextUrl) {
            this.nextUrl = nextUrl;
        }
    }
}
