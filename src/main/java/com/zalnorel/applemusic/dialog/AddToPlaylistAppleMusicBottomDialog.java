/*
 * Shows a bottom sheet listing the user's editable library playlists so a song can be added to one
 * of them, or to a newly created playlist. Each network call runs on its own background thread as
 * a blocking call. Results reach the UI only by posting a SetListTask through mHandler. That task
 * is the single place where the adapter contents, mOffset and mHasNext change. Pages are fetched
 * 100 at a time, and the next offset is taken from the response's next link. onStop clears and
 * nulls mHandler, so results that arrive after the dialog stops are dropped.
 */
package com.zalnorel.applemusic.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseThemeBottomDialog;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.RootDto;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The views are looked up once in the constructor; listeners, the adapter and the handler are
 * created in onStart and detached or cleared in onStop.
 */
@SuppressWarnings("FieldCanBeLocal")
public class AddToPlaylistAppleMusicBottomDialog extends BaseThemeBottomDialog implements View.OnClickListener {

    private static final String TAG = "AddToPlaylistAppleMusic";

    private final View mCloseView;
    private final View mContentView;
    private final View mCreatePlaylistView;

    private final SmartRefreshLayout mSmartRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final View mEmptyView;
    private final ProgressBar mProgressBar;

    /**
     * Created anew on every onStart, and only replaced or grown on the main thread by SetListTask.
     */
    private Adapter mAdapter;

    /**
     * Bound to the looper of the thread that runs onStart and set to null in onStop. Worker
     * threads copy it into a local before checking it, so a concurrent onStop cannot make them
     * post to null.
     */
    private Handler mHandler;

    /**
     * Passed unchanged, together with mSongId, to AppleMusicApi.addToPlaylist when a playlist row
     * is tapped.
     */
    private final String mSongType;

    private final String mSongId;

    /**
     * Paging cursor written by SetListTask. mHasNext enables the load-more footer, and mOffset is
     * the offset of the next page to request, or 0 when there is none.
     */
    private boolean mHasNext;
    private int mOffset;

    /**
     * The song type and id are only stored here and are read later by AddToPlaylistTask.
     */
    public AddToPlaylistAppleMusicBottomDialog(@NonNull Context context, String songType, String songId) {
        super(context);
        setContentView(R.layout.applemusic__common__dialog_add_to_playlist);

        mCloseView = findViewById(R.id.ib_close);
        mContentView = findViewById(R.id.layout_content);
        mCreatePlaylistView = findViewById(R.id.layout_createPlaylist);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyView = findViewById(R.id.layout_empty);
        mProgressBar = findViewById(R.id.progressBar);

        mSongType = songType;
        mSongId = songId;
    }

