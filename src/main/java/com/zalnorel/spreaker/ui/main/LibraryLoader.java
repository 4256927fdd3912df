/*
 * Builds the library screen's data on a loader worker thread. It first makes sure a user id is
 * stored, then sends four Spreaker API requests in parallel and waits for all of them before
 * building the result. The Retrofit callbacks hand their responses back to loadInBackground
 * through instance fields, and a CountDownLatch makes the reads happen after the writes. The
 * result holds the user's image URL, name and email, plus one list entry for each collection that
 * came back non-empty.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.LibraryItemVo;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

public class LibraryLoader extends AsyncTaskLoader<LibraryResult> {

    private static final String TAG = "LibraryLoader";

    public LibraryLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A new load, with its network calls, starts every time the loader starts, because no
        // earlier result is checked first.
        forceLoad();
    }

    @Nullable
    @WorkerThread
    @Override
    public LibraryResult loadInBackground() {
        LibraryResult itemResult = new LibraryResult();
        // -1L is passed as the fallback and tested below as "no id stored". In that case the id is
        // fetched synchronously and saved, so later loads skip this block.
        long userId = SPUtils.getUserId(getContext(), -1L);
        if (userId == -1) {
            Log.d(TAG, "loadInBackground: userId == -1");
            Root<User> userRoot;
            try {
                Call<Root<User>> rootCall = SpreakerApi.getMe();
                Response<Root<User>> response = rootCall.execute();
                userRoot = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getMe", e);
                // Each early return in this block gives back the result without calling setSuccess
                // or setList.
                return itemResult;
            }
            if (userRoot == null) {
                Log.w(TAG, "loadInBackground: userRoot == null");
                return itemResult;
            }
            Root.Response<User> rootResponse = userRoot.getResponse();
            if (rootResponse == null) {
                Log.w(TAG, "loadInBackground: rootResponse == null");
                return itemResult;
            }
            User user = rootResponse.getUser();
            if (user == null) {
                Log.w(TAG, "loadInBackground: user == null");
                return itemResult;
            }
            userId = user.getUserId();
            SPUtils.setUserId(getContext(), userId);
        }

        // The count of 4 must match the four enqueued calls, and each callback counts down once on
        // either success or failure. Adding a request without raising the count lets await return
        // before its field is set, and raising the count without a matching countDown leaves await
        // blocked.
        CountDownLatch countDownLatch = new CountDownLatch(4);

        SpreakerApi.getMe().enqueue(new Callback<Root<User>>() {

            @EverythingIsNonNull
            @Override
            public void onResponse(Call<Root<User>> call, Response<Root<User>> response) {
                // Retrofit's body() is null for a non-2xx response, and the null checks after
                // await handle that case.
                mUserRoot = response.body();
                countDownLatch.countDown();
            }

            @EverythingIsNonNull
            @Override
            public void onFailure(Call<Root<User>> call, Throwable t) {
                countDownLatch.countDown();
            }
        });
        SpreakerApi.getUserShowList(userId, null, 1).enqueue(new Callback<Root<Show>>() {

            @EverythingIsNonNull
            @Override
            public void onResponse(Call<Root<Show>> call, Response<Root<Show>> response) {
                mUserShowRoot = response.body();
                countDownLatch.countDown();
            }

            @EverythingIsNonNull
            @Override
            public void onFailure(Call<Root<Show>> call, Throwable t) {
                countDownLatch.countDown();
            }
        });
        SpreakerApi.getUserFavoriteShowList(userId, null, 1).enqueue(new Callback<Root<Show>>() {

            @EverythingIsNonNull
            @Override
            public void onResponse(Call<Root<Show>> call, Response<Root<Show>> response) {
                mUserFavoriteShowRoot = response.body();
                countDownLatch.countDown();
            }

            @EverythingIsNonNull
            @Override
            public void onFailure(Call<Root<Show>> call, Throwable t) {
                countDownLatch.countDown();
            }
        });
        SpreakerApi.getUserLikeEpisodeList(userId, null, 1).enqueue(new Callback<Root<Episode>>() {

            @EverythingIsNonNull
            @Override
            public void onResponse(Call<Root<Episode>> call, Response<Root<Episode>> response) {
                mEpisodeRoot = response.body();
                countDownLatch.countDown();
            }

            @EverythingIsNonNull
            @Override
            public void onFailure(Call<Root<Episode>> call, Throwable t) {
                countDownLatch.countDown();
            }
        });
        try {
            // Blocks this worker thread until all four callbacks have counted down, so the fields
            // are read only after this point.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // ignore
        }

        // The profile fields are filled only when every step from the getMe body down to the User
        // is non-null. Otherwise they stay unset, and the list is still built.
        if (mUserRoot != null) {
            Root.Response<User> rootResponse = mUserRoot.getResponse();
            if (rootResponse != null) {
                User user = rootResponse.getUser();
                if (user != null) {
                    itemResult.setUserImageUrl(user.getImageUrl());
                    itemResult.setUserName(user.getFullName());
                    itemResult.setEmail(user.getEmail());
                }
            }
        }

        // Entries keep a fixed order: own podcasts, following, likes. Each appears only if its
        // request returned at least one item, so a user with likes and favorites but no own shows
        // gets two entries, with data types 3 and 5.
        List<SpreakerItemVo> list = new ArrayList<>();
        if (hasShow(mUserShowRoot)) {
            LibraryItemVo itemVo = new LibraryItemVo();
            itemVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIBRARY_ITEM);
            itemVo.setDataType(2);
            itemVo.setTitle(getContext().getString(R.string.spreaker_user_podcasts));
            list.add(itemVo);
        }
        if (hasShow(mUserFavoriteShowRoot)) {
            LibraryItemVo itemVo = new LibraryItemVo();
            itemVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIBRARY_ITEM);
            itemVo.setDataType(3);
            itemVo.setTitle(getContext().getString(R.string.spreaker_user_following));
            list.add(itemVo);
        }
        if (hasEpisode(mEpisodeRoot)) {
            LibraryItemVo itemVo = new LibraryItemVo();
            itemVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIBRARY_ITEM);
            itemVo.setDataType(5);
            itemVo.setTitle(getContext().getString(R.string.spreaker_user_likes));
            list.add(itemVo);
        }

        // Reached whenever the user id step passed, even if some or all of the four async calls
        // failed; the list is then just shorter or empty.
        itemResult.setSuccess(true);
        itemResult.setList(list);
        return itemResult;
    }

    /**
     * True only when the root, its response and its item list are all non-null and the list has at
     * least one element; hasEpisode applies the same checks to episodes.
     */
    private static boolean hasShow(Root<Show> root) {
        if (root == null || root.getResponse() == null) {
            return false;
        }
        List<Show> list = root.getResponse().getItems();
        if (list == null) {
            return false;
        }
        return !list.isEmpty();
    }

    private static boolean hasEpisode(Root<Episode> root) {
        if (root == null || root.getResponse() == null) {
            return false;
        }
        List<Episode> list = root.getResponse().getItems();
        if (list == null) {
            return false;
        }
        return !list.isEmpty();
    }

    /**
     * Written by the Retrofit callbacks and read by loadInBackground once the latch opens.
     */
    private Root<User> mUserRoot;

    private Root<Show> mUserShowRoot;

    private Root<Show> mUserFavoriteShowRoot;

    private Root<Episode> mEpisodeRoot;
}
