/*
 * Shows the user's music page: counts of favourite tracks, artists, albums and playlists, plus a
 * list of recently played tracks that play when tapped. Views are inflated once and kept in
 * mContentView, so later onCreateView calls reuse them and only ask the presenter again for
 * favourites and song lists. Presenter results arrive through the methods marked @MusicView. The
 * fragment registers with MusicManager on attach and when made visible, and unregisters on detach
 * or when hidden. A Runnable on a main-thread Handler asks for the page summary every five
 * seconds; it is restarted on resume and when the fragment becomes visible, and removed when
 * hidden or destroyed.
 */
package com.selnolia.control.old.phone.module.music.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.control.phone.base.BaseRecyclerAdapter;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.old.phone.module.music.adapter.MusicAdapter;
import com.selnolia.control.old.phone.module.music.adapter.SongListAdapter;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.FavorRecentBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.selnolia.control.phone.module.music.dialog.SongListMenuDialog;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteArtistFragment;
import com.selnolia.control.phone.module.music.fragment.sub.FavoriteFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentFragment;
import com.selnolia.control.phone.module.music.fragment.sub.SongListFragment;
import com.zalnorel.mylibrary.musicmvp.IMusicPresenter;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.zalnorel.mylibrary.tool.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.ExpandableAdapter;

