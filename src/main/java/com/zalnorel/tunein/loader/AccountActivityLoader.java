/*
 * Loads the signed-in TuneIn account on a background thread, then the items that account follows.
 * The profile request fills the account fields of a Result through handleAccount, and that step
 * also supplies the follows URL. If the follows URL is empty, loading stops after the account
 * part. Otherwise requestData fetches the follows page with retries, and may swap an empty profile
 * page for its follows page once. Cards and prompts are dropped, and the rest are wrapped as
 * SimpleItemVo entries in the Result list.
 */
package com.zalnorel.tunein.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.tunein.bean.SimpleItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.FollowsDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PivotsDTO;
import com.zalnorel.tuneinapi.bean.PropertiesDTO;
import com.zalnorel.tuneinapi.bean.UserInfoDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.zalnorel.tuneinapi.bean.vo.ProfileVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description AccountActivityLoader->加载TuneIn上的帐户信息
 */
public class AccountActivityLoader extends AsyncTaskLoader<AccountActivityLoader.Result> {

    private static final String TAG = "AccountActivityLoader";

    /**
     * Number of attempts for each network call; the profile request and each browse request get
     * their own set of attempts.
     */
    private static final int MAX_RETRY = 3;

    /**
     * Carries the two outcomes separately: getAccountSuccess and getListSuccess start false, and
     * each is set true only by the step that succeeds, so a caller can show the account even when
     * the follow list failed.
     */
    public static class Result {
        /**
         * 帐户信息
         */
        private boolean getAccountSuccess;
        /**
         * 图标
         */
        private String imageUrl;
        /**
         * 昵称
         */
        private String name;
        /**
         * 副标题
         */
        private String subTitle;
        /**
         * 邮箱
         */
        private String email;
        /**
         * follow栏目地址
         */
        private String followUrl;

        /**
         * follow列表信息
         */
        private boolean getListSuccess;
        /**
         * Null unless the follow list was fetched; each entry is a SimpleItemVo that holds the raw
         * ItemDTO as its data.
         */
        private List<TuneinItemVo> list;

        public boolean isGetAccountSuccess() {
            return getAccountSuccess;
        }

        public void setGetAccountSuccess(boolean getAccountSuccess) {
            this.getAccountSuccess = getAccountSuccess;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFollowUrl() {
            return followUrl;
        }

        public void setFollowUrl(String followUrl) {
            this.followUrl = followUrl;
        }

        public boolean isGetListSuccess() {
            return getListSuccess;
        }

        public void setGetListSuccess(boolean getListSuccess) {
            this.getListSuccess = getListSuccess;
        }

        public List<TuneinItemVo> getList() {
            return list;
        }

        public void setList(List<TuneinItemVo> list) {
            this.list = list;
        }
    }

