/*
 * Shows a paged, focus-driven list of recently played songs for one user and channel. The first
 * page loads when the view is built. It loads again whenever an EventBus string "1" arrives, which
 * also rereads the user id from preferences. Further pages load when the list reaches its end,
 * using the last shown event id as the cursor. mPendingId allows one page request per cursor in
 * flight, and the first successful load sets shared static flags on RadioHistoryActivity and
 * focuses the top row.
 */
package com.selnolia.radioparadise.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.activity.RadioHistoryActivity;
import com.selnolia.radioparadise.adapter.HistoryAdapter;
import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.bean.SongHistoryResult;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends Fragment {
    private TvRecyclerView recyclerView;
    private HistoryAdapter mAdapter;
    private BottomSpaceItemDecoration mItemDecoration;
    private ProgressBar mProgressBar;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cursor of the page request in flight, or null when none is pending; it stops the same page
     * from being fetched twice.
     */
    private String mPendingId;

    private String uid;
    private String playerId;
    private String channel;

    /**
     * Needed for the system to recreate the fragment; it leaves uid, playerId and channel null.
     */
    public HistoryFragment() {
    }

    public HistoryFragment(String uid, String playerId, String channel) {
        this.uid = uid;
        this.playerId = playerId;
        this.channel = channel;
    }

    /**
     * Delivered on the main thread because it touches the adapter and the progress bar; any string
     * other than "1" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String text) {
        if (TextUtils.equals(text, "1")) {
            // The current uid is the default, so it stays when the key is absent. After a logout
            // the key holds an empty string, which is returned instead.
            uid = SharePreferencesUtil.getString(getContext(), SharePreferencesUtil.USER_ID, uid);
            mAdapter.setUid(uid);
            getHistory();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; a fragment left registered would keep receiving
        // events after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        mProgressBar = view.findViewById(R.id.progressBar);
        ListLayoutManager layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        int space = getResources().getDimensionPixelSize(R.dimen.button_padding);
        mItemDecoration = new BottomSpaceItemDecoration(space, recyclerView);
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new HistoryAdapter(getContext());
        mAdapter.setUid(uid);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setSelectedItemAtCentered(true);
        recyclerView.setOnLoadMoreListener(() -> {
            recyclerView.finishLoadMore();
            String id = mAdapter.getLastEventId();
            // An empty id means the adapter has no cursor yet; an id equal to mPendingId means
            // that page is already requested. Example: scrolling to the end twice while the page
            // after id X loads sends only one request.
            if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, mPendingId)) {
                mPendingId = id;
                // The decoration keeps the bottom space while a page loads. A response with a
                // body or a failure clears this flag.
                mItemDecoration.setLoadingMore(true);
                mProgressBar.setVisibility(View.VISIBLE);
                getMoreStory(id);
            }
        });
        recyclerView.clearFocusMemory();
        getHistory();
    }

    private void getHistory() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Retrofit delivers these callbacks on the main thread on Android, so the views can be
        // updated directly.
        RPClient.getInstance().getHistory2(uid, channel).enqueue(new Callback<SongHistoryResult>() {
            @Override
            public void onResponse(Call<SongHistoryResult> call, Response<SongHistoryResult> response) {
                try {
                    SongHistoryResult result = response.body();
                    if (result != null) {
                        // setList replaces the whole list, unlike addAll in getMoreStory, so a
                        // refresh starts again from the first page.
                        mAdapter.setList(result.getSong());
                        // isFirst is static state shared with RadioHistoryActivity: only the first
                        // load after it is reset moves focus to row 0. isBackPressed records
                        // whether that load returned a body (false) or not (true).
                        if (!RadioHistoryActivity.isFirst) {
                            TvRecyclerViewUtils.setFocusView(recyclerView, 0);
                            RadioHistoryActivity.isFirst = true;
                            RadioHistoryActivity.isBackPressed = false;
                        }
                    } else {
                        if (!RadioHistoryActivity.isFirst) {
                            RadioHistoryActivity.isFirst = true;
                            RadioHistoryActivity.isBackPressed = true;
                        }
                    }
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SongHistoryResult> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void getMoreStory(String id) {
        RPClient.getInstance().getMoreHistory(uid, channel, id).enqueue(new Callback<SongHistoryResult>() {
            @Override
            public void onResponse(Call<SongHistoryResult> call, Response<SongHistoryResult> response) {
                SongHistoryResult result = response.body();
                if (result != null) {
                    // Appends the next page; the list's last event id then becomes the cursor for
                    // the following load-more.
                    mAdapter.addAll(result.getSong());
                    mItemDecoration.setLoadingMore(false);
                }
                // Cleared for any response, so the next load-more can request again even when the
                // body was null.
                mPendingId = null;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SongHistoryResult> call, Throwable t) {
                mPendingId = null;
                mItemDecoration.setLoadingMore(false);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }
}
