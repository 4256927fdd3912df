/*
 * Lists the user's favorite albums in a five-column grid with sorting, navigation to album details
 * and per-album menus. BaseChildActivity drives loading through onNewList and onLoadMore. Both
 * call MusicManager for 100 albums from an offset using the stored sort, and refresh mTotal from
 * the result. onRecycleResult then switches between the grid and the empty state and updates the
 * title count. A sort re-reads the stored sort and reloads, and onFavorAlbum removes an album
 * locally and lowers mTotal.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.album.AlbumGridAdapter;
import com.selnolia.streamer.player.dialog.BottomAlbumDialog;
import com.selnolia.streamer.player.dialog.BottomSortDialog;
import com.selnolia.streamer.player.fragment.BaseChildActivity;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.BottomSpaceItemDecoration;
import com.selnolia.view.tv_recyclerview.widget.V7GridLayoutManager;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class FavoriteAlbumActivity extends BaseChildActivity<AlbumInfo> implements BottomSortDialog.OnSortListener, BaseMusicAdapter.OnItemMenuListener<AlbumInfo> {

    public static final int REQUEST_CODE_CHANGE_COVER = 666;

    /**
     * Sort passed to every page request; read from stored settings in initView and again after
     * each sort.
     */
    private int mFavoriteAlbumSort = 0;

    /**
     * Limits the menu-key tips dialog to at most one show per instance of this activity.
     */
    private boolean showTips = false;
    /**
     * Typed reference to the same adapter that the base holds as mAdapter, kept so deleteAlbum can
     * be called.
     */
    private AlbumGridAdapter albumGridAdapter;

    @Override
    protected BaseRecyclerAdapter<AlbumInfo, ?> createAdapter() {
        albumGridAdapter = new AlbumGridAdapter(this, getDevice(), 0);
        albumGridAdapter.setOnItemMenuListener(this);
        // Key events from items come back to onItemKey, so MENU can open the album menu.
        albumGridAdapter.setOnItemKeyListener(this);
        return albumGridAdapter;
    }

    @Override
    protected void updateTitleAndCount() {
        // The count shown is mTotal from the last loaded page, minus any albums removed through
        // onFavorAlbum.
        mBinding.layoutTitle.number.setText(String.format("(%d)", mTotal));
        mBinding.layoutTitle.title.setText(R.string.my_favorite_albums);
    }

    @Override
    protected void initView() {
        mBinding.layoutTitle.back.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.sort.setVisibility(View.VISIBLE);
        int itemDecoration = getResources().getDimensionPixelSize(R.dimen.item_padding);
        BottomSpaceItemDecoration bottomSpaceItemDecoration = new BottomSpaceItemDecoration(itemDecoration, mBinding.childList);
        V7GridLayoutManager mV7GridLayoutManager = new V7GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        mBinding.childList.setSmoothScrollBy(true);
        mBinding.childList.addItemDecoration(bottomSpaceItemDecoration);
        mBinding.childList.setLayoutManager(mV7GridLayoutManager);
        mFavoriteAlbumSort = SelnoliaMusic.getFavoriteAlbumSort(this);
        mBinding.childList.setSpacingWithMargins(60, 0);
        // At the grid's left edge focus jumps to the sort button; at the right edge it wraps to
        // the next row, or to the last row. Both keys are consumed, and other directions use
        // default handling.
        mBinding.childList.setOnInBorderKeyEventListener((direction, view) -> {
            switch (direction) {
                case View.FOCUS_LEFT:
                    mBinding.sort.requestFocus();
                    return true;
                case View.FOCUS_RIGHT:
                    TvRecyclerViewUtils.moveFocusToNextRowOrLastRow(mBinding.childList, view);
                    return true;
            }
            return false;
        });

    }


    @Override
    protected void onRecycleResult(RecycleResult<AlbumInfo> data) {
        updateTitleAndCount();
        // With no items the grid is hidden and focus moves to the sort button, so the D-pad always
        // has a target.
        if (mAdapter.getItemCount() == 0) {
            mBinding.childList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_favor_album);
            mBinding.noDataSubTitle.setText(R.string.no_favor_album_tips);
            mBinding.sort.requestFocus();
        } else {
            // With items, pressing up from the sort button goes back into the grid.
            mBinding.sort.setNextFocusUpId(R.id.childList);
            mBinding.childList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
    }

    @Override
    protected boolean onItemChanged(AlbumInfo item1, AlbumInfo item2) {
        // Items count as changed whenever AlbumInfo.equals says they differ.
        return !Objects.equals(item1, item2);
    }

    @Override
    protected Long getItemKey(AlbumInfo musicInfo) {
        return (long) musicInfo.getId();
    }

    @Override
    protected List<AlbumInfo> onNewList() {
        return loadMoreFavoriteAlbums(0);
    }

    @Override
    protected List<AlbumInfo> onLoadMore(int offset) {
        return loadMoreFavoriteAlbums(offset);
    }

    private List<AlbumInfo> loadMoreFavoriteAlbums(int offset) {
        // Each page overwrites mTotal with the server total, so the title reflects the latest
        // response rather than a running sum.
        ListResult<AlbumInfo> result = MusicManager.getInstance().loadMoreFavoriteAlbum(offset, 100, mFavoriteAlbumSort);
        List<AlbumInfo> list = result.getList();
        mTotal = result.getTotal();
        return list;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.sort) {
            // The dialog reports back through onSort.
            new BottomSortDialog(this, this).show("favorite_album");
        }
    }

    @Override
    public void onItemClick(View view, List<AlbumInfo> dataList, int position) {
        AlbumInfo albumInfo = dataList.get(position);
        Intent intent = new Intent(this, AlbumDetailActivity.class);
        intent.putExtra("album", albumInfo);
        // AlbumDetailActivity receives the album under "album" and its origin under "fromTag".
        intent.putExtra("fromTag", "favorite_album");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, List<AlbumInfo> dataList, int position) {
        AlbumInfo albumInfo = dataList.get(position);
        new BottomAlbumDialog(this, getDevice(), albumInfo).show();
        return true;
    }

    @Override
    public void onItemMenuClick(View view, List<AlbumInfo> dataList, int position) {
        AlbumInfo albumInfo = dataList.get(position);
        new BottomAlbumDialog(this, getDevice(), albumInfo).show();
    }

    @Override
    protected void showMenu(View v, List<AlbumInfo> dataList, int position) {
        AlbumInfo albumInfo = dataList.get(position);
        new BottomAlbumDialog(this, getDevice(), albumInfo).show();
    }

    @Override
    public void onItemFavorClick(View view, List<AlbumInfo> dataList, int position) {
        AlbumInfo albumInfo = dataList.get(position);
        // Toggles the favor state asynchronously; the grid is not changed here, and removals are
        // handled in onFavorAlbum.
        MusicManager.getAsync().favorAlbum(albumInfo.getId(), !albumInfo.isFavor());
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<AlbumInfo> dataList, int position) {
        // Only the key-down of MENU is handled; every other key returns false for default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            AlbumInfo albumInfo = dataList.get(position);
            new BottomAlbumDialog(this, getDevice(), albumInfo).show();
            return true;
        }
        return false;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<AlbumInfo> dataList, int position) {
        // The base handling runs first, and the tips dialog is considered only when focus is
        // gained.
        super.onItemFocusChange(view, hasFocus, dataList, position);
        if (hasFocus) {
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(this, "show_my_albums_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build()
                    .show();
            showTips = true;
        }
    }

    @Override
    public void onSort(int sort) {
        // The sort argument is ignored; the stored value is re-read, so this relies on the dialog
        // saving it before calling back.
        mFavoriteAlbumSort = SelnoliaMusic.getFavoriteAlbumSort(this);
        reload();
    }

    /**
     * Removes the album from the grid. The title count comes from mTotal, which this method
     * lowers when an album is removed.
     */
    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        // mTotal drops only if deleteAlbum actually shrank the list. For example, 12 items
        // becoming 11 takes mTotal from 12 to 11; an album not in the grid leaves both unchanged.
        int count = mAdapter.getItemCount();
        albumGridAdapter.deleteAlbum(albumInfo);
        if (mAdapter.getItemCount() < count) {
            mTotal--;
        }
        // This override never reads its argument, so null just refreshes the title count and the
        // empty state.
        onRecycleResult(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
