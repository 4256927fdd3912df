/*
 * Shows the user's playlists in a five-column TV grid built on BaseChildActivity, which supplies
 * the list binding and the hooks overridden here. Pages of 100 playlists are loaded from
 * MusicManager using the saved playlist sort, and choosing a new sort re-reads it and reloads.
 * @MusicView callbacks keep the grid current: a removal or rename edits the adapter directly,
 * while adding a list or a song calls update. Clicking a playlist opens PlaylistM3UDetailActivity,
 * and a long press or the menu key opens BottomPlaylistDialog for that entry.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.playlist.PlaylistGridAdapter;
import com.selnolia.streamer.player.dialog.BottomPlaylistDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.dialog.CreatePlaylistDialog;
import com.selnolia.streamer.player.dialog.LoadingM3uDialog;
import com.selnolia.streamer.player.fragment.BaseChildActivity;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.V7GridLayoutManager;

import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

/**
 * My Playlists
 */
public class MyPlaylistActivity extends BaseChildActivity<SongList> implements BottomSortDialog.OnSortListener {

    private V7GridLayoutManager mLayoutManager;
    private long number = 0;
    /**
     * Saved playlist sort, read in initView and again in onSort and passed to every
     * loadMoreSongList call.
     */
    private int mPlaylistSort = 0;
    /**
     * The loading dialog and the runnable pending to create it; hideLoadDialog cancels the
     * runnable and dismisses the dialog.
     */
    private LoadingM3uDialog mLoadDialog = null;
    private Runnable mLoadRunnable = null;
    /**
     * Limits the menu tip to one showing per activity instance.
     */
    private boolean showTips = false;
    private PlaylistGridAdapter playlistGridAdapter;

    @Override
    protected BaseRecyclerAdapter<SongList, ?> createAdapter() {
        // The adapter is kept in a field so onRecycleResult and the @MusicView callbacks can query
        // and edit it.
        playlistGridAdapter = new PlaylistGridAdapter(this, getDevice());
        return  playlistGridAdapter;
    }

    @Override
    protected void updateTitleAndCount() {
        // The count text is cleared, so only the title shows.
        mBinding.layoutTitle.number.setText("");
        mBinding.layoutTitle.title.setText(R.string.my_playlist);
    }

    @Override
    protected void initView() {
        mBinding.layoutTitle.back.setOnClickListener(this);
        mBinding.sort.setVisibility(View.VISIBLE);
        mBinding.addPlaylist.setVisibility(View.VISIBLE);
        // Import and export stay hidden even though listeners are attached; onClick only handles
        // back, sort and addPlaylist.
        mBinding.importPlaylist.setVisibility(View.GONE);
        mBinding.exportPlaylist.setVisibility(View.GONE);
        mBinding.addPlaylist.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.exportPlaylist.setOnClickListener(this);
        mBinding.importPlaylist.setOnClickListener(this);
        BottomSpaceItemDecoration decoration = new BottomSpaceItemDecoration(100, mBinding.childList);
        mBinding.childList.addItemDecoration(decoration);
        // Five columns, scrolling vertically.
        mLayoutManager = new V7GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        setListLayoutManager(mLayoutManager);
        mBinding.childList.setSmoothScrollBy(true);
        mBinding.childList.setSpacingWithMargins(80,0);
        mPlaylistSort = SelnoliaMusic.getMyPlaylistSort(this);
        // At the grid's edges, up and down are consumed so focus stays in the grid, right moves to
        // the next row or the last row, and left falls through to normal focus search.
        mBinding.childList.setOnInBorderKeyEventListener((direction, focused) -> {
            switch (direction) {
                case View.FOCUS_UP:
                    return true;
                case View.FOCUS_RIGHT:
                    TvRecyclerViewUtils.moveFocusToNextRowOrLastRow(mBinding.childList, focused);
                    return true;
                case View.FOCUS_DOWN:
                    return true;
            }
            return false;
        });
        mBinding.sort.setNextFocusUpId(R.id.childList);
    }

    @Override
    protected void onRecycleResult(RecycleResult<SongList> result) {
        // The empty state depends on the adapter's item count, not on the result passed in, and
        // its subtitle text is set while the subtitle stays hidden.
        if(playlistGridAdapter.getItemCount()==0) {
            mBinding.childList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_playlist);
            mBinding.noDataSubTitle.setVisibility(View.GONE);
            mBinding.noDataSubTitle.setText(R.string.no_playlist_tips);
        }else {
            mBinding.childList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
    }

