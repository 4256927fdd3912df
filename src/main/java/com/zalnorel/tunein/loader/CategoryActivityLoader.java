/*
 * Loads the item list of one category on a background thread, starting from the browse URL of the
 * ChildrenDTO given to the constructor. requestData fetches the page with retries and may, once,
 * swap an empty profile page for its follows page. loadInBackground then drops cards and prompts
 * and converts the rest with TuneinHelper into the Result. Every early exit leaves success false,
 * so callers can tell a failed load from an empty category.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.FollowsDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PivotsDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * @description CategoryActivityLoader->根据栏目地址加载TuneIn上的栏目列表
 */
public class CategoryActivityLoader extends AsyncTaskLoader<CategoryActivityLoader.Result> {

    private static final String TAG = "CategoryActivityLoader";

    public static final int MAX_RETRY = 3;

    /**
     * success stays false, and list stays null, on every path that fails before conversion.
     */
    public static class Result {
        /**
         * 列表信息
         */
        private boolean success;
        private List<TuneinItemVo> list;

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
    }

    private final int mPlayState;
    private final String mPlayingId;
    private final ChildrenDTO mChildrenDTO;

    public CategoryActivityLoader(Context context, int playState, String playingId, ChildrenDTO childrenDTO) {
        super(context);
        mPlayState = playState;
        mPlayingId = playingId;
        mChildrenDTO = childrenDTO;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start triggers a fresh request rather than reusing a delivered result.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        // A missing category or browse URL returns the default Result without making any request.
        if (mChildrenDTO == null) {
            Log.w(TAG, "loadInBackground: mChildrenDTO == null");
            return result;
        }
        String url = mChildrenDTO.getBrowseUrl();
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "loadInBackground: browseUrl is empty");
            return result;
        }
        // true lets requestData replace an empty profile page with its follows page.
        List<ItemDTO> itemDTOList = requestData(url, true);
        if (itemDTOList == null) {
            Log.w(TAG, "loadInBackground: itemDTOList == null");
            return result;
        }
        //移除不需要的数据项: Card 和 Prompt
        Iterator<ItemDTO> iterator = itemDTOList.iterator();
        // For example, if the page returns a card, a plain station and an item whose
        // isContainPrompt() is true, only the station reaches the converter.
        while (iterator.hasNext()) {
            ItemDTO itemDTO = iterator.next();
            if ("Card".equals(itemDTO.getContainerType()) || itemDTO.isContainPrompt()) {
                iterator.remove();
            }
        }
        List<TuneinItemVo> list = new TuneinHelper().convert(itemDTOList);
        // Set even if filtering left no items, so success can come with an empty list.
        result.setSuccess(true);
        result.setList(list);
        return result;
    }

    /**
     * Returns the page's items, or null when the URL is empty, every attempt fails, or a profile
     * page lacks the item, pivots or follows link needed to replace it.
     */
    private List<ItemDTO> requestData(String url, boolean followPivots) {
        Log.d(TAG, "requestData: url=" + url);
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "requestData: url is empty");
            return null;
        }
        CategoryRootVo categoryRootVo = null;
        // A null body and an IOException each use one of the three attempts; the loop stops at the
        // first non-null body.
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                categoryRootVo = TuneinApi.getInstance(getContext()).getTuneinCategoryBrowseResult(url).execute().body();
                if (categoryRootVo != null) {
                    break;
                }
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getTuneinCategoryBrowseResult", e);
            }
        }
        if (categoryRootVo == null) {
            Log.w(TAG, "requestData: categoryRootVo == null");
            return null;
        }
        List<ItemDTO> itemDTOList = categoryRootVo.getItems();
        if (itemDTOList != null && !itemDTOList.isEmpty()) {
            return itemDTOList;
        }
        // An empty profile response is replaced, once, by its follows list. The follows URL goes
        // through the empty check above again, with new retries.
        if (followPivots && url.contains("/profiles/me")) {
            ItemDTO itemDTO = categoryRootVo.getItem();
            if (itemDTO == null) {
                Log.w(TAG, "requestData: item == null");
                return null;
            }
            PivotsDTO pivots = itemDTO.getPivots();
            if (pivots == null) {
                Log.w(TAG, "requestData: pivots == null");
                return null;
            }
            FollowsDTO follows = pivots.getFollows();
            if (follows == null) {
                Log.w(TAG, "requestData: follows == null");
                return null;
            }
            String followUrl = follows.getUrl();
            return requestData(followUrl, false);
        }
        // Reached only with a null or empty list from a page that is not replaced; the caller
        // treats null as failure and an empty list as success.
        return itemDTOList;
    }
}
