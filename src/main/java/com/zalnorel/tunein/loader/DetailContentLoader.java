/*
 * Loads the list for a detail screen on a background thread in up to two rounds. The first round
 * uses the ChildrenDTO's profile URL. If that page has no items, the second round uses the
 * pivotsContentUrl of the page's own item. The round that finds items puts them, minus cards, into
 * the Result list, and offers the first child of the first item as a new ChildrenDTO for the
 * caller.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description DetailContentLoader->根据详情的pivotsContent请求数据列表
 */
public class DetailContentLoader extends AsyncTaskLoader<DetailContentLoader.Result> {

    private static final String TAG = "DetailContentLoader";

    public static final int MAX_RETRY = 3;

    /**
     * newChildrenDTO stays null unless the first returned item has children.
     */
    public static class Result {
        /**
         * 加载栏目列表信息
         */
        private boolean success;
        private List<ItemDTO> list;
        private ChildrenDTO newChildrenDTO;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<ItemDTO> getList() {
            return list;
        }

        public void setList(List<ItemDTO> list) {
            this.list = list;
        }

        public ChildrenDTO getNewChildrenDTO() {
            return newChildrenDTO;
        }

        public void setNewChildrenDTO(ChildrenDTO newChildrenDTO) {
            this.newChildrenDTO = newChildrenDTO;
        }
    }

    private final ChildrenDTO mChildrenDTO;

    public DetailContentLoader(Context context, ChildrenDTO childrenDTO) {
        super(context);
        mChildrenDTO = childrenDTO;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        if (mChildrenDTO == null) {
            Log.w(TAG, "loadInBackground: mChildrenDTO == null");
            return result;
        }
        //优先使用 profileUrl，没有列表数据时再使用 pivotsContentUrl
        String profileUrl = mChildrenDTO.getProfileUrl();
        // Without a profile URL nothing is requested and success stays false.
        if (TextUtils.isEmpty(profileUrl)) {
            Log.w(TAG, "loadInBackground: profileUrl is empty");
            return result;
        }
        //replaceUrlCount 替换url防止死循环
        int replaceUrlCount = 2;
        // profileUrl is reassigned at the end of a round, so the second round requests the pivots
        // content page; two rounds mean at most two pages.
        for (int i = 0; i < replaceUrlCount; i++) {
            Log.d(TAG, "loadInBackground: replaceUrlCount" + i);
            CategoryRootVo categoryRootVo = null;
            // Only an IOException leads to another attempt; any returned call ends the loop, even
            // with a null body.
            for (int j = 0; j < MAX_RETRY; j++) {
                try {
                    categoryRootVo = TuneinApi.getInstance(getContext()).getTuneinCategoryBrowseResult(profileUrl).execute().body();
                } catch (IOException e) {
                    Log.e(TAG, "loadInBackground: getTuneinCategoryBrowseInfo", e);
                    continue;
                }
                break;
            }
            // A null page ends the load. On the second round, the result still holds success true
            // and the empty list from the first round.
            if (categoryRootVo == null) {
                Log.w(TAG, "loadInBackground: categoryRootVo == null");
                return result;
            }
            // Each round replaces the list and marks success, so the result reflects the last page
            // that arrived, even if it had no items.
            List<ItemDTO> list = new ArrayList<>();
            result.setSuccess(true);
            result.setList(list);

            List<ItemDTO> items = categoryRootVo.getItems();
            if (items != null) {
                for (ItemDTO itemDTO : items) {
                    //移除不需要的数据项: Card
                    if (!"Card".equals(itemDTO.getContainerType())) {
                        list.add(itemDTO);
                    }
                }
            }
            // Tested on the unfiltered items, so a page holding only cards still ends the rounds,
            // with success true and an empty list.
            if (items != null && items.size() > 0) {
                //取第一项的第一个 ChildrenDTO 作为新的 ChildrenDTO
                List<ChildrenDTO> children = items.get(0).getChildren();
                if (children != null && children.size() > 0) {
                    // Taken from items, not the filtered list, so the first item counts even when
                    // it is a card.
                    ChildrenDTO newChildrenDTO = children.get(0);
                    result.setNewChildrenDTO(newChildrenDTO);
                }
                break;
            } else {
                // With no items, the page's own item supplies the next URL. A missing item or an
                // empty pivots content URL stops here, with success true and an empty list.
                ItemDTO item = categoryRootVo.getItem();
                if (item != null) {
                    profileUrl = item.getPivotsContentUrl();
                    if (TextUtils.isEmpty(profileUrl)) {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return result;
    }

}
