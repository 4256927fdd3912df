/*
 * Shows the user's favorite artists in a six-column vertical grid that is driven by remote-control
 * focus. Artists are loaded in pages through MusicManager, in the sort order stored in
 * SelnoliaMusic. BaseChildActivity calls onNewList and onLoadMore, which go through
 * loadMoreFavoriteArtists and refresh mTotal. onRecycleResult then switches between the grid and
 * the empty-state layout. A tile click opens ArtistDetailActivity, while long press, the item
 * menu, the MENU key and showMenu all open BottomArtistDialog. A favor toggle is sent
 * asynchronously, and the grid is only changed when the onFavorArtist callback arrives.
 */
package com.selnolia.streamer.player.activity.child;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.artist.ArtistGridAdapter;
import com.selnolia.streamer.player.dialog.BottomArtistDialog;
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

public class FavoriteArtistActivity extends BaseChildActivity<ArtistInfo> implements BottomSortDialog.OnSortListener, BaseMusicAdapter.OnItemMenuListener<ArtistInfo> {

    public static final int REQUEST_CODE_CHANGE_COVER = 0x29a;
    /**
     * Kept as the concrete type so that onFavorArtist can call deleteArtist. It is assigned in
     * createAdapter and is null until the base class calls that method.
     */
    private ArtistGridAdapter artistGridAdapter;
    /**
     * The sort code passed to every page load. It stays 0 until initView reads the stored value,
     * and onSort reads it again.
     */
    private int mFavoriteArtistSort = 0;
    /**
     * Keeps the tips dialog to at most one showing per activity instance, however many tiles gain
     * focus.
     */
    private boolean showTips = false;

    @Override
    protected BaseRecyclerAdapter<ArtistInfo, ?> createAdapter() {
        artistGridAdapter = new ArtistGridAdapter(this, getDevice());
        // Registering this activity as the menu and key listener routes the item menu button to
        // onItemMenuClick and remote keys to onItemKey.
        artistGridAdapter.setOnItemMenuListener(this);
        artistGridAdapter.setOnItemKeyListener(this);
        return artistGridAdapter;
    }

    @Override
    protected void updateTitleAndCount() {
        // mTotal is the total reported with the last fetched page, not the adapter's item count.
        // For example, 250 favorites with 100 loaded shows "(250)".
        mBinding.layoutTitle.number.setText(String.format("(%d)", mTotal));
        mBinding.layoutTitle.title.setText(R.string.my_favorite_artists);
    }