    @Override
    protected void onStart() {
        super.onStart();

        mCloseView.setOnClickListener(this);
        mCreatePlaylistView.setOnClickListener(this);

        // Pull-to-refresh stays off. Load-more also starts off, and SetListTask enables it only
        // when a response reports a next page.
        mSmartRefreshLayout.setEnableRefresh(false);
        ClassicsFooter refreshFooter = new ClassicsFooter(getContext());
        // A finish duration of 0 closes the footer as soon as finishLoadMore is called.
        refreshFooter.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(refreshFooter);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the mOffset stored by the last SetListTask, so each pull continues where
                // the previous page ended.
                new Thread(new RequestLibraryPlaylistTask(true, mOffset)).start();
            }
        });

        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(new Adapter.OnItemClickListener() {

            @Override
            public void onItemClick(List<ItemVo> list, int position) {
                ItemVo itemVo = list.get(position);
                // The add request runs independently of the dialog, which is dismissed right away.
                // Its outcome is shown as a toast.
                new Thread(new AddToPlaylistTask(itemVo.getId())).start();

                dismiss();
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // The no-argument Handler binds to the current thread's looper. onStart runs on the main
        // thread, so posted SetListTasks touch views on that thread.
        mHandler = new Handler();

        // Every start reloads from the first page and replaces the list rather than appending to
        // it.
        mOffset = 0;
        new Thread(new RequestLibraryPlaylistTask(false, mOffset)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mCloseView.setOnClickListener(null);
        mCreatePlaylistView.setOnClickListener(null);

        if (mHandler != null) {
            // Removing all callbacks drops SetListTasks that are already queued. Nulling the field
            // makes threads still in flight skip posting.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    @Override
    public void onClick(View v) {

        // Views are matched by id, so the close and create views need distinct ids.
        if (v.getId() == mCloseView.getId()) {
            dismiss();
        } else if (v.getId() == mCreatePlaylistView.getId()) {
            CreatePlaylistAppleMusicDialog createPlaylistAppleMusicDialog = new CreatePlaylistAppleMusicDialog(getContext());
            createPlaylistAppleMusicDialog.setOnCreatedCallback(new CreatePlaylistAppleMusicDialog.OnCreatedCallback() {
                @Override
                public void onCreated(@NonNull CreatePlaylistAppleMusicDialog dialog, RootDto rootDto) {
                    // Hidden again by the SetListTask that AddNewPlaylistTask posts.
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The list is rebuilt with the created playlist first, followed by the items
                    // already shown. The current mHasNext and mOffset go with it.
                    List<ItemVo> shownList = mAdapter.getList();
                    // The shown list is copied on the main thread, so the worker never reads the
                    // adapter's own list while appendList may be growing it.
                    new Thread(new AddNewPlaylistTask(mHasNext, mOffset, rootDto,
                            shownList == null ? null : new ArrayList<>(shownList))).start();
                    // Only the creation dialog is dismissed; this sheet stays open to show the new
                    // playlist.
                    dialog.dismiss();
                }
            });
            createPlaylistAppleMusicDialog.show();
        }
    }

    /**
     * A plain holder for a song type and id, with no behaviour of its own.
     */
    public static class DialogInfo {

        private String songType;

        private String songId;

        public String getSongType() {
            return songType;
        }

        public void setSongType(String songType) {
            this.songType = songType;
        }

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }
    }

    /**
     * A null list counts as zero rows. The list passed to setList is kept by reference and grown
     * in place by appendList.
     */
    static class Adapter extends RecyclerView.Adapter<Adapter.ItemViewHolder> {

        private List<ItemVo> mList;
        private OnItemClickListener mOnItemClickListener;

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.applemusic__common__dialog_item_playlist, parent, false);
            // The click listener is copied into each holder when it is created, so it must be set
            // on the adapter before the RecyclerView creates views. onStart does this before
            // calling setAdapter.
            ItemViewHolder itemViewHolder = new ItemViewHolder(view, mList);
            itemViewHolder.setOnItemClickListener(mOnItemClickListener);
            return itemViewHolder;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            ItemVo itemVo = mList.get(position);
            // Reused holders must see the list currently shown
            holder.mList = mList;

            // The themed placeholder is resolved from an attribute and used for both loading and
            // error states, so a missing cover looks the same as one still loading.
            int id = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.applemusic_placeholder_icon);
            Glide.with(holder.coverImagerView)
                    .load(itemVo.getCoverUrl())
                    .placeholder(id)
                    .error(id)
                    .into(holder.coverImagerView);
            holder.titleTextView.setText(itemVo.getTitle());
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView coverImagerView;
            TextView titleTextView;

            OnItemClickListener mOnItemClickListener;
            List<ItemVo> mList;

            public ItemViewHolder(@NonNull View itemView, List<ItemVo> list) {
                super(itemView);
                mList = list;

                itemView.setOnClickListener(this);

                coverImagerView = itemView.findViewById(R.id.iv_cover);
                titleTextView = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The layout position indexes into the list this holder last saw, which
                    // onBindViewHolder keeps in step with the adapter.
                    mOnItemClickListener.onItemClick(mList, getLayoutPosition());
                }
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }
        }

        public void setList(List<ItemVo> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public List<ItemVo> getList() {
            return mList;
        }

        /**
         * Does nothing when either list is null. For example, after a failed first load leaves
         * mList null, later pages are not shown. With 100 rows shown and 40 appended, rows 100 to
         * 139 are reported as inserted.
         */
        public void appendList(List<ItemVo> list) {
            if (mList != null && list != null) {
                int positionStart = mList.size();
                mList.addAll(list);
                notifyItemRangeInserted(positionStart, list.size());
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        interface OnItemClickListener {
            void onItemClick(List<ItemVo> list, int position);
        }
    }

    /**
     * A row model built from a DataDto. Only id, title and cover URL are filled in this class.
     */
    static class ItemVo {

        private String id;

        private String type;

        private String coverUrl;

        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Loads one page of library playlists on a worker thread and posts a SetListTask describing
     * either the page or a failure.
     */
    class RequestLibraryPlaylistTask implements Runnable {

        private final boolean mAppendData;

        private final int mOffset;

        RequestLibraryPlaylistTask(boolean appendData, int offset) {
            mAppendData = appendData;
            mOffset = offset;
        }

        @Override
        public void run() {
            RootDto rootDto;
            try {
                // execute() blocks until the response arrives, which is why the task is always
                // started on a new Thread.
                Call<RootDto> call = AppleMusicApi.getLibraryPlaylists(100, mOffset);
                Response<RootDto> response = call.execute();
                rootDto = response.body();
            } catch (Exception e) {
                Log.e(TAG, "RequestLibraryPlaylistTask: getLibraryPlaylists", e);
                postFailure();
                return;
            }

            // Retrofit returns a null body for non-success HTTP responses, so an error status ends
            // up on the failure path here.
            if (rootDto == null) {
                Log.w(TAG, "RequestLibraryPlaylistTask: rootDto == null");
                postFailure();
                return;
            }

            List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "RequestLibraryPlaylistTask: dataDtoList == null");
                postFailure();
                return;
            }

            boolean hasNext;
            int offset = 0;
            // A missing next link ends paging. Otherwise the next offset is read from the link's
            // offset parameter; a next link whose offset parameter is 100 makes the next pull
            // request from 100.
            if (rootDto.getNext() == null) {
                hasNext = false;
            } else {
                hasNext = true;
                UriParams uriParams = new UriParams(rootDto.getNext());
                offset = uriParams.getInt("offset");
            }

            List<ItemVo> itemVoList = new ArrayList<>(dataDtoList.size());
            for (DataDto dataDto : dataDtoList) {
                // Playlists that are not editable are skipped but still count toward the page of
                // 100. A page can therefore show few or no rows while hasNext is still true.
                if (!dataDto.getAttributes().isCanEdit()) {
                    continue;
                }

                ItemVo itemVo = new ItemVo();
                itemVo.setId(dataDto.getId());
                itemVo.setTitle(dataDto.getAttributes().getName());
                itemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 300));
                itemVoList.add(itemVo);
            }

            Handler handler = mHandler;
            if (handler == null) {
                return;
            }
            handler.post(new SetListTask(mAppendData, hasNext, offset, itemVoList));
        }

        /**
         * Passing mAppendData as hasNext means a failed load-more keeps the footer enabled, so it
         * can be retried at the same offset. A failed first load sets a null list, which shows the
         * empty view with load-more off.
         */
        private void postFailure() {
            Handler handler = mHandler;
            if (handler != null) {
                handler.post(new SetListTask(mAppendData, mAppendData, mOffset, null));
            }
        }
    }

    /**
     * Adds the song to the given playlist and reports the result as a toast. Only HTTP 204 counts
     * as success; any other code or an exception shows the failure message.
     */
    class AddToPlaylistTask implements Runnable {

        private final String mLibraryPlaylistId;

        AddToPlaylistTask(String libraryPlaylistId) {
            mLibraryPlaylistId = libraryPlaylistId;
        }

        @Override
        public void run() {
            boolean isSuccess;
            try {
                Call<?> call = AppleMusicApi.addToPlaylist(mLibraryPlaylistId, mSongType, mSongId);
                Response<?> response = call.execute();
                isSuccess = response.code() == 204;
            } catch (Exception e) {
                Log.e(TAG, "AddToPlaylist: addToPlaylist", e);

                // The main looper is used instead of mHandler because the dialog has already been
                // dismissed, and onStop has nulled that field.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.applemusic_execute_fail));
                    }
                });
                return;
            }

            if (isSuccess) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.applemusic_execute_success));
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.applemusic_execute_fail));
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread and applies a load result. It hides the progress bar, replaces or
     * appends rows, stores the paging cursor, closes the footer, and toggles the empty view.
     */
    class SetListTask implements Runnable {

        private final List<ItemVo> mList;

        private final boolean mAppendData;

        private final boolean mHasNext;

        private final int mOffset;

        SetListTask(boolean appendData, boolean hasNext, int offset, List<ItemVo> list) {
            mAppendData = appendData;
            mHasNext = hasNext;
            mOffset = offset;
            mList = list;
        }

        @Override
        public void run() {
            mProgressBar.setVisibility(View.GONE);

            if (mAppendData) {
                mAdapter.appendList(mList);
            } else {
                mAdapter.setList(mList);
            }
            // On failure this restores the same offset the request used, so paging does not skip
            // ahead.
            AddToPlaylistAppleMusicBottomDialog.this.mOffset = mOffset;

            // The footer is closed only if a load-more was in progress; the first load and
            // playlist creation never open it.
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadMore();
            }

            AddToPlaylistAppleMusicBottomDialog.this.mHasNext = mHasNext;
            mSmartRefreshLayout.setEnableLoadMore(mHasNext);

            // Checked after the update, so a page whose rows were all filtered out still shows the
            // empty view when no rows are shown.
            mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the playlist returned by the create call in front of the snapshot of rows already
     * shown, then posts it as a full replacement.
     */
    class AddNewPlaylistTask implements Runnable {

        private final boolean mHasNext;

        private final int mOffset;

        private final RootDto mRootDto;

        private final List<ItemVo> mList;

        AddNewPlaylistTask(boolean hasNext, int offset, RootDto rootDto, List<ItemVo> list) {
            mHasNext = hasNext;
            mOffset = offset;
            mRootDto = rootDto;
            mList = list;
        }

        @Override
        public void run() {
            RootDto rootDto = mRootDto;
            // Each missing or empty response returns without posting anything, so the list is left
            // as it was.
            if (rootDto == null) {
                Log.w(TAG, "AddNewPlaylistTask: mRootDto == null");
                return;
            }

            List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "AddNewPlaylistTask: dataDtoList == null");
                return;
            }

            if (dataDtoList.size() == 0) {
                Log.w(TAG, "AddNewPlaylistTask: dataDtoList.size() == 0");
                return;
            }

            // Only the first entry of the create response is used, and no editable check is
            // applied to it.
            DataDto dataDto = dataDtoList.get(0);

            ItemVo itemVo = new ItemVo();
            itemVo.setId(dataDto.getId());
            itemVo.setTitle(dataDto.getAttributes().getName());
            itemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 300));

            List<ItemVo> itemVoList = new ArrayList<>();
            itemVoList.add(itemVo);

            if (mList != null) {
                itemVoList.addAll(mList);
            }

            Handler handler = mHandler;
            if (handler == null) {
                return;
            }
            // Replacing the list instead of appending keeps the new playlist first. The captured
            // hasNext and offset keep paging where it was, because the server-side page offsets
            // are unaffected.
            handler.post(new SetListTask(false, mHasNext, mOffset, itemVoList));
        }
    }
}
