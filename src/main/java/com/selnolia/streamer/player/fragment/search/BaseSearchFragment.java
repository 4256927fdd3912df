/*
 * Base class for search-result fragments: it shows a list, fills it in pages through two
 * RecycleTask subclasses and hands focus and key handling to the TV list widget. onCreateView
 * inflates the binding once and builds the adapter from subclass hooks. onViewCreated then creates
 * the tasks, which need that adapter and list, so this order must hold. A "startSearch" EventBus
 * message stores the query, and subclasses then rerun the filter task. The filter task replaces
 * the whole list by diffing it with getItemKey and onItemChanged. The load-more task appends the
 * next page at the current item count, and both report back through onRecycleResult.
 */
package com.selnolia.streamer.player.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.databinding.FragmentSearchResultBinding;
import com.selnolia.streamer.player.event.FocusEvent;
import com.selnolia.streamer.player.fragment.AudioBaseFragment;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;
import org.garrotec.tool.recycle.RecycleTask;
import org.garrotec.tool.recycle.TaskAdapter;

public abstract class BaseSearchFragment<T> extends AudioBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<T>,
        BaseRecyclerAdapter.OnItemLongClickListener<T>, BaseRecyclerAdapter.OnItemFocusChangeListener<T> {
    protected BaseRecyclerAdapter<T, ?> mAdapter;
    protected FragmentSearchResultBinding mBinding;
    /**
     * Last item position that had focus; subclasses set it and delayRequestFocusList scrolls back
     * to it.
     */
    protected int focusPosition = 0;
    /**
     * Query taken from the latest "startSearch" event; stays empty until one arrives, and
     * subclasses return an empty list for it.
     */
    protected String searchName = "";

    /**
     * Both tasks are created in initDataTask, so reload, update and onDetach depend on
     * onViewCreated having run first.
     */
    protected DataFilterTask mFilterTask;
    protected DataLoadMoreFilterTask mLoadMoreFilterTask;
    private BottomSpaceItemDecoration mItemDecoration;

    protected static final int LOAD_DATA_SUC = 0x3e8;
    protected static final int SHOW_LOAD_PROGRESS = 0x3e9;


    /**
     * Bound to the main looper, so progress messages sent from any thread change the progress bar
     * on the UI thread; it also runs FocusRunnable retries.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_SUC:
                    mBinding.progressBar.setVisibility(View.GONE);
                    break;
                case SHOW_LOAD_PROGRESS:
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Called from initDataView after initView, so a subclass can set its layout manager before the
     * adapter exists.
     */
    protected abstract BaseRecyclerAdapter<T, ?> createAdapter();

    protected abstract void initView();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives view recreation; on a second onCreateView the same root is returned
        // and initDataView is not run again.
        if (mBinding == null) {
            mBinding = FragmentSearchResultBinding.inflate(inflater, container, false);
            initDataView();
        }
        return mBinding.getRoot();
    }

    @Subscribe
    @Override
    public void onEvent(EventType event) {
        // Any other message is ignored here.
        if (event.getMessage().equals("startSearch")) {
            searchName = event.getContent();
            startSearchData();
        }
    }

    protected abstract void startSearchData();

    /**
     * initView runs first so the layout manager is in place before the adapter is attached.
     */
    protected void initDataView() {
        initView();
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemFocusChangeListener(this);
        mBinding.resultList.setHasFixedSize(true);
        int padding = getResources().getDimensionPixelSize(R.dimen.item_padding);
        mItemDecoration = new BottomSpaceItemDecoration(padding, mBinding.resultList);
        mBinding.resultList.addItemDecoration(mItemDecoration);
        // setHasStableIds must be called before setAdapter, because RecyclerView rejects it once
        // the adapter has observers.
        mAdapter.setHasStableIds(true);
        mBinding.resultList.setAdapter(mAdapter);
        mBinding.resultList.setSelectedItemAtCentered(true);
        mBinding.resultList.setMenu(true);
        // Ends the widget's own loading state at once, marks the decoration as loading and fetches
        // the next page from the current item count.
        mBinding.resultList.setOnLoadMoreListener(() -> {
            mBinding.resultList.finishLoadMore();
            mItemDecoration.setLoadingMore(true);
            mLoadMoreFilterTask.execute();
        });

        // up posts a FocusEvent; right and down are consumed at the border
        mBinding.resultList.setOnInBorderKeyEventListener((direction, view) -> {
            if (View.FOCUS_UP == direction) {
                EventBus.getDefault().post(new FocusEvent());
                return true;
            } else if (direction == View.FOCUS_RIGHT) {
                if (TvRecyclerViewUtils.moveFocusToNextRowOrLastRow(mBinding.resultList, view)) {
                }
                return true;
            } else if (direction == View.FOCUS_DOWN) {
                return true;
            }
            // Left and any other direction fall back to the list's default handling.
            return false;
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataTask();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected void initDataTask() {
        // Both tasks share the same list and adapter; the filter task runs once at once, with the
        // current searchName.
        mFilterTask = new DataFilterTask(mBinding.resultList, mAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.resultList, mAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
    }

    @Override
    public void onItemClick(View view, @NonNull List<T> list, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, @NonNull List<T> list, int position) {
        // By default a long press is consumed, so it does not also act as a click.
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops both tasks when the fragment detaches.
        mFilterTask.cancel();
        mLoadMoreFilterTask.cancel();
    }


    /**
     * Diff test for the filter task: true makes an item with an equal key count as changed.
     */
    protected abstract boolean onItemChanged(T oldItem, T newItem);

    @NonNull
    protected abstract Object getItemKey(T item);

    @Nullable
    protected abstract List<T> onNewList();

    @Nullable
    protected abstract List<T> onLoadMore(int position);

    /**
     * Called after every replace or append, once the adapter already holds the new items.
     */
    protected abstract void onRecycleResult(RecycleResult<T> recycleResult);

    /**
     * Hands each hook to the fragment and applies its result through setRecycleResult.
     */
    protected class DataFilterTask extends RecycleTask<Object, T> {
        public DataFilterTask(RecyclerView view, TaskAdapter<T> adapter, int defaultItemSize) {
            super(view, adapter, defaultItemSize);
        }

        @Nullable
        @Override
        protected List<T> getNewList() {
            return onNewList();
        }

        @NonNull
        @Override
        protected Object getKey(T o) {
            return getItemKey(o);
        }

        @Override
        protected boolean isChanged(T oldData, T newData) {
            return onItemChanged(oldData, newData);
        }

        @Override
        protected void onResult(RecycleResult<T> recycleResult) {
            setRecycleResult(recycleResult);
        }
    }

    /**
     * Fetches the next page and appends it instead of diffing it against the shown list.
     */
    protected class DataLoadMoreFilterTask extends RecycleTask<Object, T> {

        TaskAdapter taskAdapter;

        public DataLoadMoreFilterTask(RecyclerView view, TaskAdapter<T> adapter, int defaultItemSize) {
            super(view, adapter, defaultItemSize);
            this.taskAdapter = adapter;
        }

        @Nullable
        @Override
        protected List<T> getNewList() {
            // With 50 items shown this asks onLoadMore(50), so the next page starts right after
            // the last item.
            return onLoadMore(taskAdapter.getItemCount());
        }

        @NonNull
        @Override
        protected Object getKey(T t) {
            return getItemKey(t);
        }

        @Override
        protected boolean isChanged(T oldData, T newData) {
            // Never reports changes, so items are only ever added.
            return false;
        }

        @Override
        protected void onResult(RecycleResult<T> recycleResult) {
            mAdapter.addAll(recycleResult.getList());
            onRecycleResult(recycleResult);
            // With 5 or more items the loading-more state is cleared; with fewer, for example 3,
            // it stays set and the decorations are redrawn.
            if (mAdapter.getItemCount() >= 5) {
                mItemDecoration.setLoadingMore(false);
            } else {
                mItemDecoration.setLoadingMore(true);
                mBinding.resultList.invalidateItemDecorations();
            }
        }
    }

    protected void setListLayoutManager(RecyclerView.LayoutManager manager) {
        mBinding.resultList.setLayoutManager(manager);
    }

    protected void setListAdapter(BaseRecyclerAdapter adapter) {
        mBinding.resultList.setAdapter(adapter);
    }

    protected void setRecycleResult(RecycleResult<T> recycleResult) {
        // Animation is turned off and the focus memory is cleared because positions can move on a
        // full replace.
        recycleResult.setDoAnimation(false);
        mBinding.resultList.clearFocusMemory();
        mAdapter.setList(recycleResult);
        onRecycleResult(recycleResult);
        // For example 2 removed and 0 inserted gives true, so the measurement cache is turned off
        // for this layout.
        boolean hasChanged = recycleResult.getRemovedPositions().size() > 0 || recycleResult.getInsertedPositions().size() > 0;
        // A layout manager must already be set; subclasses set one in initView.
        Objects.requireNonNull(mBinding.resultList.getLayoutManager()).setMeasurementCacheEnabled(!hasChanged);
        if (mAdapter.getItemCount() >= 5) {
            mItemDecoration.setLoadingMore(false);
        } else {
            mItemDecoration.setLoadingMore(true);
            mBinding.resultList.invalidateItemDecorations();
        }
    }

    protected void reload() {
        // Reruns the filter task through executeImmediately; update below uses the plain execute.
        mFilterTask.executeImmediately();
    }

    @Override
    public void toast(int stringId) {
        ZalnorelTool.toast(getContext(), getString(stringId));
    }

    protected void update() {
        mFilterTask.execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending progress messages and FocusRunnable retries so none runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void delayRequestFocusList() {
        // The first try waits 100 ms, then FocusRunnable takes over.
        mHandler.postDelayed(new FocusRunnable(focusPosition), 100);
    }

    // retries until the item's view is laid out, then falls back to the first item
    private class FocusRunnable implements Runnable {
        private final int position;
        private int times = 0;

        FocusRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // Scrolling first lets a later retry find the holder once the row is laid out.
            mBinding.resultList.scrollToPosition(position);
            RecyclerView.ViewHolder viewHolder = mBinding.resultList.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            } else {
                // Retries every 10 ms, 20 times: about 300 ms in all including the first 100 ms
                // delay. After that it falls back to position 0, unless position 0 was the target.
                if (times++ < 20) {
                    mHandler.postDelayed(this, 10);
                } else if (position != 0) {
                    // The fallback is a new runnable with its own counter, so position 0 also gets
                    // up to 20 retries.
                    mHandler.post(new FocusRunnable(0));
                }
            }
        }
    }
}
