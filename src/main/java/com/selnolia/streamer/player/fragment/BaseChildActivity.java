/*
 * Abstract list-page activity: initDataView inflates ActivityChildBinding as the content, wires a
 * subclass-made adapter and this activity's listeners to childList, and starts a full filter
 * through DataFilterTask, whose result replaces the list via setRecycleResult.
 * DataLoadMoreFilterTask instead appends whatever onLoadMore returns. Both tasks only forward to
 * the abstract hooks for data and change checks. Focus requests go through FocusRunnable on the
 * main Handler, and the loading dialog appears only if dismissLoadingDialog is not called within
 * 500 ms of delayShowLoadingDialog. The task and focus helpers read mBinding and mAdapter, so they
 * work only after onCreate has run initDataView.
 */
package com.selnolia.streamer.player.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.streamer.player.databinding.ActivityChildBinding;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;
import org.garrotec.tool.recycle.RecycleTask;
import org.garrotec.tool.recycle.TaskAdapter;

/**
 * 子页面的基类
 *
 * @param <T> item
 */
public abstract class BaseChildActivity<T> extends AudioBaseActivity implements
        View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener<T>,
        BaseRecyclerAdapter.OnItemLongClickListener<T>,
        BaseRecyclerAdapter.OnItemFocusChangeListener<T>,
        BaseRecyclerAdapter.OnItemKeyListener<T> {
    protected ActivityChildBinding mBinding;
    protected BaseRecyclerAdapter<T, ?> mAdapter;
    protected DataFilterTask mFilterTask;
    protected DataLoadMoreFilterTask mLoadMoreFilterTask;
    /**
     * Reset to 0 each time DataFilterTask delivers a result; separate from mFocusPosition, which
     * the focus helpers use.
     */
    protected int focusPosition;
    private Dialog loadingDialog;

    /**
     * True from delayShowLoadingDialog until dismissLoadingDialog; while set, further show
     * requests are ignored and the dialog swallows every key.
     */
    private boolean isLoading = false;
    /**
     * Pending LoadingRunnable, kept so dismissLoadingDialog can cancel the post if it comes before
     * the 500 ms delay ends.
     */
    private Runnable mLoadinRunnable = null;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    //初始化UI
    protected abstract void initView();

    //创建需要的适配器
    protected abstract BaseRecyclerAdapter<T, ?> createAdapter();

    //如果改变了同/新的list的key，过滤器会删除老的，插入新的
    protected abstract Object getItemKey(T item);

    //有变化的item才会被刷新
    protected abstract boolean onItemChanged(T oldItem, T newItem);

    //首次加载或刷新时获取新数据
    protected abstract List<T> onNewList();

    //加载更多数据，startSize为当前已有的数量
    protected abstract List<T> onLoadMore(int startSize);

    //过滤完毕
    protected abstract void onRecycleResult(RecycleResult<T> result);

    //执行显示菜单操作
    protected abstract void showMenu(View view, List<T> list, int pos);

    @Override
    public void onItemClick(View view, List<T> list, int pos) {

    }

    @Override
    public boolean onItemLongClick(View view, List<T> list, int pos) {
        return true;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<T> items, int pos) {
        // Only focus gain is recorded, so losing focus keeps the last row as the target for
        // requestFocusList().
        if (hasFocus) mFocusPosition = pos;
    }

    protected int mFocusPosition = 0;

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<T> items, int pos) {
        // Only key-down is handled: back runs onBackPressed and menu runs showMenu for the same
        // row, both consuming the event; any other key, and every key-up, returns false so the
        // list handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                showMenu(view, items, pos);
                return true;
            }
        }
        return false;
    }

    public int mTotal = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.getInstance().attach(this);
        initDataView();
    }

    public void delayRequestFocusList() {
        mHandler.postDelayed(new FocusRunnable(mFocusPosition), 100);
    }

    public void requestFocusList() {
        requestFocusList(mFocusPosition);
    }

    public void requestFocusList(int pos) {
        mHandler.post(new FocusRunnable(pos));
    }

    protected void initDataView() {
        // The binding is set as content before initView so subclasses can reach mBinding there;
        // the adapter comes after initView, and initDataTask runs last because both tasks need
        // childList and mAdapter.
        mBinding = ActivityChildBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        updateTitleAndCount();
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemFocusChangeListener(this);
        mAdapter.setOnItemKeyListener(this);
        mBinding.childList.setAdapter(mAdapter);
        mBinding.childList.setSelectedItemAtCentered(true);
        mBinding.childList.setMenu(true);
        initDataTask();
    }

    protected void initDataTask() {
        // Both tasks share childList and mAdapter with Integer.MAX_VALUE as the visible-item
        // count; only the full filter task is started here.
        mFilterTask = new DataFilterTask(mBinding.childList, mAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new DataLoadMoreFilterTask(mBinding.childList, mAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
    }

    protected void setListLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mBinding.childList.setLayoutManager(layoutManager);
    }

    protected void setListAdapter(BaseRecyclerAdapter adapter) {
        mBinding.childList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        if (mFilterTask != null) {
            mFilterTask.cancel();
            mLoadMoreFilterTask.cancel();
        }
        if (mHandler != null) {
            // Drops pending FocusRunnable and LoadingRunnable posts before the dialog is
            // dismissed, so neither runs after destroy.
            mHandler.removeCallbacksAndMessages(null);
            dismissLoadingDialog();
        }
    }

    /**
     * 设置过滤结果并刷新列表
     */
    protected void setRecycleResult(RecycleResult<T> result) {
        // Clears childList's focus memory before the list is replaced, and focus is put on row 0
        // once the subclass has seen the result.
        mBinding.childList.clearFocusMemory();
        mAdapter.setList(result);
        onRecycleResult(result);
        TvRecyclerViewUtils.setFocusView(mBinding.childList, 0);
        // A result with, say, two removed and no inserted positions sets this true and turns the
        // cache off; with none of either the cache stays on. A layout manager must be set by then,
        // or requireNonNull throws.
        boolean isNotifiedDataSetChanged = result.getRemovedPositions().size() > 0 || result.getInsertedPositions().size() > 0;
        //当数据有变化时，关闭测量缓存
        ((RecyclerView.LayoutManager) Objects.requireNonNull(mBinding.childList.getLayoutManager())).setMeasurementCacheEnabled(!isNotifiedDataSetChanged);
    }

    //重新加载数据，重新过滤
    protected void reload() {
        // Stops the running filter and load-more tasks before the view and tasks are rebuilt.
        mFilterTask.cancel();
        mLoadMoreFilterTask.cancel();
        // Re-inflates the binding and makes a new adapter, so any reference to the old views or
        // adapter goes stale.
        initDataView();
        initDataTask();
    }

    protected void updateTitleAndCount() {

    }

    @Override
    public void toast(int msgId) {
        ZalnorelTool.toast(this, getString(msgId));
    }

    /**
     * Full refresh: the list from onNewList is compared with the adapter by getItemKey and
     * onItemChanged, and the result replaces the adapter contents through setRecycleResult.
     */
    public class DataFilterTask extends RecycleTask<Object, T> {
        public DataFilterTask(RecyclerView list, TaskAdapter<T> adapter, int maxVisibleItemCount) {
            super(list, adapter, maxVisibleItemCount);
        }

        @Override
        protected List<T> getNewList() {
            return onNewList();
        }

        @Override
        protected Object getKey(T tracker) {
            return getItemKey(tracker);
        }

        @Override
        protected boolean isChanged(T oldItem, T newItem) {
            return onItemChanged(oldItem, newItem);
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            setRecycleResult(result);
            if (mBinding != null) {
                BaseChildActivity.this.focusPosition = 0;
            }
        }
    }

    public class DataLoadMoreFilterTask extends RecycleTask<Object, T> {

        TaskAdapter taskAdapter;

        public DataLoadMoreFilterTask(RecyclerView list, TaskAdapter<T> adapter, int maxVisibleItemCount) {
            super(list, adapter, maxVisibleItemCount);
            taskAdapter = adapter;
        }

        @Override
        protected List<T> getNewList() {
            // The adapter's count is the start offset; with 40 rows shown, onLoadMore(40) is asked
            // for the next page.
            return onLoadMore(taskAdapter.getItemCount());
        }

        @Override
        protected Object getKey(T tracker) {
            return getItemKey(tracker);
        }

        @Override
        protected boolean isChanged(T oldItem, T newItem) {
            return false;
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            // Appended with addAll rather than setList, so existing rows stay and focus memory,
            // row-0 focus and the measurement cache are left untouched.
            mAdapter.addAll(result.getList());
            onRecycleResult(result);
        }
    }

    protected void update() {
        mFilterTask.execute();
    }

    /**
     * Retries up to 20 times, 10 ms apart (about 200 ms), while the row is not laid out, then
     * starts over at position 0 with a fresh count, unless position 0 was the one tried.
     */
    private class FocusRunnable implements Runnable {
        private final int position;
        private int times = 0;

        FocusRunnable(int pos) {
            this.position = pos;
        }

        @Override
        public void run() {
            mBinding.childList.scrollToPosition(position);
            RecyclerView.ViewHolder viewHolder = mBinding.childList.findViewHolderForAdapterPosition(position);
            if (viewHolder == null || !viewHolder.itemView.isFocused()) {
                // A row that exists but lacks focus gets requestFocus with no retry; only a
                // missing view holder counts toward the 20 tries, and each repost of this instance
                // keeps its count.
                if (viewHolder != null) viewHolder.itemView.requestFocus();
                else if (times++ < 20) {
                    mHandler.postDelayed(this, 10);
                } else if (position != 0) {
                    mHandler.post(new FocusRunnable(0));
                }
            }
        }
    }

    protected void delayShowLoadingDialog(int stringId) {
        if (!isLoading) {
            isLoading = true;
            mLoadinRunnable = new LoadingRunnable(stringId);
            mHandler.postDelayed(mLoadinRunnable, 500);
        }
    }

    protected void dismissLoadingDialog() {
        // Clearing the flag first stops the dialog's key listener from swallowing keys; then the
        // pending post is cancelled and any dialog already built is dismissed.
        isLoading = false;
        mHandler.removeCallbacks(mLoadinRunnable);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected class LoadingRunnable implements Runnable {

        private int stringId;

        private LoadingRunnable(int stringId) {
            this.stringId = stringId;
        }

        @Override
        public void run() {
            // A new dialog is built on every run; it cannot be cancelled by back or outside touch,
            // uses a system-alert window type and shows stringId in the content view of
            // dialog_apply_wait.
            loadingDialog = new Dialog(BaseChildActivity.this, R.style.DefaultDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            loadingDialog.setContentView(R.layout.dialog_apply_wait);
            ((TextView) loadingDialog.findViewById(R.id.content)).setText(stringId);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                // Consumes every key while isLoading is true; once dismissLoadingDialog clears it,
                // keys reach the dialog's normal handling.
                if (isLoading) {
                    return true;
                }
                return false;
            });
            loadingDialog.show();
        }
    }
}
