/*
 * Shows a focusable list for a detail-page child screen, filled through two recycle tasks and an
 * adapter that subclasses supply. onCreateView inflates the binding once. initDataView then wires
 * the adapter, listeners and bottom-space decoration, and initDataTask builds a full-list task and
 * a paging task and starts only the full one. A full result goes through setRecycleResult, which
 * replaces the adapter list. A paged result is appended to the adapter instead. Subclasses supply
 * the list, item keys, change test and page loader, and reloadData cancels both tasks before
 * rebuilding them.
 */
package com.selnolia.streamer.player.fragment.artist;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.FocusLeftEvent;
import com.selnolia.streamer.player.databinding.FragmentArtistDetailChildBinding;
import com.selnolia.streamer.player.fragment.AudioBaseFragment;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;
import org.garrotec.tool.recycle.RecycleTask;
import org.garrotec.tool.recycle.TaskAdapter;

public abstract class BaseArtistDetailChildFragment<T> extends AudioBaseFragment
        implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener<T>, BaseRecyclerAdapter.OnItemLongClickListener<T>,
        BaseRecyclerAdapter.OnItemKeyListener<T> {
    protected FragmentArtistDetailChildBinding mBinding;
    // 为true时不再重复添加底部间距装饰
    protected boolean isAddBottomSpace = false;
    /**
     * Recreated by createAdapter on every initDataView pass, and passed to both tasks as their
     * TaskAdapter.
     */
    protected BaseRecyclerAdapter<T, ?> mAdapter;
    protected BaseArtistDetailChildFragment<T>.DataFilterTask mFilterTask;
    protected BaseArtistDetailChildFragment<T>.DataLoadMoreFilterTask mLoadMoreFilterTask;
    /**
     * Created only while isAddBottomSpace is false. Its loading flag is set on load-more and after
     * a short full result, and cleared otherwise.
     */
    private BottomSpaceItemDecoration mItemDecoration;
    /**
     * Never written in this class, so it stays 0 unless a subclass stores a reported total.
     */
    protected int mTotal = 0;
    /**
     * Reset to 0 after every full-load result.
     */
    protected int focusPosition;

    public BaseArtistDetailChildFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views, adapter and tasks are built only on the first call. Later calls return the same
        // root view without reloading.
        if (mBinding == null) {
            mBinding = FragmentArtistDetailChildBinding.inflate(inflater, container, false);
            initDataView();
            initDataTask();
        }
        return mBinding.getRoot();
    }

    protected abstract void initView();

    /**
     * initView runs before the adapter is attached so subclasses can install a layout manager,
     * which setRecycleResult later requires through requireNonNull.
     */
    protected void initDataView() {
        initView();
        mAdapter = createAdapter();
        // 设置事件监听
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemKeyListener(this);

        // Keeps a single decoration on the list. Subclasses set the flag before reloadData so this
        // second pass reuses mItemDecoration instead of stacking another one.
        if (!isAddBottomSpace) {
            int topSpace = getResources().getDimensionPixelSize(R.dimen.item_padding);
            mItemDecoration = new BottomSpaceItemDecoration(topSpace, mBinding.childList);
            mBinding.childList.addItemDecoration(mItemDecoration);
            isAddBottomSpace = true;
        }

        mBinding.childList.setAdapter(mAdapter);

        //item居中
        mBinding.childList.setSelectedItemAtCentered(true);
        //设置加载更多阈值
        mBinding.childList.setLoadMoreBeforehandCount(7);
        // Marks the decoration as loading, then runs the paging task. The paging task's onResult
        // clears the flag again.
        mBinding.childList.setOnLoadMoreListener(() -> {
            //加载更多
            mBinding.childList.finishLoadMore();
            mItemDecoration.setLoadingMore(true);
            mBinding.childList.finishLoadMore();
            mLoadMoreFilterTask.execute();
            Log.d("", "滚动加载更多setLoadingMore=============");
        });

        // At the list's edges, LEFT is handed off as a FocusLeftEvent. RIGHT and DOWN are consumed
        // so focus stays inside, and UP or other directions return false.
        mBinding.childList.setOnInBorderKeyEventListener((direction, view) -> {
            if (direction == View.FOCUS_LEFT) {
                EventBus.getDefault().post(new FocusLeftEvent());
                return true;
            }
            return direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN;

        });
    }

    /**
     * Both tasks share the same list and adapter with Integer.MAX_VALUE as the visible-item limit.
     * Only the full task runs here, and the paging task waits for a load-more callback.
     */
    protected void initDataTask() {
        this.mFilterTask = new DataFilterTask(mBinding.childList, mAdapter,
                Integer.MAX_VALUE);
        this.mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.childList, mAdapter, Integer.MAX_VALUE);
        this.mFilterTask.execute();
    }

    protected abstract BaseRecyclerAdapter<T, ?> createAdapter();

    protected void setListLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mBinding.childList.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemClick(View view, List<T> list, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, List<T> list, int position) {
        return true;
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, List<T> list, int position) {

        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mFilterTask.cancel();
        this.mLoadMoreFilterTask.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the complete list that the full task diffs against the adapter.
     */
    protected abstract List<T> onNewList();

    /**
     * Key used by both tasks to match the same item across old and new lists.
     */
    protected abstract Object getItemKey(T data);

    protected abstract boolean onItemChanged(T oldData, T newData);

    /**
     * Receives the adapter's current item count as the offset, so a list holding 100 items asks
     * for onLoadMore(100).
     */
    protected abstract List<T> onLoadMore(int pageOffset);

    /**
     * Called after every full result, and after a paged result only when that page is non-empty.
     */
    protected abstract void onRecycleResult(RecycleResult<T> result);

    protected void setRecycleResult(RecycleResult<T> result) {
        // Drops remembered focus before the list is swapped, since remembered positions may no
        // longer match.
        this.mBinding.childList.clearFocusMemory();
        this.mAdapter.setList(result);
        onRecycleResult(result);
        // Any insertion or removal counts as a full load and turns the measurement cache off. If
        // only changed items arrive, the cache stays on. For example, 2 removed items disable it.
        boolean isFullLoad = result.getRemovedPositions().size() > 0 || result.getInsertedPositions().size() > 0;
        RecyclerView.LayoutManager layoutManager = mBinding.childList.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.setMeasurementCacheEnabled(!isFullLoad);
        // With at least 5 items the loading flag is cleared. With 4 or fewer it is set and the
        // decorations are invalidated so the bottom spacing is redrawn.
        if (mAdapter.getItemCount() >= 5) {
            mItemDecoration.setLoadingMore(false);
        } else {
            mItemDecoration.setLoadingMore(true);
            mBinding.childList.invalidateItemDecorations();
        }
    }

    /**
     * Reruns the full task through executeImmediately, whereas update uses execute. Neither call
     * replaces the adapter.
     */
    protected void reload() {
        this.mFilterTask.executeImmediately();
    }

    /**
     * Rebuilds the adapter and both tasks on the existing binding, then reloads from the start.
     * Both the full-load task and the paging task are cancelled first.
     */
    protected void reloadData() {
        // The old tasks hold the old adapter, so they are cancelled before initDataView and
        // initDataTask replace both.
        this.mFilterTask.cancel();
        this.mLoadMoreFilterTask.cancel();
        initDataView();
        initDataTask();
    }

    @Override
    public void toast(int id) {
        ZalnorelTool.toast(getParentActivity(), getString(id));
    }

    protected void update() {
        this.mFilterTask.execute();
    }

    /**
     * Forwards list loading, keys and change tests to the outer fragment's hooks, and routes the
     * diff into setRecycleResult.
     */
    protected class DataFilterTask extends RecycleTask<Object, T> {

        public DataFilterTask(RecyclerView list, TaskAdapter<T> adapter, int maxVisibleItemCount) {
            super(list, adapter, maxVisibleItemCount);
        }


        @Override
        protected List<T> getNewList() {
            return BaseArtistDetailChildFragment.this.onNewList();
        }

        @Override
        protected Object getKey(T data) {
            return BaseArtistDetailChildFragment.this.getItemKey(data);
        }

        @Override
        protected boolean isChanged(T oldData, T newData) {
            return BaseArtistDetailChildFragment.this.onItemChanged(oldData, newData);
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            BaseArtistDetailChildFragment.this.setRecycleResult(result);

            if (BaseArtistDetailChildFragment.this.mBinding != null) {
                focusPosition = 0;

            }
        }
    }

    private void setFocusView() {
        RecyclerView.ViewHolder viewHolder = mBinding.childList.findViewHolderForAdapterPosition(0);
        mBinding.childList.requestFocusFromTouch();
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus();
        }

    }

    /**
     * Pages by the adapter's current size and treats no item as changed. Its result is appended
     * with addAll rather than replacing the list through setList.
     */
    protected class DataLoadMoreFilterTask extends RecycleTask<Object, T> {


        /**
         * Raw reference kept only to read getItemCount when the next page is requested.
         */
        TaskAdapter taskAdapter;

        public DataLoadMoreFilterTask(RecyclerView list, TaskAdapter<T> adapter, int maxVisibleItemCount) {
            super(list, adapter, maxVisibleItemCount);
            taskAdapter = adapter;
        }

        @Override
        protected List<T> getNewList() {
            return BaseArtistDetailChildFragment.this.onLoadMore(taskAdapter.getItemCount());
        }

        @Override
        protected Object getKey(T data) {
            return BaseArtistDetailChildFragment.this.getItemKey(data);
        }

        @Override
        protected boolean isChanged(T oldData, T newData) {
            return false;
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            // The flag is cleared even when the page is empty, so the loading space disappears at
            // the end of the data.
            mItemDecoration.setLoadingMore(false);
            if (!result.getList().isEmpty()) {
                BaseArtistDetailChildFragment.this.mAdapter.addAll(result.getList());
                BaseArtistDetailChildFragment.this.onRecycleResult(result);
            }
        }
    }
}