    public AccountActivityLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starts a new background load every time the loader is started, rather than reusing an
        // earlier result.
        onForceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        //-----获取帐号信息-----
        ProfileVo profileVo = null;
        // Only an IOException leads to another attempt; a call that returns ends the loop, even
        // with a null body. For example, two IOExceptions followed by a response make three calls,
        // and three IOExceptions leave profileVo null.
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                profileVo = TuneinApi.getInstance(getContext()).getTuneinAccountInfo().execute().body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getTuneinAccountInfo", e);
                continue;
            }
            break;
        }
        // Must run before the follow step, because it is the only place followUrl is set on the
        // result.
        handleAccount(result, profileVo);
        //-----获取 follow 信息-----
        String followUrl = result.getFollowUrl();
        // An empty URL means the profile, its item, pivots or follows link was missing; the result
        // goes back with whatever account fields were found.
        if (TextUtils.isEmpty(followUrl)) {
            Log.w(TAG, "loadInBackground: followUrl is empty");
            return result;
        }
        Log.d(TAG, "loadInBackground: followUrl=" + followUrl);
        // true allows the single profile-to-follows replacement inside requestData.
        List<ItemDTO> itemDTOList = requestData(followUrl, true);
        // Null means the browse call failed, or a profile page lacked the link needed to replace
        // it; getListSuccess stays false.
        if (itemDTOList == null) {
            Log.w(TAG, "loadInBackground: itemDTOList == null");
            return result;
        }
        //移除不需要的数据项: Card 和 Prompt
        Iterator<ItemDTO> iterator = itemDTOList.iterator();
        // Filters in place on the list the API returned. For example, the items [card, station,
        // item whose isContainPrompt() is true] leave only the station.
        while (iterator.hasNext()) {
            ItemDTO itemDTO = iterator.next();
            if ("Card".equals(itemDTO.getContainerType()) || itemDTO.isContainPrompt()) {
                iterator.remove();
            }
        }
        // Only the title is copied out, and the whole ItemDTO goes along as data, so its other
        // fields stay available to whoever reads the list.
        List<TuneinItemVo> list = new ArrayList<>();
        for (ItemDTO itemDTO : itemDTOList) {
            SimpleItemVo simpleItemVo = new SimpleItemVo();
            simpleItemVo.setTitle(itemDTO.getTitle());
            simpleItemVo.setData(itemDTO);
            list.add(simpleItemVo);
        }
        // Reached even when every item was filtered out, so success can come with an empty list.
        result.setGetListSuccess(true);
        result.setList(list);
        return result;
    }

    /**
     * A null profile or item leaves the result untouched. A missing properties or userInfo only
     * skips the email. A missing pivots or follows link only leaves followUrl null, which later
     * ends the load before the follow step.
     */
    private void handleAccount(Result result, ProfileVo profileVo) {
        if (profileVo == null) {
            Log.w(TAG, "handleAccount: profileVo == null");
            return;
        }
        ItemDTO itemDTO = profileVo.getItem();
        if (itemDTO == null) {
            Log.w(TAG, "handleAccount: item == null");
            return;
        }
        // Set as soon as the item exists, before the optional fields are checked, so success does
        // not promise that email or followUrl are present.
        result.setGetAccountSuccess(true);
        result.setImageUrl(itemDTO.getImage());
        result.setName(itemDTO.getTitle());
        result.setSubTitle(itemDTO.getSubtitle());

        PropertiesDTO properties = itemDTO.getProperties();
        if (properties != null) {
            UserInfoDTO userInfo = properties.getUserInfo();
            if (userInfo != null) {
                result.setEmail(userInfo.getEmail());
            } else {
                Log.w(TAG, "handleAccount: userInfo == null");
            }
        } else {
            Log.w(TAG, "handleAccount: properties == null");
        }

        PivotsDTO pivots = itemDTO.getPivots();
        if (pivots == null) {
            Log.w(TAG, "handleAccount: pivots == null");
            return;
        }
        if (pivots.getFollows() == null) {
            Log.w(TAG, "handleAccount: pivots.getFollows() == null");
            return;
        }
        String url = pivots.getFollows().getUrl();
        result.setFollowUrl(url);
    }

    /**
     * Fetches one browse page and returns its items, or null on failure. followPivots is true on
     * the outer call and false on the nested one, so one call chain requests at most two pages.
     */
    private List<ItemDTO> requestData(String url, boolean followPivots) {
        Log.d(TAG, "requestData: url=" + url);
        CategoryRootVo categoryRootVo = null;
        // Here both a null body and an IOException use up one of the three attempts; the first
        // non-null body ends the loop.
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
        // A non-empty items list is returned directly, whatever the URL.
        List<ItemDTO> itemDTOList = categoryRootVo.getItems();
        if (itemDTOList != null && !itemDTOList.isEmpty()) {
            return itemDTOList;
        }
        // A profile URL whose response has no items is replaced, once, by its follows URL and
        // fetched again, with a fresh set of retries.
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
        // Reached with a null or empty list when no replacement applies. The caller treats null as
        // failure, and an empty list becomes a success with no entries.
        return itemDTOList;
    }
}
