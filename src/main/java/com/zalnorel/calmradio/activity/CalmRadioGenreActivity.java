/*
 * Lists the categories of one channel row, passed in through the launching Intent, as a
 * four-column focus grid. onCreate reads the row, sets the title and grid, and calls setup, which
 * runs GetListTask on the shared pool. The task fetches the row's categories, wraps each in a
 * CategoryVo holding its image URL, title and the category itself, and posts a Result to
 * MainHandler. handleListResult fills the adapter on success and shows or hides the empty view.
 * Tapping an item opens the channel activity for that category.
 */
package com.zalnorel.calmradio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnorel.calmradio.adapter.CategoryAdapter;
import com.zalnorel.calmradio.adapter.vo.CategoryVo;
import com.zalnorel.calmradio.base.CalmRadioBaseActivity;
import com.zalnorel.calmradio.databinding.CalmradioActivityGenreBinding;
import com.zalnorel.calmradio.view.SCommonItemDecoration;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioChannelCategory;
import com.selnolia.calmradioapi.bean.CalmRadioChannelRow;
import com.selnolia.library.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: Genre
 */
public class CalmRadioGenreActivity extends CalmRadioBaseActivity {

    /**
     * Intent extra key for the Serializable row, written by startActivity and read in onCreate.
     */
    public static final String CHANNEL_ROW = "channelRow";

    private TextView mTitleTV;
    private FocusRecyclerView mRecyclerView;

    private View mEmptyView;
    private ProgressBar mProgressBar;

    private CategoryAdapter mAdapter;

    /**
     * Id of the row whose categories are requested, taken from the row in onCreate and handed to
     * GetListTask.
     */
    private long mRowId;

    private MainHandler mHandler;

    public static void startActivity(Context context, CalmRadioChannelRow row) {
        Intent intent = new Intent(context, CalmRadioGenreActivity.class);
        intent.putExtra(CHANNEL_ROW, row);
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


        // A missing row shows the empty view and returns before the grid, handler and request are
        // set up.
        CalmRadioChannelRow row = (CalmRadioChannelRow) getIntent().getSerializableExtra(CHANNEL_ROW);
        if (row == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            return;
        }

        mRowId = row.getId().intValue();
        mTitleTV.setText(row.getTitle());

        SCommonItemDecoration decoration = SCommonItemDecoration.builder().type(0)
                .prop(0, Utils.dp2px(29.33f), false, false)
                .buildType().build();
        mRecyclerView.addItemDecoration(decoration);
        FocusGridLayoutManager manager = new FocusGridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new CategoryAdapter();
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);


        mHandler = new MainHandler(this);

        setup();
    }

    /**
     * getObj returns the CalmRadioChannelCategory that GetListTask stored, so the cast matches how
     * the list is built.
     */
    OnItemClickListener<CategoryVo> mOnItemClickListener = new OnItemClickListener<CategoryVo>() {
        @Override
        public void onItemClick(View view, List<CategoryVo> data, int position) {
            CategoryVo vo = data.get(position);
            CalmRadioChannelActivity.startActivity(CalmRadioGenreActivity.this, (CalmRadioChannelCategory) vo.getObj());
        }
    };

    /**
     * list is set only on success; on failure it stays unset, and handleListResult does not read
     * it.
     */
    static class Result extends TidySafeTask.TaskResult {
        private List<CategoryVo> list;

        public List<CategoryVo> getList() {
            return list;
        }

        public void setList(List<CategoryVo> list) {
            this.list = list;
        }
    }

    /**
     * Carries the list result back to the activity, where safeHandleMessage passes it to
     * handleListResult.
     */
    static class MainHandler extends TidySafeHandler<CalmRadioGenreActivity> {
        public static final int MSG_GET_LIST = 1;

        public MainHandler(CalmRadioGenreActivity owner) {
            super(owner);
        }

        @Override
        public void safeHandleMessage(CalmRadioGenreActivity owner, Message msg) {
            if (msg.what == MSG_GET_LIST) {
                owner.handleListResult((Result) msg.obj);
            }
        }

        public void sendListResult(Result result) {
            obtainMessage(MSG_GET_LIST, result).sendToTarget();
        }
    }

    static class GetListTask extends TidySafeTask<MainHandler> {
        private final long mRowId;

        public GetListTask(Context context, MainHandler handler, long rowId) {
            super(context, handler);
            mRowId = rowId;
        }

        @Override
        public void run() {
            Result result = new Result();
            List<CalmRadioChannelCategory> categories = CalmRadioApi.getInstance(getContext()).getCalmRadioMetadataCategories2(String.valueOf(mRowId));
            // A null list is the only failure. An empty list still counts as success, sets an
            // empty adapter and leads to the empty view.
            if (categories == null) {
                getHandler().sendListResult(result);
                return;
            }

            List<CategoryVo> list = new ArrayList<>();
            for (CalmRadioChannelCategory category : categories) {
                CategoryVo vo = new CategoryVo();
                vo.setCoverUrl(CalmRadioApi.getImageUrl(category.getBackgroundArtUrl()));
                vo.setTitle(category.getTitle());
                vo.setObj(category);
                list.add(vo);
            }

            result.setSuccess(true);
            result.setList(list);
            getHandler().sendListResult(result);
        }
    }

    /**
     * The empty view follows the adapter count rather than the result, so a failed request leaves
     * any earlier items in place and shows empty only when the adapter holds none.
     */
    public void handleListResult(Result result) {
        if (result.isSuccess()) {
            mAdapter.setList(result.getList());
        }
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * No spinner is shown here; handleListResult hides it once the result arrives.
     */
    private void setup() {
        TidyThreadUtils.getPool().execute(new GetListTask(this, mHandler, mRowId));
    }

}