public class MyMusicFragment extends BaseFragment implements View.OnClickListener {
    private TextView mHint;
    private LinearLayout mProgress;
    private TextView tvHistoryCount;
    private RecyclerView mListView;
    private SongListAdapter mAdapter;
    private View mContentView;
    private IMusicPresenter presenter;
    private SongList songList;
    private LinearLayout mHistoryLayout;
    private TextView mViewAll;
    //声明Handler
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling poll: each run asks for the page summary and posts itself again 5000 ms
     * later, so it keeps going until removeCallbacks. Every place that posts it removes it first,
     * otherwise two chains would run and each period would refresh twice.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // presenter is assigned in onCreateView, which runs before onResume first posts this
            // Runnable.
            presenter.getMusicPlayerMyPageInfo();
            //每隔5s循环执行run方法
            mHandler.postDelayed(this, 5 * 1000);
        }
    };
    /**
     * Opens the tapped song list as a sublist screen; the host activity must be a MusicActivity
     * for the cast to succeed.
     */
    private BaseRecyclerAdapter.OnItemClickListener<SongList> mOnItemClickListener = (view, list, position) -> {
        ((MusicActivity) requireActivity()).enterSublist(SongListFragment.newInstance(list.get(position)));
    };
    private BaseRecyclerAdapter.OnItemLongClickListener<SongList> mOnItemLongClickListener = (view, list, position) -> {
        // Returning true marks the long press as consumed.
        new SongListMenuDialog(requireActivity(), list.get(position)).show();
        return true;
    };
    private MusicAdapter musicAdapter;
    /**
     * groupPosition indexes the recent tracks passed to setGroups in onGetMusicPlayerMyPageInfo;
     * the child position is not used.
     */
    private ExpandableAdapter.OnGroupItemClickListener onMusicItemClickListener = (view, position, groupPosition, childPosition) -> {
        Music music = musicAdapter.getGroup(groupPosition);
        PlayHelper.helper(music).playMusic();
    };
    /**
     * Recent tracks from the last summary, also handed to RecentFragment by the view-all button;
     * null until a summary has been handled.
     */
    private List<Music> recenltPlayMusics;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and adapters are built only once, so a recreated view hierarchy gets the cached
        // mContentView back without adding listeners or adapters a second time.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.old_app_fragment_my_music, container, false);
            mHint = mContentView.findViewById(R.id.my_hint);
            mProgress = mContentView.findViewById(R.id.my_progress);
            mListView = mContentView.findViewById(R.id.my_sheet_view);

            // This adapter receives the song-list results and the add, remove and rename
            // callbacks; the RecyclerView itself shows musicAdapter.
            mAdapter = new SongListAdapter(this);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);

            musicAdapter = new MusicAdapter(this);
            musicAdapter.setOnItemClickListener(onMusicItemClickListener);
            mListView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
            mListView.addItemDecoration(new ListItemDecoration(getContext(), RecyclerView.VERTICAL, R.color.old_app_gray_line));
            mListView.setAdapter(musicAdapter);

            // Hides the hint and the list until data arrives. closeProgress hides the spinner
            // and shows the list.
            openProgress();

            mContentView.findViewById(R.id.favorite_layout).setOnClickListener(this);
            mContentView.findViewById(R.id.favorite_artist_layout).setOnClickListener(this);
            mContentView.findViewById(R.id.favorite_song_list_layout).setOnClickListener(this);
            mContentView.findViewById(R.id.favorite_album_layout).setOnClickListener(this);
            mHistoryLayout = mContentView.findViewById(R.id.history_layout);
            tvHistoryCount=mContentView.findViewById(R.id.tv_history_count);
            mViewAll = mContentView.findViewById(R.id.view_all);
            mViewAll.setOnClickListener(this);
        }

        // Runs on every onCreateView, even when the views are reused, so favourites and song lists
        // are requested each time the view is created.
        presenter = MusicManager.getAsync();
        presenter.getFavorites(0, 0);
        presenter.getSongLists();
        return mContentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @MusicView
    public void onFavorite(ListResult<Music> result) {
        // Uses the result's total rather than the size of the returned page. requireView throws
        // IllegalStateException if the fragment has no view when this arrives.
        int size = result.getTotal();
        TextView countView = requireView().findViewById(R.id.my_collection_size);
        countView.setText(getString(R.string.old_app_music_count_size, size));
    }

    @MusicView
    public void onFavoriteAlbums(ListResult<AlbumInfo> result) {
        int size = result.getTotal();
        TextView countView = requireView().findViewById(R.id.my_album_size);
        countView.setText(getString(R.string.old_app_music_count_size, size));
    }

    @MusicView
    public void onFavoriteArtists(ListResult<ArtistInfo> result) {
        int size = result.getTotal();
        TextView countView = requireView().findViewById(R.id.my_artist_size);
        countView.setText(getString(R.string.old_app_music_count_size, size));
    }

    /**
     * Hides the spinner before the null check, so a null summary still ends the loading state.
     */
    @MusicView
    public void onGetMusicPlayerMyPageInfo(FavorRecentBean result) {
        closeProgress();
        if (result==null)return;
        // Any exception in these updates, such as a missing font asset or a null recent list
        // reaching isEmpty, is printed and the remaining updates are skipped.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Bebas-Regular.otf");
            ((TextView) mContentView.findViewById(R.id.my_collection_size)).setText(result.getFavoriteTrackCount() + "");
            ((TextView) mContentView.findViewById(R.id.my_collection_size)).setTypeface(typeface);

            ((TextView) mContentView.findViewById(R.id.my_artist_size)).setText(result.getFavoriteArtistCount() + "");
            ((TextView) mContentView.findViewById(R.id.my_artist_size)).setTypeface(typeface);

            ((TextView) mContentView.findViewById(R.id.my_album_size)).setText(result.getFavoriteAlbumCount() + "");
            ((TextView) mContentView.findViewById(R.id.my_album_size)).setTypeface(typeface);

            ((TextView) mContentView.findViewById(R.id.my_song_list_size)).setText(result.getPlaylistCount() + "");
            ((TextView) mContentView.findViewById(R.id.my_song_list_size)).setTypeface(typeface);
            recenltPlayMusics = result.getRecenltPlayMusics();
            tvHistoryCount.setText("("+result.getRecntlyPlayedCount()+")");
            // View all shows only when exactly five recent tracks came back and
            // OrientationUtil.getOrientation() is true; for example, 3 tracks hide it, and so do 5
            // tracks when the orientation check is false.
            mViewAll.setVisibility(recenltPlayMusics!=null&&recenltPlayMusics.size()==5&& OrientationUtil.getOrientation()?View.VISIBLE:View.GONE);
            if (result.getRecenltPlayMusics().isEmpty()) {
                mHistoryLayout.setVisibility(View.GONE);
            } else {
                mHistoryLayout.setVisibility(View.VISIBLE);
            }
            // Replaces the rows shown in mListView with the new recent tracks.
            musicAdapter.setGroups(recenltPlayMusics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<SongList> coverList(List<com.zalnorel.mylibrary.musicbean.Music> result) {
        List<SongList> music=new ArrayList<>();
        for (com.zalnorel.mylibrary.musicbean.Music next : result) {
            // The id is turned into text and parsed as an int, so an id outside int range throws
            // NumberFormatException; no cover is set.
            music.add(new SongList(Integer.parseInt(String.valueOf(next.getId())),next.getTitle(),null,next.getAddedTime()));
        }
        return music;
    }

    @MusicView
    public void onSongLists(List<SongList> lists) {
        closeProgress();
        this.songList=songList;
        // Replaces the adapter's song lists with the new result.
        mAdapter.setList(lists);
    }

    @MusicView
    public void onAddSongList(int code, SongList sheet) {
        // Code 0 with a null sheet is reported as a name that already exists. Code 0 with a sheet
        // adds it. Every other code shows the generic failure toast.
        switch (code) {
            case 0:
                if (sheet == null) {
                    toast(R.string.old_app_msg_song_list_exist);
                } else {
                    // The list is shown and the empty hint hidden before the sheet is added.
                    mListView.setVisibility(View.VISIBLE);
                    mHint.setVisibility(View.GONE);
                    mAdapter.add(sheet);
                }
                break;
            case 1:
                toast(R.string.old_app_operate_fail);
                break;
            default:
                toast(R.string.old_app_operate_fail);
                break;
        }
    }

    @MusicView
    public void onSongListRemoved(SongList list) {
        mAdapter.remove(list);
    }

    @MusicView
    public void onSongListRenamed(int code, SongList list, String name) {
        // Code 0 renames the adapter entry matched by id, -2 reports a duplicate name, and any
        // other code reports a failed rename.
        switch (code) {
            case 0:
                mAdapter.rename(list.getId(), name);
                break;
            case -2:
                toast(R.string.old_app_msg_song_list_exist);
                break;
            default:
                toast(R.string.old_app_rename_failed);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for @MusicView callbacks as soon as the fragment is attached; onDetach undoes
        // this.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.favorite_layout) {
            ((MusicActivity) requireActivity()).enterSublist(new FavoriteFragment());
        } else if (id == R.id.favorite_song_list_layout) {
            // the song list entry has no action
        } else if (id == R.id.favorite_artist_layout) {
            ((MusicActivity) requireActivity()).enterSublist(new FavoriteArtistFragment());
        } else if (id == R.id.favorite_album_layout) {
            ((MusicActivity) requireActivity()).enterSublist(new FavoriteAlbumFragment());
        } else if (id == R.id.add) {
            addSongList();
        } else if (id == R.id.tidal_music_bt) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            requireActivity().startActivity(intent);
        } else if (id == R.id.view_all) {
            // Passes the recent tracks from the last summary, which is null if none has been
            // handled yet.
            RecentFragment fragment = RecentFragment.newInstance(recenltPlayMusics);
            ((MusicActivity) requireActivity()).enterSublist(fragment);
        }
    }

    /**
     * Creates a song list from the dialog text. Empty text or more than 15 characters shows a
     * toast and returns false; for example, a 16-character name is rejected. True is returned only
     * after the add request is sent, and the outcome comes back through onAddSongList.
     */
    private void addSongList() {
        new EditDialog<>(requireActivity())
                .setTitleRes(R.string.old_app_song_sheet_create)
                .setOnEditListener((dialog, text) -> {
                    if (text.isEmpty()) {
                        toast(R.string.old_app_msg_song_list_name_empty);
                        return false;
                    }

                    if (text.length() > 15) {
                        toast(R.string.old_app_cannot_exceed_fifteen_characters);
                        return false;
                    }

                    MusicManager.getAsync().addSongList(text);
                    return true;
                }).show();
    }

    @Override
    public void openProgress() {
        // The hint is hidden here as well, so closeProgress later shows only the list and the hint
        // stays hidden.
        mHint.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts polling on every resume, so the summary is fetched immediately rather than after
     * the first delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新数据
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    /**
     * Visibility hook: when visible it registers and restarts polling at once; when hidden it
     * unregisters and stops polling.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MusicManager.getInstance().attach(this);
            // 1. 先移除旧任务（避免重复）
            mHandler.removeCallbacks(runnable);
            // 2. 立刻执行一次
            mHandler.post(runnable);

        } else {
            MusicManager.getInstance().detach(this);
            // 停止定时
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void closeProgress() {
        // Only hides the spinner and shows the list; the hint's visibility is left unchanged.
        mProgress.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending run so the Handler does not keep polling after the fragment is
        // destroyed.
        mHandler.removeCallbacks(runnable);
    }
}
