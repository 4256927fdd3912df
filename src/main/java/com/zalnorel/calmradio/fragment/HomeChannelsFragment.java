/*
 * Shows the channel rows as a four-column grid of cover tiles, and tapping a tile opens the genre
 * screen for that row. GetListTask loads the rows on the shared pool and wraps each one in a
 * RowVo. The list goes back through MainHandler to handleListResult, which fills the adapter and
 * switches the empty view and progress bar. mHandler is created in onCreate, before setup can post
 * to it, and its pending messages are dropped in onDestroy.
 */
package com.zalnorel.calmradio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.calmradio.activity.CalmRadioGenreActivity;
import com.zalnorel.calmradio.adapter.RowAdapter;
import com.zalnorel.calmradio.adapter.vo.RowVo;
import com.zalnorel.calmradio.base.CalmRadioBaseFragment;
import com.zalnorel.calmradio.databinding.CalmradioFragmentHomeChannelsBinding;
import com.zalnorel.calmradio.view.SCommonItemDecoration;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.adapter.OnItemFocusChangeListener;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioChannelRow;
import com.selnolia.library.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelsFragment extends CalmRadioBaseFragment implements View.OnClickListener {
    /**
     * Column count for the grid layout manager.
     */
    public static final int SPAN_COUNT = 4;
    private MainHandler mHandler;
    private FocusRecyclerView mRecyclerView;
    private RowAdapter mAdapter;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    OnItemClickListener<RowVo> mOnItemClickListener = new OnItemClickListener<RowVo>() {
        @Override
        public void onItemClick(View view, List<RowVo> list, int position) {
            RowVo rowVo = list.get(position);
            // getObj() returns the CalmRadioChannelRow that GetListTask stored in this RowVo, so
            // the genre screen gets the raw API row.
            CalmRadioGenreActivity.startActivity(requireContext(), rowVo.getObj());
        }
    };
    OnItemFocusChangeListener<RowVo> mOnItemFocusChangeListener = new OnItemFocusChangeListener<RowVo>() {
        @Override
        public void onFocusChange(View view, List<RowVo> list, int position, boolean hasFocus) {

        }
    };

    public static HomeChannelsFragment newInstance() {
        return new HomeChannelsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MainHandler(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CalmradioFragmentHomeChannelsBinding binding = CalmradioFragmentHomeChannelsBinding.inflate(inflater, container, false);
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A decoration is built for item type 0 with a value of 29.33 dp, converted to pixels
        // through Utils.dp2px, and is added before the layout manager and adapter are set.
        SCommonItemDecoration itemDecoration = SCommonItemDecoration.builder()
                .type(0)
                .prop(0, Utils.dp2px(29.33f), false, false)
                .buildType()
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(new FocusGridLayoutManager(requireContext(), SPAN_COUNT));
        // The adapter is assigned inside the call, so mAdapter exists before setup() starts the
        // load whose result handleListResult writes into it.
        mRecyclerView.setAdapter(mAdapter = new RowAdapter());

        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mAdapter.setOnItemFocusChangeListener(mOnItemFocusChangeListener);

        setup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued result messages so none is handled for a fragment that is being destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(final View v) {

    }

    /**
     * On failure the adapter keeps its previous rows. The empty view depends only on the item
     * count, so an empty but successful result also shows it. The progress bar is hidden either
     * way.
     */
    public void handleListResult(Result result) {
        if (result.isSuccess()) {
            mAdapter.setList(result.getList());
        }
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }


    private void setup() {
        TidyThreadUtils.getPool().execute(new GetListTask(requireContext(), mHandler));
    }


    static class GetListTask extends TidySafeTask<MainHandler> {

        public GetListTask(Context context, MainHandler handler) {
            super(context, handler);
        }

        @Override
        public void run() {
            Result result = new Result();
            List<CalmRadioChannelRow> metadataRows = CalmRadioApi.getInstance(getContext()).getCalmRadioMetadataRows2();
            // A null row list from the API sends the result without setting success, so the
            // fragment keeps its current rows.
            if (metadataRows == null) {
                getHandler().sendListResult(result);
                return;
            }
            // Each API row becomes one RowVo in the same order. An empty row list still counts as
            // success and yields an empty grid, which shows the empty view.
            List<RowVo> list = new ArrayList<>();
            for (CalmRadioChannelRow row : metadataRows) {
                RowVo rowVo = new RowVo();
                // The cover comes from the row's background art path, turned into a full image URL
                // by CalmRadioApi.getImageUrl.
                rowVo.setCoverUrl(CalmRadioApi.getImageUrl(row.getBackgroundArtUrl()));
                rowVo.setTitle(row.getTitle());
                rowVo.setObj(row);
                list.add(rowVo);
            }
            result.setSuccess(true);
            result.setList(list);
            getHandler().sendListResult(result);
        }

    }

    static class Result extends TidySafeTask.TaskResult {
        private List<RowVo> list;

        public List<RowVo> getList() {
            return list;
        }

        public void setList(List<RowVo> list) {
            this.list = list;
        }
    }

    /**
     * Its only message is the list result, routed to handleListResult with msg.obj cast back to
     * Result.
     */
    static class MainHandler extends TidySafeHandler<HomeChannelsFragment> {
        public static final int MSG_GET_LIST = 1;

        public MainHandler(HomeChannelsFragment weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(HomeChannelsFragment lifecycleOwner, Message msg) {
            if (msg.what == MSG_GET_LIST) {
                Result result = (Result) msg.obj;
                lifecycleOwner.handleListResult(result);
            }
        }

        public void sendListResult(Result result) {
            obtainMessage(MSG_GET_LIST, result).sendToTarget();
        }
    }

}
