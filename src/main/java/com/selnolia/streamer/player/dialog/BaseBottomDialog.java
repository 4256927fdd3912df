/*
 * Base for the app's bottom list dialogs, which subclasses fill in with an adapter, a title, a
 * layout manager and list-loading hooks. onCreate inflates the layout once and wires the cancel
 * button, adapter and item clicks. It then builds two RecycleTasks: DataFilterTask replaces the
 * whole list through onNewList and diffs it by key, and DataLoadMoreFilterTask appends the page
 * from onLoadMore. Load-more starts when a row near the end of the list attaches. The dialog is
 * attached to MusicManager only while on a window, so @MusicView methods in subclasses get
 * callbacks then. dismiss cancels both tasks.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.databinding.DialogBaseBottomBinding;

import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;
import org.garrotec.tool.recycle.RecycleTask;
import org.garrotec.tool.recycle.TaskAdapter;

public abstract class BaseBottomDialog<T> extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<T>, View.OnClickListener {
    protected DialogBaseBottomBinding mBinding;
    protected BaseRecyclerAdapter<T, ?> mAdapter;
    protected BaseBottomDialog<T>.DataFilterTask mFilterTask;
    protected BaseBottomDialog<T>.DataLoadMoreFilterTask mLoadMoreFilterTask;
    /**
     * Highest row position that has started a load-more. Rows at or below it cannot start another;
     * it is reset to 0 whenever a full reload arrives.
     */
    private int focusPosition;

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here, and detaching in onDetachedFromWindow, limits MusicManager callbacks
        // to the time the dialog is on screen.
        MusicManager.getInstance().attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created only once, so a repeated onCreate does not inflate or wire a
        // second copy.
        if (mBinding == null) {
            mBinding = DialogBaseBottomBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
            initDialog();
        }
    }

    private void initDialog() {
        // initView runs before the adapter is created, so a subclass can install its layout
        // manager first.
        initView();
        mBinding.title.setText(getTitle());
        mBinding.cancel.setOnClickListener(this);

        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mBinding.list.setAdapter(mAdapter);
        mBinding.list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                try {
                    // The row tag is expected to hold its adapter position as an Integer. A
                    // missing or other tag throws and is only logged by the catch below.
                    int position = (int) view.getTag();
                    if (focusPosition < position) {
                        // A load starts when the attached row is 30 from the end. With 100 items,
                        // row 70 starts it once; after the list grows to 200, row 170 starts the
                        // next.
                        if (view.getTag() != null && mAdapter.getItemCount() - 30 == (int)view.getTag()) {
                            focusPosition = (int) view.getTag();
                            mLoadMoreFilterTask.execute();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

        // The tasks need mAdapter, so they are built only after it is created and attached to the
        // list.
        initDataTask();
    }

    protected void initDataTask() {
        mFilterTask = new DataFilterTask(mBinding.list, mAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.list, mAdapter, Integer.MAX_VALUE);
        // Starts the first full load as soon as the dialog is built.
        mFilterTask.execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        }
    }

    protected abstract BaseRecyclerAdapter<T, ?> createAdapter();
    protected abstract String getTitle();
    protected abstract void initView();
    protected abstract void onRecycleResult(RecycleResult<T> result);
    protected abstract boolean onItemChanged(T item, T newItem);
    protected abstract Object getItemKey(T item);

    protected abstract List<T> onNewList();
    protected abstract List<T> onLoadMore(int start);

    @Override
    public void onItemClick(View v, List<T> list, int position) {

    }

    protected void setListLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mBinding.list.setLayoutManager(layoutManager);
    }

    protected void reload() {
        mFilterTask.executeImmediately();
    }

    protected void toast(int resId) {
        ZalnorelTool.toast(getContext(), getContext().getString(resId));
    }

    protected void update() {
        mFilterTask.execute();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both tasks are created in onCreate, so dismissing before the dialog was created would
        // hit null here.
        mFilterTask.cancel();
        mLoadMoreFilterTask.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MusicManager.getInstance().detach(this);
    }

    protected class DataFilterTask extends RecycleTask<Object, T> {

        public DataFilterTask(RecyclerView list, TaskAdapter<T> mAdapter, int invalidThreshold) {
            super(list, mAdapter, invalidThreshold);
        }

        @Override
        protected List<T> getNewList() {
            return onNewList();
        }

        @Override
        protected Object getKey(T item) {
            return getItemKey(item);
        }

        @Override
        protected boolean isChanged(T item, T newItem) {
            return onItemChanged(item, newItem);
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            // The adapter takes the new list first, then the subclass hook runs, then the list
            // scrolls to the top.
            BaseBottomDialog.this.mAdapter.setList(result);
            onRecycleResult(result);
            mBinding.list.scrollToPosition(0);
            // Resetting allows load-more to fire again for the freshly loaded list.
            focusPosition = 0;
            boolean hasChanges = result.getRemovedPositions().size() > 0 || result.getInsertedPositions().size() > 0;
            // The layout manager's measurement cache stays on only when no rows were inserted or
            // removed, so changed rows are measured anew.
            Objects.requireNonNull(mBinding.list.getLayoutManager()).setMeasurementCacheEnabled(!hasChanges);
        }
    }

    protected class DataLoadMoreFilterTask extends RecycleTask<Object, T> {
        TaskAdapter taskAdapter;
        public DataLoadMoreFilterTask(RecyclerView list, TaskAdapter<T> mAdapter, int invalidThreshold) {
            super(list, mAdapter, invalidThreshold);
            taskAdapter = mAdapter;
        }

        @Override
        protected List<T> getNewList() {
            // The next page starts at the current item count; e.g. with 100 rows shown this asks
            // onLoadMore(100).
            return onLoadMore(taskAdapter.getItemCount());
        }

        @Override
        protected Object getKey(T item) {
            return getItemKey(item);
        }

        @Override
        protected boolean isChanged(T item, T newItem) {
            // Appended rows are never reported as changed, since this task only adds to the list.
            return false;
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            // The page is appended to the adapter, not diffed against the current list.
            BaseBottomDialog.this.mAdapter.addAll(result.getList());
        }
    }
}
