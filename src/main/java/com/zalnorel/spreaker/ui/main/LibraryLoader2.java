/*
 * Builds, on a loader thread, the items for a user library screen: a user header, a horizontal
 * list of followed shows, and a horizontal list of the user's own shows when there are any. If no
 * user id is stored, it first fetches the current user synchronously and saves its id; any failure
 * there returns the Result without a list or success flag. Then three requests are enqueued, their
 * callbacks write the response roots into instance fields, and the loader thread blocks on a latch
 * until each has reported before reading those fields. getShowList turns each show root into
 * PageData for the list-building code.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.PageData;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.common.vo.UserVo;
import com.zalnorel.spreaker.common.vo.ViewMoreVo;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;
import com.zalnorel.spreakerapi.bean.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryLoader2 extends AsyncTaskLoader<Result> {

    private static final String TAG = "LibraryLoader";
    /**
     * Written by the request callbacks and read only after the latch is released; stays null when
     * its request fails or has no body.
     */
    private Root<User> mUserRoot;
    private Root<Show> mUserShowRoot;
    private Root<Show> mUserFavoriteShowRoot;
    private Root<Episode> mEpisodeRoot;

    public LibraryLoader2(@NonNull Context context) {
        super(context);
    }

    /**
     * Calls forceLoad on every start, so each start re-runs all requests instead of reusing an
     * earlier result.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result result = new Result();

        // -1 marks that no user id has been saved yet.
        long userId = SPUtils.getUserId(getContext(), -1L);
        if(userId == -1L) {
            Log.d(TAG, "loadInBackground: userId == -1");
            Call<Root<User>> getMeCall = SpreakerApi.getMe();
            Root<User> root = null;
            try {
                // Runs synchronously on the loader thread; body() is null for a non-successful
                // HTTP response, which the null check below then catches.
                root = getMeCall.execute().body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getMe", e);
                return result;
            }
            if (root == null) {
                Log.w(TAG, "loadInBackground: userRoot == null");
                return result;
            }

            Root.Response<User> rootResponse = root.getResponse();
            if(rootResponse == null) {
                Log.w(TAG, "loadInBackground: rootResponse == null");
                return result;
            }

            User user = rootResponse.getUser();
            if (user == null) {
                Log.w(TAG, "loadInBackground: user == null");
                return result;
            }

            userId = user.getUserId();
            // Saving the id lets later loads skip this blocking lookup.
            SPUtils.setUserId(getContext(), userId);
        }

        // Three requests run in parallel; wait for all of them to finish
        CountDownLatch countDownLatch = new CountDownLatch(3);

        // The current user is requested again here because this response, not the one above, fills
        // the header. Every callback counts down on failure as well as success; one that did not
        // would leave await blocked for good.
        SpreakerApi.getMe().enqueue(new Callback<Root<User>>() {
            @Override
            public void onResponse(Call<Root<User>> call, Response<Root<User>> response) {
                mUserRoot = response.body();
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(Call<Root<User>> call, Throwable t) {
                countDownLatch.countDown();
            }
        });

        SpreakerApi.getUserShowList(userId, null, 10).enqueue(new Callback<Root<Show>>() {
            @Override
            public void onResponse(Call<Root<Show>> call, Response<Root<Show>> response) {
                mUserShowRoot = response.body();
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(Call<Root<Show>> call, Throwable t) {
                countDownLatch.countDown();
            }
        });

        SpreakerApi.getUserFavoriteShowList(userId, null, 10).enqueue(new Callback<Root<Show>>() {
            @Override
            public void onResponse(Call<Root<Show>> call, Response<Root<Show>> response) {
                mUserFavoriteShowRoot = response.body();
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(Call<Root<Show>> call, Throwable t) {
                countDownLatch.countDown();
            }
        });

        // If the thread is interrupted the wait ends early and the list is built from whatever
        // fields are set by then; unfinished requests leave theirs null.
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
        }

        List<SpreakerItemVo> list = new ArrayList<>();

        // The header is always added first, even when the user request failed, in which case it
        // carries no avatar or name.
        UserVo userVo = new UserVo();
        userVo.setViewType(502);
        list.add(userVo);

        if (mUserRoot != null) {
            Root.Response<User> response = mUserRoot.getResponse();
            if (response != null) {
                User user = response.getUser();
                if (user != null) {
                    userVo.setAvatarUrl(user.getImageUrl());
                    userVo.setUserName(user.getFullName());
                }
            }
        }

        // The followed-shows list is always added, even with no shows; its id 3 is repeated on its
        // ViewMoreVo so both refer to the same list.
        PageData<Show> pageData = getShowList(mUserFavoriteShowRoot);
        ListVo followingListVo = new ListVo();
        followingListVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIST_H);
        followingListVo.setId(3L);
        followingListVo.setTitle(getContext().getString(R.string.spreaker_user_following));
        List<SpreakerItemVo> itemVoList = new ArrayList<>();
        followingListVo.setItemVoList(itemVoList);
        if (pageData != null) {
            followingListVo.setShowMore(pageData.hasMore());
            for (Show show : pageData.getList()) {
                ShowVo showVo = new ShowVo();
                showVo.setViewType(SpreakerItemVo.VIEW_TYPE_SHOW_LIST_H);
                showVo.setCoverUrl(show.getImageOriginalUrl());
                showVo.setTitle(show.getTitle());
                showVo.setDescription(show.getDescription());
                showVo.setShow(show);
                itemVoList.add(showVo);
            }

            // When a next page exists, a ViewMoreVo is appended after the shows; for example 10
            // shows with a next_url give 11 items.
            if (pageData.hasMore()) {
                ViewMoreVo viewMoreVo = new ViewMoreVo();
                viewMoreVo.setId(3L);
                viewMoreVo.setTitle(getContext().getString(R.string.spreaker_user_following));
                itemVoList.add(viewMoreVo);
            }
        }
        list.add(followingListVo);

        // Unlike the followed list, the user's own shows are added only when at least one show
        // came back.
        pageData = getShowList(mUserShowRoot);
        if (pageData != null && !pageData.getList().isEmpty()) {
            ListVo podcastsListVo = new ListVo();
            podcastsListVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIST_H);
            podcastsListVo.setId(2L);
            podcastsListVo.setTitle(getContext().getString(R.string.spreaker_user_podcasts));
            itemVoList = new ArrayList<>();
            podcastsListVo.setItemVoList(itemVoList);
            podcastsListVo.setShowMore(pageData.hasMore());

            for (Show show : pageData.getList()) {
                ShowVo showVo = new ShowVo();
                showVo.setViewType(SpreakerItemVo.VIEW_TYPE_SHOW_LIST_H);
                showVo.setCoverUrl(show.getImageOriginalUrl());
                showVo.setTitle(show.getTitle());
                showVo.setDescription(show.getDescription());
                showVo.setShow(show);
                itemVoList.add(showVo);
            }

            if (pageData.hasMore()) {
                ViewMoreVo viewMoreVo = new ViewMoreVo();
                viewMoreVo.setId(2L);
                viewMoreVo.setTitle(getContext().getString(R.string.spreaker_user_podcasts));
                itemVoList.add(viewMoreVo);
            }
            list.add(podcastsListVo);
        }

        // Success is set even when all three requests failed, because the header and followed list
        // are built regardless.
        result.setSuccess(true);
        result.setList(list);

        return result;
    }

    /**
     * Returns null when the root, its response or its item list is missing. hasMore and lastId are set only when
     * next_url is non-empty, with lastId read from its last_id parameter; for example
     * "...?last_id=42" gives 42.
     */
    private static PageData<Show> getShowList(Root<Show> root) {
        if (root == null) {
            return null;
        }

        Root.Response<Show> response = root.getResponse();
        if (response == null) {
            return null;
        }
        List<Show> showList = response.getItems();
        if (showList == null) {
            return null;
        }

        PageData<Show> pageData = new PageData<>();
        pageData.setList(showList);

        // With a null or empty next_url, hasMore and lastId are left as PageData has them.
        String nextUrl = response.getNextUrl();
        if (!TextUtils.isEmpty(nextUrl)) {
            pageData.setHasMore(true);
            UriParams uriParams = new UriParams(nextUrl);
            long lastId = uriParams.getLong("last_id");
            pageData.setLastId(lastId);
        }

        return pageData;
    }
}
