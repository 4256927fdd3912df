/*
 * Shows the radio channels of one genre in a five-column focusable grid and marks the channel that
 * is playing. onCreate reads the genre from the intent, builds the grid and runs GetListTask on a
 * thread pool. The task fetches the channels, turns them into ChannelVo items and sends a Result
 * through MainHandler, which hands it to handleListResult to fill the adapter and settle the empty
 * and progress views. Playback updates arrive through onStateChanged, and only rows whose play
 * marker changes are rebound.
 */
package com.zalnorel.calmradio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.calmradio.adapter.ChannelAdapter;
import com.zalnorel.calmradio.adapter.vo.ChannelVo;
import com.zalnorel.calmradio.base.CalmRadioBaseActivity;
import com.zalnorel.calmradio.databinding.CalmradioActivityGenreBinding;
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
import com.selnolia.calmradioapi.bean.CalmRadioChannelCategory;
import com.selnolia.calmradioapi.manager.CalmRadioManager;
import com.selnolia.evtool.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示某流派下的电台列表
 */
public class CalmRadioChannelActivity extends CalmRadioBaseActivity {

    /**
     * Intent extra key for the genre; startActivity writes it and onCreate reads it back as a
     * Serializable.
     */
    public static final String CHANNEL_CATEGORY = "channelCategory";

    private CalmRadioChannelCategory mChannelCategory;
    private TextView mTitleTV;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private ChannelAdapter mAdapter;
    private MainHandler mHandler;

    OnItemClickListener<ChannelVo> mOnItemClickListener = new OnItemClickListener<ChannelVo>() {
        @Override
        public void onItemClick(View view, List<ChannelVo> itemList, int index) {
            ChannelVo channelVo = itemList.get(index);
            CalmRadioChannelDetailActivity.startActivity(CalmRadioChannelActivity.this, channelVo.getObj());
        }
    };

    public static void startActivity(Context context, CalmRadioChannelCategory obj) {
        Intent intent = new Intent(context, CalmRadioChannelActivity.class);
        intent.putExtra(CHANNEL_CATEGORY, obj);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalmradioActivityGenreBinding inflate = CalmradioActivityGenreBinding.inflate(getLayoutInflater());
        setContentView(inflate.getRoot());
        mTitleTV = inflate.tvTitle;
        mRecyclerView = inflate.recyclerView;
        mEmptyView = inflate.layoutEmpty;
        mProgressBar = inflate.progressBar;

        CalmRadioChannelCategory channelCategory = (CalmRadioChannelCategory) getIntent().getSerializableExtra(CHANNEL_CATEGORY);
        mChannelCategory = channelCategory;
        // Without a genre there is nothing to load, so no adapter, handler or task is created, and
        // refreshPlayState then stops at its null-adapter check.
        if (channelCategory == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        mTitleTV.setText(channelCategory.getTitle());
        mRecyclerView.addItemDecoration(SCommonItemDecoration.builder().type(0)
                .prop(0, Utils.dp2px(28f), false, false).buildType().build());
        FocusGridLayoutManager layoutManager = new FocusGridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChannelAdapter();
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        // The handler must exist before setup(), because the task sends its result through it.
        mHandler = new MainHandler(this);
        setup();
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        // Rows are not touched when isNotChange reports the state as unchanged.
        boolean notChange = isNotChange(musicState);
        if (notChange) {
            return;
        }
        refreshPlayState();
    }

    private void refreshPlayState() {
        if (mAdapter == null) {
            return;
        }
        List<ChannelVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Playing id and state are read once, and every row's marker is recomputed against them.
        long playingId = CalmRadioManager.getInstance().getPlayingId();
        int currentMusicState = CalmRadioManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            ChannelVo channelVo = list.get(i);
            if (playingId == channelVo.getObj().getId().longValue()) {
                channelVo.setShowPlayState(true);
                channelVo.setPlayAnim(CalmRadioManager.isPlaying(currentMusicState));
                // The playing row is always rebound, with a payload for a partial update, because
                // its animation may have changed even if it was already marked.
                mAdapter.notifyItemChanged(i, 0);
            } else {
                boolean showPlayState = channelVo.isShowPlayState();
                channelVo.setShowPlayState(false);
                channelVo.setPlayAnim(false);
                // Other rows are rebound only if they were marked before, so rows that were never
                // marked are left alone.
                if(showPlayState) {
                    mAdapter.notifyItemChanged(i, 0);
                }
            }
        }
    }

