/*
 * Builds the rows of one detail tab from an ItemDTO. When the item has a pivots-more URL, the rows
 * come from a page fetched from that URL; otherwise they come from the children already carried by
 * the item. Both sources go through convertVoList, which filters and maps each child using the
 * play state and playing id set before the load. Only the network path fills the paging link that
 * lets the caller request the following page; the inline path never sets hasMore.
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
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Tab 标签项加载 Loader
 */
public class DetailTabItemLoader extends AsyncTaskLoader<DetailTabItemLoader.Result> {

    private final static String TAG = "DetailTabItemLoader";

    /**
     * Limits request attempts to three. Each IOException uses up one attempt, and only an
     * IOException triggers another.
     */
    private static final int MAX_RETRY = 3;

    private final ItemDTO mItemDTO;

    /**
     * These values are read when loadInBackground runs, so they must be set before the load starts
     * to affect the playing markers.
     */
    private int mPlayState;
    private String mPlayingId;

    public DetailTabItemLoader(@NonNull Context context, ItemDTO itemDTO) {
        super(context);
        mItemDTO = itemDTO;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start triggers a new background load.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result listResultVo = new Result();

        // A null item returns a Result with success false and a null list.
        if (mItemDTO == null) {
            Log.w(TAG, "onStartLoading: mItemDTO == null");
            return listResultVo;
        }

        String pivotsMoreUrl = mItemDTO.getPivotsMoreUrl();
        // The URL decides the source. When a URL is present, the inline children are ignored
        // entirely, even if the item carries some.
        boolean hasUrl = !TextUtils.isEmpty(pivotsMoreUrl);

        List<TuneinItemVo> list = new ArrayList<>();

        if (hasUrl) {
            CategoryMoreVo categoryMoreVo = null;
            // Stops after the first call that completes without an IOException, even when body()
            // is null. All three attempts are used only if each one throws.
            for (int i = 0; i < MAX_RETRY; i++) {
                try {
                    Response<CategoryMoreVo> response = TuneinApi.getInstance(getContext()).getTuneinCategoryMoreResult(pivotsMoreUrl).execute();
                    categoryMoreVo = response.body();
                } catch (IOException e) {
                    Log.e(TAG, "loadInBackground: ", e);
                    continue;
                }
                break;
            }

            if (categoryMoreVo != null) {
                PagingDTO paging = categoryMoreVo.getPaging();
                if (paging != null) {
                    String next = paging.getNext();
                    listResultVo.setNextUrl(next);
                    listResultVo.setHasMore(!TextUtils.isEmpty(next));
                }

                List<ChildrenDTO> voList = categoryMoreVo.getItems();
                if (voList != null) {
                    list.addAll(convertVoList(voList, mPlayState, mPlayingId));
                } else {
                    Log.w(TAG, "loadInBackground: categoryMoreVo.getItems() == null");
                }
            } else {
                Log.w(TAG, "loadInBackground: categoryMoreVo == null");
                // A missing body ends the load with success false and a null list. The inline
                // path, by contrast, reports success even when there are no children.
                return listResultVo;
            }
        } else {
            // Inline path: there is no paging data here, so hasMore stays false and nextUrl stays
            // null.
            List<ChildrenDTO> children = mItemDTO.getChildren();
            if (children != null) {
                list.addAll(convertVoList(children, mPlayState, mPlayingId));
            } else {
                Log.w(TAG, "loadInBackground: mItemDTO.getChildren() == null");
            }
        }

        // Reached on both paths. Success can be true with an empty list when the page or item had
        // no children, or when every child was a Prompt row.
        listResultVo.setSuccess(true);
        listResultVo.setList(list);
        return listResultVo;
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
    }

    public void setPlayingId(String playingId) {
        mPlayingId = playingId;
    }

    private List<TuneinItemVo> convertVoList(List<ChildrenDTO> childrenDTOList, int playState, String playingId) {
        List<TuneinItemVo> list = new ArrayList<>();
        for (ChildrenDTO childrenDTO : childrenDTOList) {
            // Prompt entries are skipped and never become rows.
            if ("Prompt".equals(childrenDTO.getType())) continue;

            CommonItemVo commonItemVo = new CommonItemVo();
            commonItemVo.setViewType(TuneinItemVo.VIEW_TYPE_DETAIL);

            commonItemVo.setId(childrenDTO.getGuideId());
            commonItemVo.setShowImage(true);

            boolean isLive = childrenDTO.isLive();

            // Live items are always playable; any other row is playable only when it lacks a
            // profile URL and has a play guide id. Example: a row that is not live, has no profile
            // URL and has a play guide id gets playable true and no next icon.
            boolean playable = isLive || (TextUtils.isEmpty(childrenDTO.getProfileUrl()) && !TextUtils.isEmpty(childrenDTO.getPlayGuideId()));
            commonItemVo.setPlayable(playable);

            // The match uses the play guide id. Non-playable rows have both animation flags forced
            // off, whatever the match.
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

            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                commonItemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                commonItemVo.setTitle(childrenDTO.getTitle());
            }

            commonItemVo.setShowSubTitle(true);
            commonItemVo.setSubTitle(childrenDTO.getSubtitle());

            // The next icon is shown exactly for non-live rows with a profile URL, which are never
            // playable.
            commonItemVo.setShowNextIcon(!isLive && !TextUtils.isEmpty(childrenDTO.getProfileUrl()));

            commonItemVo.setData(childrenDTO);

            list.add(commonItemVo);
        }
        return list;
    }

    /**
     * Fields default to false and null, which is what an early return hands back to the caller.
     */
    public static class Result {

        private boolean success;
        private List<TuneinItemVo> mList;

        private boolean hasMore;
        private String nextUrl;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<TuneinItemVo> getList() {
            return mList;
        }

        public void setList(List<TuneinItemVo> list) {
            mList = list;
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
