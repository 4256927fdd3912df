/*
 * Loads the grid items for one entry on a background thread. If the entry's pivots-more URL is
 * non-empty, it fetches that page; otherwise it converts the children the entry already holds.
 * loadInBackground collects the raw entries and convertVoList turns them into search-grid view
 * objects, using the play state and playing id that the caller must set before the load runs. Each
 * start forces a fresh load, and the outcome returns as a Result with the list, the URL used, the
 * next-page URL and a hasMore flag.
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
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchResultFragmentLoader extends AsyncTaskLoader<SearchResultFragmentLoader.Result> {

    private static final String TAG = "SearchResultFragmentLoa";

    /**
     * Total number of attempts, counting the first one, so a URL that keeps failing with I/O
     * errors is requested three times.
     */
    private static final int MAX_RETRY = 3;

    private final ItemDTO mItemDTO;

    /**
     * Both fields are read only while loadInBackground builds the list, so they must be set before
     * the load starts to affect the animation flags.
     */
    private int mPlayState;
    private String mPlayingId;

    public SearchResultFragmentLoader(Context context, ItemDTO itemDTO) {
        super(context);
        mItemDTO = itemDTO;
    }

    /**
     * Calls onForceLoad on every start instead of returning an earlier result, so each start sends
     * the request again.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        onForceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        // With no entry there is nothing to load, and the Result keeps success false and a null
        // list.
        if (mItemDTO == null) {
            Log.w(TAG, "loadInBackground: mItemDTO == null");
            return result;
        }

        final String pivotsMoreUrl = mItemDTO.getPivotsMoreUrl();
        // A non-empty pivots-more URL means the items must be fetched, while an empty or null one
        // means the embedded children are used as they are.
        final boolean needHttp = !TextUtils.isEmpty(pivotsMoreUrl);

        List<TuneinItemVo> list = new ArrayList<>();
        if (needHttp) {
            CategoryMoreVo categoryMoreVo = null;
            // The URL is recorded before the request, so the Result carries it even when every
            // attempt fails.
            result.setRefreshUrl(pivotsMoreUrl);
            // Retry the request up to MAX_RETRY times on I/O errors
            for (int i = 0; i < MAX_RETRY; i++) {
                try {
                    categoryMoreVo = TuneinApi.getInstance(getContext())
                            .getTuneinCategoryMoreResult(pivotsMoreUrl)
                            .execute()
                            .body();
                    // Any call that returns without throwing ends the loop, so a null body is not
                    // retried and simply yields no items.
                    break;
                } catch (IOException e) {
                    Log.e(TAG, "loadInBackground: getTuneinCategoryMoreResult", e);
                }
            }

            if (categoryMoreVo != null) {
                PagingDTO paging = categoryMoreVo.getPaging();
                if (paging != null) {
                    Log.d(TAG, "loadInBackground: paging != null");
                    String next = paging.getNext();
                    // A null or empty next value leaves hasMore false and any non-empty URL sets
                    // it true. With no paging object, both keep their defaults.
                    result.setNextUrl(next);
                    result.setHasMore(!TextUtils.isEmpty(next));
                }

                List<ChildrenDTO> itemList = categoryMoreVo.getItems();
                if (itemList != null) {
                    list.addAll(convertVoList(mPlayState, mPlayingId, itemList));
                } else {
                    Log.w(TAG, "loadInBackground: categoryMoreVo.getItems() == null");
                }
            }
        } else {
            List<ChildrenDTO> children = mItemDTO.getChildren();
            if (children != null) {
                list.addAll(convertVoList(mPlayState, mPlayingId, children));
            } else {
                Log.w(TAG, "loadInBackground: mItemDTO.getChildren() == null");
            }
        }
        // Success is true whenever the entry was present, including when all attempts failed or
        // nothing came back, in which case the list is empty.
        result.setSuccess(true);
        result.setList(new ArrayList<>(list));

        return result;
    }

    /**
     * Builds one GridItemVo per entry in input order, skipping entries of type Prompt. It stores
     * the raw entry on each view object.
     */
    private List<TuneinItemVo> convertVoList(int playState, String playingId, List<ChildrenDTO> list) {
        List<TuneinItemVo> voList = new ArrayList<>();
        for (ChildrenDTO dto : list) {
            if ("Prompt".equals(dto.getType())) {
                continue;
            }
            GridItemVo vo = new GridItemVo();
            vo.setViewType(TuneinItemVo.VIEW_TYPE_GRID_SEARCH);
            vo.setId(dto.getGuideId());
            // Playable requires no profile URL and a play guide id. For example, an empty
            // profileUrl with a set playGuideId gives true, while any profile URL gives false even
            // with a play guide id.
            final boolean isPlayable = TextUtils.isEmpty(dto.getProfileUrl()) && !TextUtils.isEmpty(dto.getPlayGuideId());
            vo.setPlayable(isPlayable);
            // Two nulls count as equal here, but that case never reaches showAnim, because a
            // playable entry always has a non-empty play guide id.
            final boolean isPlayingItem = Objects.equals(playingId, dto.getPlayGuideId());
            if (isPlayable) {
                vo.setShowAnim(isPlayingItem);
                // The playing animation depends only on the play state being 3, so every playable
                // entry gets the same value. showAnim marks only entries whose play guide id
                // matches the playing id.
                vo.setPlayingAnim(playState == 3);
            } else {
                vo.setShowAnim(false);
                vo.setPlayingAnim(false);
            }
            vo.setImageUrl(dto.getImage());
            // Falls back to the accessibility title when the title is null or empty.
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
     * Carries the outcome from the background load to the loader's callback. Fields never set keep
     * their Java defaults: false and null.
     */
    public static class Result {
        private boolean success;
        private List<TuneinItemVo> list;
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
