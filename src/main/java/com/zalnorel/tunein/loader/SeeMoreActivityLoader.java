/*
 * Loads the list for a see-more screen on a background thread from one entry. It fetches the page
 * at the entry's pivots-more URL when that URL is non-empty, and otherwise converts the entry's
 * own children. loadInBackground picks the source, retries the request on I/O errors, and hands
 * the raw entries to convertVoList. convertVoList builds grid view objects using the play state
 * and playing id set beforehand. The Result reports the list, the URL loaded, the next-page URL
 * and whether more pages exist.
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

public class SeeMoreActivityLoader extends AsyncTaskLoader<SeeMoreActivityLoader.Result> {

    private static final String TAG = "SeeMoreActivityLoader";

    /**
     * Number of attempts in total, the first included, before the loader gives up and returns an
     * empty list.
     */
    private static final int MAX_RETRY = 3;

    /**
     * The entry whose items are loaded. A null entry makes loadInBackground return a Result with
     * success false.
     */
    private final ItemDTO mItemDTO;

    /**
     * Both values are consulted only when the list is built in the background, so set them before
     * starting the loader.
     */
    private int mPlayState;
    private String mPlayingId;

    public SeeMoreActivityLoader(Context context, ItemDTO itemDTO) {
        super(context);
        mItemDTO = itemDTO;
    }

    /**
     * Starting the loader always triggers a new load through onForceLoad, even if an earlier
     * result exists.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        onForceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        if (mItemDTO == null) {
            Log.w(TAG, "loadInBackground: mItemDTO == null");
            return result;
        }

        final String pivotsMoreUrl = mItemDTO.getPivotsMoreUrl();
        // The request is needed only for a non-empty pivots-more URL. An empty or null URL falls
        // through to the children already in the entry.
        final boolean needHttp = !TextUtils.isEmpty(pivotsMoreUrl);

        List<TuneinItemVo> list = new ArrayList<>();
        if (needHttp) {
            CategoryMoreVo categoryMoreVo = null;
            // Stored before any attempt, so the URL is in the Result whether or not the request
            // succeeds.
            result.setRefreshUrl(pivotsMoreUrl);
            // Retry the request up to MAX_RETRY times on I/O errors
            for (int i = 0; i < MAX_RETRY; i++) {
                try {
                    categoryMoreVo = TuneinApi.getInstance(getContext())
                            .getTuneinCategoryMoreResult(pivotsMoreUrl)
                            .execute()
                            .body();
                    // Leaves the loop on the first call that does not throw. A null body counts as
                    // done and logs a warning below.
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
                    result.setNextUrl(next);
                    // For example, a next value of "" gives hasMore false, while any non-empty URL
                    // gives true. If paging is absent, nextUrl stays null and hasMore false.
                    result.setHasMore(!TextUtils.isEmpty(next));
                }

                List<ChildrenDTO> itemList = categoryMoreVo.getItems();
                if (itemList != null) {
                    list.addAll(convertVoList(mPlayState, mPlayingId, itemList));
                } else {
                    Log.w(TAG, "loadInBackground: categoryMoreVo.getItems() == null");
                }
            } else {
                Log.w(TAG, "loadInBackground: categoryMoreVo == null");
            }
        } else {
            List<ChildrenDTO> children = mItemDTO.getChildren();
            if (children != null) {
                list.addAll(convertVoList(mPlayState, mPlayingId, children));
            } else {
                Log.w(TAG, "loadInBackground: mItemDTO.getChildren() == null");
            }
        }
        // Set for every non-null entry, so a failed request still reports success, with an empty
        // list.
        result.setSuccess(true);
        result.setList(new ArrayList<>(list));

        return result;
    }

    /**
     * Converts entries to GridItemVo objects in input order, skipping those typed Prompt, and
     * keeps each raw entry on its view object via setData.
     */
    private List<TuneinItemVo> convertVoList(int playState, String playingId, List<ChildrenDTO> list) {
        List<TuneinItemVo> voList = new ArrayList<>();
        for (ChildrenDTO dto : list) {
            if ("Prompt".equals(dto.getType())) {
                continue;
            }
            GridItemVo vo = new GridItemVo();
            vo.setId(dto.getGuideId());
            // Playable means no profile URL and a non-empty play guide id. A set profile URL makes
            // an entry non-playable even if it has a play guide id.
            final boolean isPlayable = TextUtils.isEmpty(dto.getProfileUrl()) && !TextUtils.isEmpty(dto.getPlayGuideId());
            vo.setPlayable(isPlayable);
            // A null playing id would equal a null play guide id, but such entries are not
            // playable, so their flags are forced to false.
            final boolean isPlayingItem = Objects.equals(playingId, dto.getPlayGuideId());
            if (isPlayable) {
                vo.setShowAnim(isPlayingItem);
                // playingAnim is the same for all playable entries and is true only for play state
                // 3. showAnim marks the entries matching the playing id.
                vo.setPlayingAnim(playState == 3);
            } else {
                vo.setShowAnim(false);
                vo.setPlayingAnim(false);
            }
            vo.setImageUrl(dto.getImage());
            // Uses the accessibility title whenever the title is null or empty.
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
     * Holder for the load outcome. Fields not set during the load keep false or null.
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
