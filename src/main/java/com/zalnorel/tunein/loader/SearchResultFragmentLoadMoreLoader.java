/*
 * Fetches the next page of search results from a given URL and maps its children to grid rows. It
 * retries the request up to MAX_RETRY times, reads the next-page link, and converts the children
 * with the play state and playing id set before the load. A load counts as successful once any
 * attempt completes, even if the body is null, so in that case the caller gets success with an
 * empty list. Success is false only when every attempt threw.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.tunein.bean.GridItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Response;

public class SearchResultFragmentLoadMoreLoader extends AsyncTaskLoader<SearchResultFragmentLoadMoreLoader.Result> {
    private final static String TAG = "SearchResultFragmentLoa";

    /**
     * Limits attempts to three; only an IOException leads to another attempt.
     */
    private static final int MAX_RETRY = 3;

    private final String mNextUrl;

    private Set<String> mTitleSet;

    /**
     * Read on the background thread during the load, so set them before the load starts.
     */
    private int mPlayState;
    private String mPlayingId;

    public SearchResultFragmentLoadMoreLoader(@NonNull Context context, String nextUrl) {
        super(context);
        mNextUrl = nextUrl;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start begins a new background load.
        onForceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result result = new Result();

        if (TextUtils.isEmpty(mNextUrl)) {
            Log.w(TAG, "loadInBackground: mNextUrl is empty");
            return result;
        }

        List<TuneinItemVo> list = new ArrayList<>();

        CategoryMoreVo categoryMoreVo = null;
        // Records that a call completed without an IOException, which is separate from whether a
        // body arrived.
        boolean received = false;
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                Response<CategoryMoreVo> response = TuneinApi.getInstance(getContext()).getTuneinCategoryMoreResult(mNextUrl).execute();
                categoryMoreVo = response.body();
                received = true;
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getTuneinCategoryMoreResult", e);
                continue;
            }
            break;
        }

        // Every attempt threw, so success stays false and the list stays null. Example: three
        // IOExceptions in a row end here.
        if (!received) {
            return result;
        }

        // A completed call with a null body skips this block, so the load still reports success,
        // with an empty list, hasMore false and nextUrl null.
        if (categoryMoreVo != null) {
            PagingDTO paging = categoryMoreVo.getPaging();
            if (paging != null) {
                String next = paging.getNext();
                result.setNextUrl(next);
                result.setHasMore(!TextUtils.isEmpty(next));
            }

            List<ChildrenDTO> children = categoryMoreVo.getItems();
            if (children != null) {
                list.addAll(convertVoList(mPlayState, mPlayingId, children));
            } else {
                Log.w(TAG, "loadInBackground: childrenDTOList == null");
            }
        }

        result.setSuccess(true);
        result.setList(list);
        return result;
    }

    private List<TuneinItemVo> convertVoList(int playState, String playingId, List<ChildrenDTO> childrenDTOList) {
        List<TuneinItemVo> list = new ArrayList<>();
        for (ChildrenDTO childrenDTO : childrenDTOList) {
            // Prompt entries are skipped.
            if ("Prompt".equals(childrenDTO.getType())) continue;

            GridItemVo gridItemVo = new GridItemVo();
            gridItemVo.setViewType(TuneinItemVo.VIEW_TYPE_GRID_SEARCH);

            gridItemVo.setId(childrenDTO.getGuideId());

            // Grid rows ignore the live flag and are playable only without a profile URL and with
            // a play guide id. Example: a live item with a profile URL is not playable here,
            // although the detail loaders would mark it playable.
            boolean playable = TextUtils.isEmpty(childrenDTO.getProfileUrl()) && !TextUtils.isEmpty(childrenDTO.getPlayGuideId());
            gridItemVo.setPlayable(playable);

            // Non-playable rows have both animation flags off. Playable rows take the match on
            // play guide id, plus a playing flag taken from playState.
            boolean showAnim = Objects.equals(playingId, childrenDTO.getPlayGuideId());
            if (playable) {
                gridItemVo.setShowAnim(showAnim);
                gridItemVo.setPlayingAnim(playState == 3);
            } else {
                gridItemVo.setShowAnim(false);
                gridItemVo.setPlayingAnim(false);
            }

            gridItemVo.setImageUrl(childrenDTO.getImage());

            // The title falls back to the accessibility title when empty. Grid rows get no
            // subtitle, live badge or next icon.
            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                gridItemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                gridItemVo.setTitle(childrenDTO.getTitle());
            }
            gridItemVo.setData(childrenDTO);

            list.add(gridItemVo);
        }
        return list;
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
    }

    public void setPlayingId(String playingId) {
        mPlayingId = playingId;
    }

    /**
     * Holds one page of grid rows plus paging data. This loader fills only success, list, hasMore
     * and nextUrl, so fixedList and refreshUrl stay null in its results.
     */
    public static class Result {

        private boolean success;
        private List<TuneinItemVo> list;
        private List<TuneinItemVo> fixedList;
        private String refreshUrl;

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

        public List<TuneinItemVo> getFixedList() {
            return fixedList;
        }

        public void setFixedList(List<TuneinItemVo> fixedList) {
            this.fixedList = fixedList;
        }

        public String getRefreshUrl() {
            return refreshUrl;
        }

        public void setRefreshUrl(String refreshUrl) {
            this.refreshUrl = refreshUrl;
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
