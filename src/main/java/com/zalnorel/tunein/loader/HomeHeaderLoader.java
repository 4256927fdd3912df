/*
 * Loads header data in two chained requests. The first fetches the account profile, whose item
 * supplies the account image and a username that is stored through TuneinConfig. The second
 * fetches the browse root, and the children of its first item become the tab list. Token
 * initialisation runs between the two requests. Each request is tried up to MAX_RETRY times, and
 * any missing piece ends the load early with success false, so a Result can carry an account image
 * URL while its tab list is still null.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.tunein.bean.HomeTabItemVo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PropertiesDTO;
import com.zalnorel.tuneinapi.bean.UserInfoDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.zalnorel.tuneinapi.bean.vo.ProfileVo;
import com.zalnorel.tuneinapi.config.TuneinConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 首页头部信息数据下载
 */
public class HomeHeaderLoader extends AsyncTaskLoader<HomeHeaderLoader.Result> {
    private final static String TAG = "HomeHeaderLoader";

    /**
     * Public, so other classes can read it. Each of the two requests is attempted at most five
     * times, and only an IOException counts as a failed attempt.
     */
    public static final int MAX_RETRY = 5;

    public HomeHeaderLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starts a new load every time the loader starts.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result result = new Result();

        ProfileVo profileVo = null;
        // Breaks after the first call that completes, even with a null body. Five IOExceptions in
        // a row leave profileVo null.
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                Response<ProfileVo> response = TuneinApi.getInstance(getContext()).getTuneinAccountInfo().execute();
                profileVo = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getTuneinAccountInfo", e);
                continue;
            }
            break;
        }

        // Without a profile nothing else runs: there is no token initialisation and no browse
        // request.
        if (profileVo == null) {
            Log.w(TAG, "loadInBackground: profileVo == null");
            return result;
        }

        ItemDTO itemDTO = profileVo.getItem();
        if (itemDTO == null) {
            Log.w(TAG, "loadInBackground: item == null");
            return result;
        }

        // Set before the browse request, so it stays in the Result even if a later step fails.
        result.setAccountImageUrl(itemDTO.getImage());

        PropertiesDTO properties = itemDTO.getProperties();
        if (properties != null) {
            UserInfoDTO userInfo = properties.getUserInfo();
            if (userInfo != null) {
                Log.w(TAG, "loadInBackground: userInfo == null");
                // The username is saved only when both properties and user info are present;
                // otherwise this code does not touch the stored username.
                TuneinConfig.setTuneinUsername(getContext(), userInfo.getUsername());
            }
        }

        // Called only after the account request returned an item, and always before the browse
        // request.
        TuneinApi.getInstance(getContext()).initTuneinToken();

        CategoryRootVo categoryRootVo = null;
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                Response<CategoryRootVo> response = TuneinApi.getInstance(getContext()).getTuneinCategoryBrowseInfo().execute();
                categoryRootVo = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getTuneinCategoryBrowseInfo", e);
                continue;
            }
            break;
        }

        if (categoryRootVo == null) {
            Log.w(TAG, "loadInBackground: categoryRootVo == null");
            return result;
        }

        List<ItemDTO> items = categoryRootVo.getItems();
        // A missing or empty item list ends the load with success false.
        if (items == null || items.isEmpty()) {
            Log.w(TAG, "loadInBackground: items == null || items.isEmpty()");
            return result;
        }

        // Only the first item of the browse root is used; any later items are ignored.
        itemDTO = items.get(0);
        if (itemDTO == null) {
            Log.w(TAG, "loadInBackground: itemDTO == null");
            return result;
        }

        List<ChildrenDTO> children = itemDTO.getChildren();
        if (children == null) {
            Log.w(TAG, "loadInBackground: childrenDTOList == null");
            return result;
        }

        List<HomeTabItemVo> list = new ArrayList<>();
        // Creates one tab per child, in order, including children with a null title. The child DTO
        // is kept on each tab.
        for (ChildrenDTO childrenDTO : children) {
            HomeTabItemVo vo = new HomeTabItemVo();
            vo.setTitle(childrenDTO.getTitle());
            vo.setChildrenDto(childrenDTO);
            list.add(vo);
        }
        result.setTabItemVoList(list);
        // Success is set only here, after the tab list exists, so success true always comes with a
        // non-null list.
        result.setSuccess(true);

        Log.d(TAG, "loadInBackground: done");
        return result;
    }

    public static class Result {

        private boolean success;
        private String accountImageUrl;
        private List<HomeTabItemVo> mHomeTabItemVoList;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getAccountImageUrl() {
            return accountImageUrl;
        }

        public void setAccountImageUrl(String accountImageUrl) {
            this.accountImageUrl = accountImageUrl;
        }

        public List<HomeTabItemVo> getTabItemVoList() {
            return mHomeTabItemVoList;
        }

        public void setTabItemVoList(List<HomeTabItemVo> homeTabItemVoList) {
            mHomeTabItemVoList = homeTabItemVoList;
        }
    }
}
