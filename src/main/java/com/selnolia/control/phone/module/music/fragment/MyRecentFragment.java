/*
 * Shows the user's recently played music as a pull-to-refresh list. Pages of up to 100 entries are
 * requested from MusicManager on a pool thread while the fragment is attached to it. onMusics and
 * onStateChanged, both marked @MusicView, take the returned pages and play states. A page starting
 * at offset 0 replaces the list and any other page is appended. The fragment attaches to
 * MusicManager when resumed, shown or made visible, and detaches when paused, hidden, made
 * invisible or destroyed. Tapping an entry plays it, and a long press opens a menu for it.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.fragment.sub.FavoriteFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MyRecentFragment extends BaseFragment implements View.OnClickListener {
    private MusicAdapterV2 mAdapter;
    private RecyclerView mListView;
    private LinearLayout mProgress;
    private View mContentView;
    private ProgressDialog progressDialog;
    private SmartRefreshLayout refreshLayout;
    /**
     * Stays -1 until the first page arrives. With -1, loadMore sees item count 0 < -1 as false, so
     * it only finishes loading and sets no-more-data instead of requesting a page.
     */
    private int mTotal = -1;
    private ImageView emptyView;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 5000 ms on the main looper and does nothing else. It runs until it is
     * removed in setUserVisibleHint(false) or onDetach.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, 5000);
        }
    };

    /**
     * Plays the tapped entry through PlayHelper's recent-music path.
     */
    BaseRecyclerAdapter.OnItemClickListener<Music> onItemClickListener = (view, musics, position) ->
            PlayHelper.helper(musics.get(position)).playRecentMusic();

    BaseRecyclerAdapter.OnItemLongClickListener<Music> onItemLongClickListener = new BaseRecyclerAdapter.OnItemLongClickListener<Music>() {
        @Override
        public boolean onItemLongClick(View view, List<Music> musics, int position) {
            // The position is captured when the press happens, and removeItem later uses that same
            // index.
            new MusicMenuDialog(requireContext(),MyRecentFragment.this, musics.get(position))
                    .setOnDialogMenuListener(item -> {
                        // menu type 7 removes the entry from the recent list
                        if (item.getType() == 7){
                            mAdapter.removeItem(position);
                        }
                    })
                    .show();
            return true;
        }
    };

    private LinearLayout mHistoryLayout;
    private TextView mViewAll;
    private TextView tvHistoryCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so the adapter, decoration and listeners are only
        // set up on the first call. Later calls return the same view.
        if (null == mContentView) {
            mContentView = inflater.inflate(R.layout.fragment_my_music_land,container,false);
            mProgress = mContentView.findViewById(R.id.my_progress);
            emptyView = mContentView.findViewById(R.id.empty_reminds);
            mListView=mContentView.findViewById(R.id.my_sheet_view);
            mHistoryLayout = mContentView.findViewById(R.id.history_layout);
            tvHistoryCount = mContentView.findViewById(R.id.tv_history_count);
            // 获取SmartRefreshLayout布局视图
            refreshLayout = mContentView.findViewById(R.id.refresh_layout);
            // 设置加载更多的监听器
            refreshLayout.setOnLoadMoreListener(refresh -> loadMore());
            // 设置刷新的监听器
            refreshLayout.setOnRefreshListener(refresh -> refresh());

            mAdapter = new MusicAdapterV2(this);
            mAdapter.setOnItemClickListener(onItemClickListener);
            mAdapter.setOnItemLongClickListener(onItemLongClickListener);
            mListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
            mListView.addItemDecoration(new ListItemDecoration(getContext(), 1, R.color.gray_line));
            mListView.setAdapter(mAdapter);

            mViewAll = mContentView.findViewById(R.id.view_all);
            mViewAll.setOnClickListener(this);
        }
        return mContentView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops taking MusicManager results while paused; onResume attaches again.
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments shown or hidden by transactions, where onPause and onResume are not
        // called.
        if(hidden) {
            MusicManager.getInstance().detach(this);
        }else {
            MusicManager.getInstance().attach(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(this);
        // The dialog stays open until onMusics calls closeProgress.
        openProgress();
        // Every resume reloads from offset 0. The returned page then replaces the list rather than
        // being appended.
        ThreadPoolFactory.getInstance().getThreadPool().execute(()-> MusicManager.getInstance().getRecentlyPlayMusics(0,100));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser){
            MusicManager.getInstance().attach(this);
            // Removing before posting keeps at most one copy of the runnable pending, even if the
            // visible hint is set repeatedly.
            mHandler.removeCallbacks(runnable);
            mHandler.post(runnable);
            // refreshLayout is null when this runs before onCreateView. In that case the listeners
            // set there are the only ones.
            if(refreshLayout != null) {
                refreshLayout.setOnLoadMoreListener(refresh -> loadMore());
                refreshLayout.setOnRefreshListener(refresh -> refresh());
            }
        }else {
            MusicManager.getInstance().detach(this);
            if (mHandler != null) mHandler.removeCallbacks(runnable);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @MusicView
    public void onMusics(ListResult<Music> musics) {
        closeProgress();
        // Offset 0 comes from onResume or refresh and replaces the list. Any other offset comes
        // from loadMore. For example, after a first page of 100, loadMore asks for offset 100, and
        // that page is appended.
        if(musics.getStart() == 0) {
            mAdapter.setList(musics.getList());
            refreshLayout.finishRefresh(true);
        }else {
            mAdapter.addAll(musics.getList());
            refreshLayout.finishLoadMore();
        }
        mTotal = musics.getTotal();
        // Posts the change notice through the activity's UI thread. If this already runs on the UI
        // thread, it happens at once.
        requireActivity().runOnUiThread(()->{
            mAdapter.notifyDataSetChanged();
        });
        // The history section is hidden while the adapter holds no entries.
        if (mAdapter.getItemCount() == 0) {
            mHistoryLayout.setVisibility(View.GONE);
        }else {
            mHistoryLayout.setVisibility(View.VISIBLE);
        }
        // This shows the number of entries in the list, not mTotal.
        tvHistoryCount.setText("("+ mAdapter.getItemCount() + ")");

        // The empty reminder follows the total count, while the history layout above follows the
        // entries in the list.
        if(mTotal == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }

    public void destroy(){
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onStateChanged(MusicState state){
        // The same state is stored in MusicManager and handed to the adapter.
        MusicManager.getInstance().setMusicState(state);
        mAdapter.setMusicState(state);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The runnable was posted on mHandler, so it is also removed there.
        if (null != mContentView) {
            mContentView.removeCallbacks(runnable);
        }
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        // Each id opens a different sublist through the host activity. The cast requires the host
        // to be a MusicActivity.
        int id = v.getId();
        if (id == R.id.favorite_song_list_layout) {
            ((MusicActivity) requireActivity()).enterSublist(new PlayListFragment());
        } else if (id == R.id.favorite_layout) {
            ((MusicActivity) requireActivity()).enterSublist(new FavoriteFragment());
        } else if (id == R.id.favorite_album_layout) {
            ((MusicActivity) requireActivity()).enterSublist(new FavoriteAlbumFragment());
        } else if (id == R.id.favorite_artist_layout) {
            ((MusicActivity) requireActivity()).enterSublist(new FavoriteArtistFragment());
        } else if (id == R.id.view_all){
            ((MusicActivity) requireActivity()).enterSublist(new RecentPlayFragment());
        }
    }

    private void addSongList(){
        new EditDialog<String>(requireActivity())
                .setTitleRes(R.string.song_sheet_create)
                .setOnEditListener((dialog, s) -> {
                    // Empty names and names longer than 30 characters are rejected with a toast
                    // and a false return. An accepted name is passed to MusicManager's async
                    // addSongList.
                    if (s.isEmpty()){
                        toast(R.string.msg_song_list_name_empty);
                        return false;
                    }else if (s.length() > 30) {
                        toast(R.string.cannot_exceed_fifteen_characters);
                        return false;
                    }
                    MusicManager.getAsync().addSongList(s);
                    return true;
                }).show();
    }

    @Override
    public void openProgress() {
        // The dialog is created once and reused. The isShowing check prevents a second show when
        // onResume and loadMore both open it.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void closeProgress() {
        // closeProgress can run before any dialog was created, so a null dialog is skipped.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Unlike onResume and loadMore, this does not open the progress dialog. finishRefresh in
     * onMusics ends the pull gesture.
     */
    private void refresh() {
        ThreadPoolFactory.getInstance().getThreadPool().execute(() -> MusicManager.getInstance().getRecentlyPlayMusics(0, 100));
    }

    private void loadMore() {
        // Example with a total of 250: at 100 items it requests offset 100, and at 200 items
        // offset 200. At 250 the test fails, so loading finishes and no-more-data is set.
        if (mAdapter.getItemCount() < mTotal) {
            openProgress();
            // getItemCount is read when the pool task runs, not when it is queued.
            ThreadPoolFactory.getInstance().getThreadPool().execute(() -> MusicManager.getInstance().getRecentlyPlayMusics(mAdapter.getItemCount(), 100));
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }
}
