package com.selnolia.control.phone.module.music.fragment.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.net.ListResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import org.garrotec.tool.match.MatchOptional;

/**
 * One page of the library search (SearchFragment's pager: songs, albums, album artists, artists,
 * composers, files): search(key) asks the device on a worker thread through doSearch and hands the
 * first page to onResult on the main thread; pulling up asks for the next page, pulling down asks
 * again. A page that is not built yet keeps the key and searches once it is.
 */
public abstract class MusicSearchResultFragment<T> extends BaseFragment {
    protected static final int PAGE_SIZE = 50;

    protected SmartRefreshLayout mRefreshLayout;
    protected TextView mReminds;
    protected View mProgress;
    /**
     * The number of results the device reports for the key.
     */
    protected int mTotal;
    private String mKey;
    /**
     * Counts the searches: an answer to an older one is dropped.
     */
    private int mSearchId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected abstract RecyclerView.Adapter onCreateAdapter();

    protected abstract void onSetListManager(RecyclerView list);

    protected abstract ListResult<MatchOptional<T>> doSearch(String keyWord, int start, int limit);

    protected abstract int getResultCount();

    protected abstract void onResult(ListResult<MatchOptional<T>> result);

    protected abstract int getRemindTextId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_search_result, container, false);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mReminds = view.findViewById(R.id.empty_reminds);
        mProgress = view.findViewById(R.id.progress);
        mReminds.setText(getRemindTextId());
        RecyclerView list = view.findViewById(R.id.result_list);
        onSetListManager(list);
        list.setAdapter(onCreateAdapter());
        mRefreshLayout.setOnRefreshListener(refreshLayout -> load(0));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (getResultCount() < mTotal) {
                load(getResultCount());
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        if (mKey != null) {
            load(0);
        }
        return view;
    }

    /**
     * The parent search screen, which shows each page's count on its tab.
     */
    protected SearchFragment getParent() {
        return (SearchFragment) getParentFragment();
    }

    public void search(String key) {
        mKey = key;
        if (mRefreshLayout != null) {
            load(0);
        }
    }

    /**
     * Drops the answer of the search under way.
     */
    public void stopSearch() {
        mSearchId++;
        closeProgress();
    }

    public void openProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    public void closeProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    private void load(int start) {
        final String key = mKey;
        if (key == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        final int id = ++mSearchId;
        if (start == 0) {
            openProgress();
        }
        ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
            ListResult<MatchOptional<T>> result = doSearch(key, start, PAGE_SIZE);
            mHandler.post(() -> {
                if (id != mSearchId || !isAdded() || result == null) {
                    closeProgress();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                onResult(result);
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        mSearchId++;
    }
}
