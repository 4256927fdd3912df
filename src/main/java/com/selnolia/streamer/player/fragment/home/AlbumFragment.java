/*
 * Shows the user's albums on the home screen in one of three view modes: list, grid, or a third
 * grid-based layout. The mode and sort order are read from and saved to SelnoliaMusic. Albums load
 * from MusicManager in pages of 100. createAdapter builds the adapter for the current mode and
 * seeds it with items from a previously built adapter. Paging results toggle the empty view.
 * Clicks open AlbumDetailActivity, long clicks, menu actions and the menu key open a
 * BottomAlbumDialog, and favourite changes are routed to the adapter of the active mode.
 */
package com.selnolia.streamer.player.fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.album.AlbumGridAdapter;
import com.selnolia.streamer.player.adapter.album.AlbumListAdapter;
import com.selnolia.streamer.player.adapter.album.AlbumListGridAdapter;
import com.selnolia.streamer.player.dialog.BottomAlbumDialog;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.GridItemDecoration;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class AlbumFragment extends BaseMusicFragment<AlbumInfo> implements BaseMusicAdapter.OnItemMenuListener<AlbumInfo> {
    /**
     * Offset of the last page requested by onLoadMore; onNewList resets it to 0.
     */
    private int lastOffset = 0;
    private AlbumListAdapter albumListAdapter;
    private AlbumGridAdapter albumGridAdapter;
    private AlbumListGridAdapter listGridAdapter;
    private int mAlbumSort = 0;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    protected BaseRecyclerAdapter<AlbumInfo, ?> createAdapter() {
        // The sort is re-read from SelnoliaMusic on every adapter build, so a new adapter always
        // starts with the stored sort.
        mAlbumSort = SelnoliaMusic.getAlbumSort(getContext());
        if (isList()) {
            albumListAdapter = new AlbumListAdapter(mContext, getDevice(), true);
            // Each new adapter copies items from one fixed other adapter: list from the third
            // mode's adapter, grid from list, and the third from grid. A null source leaves the
            // new adapter empty.
            if (listGridAdapter != null) {
                albumListAdapter.setList(listGridAdapter.getList());
            }
            albumListAdapter.setSort(mAlbumSort);
            albumListAdapter.setOnItemMenuListener(this);
            return albumListAdapter;
        } else if (isGrid()) {
            albumGridAdapter = new AlbumGridAdapter(mContext, getDevice(), 0);
            if (albumListAdapter != null) {
                albumGridAdapter.setList(albumListAdapter.getList());
            }
            albumGridAdapter.setSort(mAlbumSort);
            albumGridAdapter.setOnItemMenuListener(this);
            return albumGridAdapter;
        } else {
            listGridAdapter = new AlbumListGridAdapter(mContext, getDevice());
            if (albumGridAdapter != null) {
                listGridAdapter.setList(albumGridAdapter.getList());
            }
            listGridAdapter.setSort(mAlbumSort);
            listGridAdapter.setOnItemMenuListener(this);
            return listGridAdapter;
        }
    }

    @Override
    protected void updateListCount() {
        // Any exception here is printed and swallowed, leaving the displayed total unchanged.
        try {
            mAlbumSort = SelnoliaMusic.getAlbumSort(getParentActivity());
            mBinding.total.setText(String.format("%d", mTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewMode() {
        mViewMode = SelnoliaMusic.getAlbumViewMode(getLifecycleActivity());
    }

    @Override
    protected void initView() {
        mBinding.sort.setVisibility(View.VISIBLE);
        mBinding.view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void resetListMode() {
        // Only list mode uses a linear layout; grid and the third mode both use a grid with
        // getSpanCount() columns.
        if (isList()) {
            mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        } else {
            mLayoutManager = new GridLayoutManager(getContext(), getSpanCount(), RecyclerView.VERTICAL, false);
            setListLayoutManager(mLayoutManager);
        }
    }

    @Override
    protected void addListItemDecoration() {
        if (isList()) {
            // The three modes use different decoration values; grid and the third mode differ only
            // in the second argument, 30 versus 20.
            mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, 0, 20, 20, 20, 50));
        } else if (isGrid()) {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 30, 20, 0, 20, 50));
        } else {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 20, 20, 0, 20, 50));
        }
    }


    @Override
    protected void onRecycleResult(RecycleResult<AlbumInfo> result) {
        setRecycleListData();
    }

    private void setRecycleListData() {
        // With no albums, the list is hidden and the no-albums texts appear; otherwise those texts
        // are cleared.
        if (mAdapter.getItemCount() == 0) {
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_albums);
            mBinding.noDataSubTitle.setText(R.string.no_albums_tips);
            mBinding.countLayout.setVisibility(View.GONE);
        } else {
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
            mBinding.countLayout.setVisibility(View.VISIBLE);
        }
        // Focus is only requested while the fragment is visible, so a background reload does not
        // take focus.
        if (isVisible()) {
            requestFocus();
        }
    }

    @Override
    protected boolean onItemChanged(AlbumInfo old, AlbumInfo nbew) {
        return !Objects.equals(old, nbew);
    }

    @Override
    protected long getItemKey(AlbumInfo item) {
        return item.getId();
    }

    @Override
    protected List<AlbumInfo> onNewList() {
        lastOffset = 0;
        // The first page always starts at offset 0 with the current sort. mTotal comes from
        // getCount, and each later page overwrites it.
        ListResult<AlbumInfo> result = MusicManager.getInstance().loadMoreAlbumList(0, 100, mAlbumSort);
        List<AlbumInfo> list = result.getList();
        mTotal = result.getCount();
        return list;
    }

    @Override
    protected List<AlbumInfo> onLoadMore(int offset) {
        // Repeating the offset of the previous request returns an empty page, e.g. a second call
        // with offset 100 fetches nothing; otherwise the offset is recorded before loading.
        if (offset == lastOffset) {
            return new ArrayList<>();
        }
        lastOffset = offset;
        ListResult<AlbumInfo> result = MusicManager.getInstance().loadMoreAlbumList(offset, 100, mAlbumSort);
        List<AlbumInfo> list = result.getList();
        mTotal = result.getCount();
        return list;
    }

    @Override
    public void onItemClick(View itemView, List<AlbumInfo> list, int position) {
        Intent intent = new Intent(getLifecycleActivity(), AlbumDetailActivity.class);
        // The album is passed with the tag "home_album", the same value getFragmentTag returns.
        intent.putExtra("album", list.get(position));
        intent.putExtra("fromTag", "home_album");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, List<AlbumInfo> list, int position) {
        AlbumInfo album = list.get(position);
        BottomAlbumDialog dialog = new BottomAlbumDialog(requireActivity(), getDevice(), album);
        dialog.show();
        return true;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<AlbumInfo> list, int position) {
        super.onItemFocusChange(view, hasFocus, list, position);
        if (hasFocus) {
            // Positions are 0-based, so focusing the first album shows "1".
            mBinding.count.setText(String.format("%d", (position + 1)));
            showMenuTips();
        }
    }

    private boolean showTips = false;

    private void showMenuTips() {
        if (!showTips) {
            // showTips limits the tip to once per fragment instance.
            TipsDialog.Builder builder = new TipsDialog.Builder(requireContext(), "show_album_tips_count", getLifecycle());
            builder.setTipsContent(getString(R.string.audio_press_menu_tips)).setType(0).build().show();
            showTips = true;
        }
    }

    @Override
    protected void showMenu(View v, List<AlbumInfo> list, int position) {
        AlbumInfo album = list.get(position);
        BottomAlbumDialog dialog = new BottomAlbumDialog(requireActivity(), getDevice(), album);
        dialog.show();
    }

    @Override
    public void onItemMenuClick(View view, List<AlbumInfo> list, int position) {
        AlbumInfo album = list.get(position);
        BottomAlbumDialog dialog = new BottomAlbumDialog(requireActivity(), getDevice(), album);
        dialog.show();
    }

    @Override
    public void onSort(int sort) {
        // The sort is taken from SelnoliaMusic storage instead of the argument. It is applied only
        // to the adapter of the current mode before the reload.
        mAlbumSort = SelnoliaMusic.getAlbumSort(getParentActivity());
        if (isList()) {
            albumListAdapter.setSort(mAlbumSort);
        } else if (isGrid()) {
            albumGridAdapter.setSort(mAlbumSort);
        } else {
            listGridAdapter.setSort(mAlbumSort);
        }
        reload();
    }

    @Override
    protected String getFragmentTag() {
        return "home_album";
    }

    @Override
    public void onItemFavorClick(View view, List<AlbumInfo> list, int position) {
        AlbumInfo album = list.get(position);
        // Requests the opposite of the album's current favourite state; the adapter is updated
        // when onFavorAlbum arrives.
        MusicManager.getAsync().favorAlbum(album.getId(), !album.isFavor());
    }

    @Override
    protected void onChangeViewModel() {
        // Cycles the mode through 0, 1, 2 and back, e.g. 2 becomes 0, and saves it so initViewMode
        // restores it later.
        mViewMode = (mViewMode + 1) % 3;
        SelnoliaMusic.setAlbumViewMode(getLifecycleActivity(), mViewMode);
    }

    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        // Only the adapter of the current mode is updated, so adapters kept from other modes keep
        // the old favourite state until their items are copied or reloaded.
        if (isList()) {
            albumListAdapter.updateAlbum(albumInfo, mBinding.musicList);
        } else if (isGrid()) {
            albumGridAdapter.updateAlbum(albumInfo, mBinding.musicList);
        } else {
            listGridAdapter.updateAlbum(albumInfo, mBinding.musicList);
        }
    }
}
