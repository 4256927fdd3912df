/*
 * Fragment counterpart of the list-page base that adds paging. onCreateView inflates
 * FragmentChildBinding only when none exists, wires the subclass adapter to childList and starts a
 * full filter through DataFilterTask, whose result replaces the list. DataLoadMoreFilterTask
 * appends the next page from onLoadMore. Load-more is started by a child-attach listener when the
 * row 30 from the end attaches beyond the last trigger point, which is tracked in focusPosition.
 * FocusRunnable retries focusing a row on the main Handler, and onDetach cancels both tasks and
 * the delayed loading dialog.
 */
package com.selnolia.streamer.player.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.databinding.FragmentChildBinding;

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
public abstract class BaseChildFragment<T> extends AudioBaseFragment implements
        View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener<T>,
        BaseRecyclerAdapter.OnItemLongClickListener<T>,
        BaseRecyclerAdapter.OnItemFocusChangeListener<T>,
        BaseRecyclerAdapter.OnItemKeyListener<T> {
    protected FragmentChildBinding mBinding;
    protected BaseRecyclerAdapter<T, ?> mAdapter;
    protected DataFilterTask mFilterTask;
    protected DataLoadMoreFilterTask mLoadMoreFilterTask;
    /**
     * Adapter position of the row that last started load-more; a row must carry a larger tag to
     * start it again, and a full filter result resets it to 0.
     */
    protected int focusPosition;
    private Dialog loadingDialog;

    private boolean isLoading = false;
    private Runnable mLoadinRunnable = null;
    /**
     * Hides AudioBaseFragment's mHandler; every post in this class, and the removals in
     * dismissLoadingDialog, use this one.
     */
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

    protected abstract String getTitle();

    @Override
    public void onItemClick(View view, List<T> list, int pos) {

    }

    @Override
    public boolean onItemLongClick(View view, List<T> list, int pos) {
        return true;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<T> items, int pos) {
        if (hasFocus) mFocusPosition = pos;
    }

    protected int mFocusPosition = 0;

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<T> items, int pos) {
        // Returns false for every key, so back and menu are left to the list's own handling.
        return false;
    }

    protected int mTotal = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the data view and tasks are built only on
        // the first call and later calls return the same root.
        if (mBinding == null) {
            mBinding = FragmentChildBinding.inflate(inflater, container, false);
            initDataView();
            initDataTask();
        }
        return mBinding.getRoot();
    }


    protected void initDataView() {
        // No layout manager is set here; setRecycleResult requires one through requireNonNull, so
        // a subclass sets it, for example with setListLayoutManager, before the first result.
        initView();
        updateListCount();
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemFocusChangeListener(this);
        mAdapter.setOnItemKeyListener(this);
        mBinding.childList.setAdapter(mAdapter);
        mBinding.childList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                try {
                    // A row whose tag is null or not an Integer throws at this cast, and the empty
                    // catch drops it, so such rows never start load-more. With 100 rows and
                    // focusPosition 0, row 70 attaching meets 0 < 70 and 100 - 30 == 70, so
                    // focusPosition becomes 70 and a page loads; after the list grows to 150, row
                    // 120 starts the next.
                    int focusPosition = (int) view.getTag();
                    if (BaseChildFragment.this.focusPosition < focusPosition && view.getTag() != null) {
                        if (mAdapter.getItemCount() - 30 == (int) view.getTag()) { //距离列表底部30项的child attached时，加载更多数据
                            BaseChildFragment.this.focusPosition = (int) view.getTag();
                            mLoadMoreFilterTask.execute();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    protected void initDataTask() {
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Both tasks are made together in initDataTask, so this null check covers a detach before
        // onCreateView built them.
        if (mFilterTask != null) {
            mFilterTask.cancel();
            mLoadMoreFilterTask.cancel();
        }
        // Removes the pending loading-dialog post, because getContext() in LoadingRunnable is
        // null after detach, and dismisses a dialog that is already showing.
        if (mHandler != null) dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置过滤结果并刷新列表
     */
    protected void setRecycleResult(RecycleResult<T> result) {
        // Unlike a load-more pass, this replaces the whole list; updateListCount runs after
        // onRecycleResult so the count hook sees the new contents.
        mAdapter.setList(result);
        onRecycleResult(result);
        updateListCount();
        // Two removed and no inserted positions set this true and turn the measurement cache off;
        // a result with neither keeps it on.
        boolean isNotifiedDataSetChanged = result.getRemovedPositions().size() > 0 || result.getInsertedPositions().size() > 0;
        //当数据有变化时，关闭测量缓存
        ((RecyclerView.LayoutManager) Objects.requireNonNull(mBinding.childList.getLayoutManager())).setMeasurementCacheEnabled(!isNotifiedDataSetChanged);
    }

    //重新加载数据，重新过滤
    protected void reload() {
        // Keeps the binding and adapter and builds new tasks; initDataTask then starts a fresh
        // full filter.
        mFilterTask.cancel();
        mLoadMoreFilterTask.cancel();
        initDataTask();
    }

    /**
     * 改变子项的总数
     */
    protected void updateListCount() {
    }

    @Override
    public void toast(int msgId) {
        // Needs an attached fragment, since getContext() is null once detached.
        ZalnorelTool.toast(getContext(), getContext().getString(msgId));
    }

    protected class DataFilterTask extends RecycleTask<Object, T> {

        public DataFilterTask(RecyclerView list,
                              TaskAdapter<T> adapter, int maxVisibleItemCount) {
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
            // Both focus fields go back to 0 before the new list is applied, so load-more can fire
            // again from the top and requestFocusList() targets row 0.
            if (mBinding != null) {
                focusPosition = 0;
                mFocusPosition = 0;
            }
            setRecycleResult(result);
        }
    }

    protected class DataLoadMoreFilterTask extends RecycleTask<Object, T> {

        TaskAdapter taskAdapter;

        public DataLoadMoreFilterTask(RecyclerView list,
                                      TaskAdapter<T> adapter, int maxVisibleItemCount) {
            super(list, adapter, maxVisibleItemCount);
            taskAdapter = adapter;
        }

        @Override
        protected List<T> getNewList() {
            // The adapter's count is the start offset; with 100 rows, onLoadMore(100) supplies the
            // next page.
            return onLoadMore(taskAdapter.getItemCount());
        }

        @Override
        protected Object getKey(T tracker) {
            return getItemKey(tracker);
        }

        @Override
        protected boolean isChanged(T oldItem, T newItem) {
            // Rows already shown are never reported as changed on a load-more pass.
            return false;
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            // Appended with addAll instead of setList, so existing rows stay and updateListCount
            // and the measurement cache are not touched.
            mAdapter.addAll(result.getList());
            onRecycleResult(result);
        }
    }

    protected void update() {
        mFilterTask.execute();
    }

    private class FocusRunnable implements Runnable {
        private final int position;
        private int times = 0;

        FocusRunnable(int pos) {
            this.position = pos;
        }

        @Override
        public void run() {
            // Scrolling first gets the row bound, so a later retry can find its view holder.
            mBinding.childList.scrollToPosition(position);
            RecyclerView.ViewHolder viewHolder = mBinding.childList.findViewHolderForAdapterPosition(position);
            // Any found row gets requestFocus, even one that already has focus; only a missing
            // view holder counts toward the retries, and reposting this instance keeps its count.
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            } else {
                // Retries up to 20 times, 10 ms apart, then starts over at position 0 with a fresh
                // count, unless position 0 was the one tried.
                if (times++ < 20) {
                    mHandler.postDelayed(this, 10);
                } else if (position != 0) {
                    mHandler.post(new FocusRunnable(0));
                }
            }
        }
    }

    protected void delayShowLoadingDialog(int stringId) {
        // Shows the dialog only if dismissLoadingDialog is not called within 500 ms; a second call
        // while loading is ignored, whatever its stringId.
        if (!isLoading) {
            isLoading = true;
            mLoadinRunnable = new LoadingRunnable(stringId);
            mHandler.postDelayed(mLoadinRunnable, 500);
        }
    }

    protected void dismissLoadingDialog() {
        // Clearing the flag first stops the dialog's key listener from swallowing keys; then the
        // pending post is cancelled and any built dialog dismissed.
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
            // A new non-cancelable dialog with a system-alert window type is built on each run and
            // shows stringId in the dialog_apply_wait layout.
            loadingDialog = new Dialog(getContext(), R.style.DefaultDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            loadingDialog.setContentView(R.layout.dialog_apply_wait);
            ((TextView) loadingDialog.findViewById(R.id.content)).setText(stringId);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                // Consumes every key while isLoading is true; after dismissLoadingDialog clears
                // it, keys pass through.
                if (isLoading) {
                    return true;
                }
                return false;
            });
            loadingDialog.show();
        }
    }
}
