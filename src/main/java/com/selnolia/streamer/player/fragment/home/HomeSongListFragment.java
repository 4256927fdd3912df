/*
 * Shows the user's playlists on the home screen as a fixed grid, loaded from MusicManager with a
 * count of 100 per request and a stored sort. The add button opens the create-playlist dialog, the
 * sort button opens the sort dialog, and a selected playlist opens its detail screen. Methods
 * marked @MusicView receive playlist changes. Removal and rename patch the adapter in place, while
 * an added playlist or added songs call update.
 */
package com.selnolia.streamer.player.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.PlaylistM3UDetailActivity;
import com.selnolia.streamer.player.adapter.playlist.PlaylistGridAdapter;
import com.selnolia.streamer.player.dialog.BottomPlaylistDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.dialog.CreatePlaylistDialog;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.streamer.player.view.CustomGridLayoutManager;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.GridItemDecoration;

import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class HomeSongListFragment extends BaseMusicFragment<SongList> implements BottomSortDialog.OnSortListener {
    private PlaylistGridAdapter playlistGridAdapter;
    private int mPlaylistSort = 0;
    /**
     * CustomGridLayoutManager can be held here because it is a LinearLayoutManager subtype.
     */
    private LinearLayoutManager mLayoutManager;
    @NonNull
    public static HomeSongListFragment newInstance() {
        return new HomeSongListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter<SongList, ?> createAdapter() {
        playlistGridAdapter = new PlaylistGridAdapter(getContext(),getDevice());
        return playlistGridAdapter;
    }

    @Override
    protected void initViewMode() {
        // The mode is pinned to 1 and onChangeViewModel is empty, so the grid layout never
        // changes.
        mViewMode = 1;
    }

    @Override
    protected void updateListCount() {
        // The stored sort is reread before the total is shown, so the next query follows it.
        mPlaylistSort = SelnoliaMusic.getMyPlaylistSort(getParentActivity());
        mBinding.total.setText(String.format("%d", mTotal));
    }

    @Override
    protected void initView() {
        mPlaylistSort = SelnoliaMusic.getMyPlaylistSort(getParentActivity());
        mBinding.addPlaylist.setVisibility(View.VISIBLE);
        mBinding.sort.setVisibility(View.VISIBLE);
        // All four header buttons send clicks to onClick. Import and export are hidden just below.
        mBinding.addPlaylist.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.importPlaylist.setOnClickListener(this);
        mBinding.exportPlaylist.setOnClickListener(this);
        mBinding.importPlaylist.setVisibility(View.GONE);
        mBinding.exportPlaylist.setVisibility(View.GONE);
        // The grid uses getSpanCount columns and gets one decoration here, since this page has no
        // per-mode hooks.
        mLayoutManager = new CustomGridLayoutManager(getContext(),getSpanCount(),RecyclerView.VERTICAL,false);
        setListLayoutManager(mLayoutManager);
        mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 25, 20,0,25,50));
    }

    @Override
    protected void onRecycleResult(RecycleResult<SongList> data) {
        // The empty state follows the adapter's item count after the update.
        if (playlistGridAdapter.getItemCount() == 0){
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_playlist);
            mBinding.noDataSubTitle.setVisibility(View.GONE);
            mBinding.noDataSubTitle.setText(R.string.no_playlist_tips);
        }else {
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
        if (isVisible()) requestFocus();
    }

    @Override
    protected boolean onItemChanged(SongList oldItem, SongList newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected long getItemKey(SongList item) {
        return item.getId();
    }

    @Override
    protected List<SongList> onNewList() {
        // The first request starts at offset 0 with a count of 100 and the stored sort, and the
        // result is returned as it is.
        return MusicManager.getInstance().loadMoreSongList(0,100, mPlaylistSort);
    }

    @Override
    protected List<SongList> onLoadMore(int offset) {
        // Later requests use the caller's offset with the same count and sort.
        return MusicManager.getInstance().loadMoreSongList(offset,100, mPlaylistSort);
    }


    @Override
    protected String getFragmentTag() {
        return "home_playlist";
    }

    @Override
    protected void onChangeViewModel() {
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sort) {
            // The sort dialog opens with the my_playlist key, and its choice comes back through
            // onSort.
            new BottomSortDialog(getContext(), this).show("my_playlist");
        } else if (id == R.id.addPlaylist) {
            new CreatePlaylistDialog(getParentActivity(), getDevice(), false).show();
        } else if (id == R.id.importPlaylist) {
        } else if (id == R.id.exportPlaylist) {
        }
    }

    @Override
    public void onItemClick(View view, List<SongList> list, int position) {
        // A position at or past the end of the list opens the create dialog instead of a detail
        // screen. For example, position 3 in a three-item list opens the dialog.
        if (position < list.size()){
            startActivity(list,position);
        }else {
            new CreatePlaylistDialog(getParentActivity(), getDevice(), false).show();
        }
    }

    private void startActivity(List<SongList> list, int position) {
        SongList songList = list.get(position);
        songList.getM3uFilePath();
        // The chosen SongList is passed whole to the playlist detail screen.
        Intent intent = new Intent(getLifecycleActivity(), PlaylistM3UDetailActivity.class);
        intent.putExtra("playlist", songList);
        startActivity(intent);
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<SongList> list, int position) {
        super.onItemFocusChange(view, hasFocus, list, position);
        if (hasFocus){
            // The hint shows at most once per fragment instance and uses its own counter key.
            showMenuTips();
        }
    }

    //菜单提醒
    private boolean showTips=false;
    private void showMenuTips(){
        if (!showTips){
            TipsDialog.Builder builder = new TipsDialog.Builder(requireContext(),"show_playlist_tips_count",getLifecycle()).setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0);
            builder.build().show();
            showTips=true;
        }
    }
    @Override
    protected void showMenu(View view, List<SongList> list, int position){
         // Positions past the end of the list have no playlist, so no menu opens for them.
         if (position < list.size()){
            SongList songList = list.get(position);
            new BottomPlaylistDialog(getLifecycleActivity(), getDevice(), songList).show();
        }
    }

    @Override
    public void onSort(int sort) {
        // The argument is not used. The sort is read back from stored settings before the reload.
        mPlaylistSort = SelnoliaMusic.getMyPlaylistSort(getParentActivity());
        reload();
    }

    @MusicView
    public void onSongListRemoved(SongList songList){
        // A removed playlist is dropped from the adapter directly, with no reload.
        playlistGridAdapter.deletePlaylist(songList);
    }
    @MusicView
    public void onAddSongList(int state,SongList songList){
        // Every add result, whatever its state, triggers a full update.
        update();
    }
    /**
     * 重命名后更新列表
     * @param code 状态码
     * @param songList 歌单信息
     * @param newName 新名字
     */
    @MusicView
    public void onSongListRenamed(int code, SongList songList, String newName) {
        // Only code 0 applies the new name, matched by playlist id. Any other code leaves the list
        // unchanged.
        if (code == 0)playlistGridAdapter.rename(songList.getId(),newName);
    }

    @MusicView
    public void onSongListSongAdded() {
        // Adding songs to a playlist triggers a full update.
        update();
    }
}
