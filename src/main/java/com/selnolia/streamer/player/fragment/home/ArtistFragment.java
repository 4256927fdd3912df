/*
 * Shows the home screen's paged artist list in list, grid or list-grid mode, filling the hooks of
 * BaseMusicFragment in the same way as the track list. Pages of 100 come from MusicManager ordered
 * by mArtistSort, with offset, size and sort as the only request arguments. The filter button
 * opens an area dialog whose selection switches the filter icon and triggers a reload. A tap opens
 * the artist detail screen, while a long press or the menu opens the artist sheet. Favorite
 * updates marked @MusicView are routed to the adapter for the current mode.
 */
package com.selnolia.streamer.player.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.ArtistDetailActivity;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.adapter.artist.ArtistGridAdapter;
import com.selnolia.streamer.player.adapter.artist.ArtistListAdapter;
import com.selnolia.streamer.player.adapter.artist.ArtistListGridAdapter;
import com.selnolia.streamer.player.dialog.BottomArtistAreaDialog;
import com.selnolia.streamer.player.dialog.BottomArtistDialog;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.util.SelnoliaMusic;
import com.selnolia.view.GridItemDecoration;
import com.selnolia.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class ArtistFragment extends BaseMusicFragment<ArtistInfo> implements BaseMusicAdapter.OnItemMenuListener<ArtistInfo> {
    private ArtistListAdapter artistListAdapter;
    private ArtistGridAdapter artistGridAdapter;
    private ArtistListGridAdapter listGridAdapter;
    /**
     * Offset of the last load-more request. It is reset to 0 by onNewList and updated before each
     * further page, so asking twice for the same offset yields an empty page.
     */
    private int lastOffset = 0;
    /**
     * Area ids chosen in the area dialog, which is given the current selection when reopened.
     */
    private List<Integer> areas = new ArrayList<>();
    /**
     * Artist sort order, re-read from SelnoliaMusic on count refresh and on sort change.
     */
    private int mArtistSort = 0;
    private boolean showTips = false;

    public static ArtistFragment newInstance() {
        return new ArtistFragment();
    }

    @Override
    protected BaseRecyclerAdapter<ArtistInfo, ?> createAdapter() {
        // Adapters copy items in the same chain as the track list: list-grid to list, list to
        // grid, and grid to list-grid.
        if (isList()) {
            artistListAdapter = new ArtistListAdapter(getContext(), getDevice(), true);
            if (listGridAdapter != null) {
                artistListAdapter.setList(listGridAdapter.getList());
            }
            artistListAdapter.setOnItemMenuListener(this);
            return artistListAdapter;
        } else if (isGrid()) {
            artistGridAdapter = new ArtistGridAdapter(getContext(), getDevice());
            if (artistListAdapter != null) {
                artistGridAdapter.setList(artistListAdapter.getList());
            }
            artistGridAdapter.setOnItemMenuListener(this);
            return artistGridAdapter;
        } else {
            listGridAdapter = new ArtistListGridAdapter(getContext(), getDevice());
            if (artistGridAdapter != null) {
                listGridAdapter.setList(artistGridAdapter.getList());
            }
            listGridAdapter.setOnItemMenuListener(this);
            return listGridAdapter;
        }
    }

    @Override
    protected void updateListCount() {
        try {
            mArtistSort = SelnoliaMusic.getArtistSort(getParentActivity());
            mBinding.total.setText(String.format("%d", mTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewMode() {
        mViewMode = SelnoliaMusic.getArtistViewMode(getLifecycleActivity());
    }

    @Override
    protected void initView() {
        mBinding.view.setVisibility(View.VISIBLE);
        mBinding.sort.setVisibility(View.VISIBLE);
    }

    @Override
    protected void resetListMode() {
        // Only list mode uses a linear layout, while grid and list-grid share a grid with
        // getSpanCount columns.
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
            mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, 0, 20, 20, 20, 50));
        } else if (isGrid()) {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 40, 20, 0, 20, 50));
        } else {
            mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 20, 20, 0, 20, 50));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.filter:
                // The dialog receives the current areas and reports a new selection to
                // onArtistAreaFilter.
                new BottomArtistAreaDialog(getContext(), areas, this::onArtistAreaFilter).show();
                break;
        }
    }

    @Override
    protected void onRecycleResult(RecycleResult<ArtistInfo> result) {
        setRecycleListData();
    }

    @Override
    protected String getFragmentTag() {
        return "home_artist";
    }

    private void setRecycleListData() {
        // With no artists, the list and count row are hidden and the no-artists texts are shown.
        if (mAdapter.getItemCount() == 0) {
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            mBinding.noDataTitle.setText(R.string.no_artists);
            mBinding.noDataSubTitle.setText(R.string.no_artists_tips);
            mBinding.countLayout.setVisibility(View.GONE);
        } else {
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);
            mBinding.noDataTitle.setText("");
            mBinding.noDataSubTitle.setText("");
            mBinding.countLayout.setVisibility(View.VISIBLE);
        }
        if (isVisible()) {
            requestFocus();
        }
    }

    @Override
    protected boolean onItemChanged(ArtistInfo oldItem, ArtistInfo newItem) {
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected long getItemKey(ArtistInfo item) {
        return item.getId();
    }

    @Override
    protected List<ArtistInfo> onNewList() {
        lastOffset = 0;
        // The first page covers offset 0 with 100 artists. The total here comes from getCount.
        ListResult<ArtistInfo> result = MusicManager.getInstance().loadMoreArtistList(0, 100, mArtistSort);
        List<ArtistInfo> list = result.getList();
        mTotal = result.getCount();
        return list;
    }

    @Override
    protected List<ArtistInfo> onLoadMore(int offset) {
        // Returns nothing for a repeated offset. Otherwise the offset is recorded before the
        // request is made.
        if (offset == lastOffset) {
            return new ArrayList<>();
        }
        lastOffset = offset;
        ListResult<ArtistInfo> result = MusicManager.getInstance().loadMoreArtistList(offset, 100, mArtistSort);
        List<ArtistInfo> list = result.getList();
        mTotal = result.getCount();
        return list;
    }

    private void onArtistAreaFilter(List<Integer> areas) {
        this.areas = areas;
        // Any selected area switches the filter icon to the checked drawable, and reload fetches
        // from page one.
        if (!areas.isEmpty()) {
            mBinding.filter.setImageResource(R.drawable.audio_internal_screen_s);
        } else {
            mBinding.filter.setImageResource(R.drawable.audio_home_filter_selector);
        }
        reload();
    }

    @Override
    public void onItemClick(View view, List<ArtistInfo> data, int position) {
        // Opens ArtistDetailActivity with the tapped artist and the "home_artist" tag as extras.
        Intent intent = new Intent(getLifecycleActivity(), ArtistDetailActivity.class);
        intent.putExtra("artist", data.get(position));
        intent.putExtra("fromTag", "home_artist");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, List<ArtistInfo> data, int position) {
        ArtistInfo artistInfo = data.get(position);
        new BottomArtistDialog(requireActivity(), getDevice(), artistInfo).show();
        return true;
    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<ArtistInfo> list, int position) {
        super.onItemFocusChange(view, hasFocus, list, position);
        if (hasFocus) {
            // The counter is 1-based, so focusing index 0 shows "1".
            mBinding.count.setText(String.format("%d", position + 1));
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            // showTips limits the tips dialog to the first item focus in this instance.
            new TipsDialog.Builder(requireContext(), "show_artist_tips_count", getLifecycle())
                    .setTipsContent(getString(R.string.audio_press_menu_tips))
                    .setType(0)
                    .build().show();
            showTips = true;
        }
    }

    @Override
    protected void showMenu(View view, List<ArtistInfo> list, int position) {
        ArtistInfo info = list.get(position);
        new BottomArtistDialog(requireActivity(), getDevice(), info).show();
    }

    @Override
    public void onItemMenuClick(View view, List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        new BottomArtistDialog(requireActivity(), getDevice(), artistInfo).show();
    }

    @Override
    public void onItemFavorClick(View view, List<ArtistInfo> list, int position) {
        ArtistInfo artistInfo = list.get(position);
        // Favorite is toggled asynchronously with the inverse of the artist's current flag.
        MusicManager.getAsync().favorArtist(artistInfo, !artistInfo.isFavor());
    }

    @Override
    protected void onChangeViewModel() {
        // Advances the view mode 0, 1, 2, 0 and stores it for initViewMode.
        mViewMode = (mViewMode + 1) % 3;
        SelnoliaMusic.setArtistViewMode(getLifecycleActivity(), mViewMode);
    }

    @Override
    public void onSort(int sort) {
        // The sort comes from SelnoliaMusic, not from the argument, then the list reloads.
        mArtistSort = SelnoliaMusic.getArtistSort(getParentActivity());
        reload();
    }

    @MusicView
    public void onFavorArtist(ArtistInfo artistInfo) {
        // Updates the artist row in the adapter for the current mode.
        if (isList()) {
            artistListAdapter.updateArtist(artistInfo, mBinding.musicList);
        } else if (isGrid()) {
            artistGridAdapter.updateArtist(artistInfo, mBinding.musicList);
        } else {
            listGridAdapter.updateArtist(artistInfo, mBinding.musicList);
        }
    }
}
