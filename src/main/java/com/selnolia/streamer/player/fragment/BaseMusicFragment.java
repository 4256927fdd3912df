/*
 * Shows a list of items of type T in a RecyclerView and drives it by D-pad keys, with toolbar
 * buttons beside it and a navigation area owned by the parent activity. resetList asks the
 * subclass for a new adapter, registers this fragment as its click, key and focus listener, and
 * starts a SongFilterTask that fetches the whole list through onNewList. A SongLoadMoreFilterTask
 * appends the next page through onLoadMore once an item near the end is attached. Focus moves are
 * shared with the parent activity through its focusDirection value: 1 when a list item had focus,
 * 2 when a toolbar button had it. FocusRunnable scrolls and focuses an item, retrying until the
 * item is bound.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.playlist.PlaylistGridAdapter;
import com.selnolia.streamer.player.databinding.FragmentMainBinding;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;

import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;
import org.garrotec.tool.recycle.RecycleTask;
import org.garrotec.tool.recycle.TaskAdapter;

public abstract class BaseMusicFragment<T> extends AudioBaseFragment implements View.OnClickListener,
    BaseRecyclerAdapter.OnItemClickListener<T>, BaseRecyclerAdapter.OnItemLongClickListener<T>,
    BottomSortDialog.OnSortListener, BaseRecyclerAdapter.OnItemFocusChangeListener<T>, BaseRecyclerAdapter.OnItemKeyListener<T>,
        View.OnKeyListener, View.OnFocusChangeListener {

    public static final int LIST_TYPE_MUSIC = 0;
    public static final int LIST_TYPE_ARTIST = 1;
    public static final int LIST_TYPE_ALBUM = 2;
    public static final int LIST_TYPE_SOURCE = 3;

    /**
     * Inflated once per fragment instance and kept, so a second onCreateView returns the same root
     * and its listeners, adapter and decorations are kept.
     */
    public FragmentMainBinding mBinding;
    protected BaseRecyclerAdapter<T,?> mAdapter;
    protected LinearLayoutManager mLayoutManager;
    private SongFilterTask mFilterTask;
    protected SongLoadMoreFilterTask mLoadMoreFilterTask;
    /**
     * 0 is list, 1 is grid and 2 uses the list-grid icon; isList and isGrid test only 0 and 1, so
     * in mode 2 the key handling takes the grid branches.
     */
    protected int mViewMode = 0;
    private ProgressDialog progressDialog;
    protected Context mContext;
    /**
     * Set by delayShowLoadingDialog and cleared by dismissLoadingDialog; the loading dialog's key
     * listener returns it, so keys are swallowed while it is true.
     */
    private boolean isLoading = false;
    private Dialog loadingDialog;
    private Runnable mLoadinRunnable = null;
    /**
     * Highest position that has triggered a page load; the load-more listener fires only for
     * positions above it, and a full result resets it to 0.
     */
    private int focusPosition;
    /**
     * Bound to the looper of the thread that creates the fragment; used only to delay the loading
     * dialog.
     */
    protected Handler mHandler = new Handler();

    /**
     * Last list position that held focus, updated in onItemFocusChange and used when focus is sent
     * back to the list.
     */
    public int mFocusPosition = 0;
    protected long mTotal = 0;
    /**
     * Every focus attempt goes through this handler, so onDetach can drop all pending ones with a
     * single removeCallbacksAndMessages call.
     */
    protected Handler mFocusHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, focus is restored through the delayed path so the list
        // has a moment before the attempt.
        if(!hidden){
            requestFocus();
        }
    }

    protected void requestFocus() {
        requestFocus(true);
    }

    /**
     * If the list had focus last (direction 1) it is refocused at mFocusPosition; if a toolbar
     * button had it (direction 2) focus stays where it is; in any other case, or with an empty
     * list unless direction is 2, focus goes to the navigation.
     */
    protected void requestFocus(boolean isDelay) {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            if (getParentActivity().getFocusDirection() == 1) {
                if (isDelay) {
                    delayRequestFocusList();
                } else {
                    requestFocusList();
                }
            } else if (getParentActivity().getFocusDirection() != 2) {
                getParentActivity().focusNavigation();
            }
        } else {
            if(getParentActivity().getFocusDirection() != 2) {
                getParentActivity().focusNavigation();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mAdapter != null && mAdapter.getItemCount() > 0) {
                        requestFocusList();
                    } else {
                        getParentActivity().focusNavigation();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only the sort button sends up-key focus into the list; other buttons keep
                    // the default behaviour.
                    if (v.getId() == R.id.sort) {
                        if (mAdapter != null && mAdapter.getItemCount() > 0) {
                            requestFocusList();
                        } else {
                            getParentActivity().focusNavigation();
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    break;
                case KeyEvent.KEYCODE_BACK:
                    getParentActivity().focusNavigation();
                    return true;
            }
        }
        return false;
    }

    public void delayRequestFocusList() {
        // Waits 100 ms instead of running on the next loop pass.
        mFocusHandler.postDelayed(new FocusRunnable(mFocusPosition), 100);
    }

    public void requestFocusList() {
        requestFocusList(mFocusPosition);
    }

    public void requestFocusList(int position) {
        // Posted rather than run inline, so the attempt can be removed in onDetach like every
        // other focus attempt.
        mFocusHandler.post(new FocusRunnable(position));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // A toolbar button now holds focus, so a later requestFocus leaves it there instead of
            // moving to the list.
            getParentActivity().focusDirection = 2;
        }
    }

    /**
     * The holder for a position is null until the RecyclerView has laid out and bound it, so the
     * attempt is reposted; reposting the same instance keeps its retry count in times.
     */
    private class FocusRunnable implements Runnable {

        private final int position;
        private int times = 0;

        FocusRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // Scrolling first makes the target item get attached, which
            // findViewHolderForAdapterPosition needs in order to return a holder.
            mBinding.musicList.scrollToPosition(position);
            RecyclerView.ViewHolder holder = mBinding.musicList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            } else {
                // Up to 20 retries 10 ms apart (21 attempts in all). If they are used up, focus
                // goes to the sort button when the list is empty, otherwise focusing starts over
                // from position 0, unless position 0 was the one tried.
                if (times++ < 20) {
                    mFocusHandler.postDelayed(this, 10);
                } else {
                    if (mAdapter.getItemCount() == 0) {
                        mBinding.sort.requestFocus();
                    } else if (position != 0) {
                        mFocusHandler.post(new FocusRunnable(0));
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes initDataView run once per fragment instance, not once per view
        // creation.
        if (mBinding == null) {
            mBinding = FragmentMainBinding.inflate(inflater,container,false);
            initDataView();
        }
        return mBinding.getRoot();
    }

    /**
     * Order matters: view mode and icon are set before resetList so the first adapter matches the
     * mode, and initView runs last so the subclass already sees mAdapter and the tasks.
     */
    protected void initDataView() {
        mBinding.filter.setOnClickListener(this);
        setUpListener(mBinding.filter);
        setUpListener(mBinding.sort);
        setUpListener(mBinding.view);
        setUpListener(mBinding.addPlaylist);
        setUpListener(mBinding.addLibrary);
        setUpListener(mBinding.importPlaylist);
        setUpListener(mBinding.exportPlaylist);
        initViewMode();
        updateViewMode();
        resetList();
        addListItemDecoration();
        mBinding.musicList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Loads the next page once the item 30 positions before the end gets attached
                try{
                    int itemPosition = (Integer) view.getTag();
                    // The tag is read as the item's position. Example: with 100 items, attaching
                    // position 70 loads the next page and stores 70; attaching 70 again does not
                    // reload. A missing or non-Integer tag throws and is ignored.
                    if(focusPosition < itemPosition){
                        if(view.getTag() != null && (mAdapter.getItemCount() - 30 == (Integer) view.getTag())) {
                            focusPosition = (Integer) view.getTag();
                            mLoadMoreFilterTask.execute();
                        }
                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        initView();
    }

    /**
     * Gives a toolbar button this fragment's click, key and focus handlers, so onClick, onKey and
     * onFocusChange all see it.
     */
    private void setUpListener(View sort) {
        sort.setOnClickListener(this);
        sort.setOnKeyListener(this);
        sort.setOnFocusChangeListener(this);
    }

    /**
     * resetListMode runs first so a subclass can set the layout before the new adapter is
     * attached; both tasks are then bound to that adapter, and only the full load is started.
     */
    protected void resetList() {
        resetListMode();
        TaskAdapter<T> adapter = createTaskAdapter();
        // createTaskAdapter always returns mAdapter here; a null from an override keeps the
        // adapter already on the list.
        if (adapter != null) {
            mBinding.musicList.setAdapter((RecyclerView.Adapter) adapter);
        }
        mFilterTask = new SongFilterTask(mBinding.musicList, mAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new SongLoadMoreFilterTask(mBinding.musicList, mAdapter, Integer.MAX_VALUE);
        mFilterTask.execute();
    }

    protected void resetListMode() {
    }

    /**
     * Builds a fresh adapter on each call and replaces mAdapter; the return compiles as a
     * TaskAdapter, so the adapter from createAdapter is one.
     */
    protected TaskAdapter<T> createTaskAdapter() {
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemKeyListener(this);
        mAdapter.setOnItemFocusChangeListener(this);
        return mAdapter;
    }

    protected abstract BaseRecyclerAdapter<T,?> createAdapter();

    /**
     * Sets the view button's icon; a mode other than 0, 1 or 2 leaves the icon unchanged.
     */
    protected void updateViewMode() {
        switch (mViewMode) {
            case 0:
                mBinding.view.setImageResource(R.drawable.audio_home_list_selector);
                break;
            case 1:
                mBinding.view.setImageResource(R.drawable.audio_home_grid_selector);
                break;
            case 2:
                mBinding.view.setImageResource(R.drawable.audio_home_list_grid_selector);
                break;
        }
    }

    protected boolean isList() {
        return mViewMode == 0;
    }

    protected boolean isGrid() {
        return mViewMode == 1;
    }

    protected void setListLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mBinding.musicList.setLayoutManager(layoutManager);
    }

    protected void setListAdapter(BaseRecyclerAdapter adapter) {
        mBinding.musicList.setAdapter(adapter);
    }

    protected void addListItemDecoration() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFilterTask.cancel();
        mLoadMoreFilterTask.cancel();
        if (mFocusHandler != null) {
            mFocusHandler.removeCallbacksAndMessages(null);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view) {
            // The view button cycles the mode, the sort button opens the sort sheet, and
            // addLibrary asks the activity to browse; other ids do nothing here.
            changeViewModel();
        } else if (id == R.id.sort) {
            new BottomSortDialog(getContext(), this).show(getFragmentTag());
        } else if (id == R.id.addLibrary) {
            getParentActivity().browse();
        }
    }

    /**
     * The subclass changes mViewMode first, so the icon, layout hook, decorations and new adapter
     * all follow the new mode; the old tasks are cancelled before new ones replace them.
     */
    private void changeViewModel() {
        onChangeViewModel();
        updateViewMode();
        resetListMode();
        int itemDecorationCount = mBinding.musicList.getItemDecorationCount();
        if (itemDecorationCount == 0) {
            addListItemDecoration();
        } else {
            for (int i = 0; i < itemDecorationCount; i++) {
                // Index 0 every time because each removal shifts the rest down; with 2
                // decorations, removing at 0 twice clears both.
                mBinding.musicList.removeItemDecorationAt(0);
            }
            addListItemDecoration();
        }
        mFilterTask.cancel();
        mLoadMoreFilterTask.cancel();
        TaskAdapter<T> adapter = createTaskAdapter();
        if (adapter != null) {
            mBinding.musicList.setAdapter((RecyclerView.Adapter) adapter);
        }
        mFilterTask = new SongFilterTask(mBinding.musicList, mAdapter, Integer.MAX_VALUE);
        mLoadMoreFilterTask = new SongLoadMoreFilterTask(mBinding.musicList,mAdapter,Integer.MAX_VALUE);
        updatePlayingMusic();
        requestFocus();
    }

    public void reloadData() {
        reload();
    }

    @Override
    public void onSort(int sort) {
        // The chosen sort value is not used here; reload rebuilds the adapter and reruns the full
        // load.
        reload();
    }

    protected abstract String getFragmentTag();

    @Override
    public void onItemClick(View itemView, List<T> list, int position) {
    }

    @Override
    public boolean onItemLongClick(View itemView, List<T> list, int position) {
        return true;
    }

    @Override
    public void onItemFocusChange(View itemView, boolean hasFocus, List<T> list, int position) {
        // Records the position and direction 1 so a later requestFocus returns to this item.
        if (hasFocus) {
            mFocusPosition = position;
            getParentActivity().focusDirection = 1;
        }
    }

    @Override
    public boolean onItemKey(View itemView, int keyCode, KeyEvent event, List<T> list, int position) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isList()) {
                        mBinding.sort.requestFocus();
                        return true;
                    } else {
                        if (position % getSpanCount() == 0) {
                            mBinding.sort.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isList()) {
                        // In list mode right is swallowed so focus stays on the row.
                        return true;
                    } else {
                        if ((position + 1) % getSpanCount() == 0) {
                            // The last item at the end of a row has no next item, so the key is
                            // swallowed.
                            if(position == mAdapter.getItemCount() -1) {
                                return true;
                            }
                            requestFocusList(position + 1);
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isList()) {
                        if (position == 0) {
                            getParentActivity().focusNavigation();
                            return true;
                        }
                    } else {
                        if (position < getSpanCount()) {
                            getParentActivity().focusNavigation();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isList()) {
                        if (position == mAdapter.getItemCount() - 1) {
                            return true;
                        }
                    } else {
                        if (position / getSpanCount() == (mAdapter.getItemCount() - 1) / getSpanCount()) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // The menu key opens the subclass's item menu for the focused item.
                    showMenu(itemView, list, position);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    getParentActivity().focusNavigation();
                    return true;
            }
        }
        return false;
    }

    protected abstract void showMenu(View itemView, List<T> list, int position);

    protected abstract List<T> onNewList();

    protected abstract List<T> onLoadMore(int offset);

    protected abstract void onRecycleResult(RecycleResult<T> recycleResult);

    protected abstract long getItemKey(T t);

    protected abstract boolean onItemChanged(T oldT, T newT);

    /**
     * Builds the dialog only when it runs, so a dismissal within the delay means it is never
     * created; the key listener returns isLoading, so keys are consumed while loading.
     */
    protected class LoadingRunnable implements Runnable {

        private int stringId;

        private LoadingRunnable(int stringId) {
            this.stringId = stringId;
        }

        @Override
        public void run() {
            loadingDialog = new Dialog(getContext(), R.style.DefaultDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.dialog_apply_wait);
            loadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            ((TextView) loadingDialog.findViewById(R.id.content)).setText(stringId);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> isLoading);
            loadingDialog.show();
        }
    }

    /**
     * One ProgressDialog is made lazily and reused by every later call.
     */
    public void startProgressDialog(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.show();
    }

    public void stopProgressDialog(){
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used by both reloadData and onSort.
     */
    protected void reload(){
        // The running filter and load-more tasks are cancelled before resetList replaces them, so
        // an old result cannot be applied after the new task starts.
        mFilterTask.cancel();
        mLoadMoreFilterTask.cancel();
        resetList();
    }

    /**
     * Columns depend on the fragment tag and mode. Example: "home_artist" in grid mode gives 6, in
     * mode 0 or 2 gives 3; "home_genres" gives 4 in any mode; an unlisted tag gives 5 in grid
     * mode, otherwise 3.
     */
    protected int getSpanCount() {
        int spanCount;
        if (Objects.equals(getFragmentTag(), "home_artist") || Objects.equals(getFragmentTag(),"home_composer")) {
            spanCount = 3;
            if (isGrid()) {
                spanCount = 6;
            }
        } else if (Objects.equals(getFragmentTag(), "home_genres") || Objects.equals(getFragmentTag(), "home_years")) {
            spanCount = 4;
        } else {
            spanCount = 3;
            if (isGrid()) {
                spanCount = 5;
            }
        }
        return spanCount;
    }

    /**
     * Fetches the next page: the offset is the adapter's current count, so with 100 items it calls
     * onLoadMore(100).
     */
    protected class SongLoadMoreFilterTask extends RecycleTask<Long,T>{

        TaskAdapter taskAdapter;
        public SongLoadMoreFilterTask(RecyclerView recyclerView, TaskAdapter<T> adapter, int maxVisibleItemCount) {
            super(recyclerView, adapter, maxVisibleItemCount);
            taskAdapter = adapter;
        }

        @Override
        protected List<T> getNewList() {
            return onLoadMore(taskAdapter.getItemCount());
        }

        @Override
        protected boolean isChanged(T oldT, T newT) {
            // Items that already exist are never reported as changed by a page load.
            return false;
        }

        @Override
        protected Long getKey(T t) {
            return getItemKey(t);
        }

        @Override
        protected void onResult(RecycleResult<T> recycleResult) {
            // New items are appended to the adapter rather than replacing its list.
            mAdapter.addAll(recycleResult.getList());
            try {
                // The cache is disabled when the result has removals or insertions and enabled
                // otherwise; a null layout manager makes requireNonNull throw, which is printed
                // and ignored.
                boolean measurementCacheEnabled = !(recycleResult.getRemovedPositions().size() > 0
                        || recycleResult.getInsertedPositions().size() > 0);
                Objects.requireNonNull(mBinding.musicList.getLayoutManager()).setMeasurementCacheEnabled(measurementCacheEnabled);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops only the full-load task; a page load keeps running.
     */
    protected void cancel() {
        mFilterTask.cancel();
    }

    /**
     * Reruns the full load on the current task without rebuilding the adapter.
     */
    protected void update() {
        mFilterTask.execute();
    }

    protected void delayShowLoadingDialog(int stringId) {
        // Repeat calls while loading are ignored, so at most one LoadingRunnable is pending and
        // the dialog shows only if loading lasts longer than 500 ms.
        if(!isLoading) {
            isLoading = true;
            mLoadinRunnable = new LoadingRunnable(stringId);
            mHandler.postDelayed(mLoadinRunnable, 500);
        }
    }

    protected void dismissLoadingDialog() {
        // Clears the flag first so a shown dialog stops swallowing keys, then removes a pending
        // runnable and dismisses a shown dialog; the loadingDialog field keeps its reference.
        isLoading = false;
        mHandler.removeCallbacks(mLoadinRunnable);
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    protected abstract void onChangeViewModel();

    /**
     * Full load: diffs the subclass's new list against the adapter by getItemKey and
     * onItemChanged.
     */
    private class SongFilterTask extends RecycleTask<Long, T> {

        public SongFilterTask(RecyclerView recyclerView, TaskAdapter<T> adapter, int maxVisibleItemCount) {
            super(recyclerView, adapter, maxVisibleItemCount);
        }

        @Override
        protected List<T> getNewList() {
            // Visibility changes are posted to the view, so they run on the UI thread whichever
            // thread calls getNewList.
            mBinding.progressBar.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                }
            });
            return onNewList();
        }

        @Override
        protected boolean isChanged(T oldT, T newT) {
            return onItemChanged(oldT, newT);
        }

        @Override
        protected Long getKey(T t) {
            return getItemKey(t);
        }

        @Override
        protected void onResult(RecycleResult<T> result) {
            mBinding.progressBar.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            });
            // A PlaylistGridAdapter is told that all its data changed before the new list is set.
            if (mAdapter instanceof PlaylistGridAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            // The adapter gets the new list before the subclass hook and count update, so both see
            // it.
            mAdapter.setList(result);
            onRecycleResult(result);
            updateListCount();
            if (mBinding != null) {
                // Resets the load-more threshold so the new list can trigger its own next page.
                focusPosition = 0;
            }
            try {
                boolean measurementCacheEnabled = !(result.getRemovedPositions().size() > 0
                        || result.getInsertedPositions().size() > 0);
                Objects.requireNonNull(mBinding.musicList
                    .getLayoutManager()).setMeasurementCacheEnabled(measurementCacheEnabled);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void cancel() {
            // Hides the progress bar as well, so cancelling a running load does not leave it on
            // screen.
            mBinding.progressBar.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            });
            super.cancel();
        }
    }

    protected abstract void updateListCount();

    protected abstract void initViewMode();

    protected abstract void initView();

    /**
     * Hook called after a view-mode change; does nothing by default.
     */
    protected void updatePlayingMusic(){

    }
}
