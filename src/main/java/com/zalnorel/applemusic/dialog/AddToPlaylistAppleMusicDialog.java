/*
 * Shows the user's editable library playlists in pages of 100 so one song, given by type and id,
 * can be added to a chosen playlist, or to a new playlist created from a second dialog. Each
 * network call runs on its own thread, and the results are posted back through mHandler, which
 * exists only between onStart and onStop, so results that arrive later are dropped. Loaded pages
 * go through SetListTask, which is the one place that updates the adapter, mOffset, mHasNext and
 * the load-more footer. A newly created playlist is put in front of the rows already loaded, and
 * the paging position is kept.
 */
package com.zalnorel.applemusic.dialog;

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
import com.zalnorel.applemusic.base.BaseThemeDialog;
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

import retrofit2.Response;

public class AddToPlaylistAppleMusicDialog extends BaseThemeDialog implements View.OnClickListener {
    private static final String TAG = "AddToPlaylistAppleMusic";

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

    private final View mCloseView;
    private final View mContentView;
    private final View mCreatePlaylistView;
    private final SmartRefreshLayout mSmartRefreshLayout;
    private final View mEmptyView;
    private final ProgressBar mProgressBar;
    private final RecyclerView mRecyclerView;
    /**
     * Created in onStart and set to null in onStop; background tasks copy it into a local before
     * posting, and a null copy means the result is discarded.
     */
    private Handler mHandler;
    private Adapter mAdapter;
    /**
     * Offset of the next page to request, taken from the previous response's next link; 0 when
     * there is none.
     */
    private int mOffset;
    private boolean mHasNext;
    /**
     * Song type and id sent with every add request made by AddToPlaylistTask.
     */
    private final String mSongType;
    private final String mSongId;

