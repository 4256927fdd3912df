/*
 * Drives the search screen: each non-empty text change starts a numbered SearchTask on a thread
 * pool. The task builds ChannelVo items marked with the current play state and posts them through
 * MainHandler to handleSearchList. Results whose number is not the latest are dropped, and empty
 * text clears the list. Music state changes re-mark the playing channel in the shown list, and a
 * click opens the channel's detail screen. Delete trims the search text and Back returns focus to
 * the search field.
 */
package com.zalnorel.calmradio.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.calmradio.adapter.SearchAdapter;
import com.zalnorel.calmradio.adapter.vo.ChannelVo;
import com.zalnorel.calmradio.base.CalmRadioBaseActivity;
import com.zalnorel.calmradio.databinding.CalmradioActivitySearchBinding;
import com.zalnorel.calmradio.view.SCommonItemDecoration;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.manager.CalmRadioManager;
import com.selnolia.evtool.Utils;
import com.selnolia.view.SearchLayout;

import java.util.ArrayList;
import java.util.List;

public class CalmRadioSearchActivity extends CalmRadioBaseActivity implements SearchLayout.SearchTextListener {
    private SearchLayout mSearchLayout;
    private TextView mTitleTV;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private SearchAdapter mAdapter;
    private MainHandler mHandler;
    /**
     * Incremented by each search; only a result carrying the current value is shown.
     */
    private int mSearchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalmradioActivitySearchBinding binding = CalmradioActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSearchLayout = binding.searchLayout;
        mTitleTV = binding.tvTitle;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        mSearchLayout.setSearchTextListener(this);
        // Spaces grid items using a 40 dp value converted to pixels.
        mRecyclerView.addItemDecoration(SCommonItemDecoration.builder().type(0).prop(0, Utils.dp2px(40.0F), false, false).buildType().build());
        // Four-column grid.
        FocusGridLayoutManager manager = new FocusGridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SearchAdapter();
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mHandler = new MainHandler(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean hasFocus = mSearchLayout.hasFocus();
            if (hasFocus) {
                return super.onKeyDown(keyCode, event);
            } else {
                mSearchLayout.requestFocus();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            String key = mSearchLayout.getSearchText();
            if (key.length() > 0) {
                key = key.substring(0, key.length() - 1);
                mSearchLayout.setSearchText(key);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued search results so handleSearchList cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    OnItemClickListener<ChannelVo> mOnItemClickListener = new OnItemClickListener<ChannelVo>() {
        @Override
        public void onItemClick(View view, List<ChannelVo> list, int position) {
            // getObj holds the channel that SearchTask attached to the item.
            CalmRadioChannel channel = list.get(position).getObj();
            CalmRadioChannelDetailActivity.startActivity(CalmRadioSearchActivity.this, channel);
        }
    };

    @Override
    public void onSearchTextChange(String s) {
        // Empty text clears the grid and shows the empty view without starting a search.
        if (TextUtils.isEmpty(s)) {
            mAdapter.clearList();
            mTitleTV.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            search();
        }
    }

    /**
     * Stores the new state in MusicManager first, then refreshes rows only when isNotChange does
     * not report the state as unchanged.
     */
    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        MusicManager.getInstance().setMusicState(newMusicState);
        if (isNotChange(newMusicState)) {
            return;
        }
        refreshPlayState();
    }

    public void handleSearchList(Result result) {
        // Only the most recently started search updates the screen.
        if (result.seq != mSearchSeq) {
            return;
        }
        // A failed search keeps the previous list; visibility below follows whatever the adapter
        // now holds.
        if (result.isSuccess()) {
            mAdapter.setList(result.getList());
        }
        mTitleTV.setVisibility(mAdapter.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void search() {
        // Shown here and hidden only when a result with the current sequence number arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        SearchTask task = new SearchTask(this, mHandler, mSearchLayout.getSearchText());
        // The number is set before execution so the result can carry it. Typing "ra" then "rai"
        // gives 1 then 2; if result 1 arrives after 2 it is ignored.
        task.mSeq = ++mSearchSeq;
        TidyThreadUtils.getPool().execute(task);
    }

    /**
     * Marks only the playing channel and notifies only rows whose display changed, passing payload
     * 0 for partial binding.
     */
    private void refreshPlayState() {
        List<ChannelVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        long playingId = CalmRadioManager.getInstance().getPlayingId();
        int musicState = CalmRadioManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            ChannelVo vo = list.get(i);
            // The playing row shows the indicator and animates only when the state counts as
            // playing; other rows are cleared and notified only if they showed the indicator
            // before.
            if (playingId == vo.getObj().getId()) {
                vo.setShowPlayState(true);
                vo.setPlayAnim(CalmRadioManager.isPlaying(musicState));
                mAdapter.notifyItemChanged(i, 0);
            } else {
                boolean oldFlag = vo.isShowPlayState();
                vo.setShowPlayState(false);
                vo.setPlayAnim(false);
                if (oldFlag) {
                    mAdapter.notifyItemChanged(i, 0);
                }
            }
        }
    }

    static class SearchTask extends TidySafeTask<MainHandler> {
        private final String mKeyword;
        /**
         * Assigned by search before the task runs and copied into its Result.
         */
        private int mSeq;

        public SearchTask(Context context, MainHandler handler, String keyword) {
            super(context, handler);
            mKeyword = keyword;
        }

        @Override
        public void run() {
            Result result = new Result();
            result.seq = mSeq;
            List<CalmRadioChannel> list = CalmRadioApi.getInstance(getContext()).searchCalmRadioChannelInfo2(mKeyword);
            // A null list posts an unsuccessful result that still carries seq, so the matching
            // search hides the progress bar.
            if (list == null) {
                getHandler().sendListResult(result);
                return;
            }
            long playingId = CalmRadioManager.getInstance().getPlayingId();
            int musicState = CalmRadioManager.getInstance().getCurrentMusicState();
            List<ChannelVo> voList = new ArrayList<>();
            for (CalmRadioChannel channel : list) {
                ChannelVo vo = new ChannelVo();
                vo.setCoverUrl(CalmRadioApi.getChannelImageUrl(getContext(), channel));
                vo.setTitle(channel.getTitle());
                // Only the channel whose id matches playingId shows the indicator, but every item
                // gets the same animation flag from the global state.
                vo.setShowPlayState(playingId == channel.getId());
                vo.setPlayAnim(CalmRadioManager.isPlaying(musicState));
                vo.setObj(channel);
                voList.add(vo);
            }
            result.setSuccess(true);
            result.setList(voList);
            getHandler().sendListResult(result);
        }
    }

    static class MainHandler extends TidySafeHandler<CalmRadioSearchActivity> {
        public static final int MSG_SEARCH_RESULT = 1;

        public MainHandler(CalmRadioSearchActivity activity) {
            super(activity);
        }

        @Override
        public void safeHandleMessage(CalmRadioSearchActivity activity, Message msg) {
            if (msg.what == MSG_SEARCH_RESULT) {
                activity.handleSearchList((Result) msg.obj);
            }
        }

        public void sendListResult(Result result) {
            obtainMessage(MSG_SEARCH_RESULT, result).sendToTarget();
        }
    }

    /**
     * Adds the ChannelVo list and the search sequence number to the task result; seq is read
     * directly by handleSearchList.
     */
    static class Result extends TidySafeTask.TaskResult {
        private List<ChannelVo> list;
        private int seq;

        public List<ChannelVo> getList() {
            return list;
        }

        public void setList(List<ChannelVo> list) {
            this.list = list;
        }
    }
}