    @Override
    protected void initView() {
        mBinding.layoutTitle.back.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.sort.setVisibility(View.VISIBLE);
        V7GridLayoutManager gridLayoutManager = new V7GridLayoutManager(this, 6, RecyclerView.VERTICAL, false);
        BottomSpaceItemDecoration mItemDecoration = new BottomSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_padding), mBinding.childList);
        mBinding.childList.setSmoothScrollBy(true);
        mBinding.childList.setSpacingWithMargins(60, 0);
        mBinding.childList.addItemDecoration(mItemDecoration);
        mBinding.childList.setLayoutManager(gridLayoutManager);
        mFavoriteArtistSort = SelnoliaMusic.getFavoriteArtistSort(this);
        // Handles keys at the grid's edges. Up and down are consumed so focus stays in the grid,
        // and left sends focus to the sort button. Right tries to move focus to the next row and
        // is consumed whether or not the move succeeded. Any other direction returns false and is
        // left to default handling.
        mBinding.childList.setOnInBorderKeyEventListener((direction, view) -> {
            switch (direction) {
                case View.FOCUS_UP:
                    return true;
                case View.FOCUS_DOWN:
                    return true;
                case View.FOCUS_LEFT:
                    mBinding.sort.requestFocus();
                    return true;
                case View.FOCUS_RIGHT:
                    if (TvRecyclerViewUtils.moveFocusToNextRowOrLastRow(mBinding.childList, view)) {
                        return true;
                    }
                    return true;
            }
            return false;
        });
        // Pressing up from the sort button returns focus to the grid.
        mBinding.sort.setNextFocusUpId(R.id.childList);
    }

    @Override
    protected void onRecycleResult(RecycleResult<ArtistInfo> list) {
        updateTitleAndCount();
        // The empty state depends on what the adapter holds, not on mTotal. Focus moves to the
        // sort button because the hidden grid cannot hold it.
        if (artistGridAdapter.getItemCount() == 0) {
            mBinding.childList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_favor_artist);
            mBinding.noDataSubTitle.setText(R.string.no_favor_artist_tips);
            mBinding.sort.requestFocus();
        } else {
            mBinding.childList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
        }
        delayRequestFocusList();
    }

    @Override
    protected boolean onItemChanged(ArtistInfo oldItem, ArtistInfo newItem) {
        // Relies on ArtistInfo.equals, so any difference it detects marks the tile as changed.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected Long getItemKey(ArtistInfo item) {
        return (long) item.getId();
    }

    @Override
    protected List<ArtistInfo> onNewList() {
        // A fresh list, including the reload after a sort, always starts at offset 0.
        return loadMoreFavoriteArtists(0);
    }

    @Override
    protected List<ArtistInfo> onLoadMore(int startPosition) {
        return loadMoreFavoriteArtists(startPosition);
    }

    private List<ArtistInfo> loadMoreFavoriteArtists(int startPosition) {
        // Passes 100 as the count argument with the current sort. Each page overwrites mTotal, so
        // the title follows the latest reported total.
        ListResult<ArtistInfo> listResult = MusicManager.getInstance().loadMoreFavoriteArtists(startPosition, 100, mFavoriteArtistSort);
        List<ArtistInfo> artists = listResult.getList();
        this.mTotal = listResult.getTotal();
        return artists;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.sort) {
            // Passing this activity as the OnSortListener makes onSort run after a choice is made
            // in the dialog.
            new BottomSortDialog(this, this).show("favorite_artist");
        }
    }

    @Override
    public void onItemClick(View v, List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        Intent intent = new Intent(this, ArtistDetailActivity.class);
        // The whole ArtistInfo travels in the Intent along with the source tag "favorite_artist".
        intent.putExtra("artist", artistInfo);
        intent.putExtra("fromTag", "favorite_artist");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View v, List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        new BottomArtistDialog(this, getDevice(), artistInfo).show();
        // Returns true to mark the long press as handled.
        return true;
    }

    @Override
    public void onItemMenuClick(View v, List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        // The item menu button, the MENU key and showMenu open the same dialog as a long press.
        new BottomArtistDialog(this, getDevice(), artistInfo).show();
    }

    @Override
    protected void showMenu(View view, List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        new BottomArtistDialog(this, getDevice(), artistInfo).show();
    }

    @Override
    public void onItemFavorClick(View v, List<ArtistInfo> list, int position) {
        ArtistInfo mArtistInfo = list.get(position);
        // Sends the inverted favor flag. The tile stays until onFavorArtist removes it.
        MusicManager.getAsync().favorArtist(mArtistInfo, !mArtistInfo.isFavor());
    }

    @Override
    public boolean onItemKey(View parent, int keyCode, KeyEvent event, List<ArtistInfo> list, int position) {
        // Only a MENU key-down is consumed. Every key-up and every other key returns false so
        // default handling still runs.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MENU:
                        ArtistInfo artistInfo = list.get(position);
                        new BottomArtistDialog(this, getDevice(), artistInfo).show();
                        return true;
                }
                return false;
            case KeyEvent.ACTION_UP:
                return false;
        }
        return false;
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<ArtistInfo> list, int position) {
        super.onItemFocusChange(v, hasFocus, list, position);
        if (hasFocus) {
            // The first tile that gains focus triggers the one-time menu tip.
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            new TipsDialog.Builder(this, "show_my_artists_tips_count", getLifecycle()).setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }
    }

    /**
     * The sort argument is ignored and the value is re-read from SelnoliaMusic, so this relies on the
     * choice already being stored when onSort runs. The list then reloads from offset 0.
     */
    @Override
    public void onSort(int sort) {
        mFavoriteArtistSort = SelnoliaMusic.getFavoriteArtistSort(this);
        reload();
    }

    /**
     * Runs after a favor toggle and removes the artist from the grid without checking its new
     * favor flag. mTotal is lowered by one when a tile was removed, and the title redrawn after.
     */
    @MusicView
    public void onFavorArtist(ArtistInfo artistInfo) {
        int count = artistGridAdapter.getItemCount();
        artistGridAdapter.deleteArtist(artistInfo);
        if (artistGridAdapter.getItemCount() < count) {
            mTotal--;
        }
        updateTitleAndCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