    /**
     * Views are looked up once here, while listeners, the adapter and the handler are set up in
     * onStart so each show wires them again.
     */
    public AddToPlaylistAppleMusicDialog(Context context, String songType, String songId) {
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

        // 加载
        mSmartRefreshLayout.setEnableRefresh(false);
        // A finish duration of 0 hides the footer as soon as finishLoadMore is called.
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(footer);
        // Load more stays off until SetListTask sees a next link in a response.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mOffset here is the value SetListTask stored from the last page, so each pull
                // fetches the following page.
                new Thread(new RequestLibraryPlaylistTask(true, mOffset)).start();
            }
        });

        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(new Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<ItemVo> list, int position) {
                ItemVo vo = list.get(position);
                // The add request outlives the dialog; its toasts go through the main looper, not
                // mHandler, so they still appear after dismiss.
                new Thread(new AddToPlaylistTask(vo.getId())).start();
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The no-argument Handler binds to the calling thread's looper; onStart runs on the main
        // thread, so posted tasks touch views safely.
        mHandler = new Handler();
        mOffset = 0;
        // appendData is false so the first page replaces whatever list the adapter held.
        new Thread(new RequestLibraryPlaylistTask(false, mOffset)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCloseView.setOnClickListener(null);
        mCreatePlaylistView.setOnClickListener(null);
        if (mHandler != null) {
            // Drops pending SetListTask and failure posts so none of them touches views after the
            // dialog stops.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCloseView.getId()) {
            dismiss();
        } else if (v.getId() == mCreatePlaylistView.getId()) {
            CreatePlaylistAppleMusicDialog dialog = new CreatePlaylistAppleMusicDialog(getContext());
            dialog.setOnCreatedCallback(new CreatePlaylistAppleMusicDialog.OnCreatedCallback() {
                @Override
                public void onCreated(CreatePlaylistAppleMusicDialog dialog, RootDto rootDto) {
                    // The progress bar is hidden again by SetListTask once the rebuilt list is
                    // applied.
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Passing the loaded list, the current mOffset and mHasNext keeps the pages
                    // already shown, with the new playlist placed in front of them.
                    List<ItemVo> shownList = mAdapter.getList();
                    new Thread(new AddNewPlaylistTask(mHasNext, mOffset, rootDto,
                            shownList == null ? null : new ArrayList<>(shownList))).start();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * On failure the list is left as it was; only the progress bar and the footer's loading state
     * are reset.
     */
    private void postLoadFailed() {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                if (mSmartRefreshLayout.isLoading()) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Row data for one playlist; id is the library playlist id sent to addToPlaylist.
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
     * setList stores the given list itself, and appendList adds to that same list in place.
     */
    static class Adapter extends RecyclerView.Adapter<Adapter.ItemViewHolder> {
        interface OnItemClickListener {
            void onItemClick(List<ItemVo> list, int position);
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView coverImagerView;
            TextView titleTextView;
            List<ItemVo> mList;
            OnItemClickListener mOnItemClickListener;

            /**
             * The holder keeps the click listener it was built with, and its list is updated on
             * each bind. setOnItemClickListener must therefore run before the adapter creates its
             * first holder, as onStart does.
             */
            public ItemViewHolder(View itemView, List<ItemVo> list) {
                super(itemView);
                mList = list;
                itemView.setOnClickListener(this);
                coverImagerView = itemView.findViewById(R.id.iv_cover);
                titleTextView = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The layout position indexes the list last bound to this holder.
                    mOnItemClickListener.onItemClick(mList, getLayoutPosition());
                }
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }
        }

        private List<ItemVo> mList;
        private OnItemClickListener mOnItemClickListener;

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__dialog_item_playlist, parent, false);
            // mList may still be null when the holder is created; onBindViewHolder replaces it
            // before any row can be clicked.
            ItemViewHolder itemViewHolder = new ItemViewHolder(view, mList);
            itemViewHolder.setOnItemClickListener(mOnItemClickListener);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            ItemVo vo = mList.get(position);
            // Refreshes the holder's list so a click after setList indexes the current list, not
            // the one present at creation.
            holder.mList = mList;

            int placeholder = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.applemusic_placeholder_icon);
            Glide.with(holder.coverImagerView).load(vo.getCoverUrl())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(holder.coverImagerView);
            holder.titleTextView.setText(vo.getTitle());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which is the state until the first page arrives.
            return mList == null ? 0 : mList.size();
        }

        public void setList(List<ItemVo> list) {
            mList = list;
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, which is why onClick copies it before handing it to a worker
         * thread.
         */
        public List<ItemVo> getList() {
            return mList;
        }

        /**
         * Does nothing before the first setList; otherwise adds in place and reports only the new
         * range.
         */
        public void appendList(List<ItemVo> list) {
            if (mList == null || list == null) {
                return;
            }
            mList.addAll(list);
            // With 100 rows and 40 appended, size becomes 140 and the insert starts at 140 - 40 =
            // 100 with a count of 40.
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
    }

    /**
     * 将获取到的资源库歌单数据设置到列表中
     */
    class RequestLibraryPlaylistTask implements Runnable {
        /**
         * These fields shadow the dialog's own mOffset; this task only reads the value captured
         * when it was created.
         */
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
                // The call blocks this worker thread; body() is null for a non-success response,
                // which the null check below treats as a failure.
                rootDto = AppleMusicApi.getLibraryPlaylists(100, mOffset).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "RequestLibraryPlaylistTask: getLibraryPlaylists", e);
                postLoadFailed();
                return;
            }
            if (rootDto == null) {
                Log.w(TAG, "RequestLibraryPlaylistTask: rootDto == null");
                postLoadFailed();
                return;
            }
            List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "RequestLibraryPlaylistTask: dataDtoList == null");
                postLoadFailed();
                return;
            }

            // With a next link whose offset parameter is 100, the next page starts at 100 and
            // hasNext is true; with no next link the offset stays 0 and load more is turned off.
            int offset = 0;
            boolean hasNext = false;
            if (rootDto.getNext() != null) {
                UriParams uriParams = new UriParams(rootDto.getNext());
                offset = uriParams.getInt("offset");
                hasNext = true;
            }
            List<ItemVo> list = new ArrayList<>(dataDtoList.size());
            for (DataDto dataDto : dataDtoList) {
                // Only playlists the user can edit are kept, so a page may hold fewer than 100
                // rows, or none, while hasNext is still true.
                if (!dataDto.getAttributes().isCanEdit()) {
                    continue;
                }
                ItemVo vo = new ItemVo();
                vo.setId(dataDto.getId());
                vo.setTitle(dataDto.getAttributes().getName());
                vo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 300));
                list.add(vo);
            }

            // The field is read once because onStop may set it to null on the main thread at any
            // moment.
            Handler handler = mHandler;
            if (handler == null) {
                return;
            }
            handler.post(new SetListTask(mAppendData, hasNext, offset, list));
        }
    }

    /**
     * Runs on the main thread and applies one list to the adapter, either as a new page appended
     * or as a full replacement.
     */
    class SetListTask implements Runnable {
        private final boolean mAppendData;
        private final boolean mHasNext;
        private final int mOffset;
        private final List<ItemVo> mList;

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
            // Writes the dialog's mOffset, which this task's own field shadows.
            AddToPlaylistAppleMusicDialog.this.mOffset = mOffset;
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadMore();
            }
            AddToPlaylistAppleMusicDialog.this.mHasNext = mHasNext;
            // Load more is enabled only while the server reported a further page.
            mSmartRefreshLayout.setEnableLoadMore(mHasNext);
            // Checked after the update, so an appended empty page leaves the earlier rows showing
            // and the empty view hidden.
            mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 将创建的歌单追加到列表第一位
     */
    class AddNewPlaylistTask implements Runnable {
        /**
         * Builds a new list with the created playlist first, followed by the copied rows.
         * SetListTask then applies it as a replacement and carries over the offset and hasNext
         * values passed in.
         */
        private final boolean mHasNext;
        private final int mOffset;
        private final RootDto mRootDto;
        private final List<AddToPlaylistAppleMusicDialog.ItemVo> mList;

        AddNewPlaylistTask(boolean hasNext, int offset, RootDto rootDto, List<AddToPlaylistAppleMusicDialog.ItemVo> list) {
            mHasNext = hasNext;
            mOffset = offset;
            mRootDto = rootDto;
            mList = list;
        }

        @Override
        public void run() {
            // Each early return posts nothing, so the adapter and paging state stay unchanged.
            if (mRootDto == null) {
                Log.w(TAG, "AddNewPlaylistTask: mRootDto == null");
                return;
            }
            List<DataDto> dataDtoList = mRootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "AddNewPlaylistTask: dataDtoList == null");
                return;
            }
            if (dataDtoList.size() == 0) {
                Log.w(TAG, "AddNewPlaylistTask: dataDtoList.size() == 0");
                return;
            }
            // Only the first entry of the create response is used as the new playlist.
            DataDto dataDto = dataDtoList.get(0);

            ItemVo vo = new ItemVo();
            vo.setId(dataDto.getId());
            vo.setTitle(dataDto.getAttributes().getName());
            vo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 300));

            List<AddToPlaylistAppleMusicDialog.ItemVo> list = new ArrayList<>();
            list.add(vo);
            if (mList != null) {
                list.addAll(mList);
            }

            Handler handler = mHandler;
            if (handler == null) {
                return;
            }
            // appendData is false because the whole list, new playlist included, replaces the
            // adapter's list.
            handler.post(new SetListTask(false, mHasNext, mOffset, list));
        }
    }

    class AddToPlaylistTask implements Runnable {
        private final String mLibraryPlaylistId;

        AddToPlaylistTask(String libraryPlaylistId) {
            mLibraryPlaylistId = libraryPlaylistId;
        }

        @Override
        public void run() {
            boolean result;
            try {
                Response<?> response = AppleMusicApi.addToPlaylist(mLibraryPlaylistId, mSongType, mSongId).execute();
                // Only status 204 counts as success; any other code, including other 2xx codes,
                // shows the failure toast.
                result = response.code() == 204;
            } catch (Exception e) {
                Log.e(TAG, "AddToPlaylist: addToPlaylist", e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.applemusic_execute_fail));
                    }
                });
                return;
            }
            if (result) {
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
}