    @Override
    protected boolean onItemChanged(SongList oldItem, SongList newItem) {
        // An item counts as changed whenever SongList.equals reports a difference.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(SongList item) {
        // The playlist id, widened to long, is the item key, so two playlists with the same id
        // share one key.
        return (long) item.getId();
    }

    @Override
    protected List<SongList> onNewList() {
        // The first page starts at offset 0; onLoadMore asks for the same page size of 100 from
        // the given offset with the same sort.
        return MusicManager.getInstance().loadMoreSongList(0, 100, mPlaylistSort);
    }

    @Override
    protected List<SongList> onLoadMore(int offset) {
        return MusicManager.getInstance().loadMoreSongList(offset, 100, mPlaylistSort);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.sort) {
            new BottomSortDialog(this, this).show("my_playlist");
        } else if (id == R.id.addPlaylist) {
            new CreatePlaylistDialog(this, getDevice(), false).show();
        }
    }

    @Override
    public void onItemClick(View view, List<SongList> list, int position) {
        // A position at or beyond list.size() opens the create-playlist dialog instead of a detail
        // page.
        if (position < list.size()) {
            startActivity(list, position);
        } else {
            new CreatePlaylistDialog(this, getDevice(), false).show();
        }
    }

    private void startActivity(List<SongList> list, int position) {
        SongList songList = list.get(position);
        // The chosen SongList is passed to the detail screen as the "playlist" extra.
        Intent intent = new Intent(this, PlaylistM3UDetailActivity.class);
        intent.putExtra("playlist", songList);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, List<SongList> list, int position) {
        // The long press is always consumed, even when the position is outside the list and
        // nothing opens.
        if (position < list.size()) {
            SongList songList = list.get(position);
            new BottomPlaylistDialog(this, getDevice(), songList).show();
        }
        return true;
    }

    @Override
    protected void showMenu(View v, List<SongList> list, int position) {
        // The menu key opens the same playlist dialog as a long press.
        if (position < list.size()) {
            SongList songList = list.get(position);
            new BottomPlaylistDialog(this, getDevice(), songList).show();
        }
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<SongList> list, int position) {
        super.onItemFocusChange(view, hasFocus, list, position);
        if (hasFocus) {
            showMenuTips();
        }
    }
    
    /**
     * On the first item focus a TipsDialog is built with the menu hint; the showTips flag stops
     * later focus changes in this instance from building another.
     */
    private void showMenuTips() {
        if(!showTips) {
            new TipsDialog.Builder(this, "show_my_playlist_tips_count", getLifecycle()).setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }
    }

    @Override
    public void onSort(int sort) {
        // The new sort is read back from SelnoliaMusic and the list is reloaded; the sort argument
        // itself is not used.
        mPlaylistSort = SelnoliaMusic.getMyPlaylistSort(this);
        reload();
    }

    @MusicView
    public void onSongListRemoved(SongList songList) {
        // The removed playlist is deleted from the adapter directly, without reloading.
        playlistGridAdapter.deletePlaylist(songList);
    }

    @MusicView
    public void onAddSongList(int status, SongList songList) {
        // Status is not checked here; any add triggers update.
        update();
    }

    @MusicView
    public void onSongListRenamed(int status, SongList playlist, String name) {
        // The rename is applied to the grid only when status is 0.
        if (status == 0) {
            playlistGridAdapter.rename(playlist.getId(), name);
        }
    }

    @MusicView
    public void onSongListSongAdded() {
        update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When run, creates and shows a LoadingM3uDialog with the stored string resource and keeps it
     * in mLoadDialog.
     */
    private class LoadRunnable implements Runnable {
        private int stringId;

        private LoadRunnable(int id) {
            stringId = id;
        }

        @Override
        public void run() {
            mLoadDialog = new LoadingM3uDialog(MyPlaylistActivity.this, stringId);
            mLoadDialog.show();
        }
    }

    /**
     * Any earlier pending or shown dialog is cleared first, then the new one is posted to appear
     * after 300 ms; hideLoadDialog called within that delay removes it before it shows.
     */
    private void showLoadDialog(int string) {
        hideLoadDialog();
        mLoadRunnable = new LoadRunnable(string);
        mHandler.postDelayed(mLoadRunnable, 300);
    }

    private void hideLoadDialog() {
        if (mLoadRunnable != null) {
            mHandler.removeCallbacks(mLoadRunnable);
        }
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    private void importSingleM3uFile(String uri, String name, boolean eml) {

    }

}