    /**
     * On failure the adapter keeps its earlier list, so the empty view depends on the items
     * already there. The progress bar is hidden in both cases.
     */
    public void handleListResult(Result result) {
        if (result.isSuccess()) {
            mAdapter.setList(result.getList());
        }
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void setup() {
        // mChannelCategory is non-null here because onCreate returns before setup() when the extra
        // is missing.
        GetListTask getListTask = new GetListTask(this, mHandler, mChannelCategory.getId());
        TidyThreadUtils.getPool().execute(getListTask);
    }

    /**
     * 获取流派下的电台列表任务
     */
    static class GetListTask extends TidySafeTask<MainHandler> {

        private final long mId;

        public GetListTask(Context context, MainHandler handler, long id) {
            super(context, handler);
            mId = id;
        }


        @Override
        public void run() {
            Result result = new Result();
            List<CalmRadioChannel> list = CalmRadioApi.getInstance(getContext()).getCalmRadioMetadataChannels2(String.valueOf(mId));
            // A null list from the API is sent without setSuccess(true), so handleListResult does
            // not replace the adapter's list.
            if (list == null) {
                getHandler().sendListResult(result);
                return;
            }
            // Read once before the loop, so every item is built from the same playback snapshot.
            long playingId = CalmRadioManager.getInstance().getPlayingId();
            int currentMusicState = CalmRadioManager.getInstance().getCurrentMusicState();
            List<ChannelVo> channelVoList = new ArrayList<>();
            for (CalmRadioChannel calmRadioChannel : list) {
                ChannelVo channelVo = new ChannelVo();
                channelVo.setCoverUrl(CalmRadioApi.getChannelImageUrl(getContext(), calmRadioChannel));
                channelVo.setTitle(calmRadioChannel.getTitle());
                channelVo.setShowPlayState(playingId == calmRadioChannel.getId().longValue());
                // Every item gets the same animation flag, marked or not; refreshPlayState later
                // clears it on unmarked rows.
                channelVo.setPlayAnim(CalmRadioManager.isPlaying(currentMusicState));
                channelVo.setObj(calmRadioChannel);
                channelVoList.add(channelVo);
            }
            result.setSuccess(true);
            result.setList(channelVoList);
            getHandler().sendListResult(result);
        }
    }

    /**
     * Carries the built channel list alongside the success flag inherited from TaskResult.
     */
    static class Result extends TidySafeTask.TaskResult {

        private List<ChannelVo> list;

        public List<ChannelVo> getList() {
            return list;
        }

        public void setList(List<ChannelVo> list) {
            this.list = list;
        }
    }

    static class MainHandler extends TidySafeHandler<CalmRadioChannelActivity> {

        public static final int MSG_GET_LIST = 1;

        public MainHandler(CalmRadioChannelActivity weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(CalmRadioChannelActivity weak, Message msg) {
            // Only MSG_GET_LIST is handled, and its obj must be the Result packed by
            // sendListResult.
            if (msg.what == MSG_GET_LIST) {
                weak.handleListResult((Result) msg.obj);
            }
        }

        public void sendListResult(Result result) {
            // obtainMessage binds the message to this handler, so sendToTarget queues it here.
            Message message = obtainMessage(MSG_GET_LIST, result);
            message.sendToTarget();
        }
    }
}
