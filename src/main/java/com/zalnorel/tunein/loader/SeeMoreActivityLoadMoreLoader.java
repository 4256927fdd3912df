/*
 * Fetches one further page of items from a paging URL on a background thread and converts its
 * entries into grid view objects. The loader is built with the next URL from an earlier page. Its
 * Result carries the new items plus the following next URL and a hasMore flag, which a later load
 * can take as its own next URL. The play state and playing id must be set before the load runs,
 * because convertVoList reads them to set the animation flags.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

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

public class SeeMoreActivityLoadMoreLoader extends AsyncTaskLoader<SeeMoreActivityLoadMoreLoader.Result> {

    private static final String TAG = "SeeMoreActivityLoadMore";

    /**
     * Total number of request attempts including the first, so a URL that keeps raising I/O errors
     * is tried three times.
     */
    private static final int MAX_RETRY = 3;

    /**
     * The page to fetch. If it is null or empty, loadInBackground returns at once without a
     * request.
     */
    private final String mNextUrl;
    /**
     * Read only during loadInBackground, so they must be set before the load starts.
     */
    private int mPlayState;
    private String mPlayingId;

    public SeeMoreActivityLoadMoreLoader(Context context, String nextUrl) {
        super(context);
        mNextUrl = nextUrl;
    }

    /**
     * Every start forces a new background load rather than reusing an earlier result.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        onForceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        if (TextUtils.isEmpty(mNextUrl)) {
            Log.w(TAG, "loadInBackground: mNextUrl is empty");
            // The early return leaves success false and the list null, unlike a failed request,
            // which still reports success.
            return result;
        }

        CategoryMoreVo categoryMoreVo = null;
        // Retry the request up to MAX_RETRY times on I/O errors
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                categoryMoreVo = TuneinApi.getInstance(getContext())
                        .getTuneinCategoryMoreResult(mNextUrl)
                        .execute()
                        .body();
                // The loop stops after the first call that does not throw, even if it yields a
                // null body. Only IOExceptions lead to another attempt.
                break;
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getTuneinCategoryMoreResult", e);
            }
        }

        List<TuneinItemVo> list = new ArrayList<>();
        if (categoryMoreVo != null) {
            PagingDTO paging = categoryMoreVo.getPaging();
            if (paging != null) {
                String next = paging.getNext();
                result.setNextUrl(next);
                // For example, an empty next string yields hasMore false, and a non-empty one
                // yields true. Without a paging object, nextUrl stays null and hasMore false.
                result.setHasMore(!TextUtils.isEmpty(next));
            }

            List<ChildrenDTO> childrenDTOList = categoryMoreVo.getItems();

            if (childrenDTOList != null) {
                list.addAll(convertVoList(mPlayState, mPlayingId, childrenDTOList));
            } else {
                Log.w(TAG, "loadInBackground: childrenDTOList == null");
            }

        } else {
            Log.w(TAG, "loadInBackground: categoryMoreVo == null");
        }

        // Success is set whenever a URL was given, so after all attempts fail the caller gets
        // success true with an empty list.
        result.setSuccess(true);
        result.setList(list);
        return result;
    }

    /**
     * Maps each entry to a GridItemVo in input order, skipping Prompt entries. No view type is set
     * on these objects.
     */
    private List<TuneinItemVo> convertVoList(int playState, String playingId, List<ChildrenDTO> list) {
        List<TuneinItemVo> voList = new ArrayList<>();
        for (ChildrenDTO dto : list) {
            if ("Prompt".equals(dto.getType())) {
                continue;
            }
            GridItemVo vo = new GridItemVo();
            vo.setId(dto.getGuideId());
            // Playable only with an empty profile URL and a non-empty play guide id. An entry that
            // has both a profile URL and a play guide id is not playable.
            final boolean isPlayable = TextUtils.isEmpty(dto.getProfileUrl()) && !TextUtils.isEmpty(dto.getPlayGuideId());
            vo.setPlayable(isPlayable);
            // Objects.equals matches two nulls, but non-playable entries have their flags forced
            // to false. A playable entry always has a non-empty play guide id, so a null playing
            // id never marks it.
            final boolean isPlayingItem = Objects.equals(playingId, dto.getPlayGuideId());
            if (isPlayable) {
                vo.setShowAnim(isPlayingItem);
                // Every playable entry gets the same playingAnim value, true only when the play
                // state equals 3. showAnim singles out matching entries.
                vo.setPlayingAnim(playState == 3);
            } else {
                vo.setShowAnim(false);
                vo.setPlayingAnim(false);
            }
            vo.setImageUrl(dto.getImage());
            // A null or empty title is replaced by the accessibility title.
            if (TextUtils.isEmpty(dto.getTitle())) {
                vo.setTitle(dto.getAccessibilityTitle());
            } else {
                vo.setTitle(dto.getTitle());
            }
            vo.setData(dto);
            voList.add(vo);
        }
        return voList;
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
    }

    public void setPlayingId(String playingId) {
        mPlayingId = playingId;
    }

    /**
     * Value holder handed from the background load to the loader's callback. Unset fields stay
     * false or null.
     */
    public static class Result {
        private boolean success;
        private List<TuneinItemVo> list;
        private List<TuneinItemVo> fixedList;
        private String refreshUrl;
        private String nextUrl;
        private boolean hasMore;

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
