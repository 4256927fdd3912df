/*
 * Shows the music years as a vertical grid and opens a detail screen for the chosen year, by
 * filling in the list hooks of BaseMusicFragment. onNewList loads the whole year list in one call
 * and records its total, and onLoadMore returns nothing, so there is no paging. Items are keyed by
 * id and count as changed when equals says they differ. A click sends the year, its tag and its
 * grid position to YearDetailActivity.
 */
package com.selnolia.streamer.player.fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.YearInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.net.ListResult;
import com.selnolia.streamer.player.activity.child.YearDetailActivity;
import com.selnolia.streamer.player.adapter.HomeYearGridAdapter;
import com.selnolia.streamer.player.fragment.BaseMusicFragment;
import com.selnolia.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

public class HomeYearFragment extends BaseMusicFragment<YearInfo> {
    private HomeYearGridAdapter yearGridAdapter;

    public static HomeYearFragment newInstance() {
        return new HomeYearFragment();
    }

    @Override
    protected BaseRecyclerAdapter<YearInfo, ?> createAdapter() {
        // The adapter is kept in a field as well as returned, and it is built with the parent
        // activity rather than a plain context.
        yearGridAdapter = new HomeYearGridAdapter(getParentActivity());
        return yearGridAdapter;
    }

    @Override
    protected void initViewMode() {
        // The view mode is fixed at 1, and onChangeViewModel does nothing, so this class never
        // switches it.
        mViewMode = 1;
    }

    @Override
    protected void onChangeViewModel() {}

    @Override
    protected void initView() {
        // The column count comes from getSpanCount, and rows scroll vertically in normal order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(), RecyclerView.VERTICAL, false);
        mBinding.musicList.setLayoutManager(gridLayoutManager);
        mBinding.musicList.addItemDecoration(new GridItemDecoration(0, 26, 20, 0, 20, 50));
    }

    @Override
    protected void updateListCount() {}

    @Override
    protected void showMenu(View v, List<YearInfo> list, int position) {}

    @Override
    protected void onRecycleResult(RecycleResult<YearInfo> result) {
        // Focus is taken only while the fragment is visible, so a reload behind another screen
        // does not pull focus away.
        if (isVisible()) {
            requestFocus();
        }
    }

    @Override
    protected boolean onItemChanged(YearInfo oldItem, YearInfo newItem) {
        // Objects.equals treats two nulls as equal and a null against a value as changed.
        return !Objects.equals(oldItem, newItem);
    }

    @Override
    protected long getItemKey(YearInfo item) {
        return item.getId();
    }

    @Override
    protected List<YearInfo> onNewList() {
        // When the manager returns null, an empty list is shown and mTotal keeps its old value.
        ListResult<YearInfo> yearList = MusicManager.getInstance().loadYearList();
        if (yearList != null) {
            List<YearInfo> list = yearList.getList();
            mTotal = yearList.getTotal();
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    protected List<YearInfo> onLoadMore(int offset) {
        // This returns an empty list for any offset, so the grid holds only what onNewList
        // returned.
        return new ArrayList<>();
    }

    @Override
    public void onItemClick(View view, List<YearInfo> list, int position) {
        YearInfo yearInfo = list.get(position);
        String tag = yearInfo.getTag();
        Intent yearDetailAlbumActivity = new Intent(getLifecycleActivity(), YearDetailActivity.class);
        yearDetailAlbumActivity.putExtra("year", yearInfo);
        // The click position is sent under "colorIndex" next to the year object and its tag.
        yearDetailAlbumActivity.putExtra("colorIndex", position);
        yearDetailAlbumActivity.putExtra("tag", tag);
        startActivity(yearDetailAlbumActivity);
    }

    @Override
    protected String getFragmentTag() {
        return "home_years";
    }
}
