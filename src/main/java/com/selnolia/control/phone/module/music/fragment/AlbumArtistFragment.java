/*
 * Shows the album-artist list as a paged RecyclerView that can hold non-contiguous windows of
 * rows, with each row tagged with its absolute index in the full list. refresh() asks MusicManager
 * for the A–Z group counts and the first 99 rows. The results arrive in onGetAlbumArtistAZ and
 * onAlbumArtists, which numbers each window and either installs it or hands it to mergeMusicLists
 * to fill gaps in index order. Further windows are requested by load-more at the bottom, by the
 * child-attach listener when neighbouring rows are not consecutive, and by seekToWord when the
 * side bar is dragged to a letter. The needScroll and upInsert flags carry a request's intent over
 * to the merge that later repositions the list.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AZBean;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.view.SideBarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.adapter.ArtistAdapter;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.PositionCount;
import org.garrotec.tool.recycle.RecycleResult;

public class AlbumArtistFragment extends MusicThemeBaseFragment implements OnBackTopListener, SortWindow.OnSortListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mList;
    private ArtistAdapter mAdapter;
    private View mContentView;
    private RelativeLayout mProgress;
    /**
     * Total row count from the last result; -1 means no result has arrived since the last
     * refresh(), so loadMore compares against -2 until then.
     */
    private int mTotal = -1;
    /**
     * Set from outside; the next setUserVisibleHint(true) while resumed clears it and reloads from
     * scratch.
     */
    public boolean needRefresh = false;
    private LinearLayoutManager layoutManager;
    private ListItemDecoration listItemDecoration;
    private SideBarLayout sideBarLayout;
    /**
     * Adapter position of the last clicked row, used by onArtistRefresh to find the row whose
     * details may have changed.
     */
    private int currentPosition = 0;
    /**
     * Position of the previously attached child, compared with the next one to tell scrolling up
     * from scrolling down.
     */
    private int tempPosition = 0;
    /**
     * Position of the row that triggered an upward load, kept so the merge can scroll back to that
     * row after rows are inserted above it.
     */
    private int tempUpInsertPosition = 0;
    /**
     * Sort mode from SPUtil; 0 enables the A–Z side bar, 1 also shows it, and seekToWord reverses
     * the group order for any value other than 0.
     */
    private int sort;
    /**
     * True from a side-bar jump until the merge scrolls to the target, and it suppresses
     * scroll-triggered loading in between.
     */
    private boolean needScroll = false;
    private boolean isNewUi = false;
    /**
     * Letter groups with their row counts, kept only from responses with status 200; it stays null
     * until then, so the side bar stays hidden.
     */
    private AZBean azBean;


    /**
     * Runs on the main thread. Only the row at currentPosition is checked, so an update for any
     * other artist is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArtistRefresh(ArtistInfo artistInfo){
        if (artistInfo != null){
            if (mAdapter != null && mAdapter.getItem(currentPosition).getId() == artistInfo.getId()){
                mAdapter.getList().set(currentPosition, artistInfo);
                mAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Shown only in the layout without getOrientation(); e.g. a total of 42 shows the artist label
     * followed by "(42)".
     */
    private void setTitle(int total) {
        TextView title = mContentView.findViewById(R.id.title_text_land);
        title.setVisibility(View.VISIBLE);
        title.setText(requireContext().getResources().getText(R.string.artist) + "(" + total + ")");
    }

    /**
     * The content view is built once and then cached, so later calls return it without re-running
     * any setup or reload.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean viewMode = SPUtil.getAlbumArtistViewMode(getContext());
        sort = SPUtil.getAlbumArtistSort(getContext());
        if (mContentView == null) {
            if (OrientationUtil.getOrientation()) {
                mContentView = inflater.inflate(R.layout.fragment_artist, container, false);
            } else {
                mContentView = inflater.inflate(R.layout.fragment_artist_land, container, false);
            }
            mProgress = mContentView.findViewById(R.id.artist_progress);
            // A click listener makes the overlay clickable, so it consumes touches while visible
            // and the list underneath cannot be tapped during a load.
            mProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // 初始化SideBarLayout
            sideBarLayout = mContentView.findViewById(R.id.sideBarLayout);

            mList = mContentView.findViewById(R.id.list);
            isNewUi = com.zalnorel.mylibrary.utils.SPUtil.isNewUI(getContext());
            // New UI uses no top padding and the 45dp bottom dimension; otherwise it uses 10dp on
            // top and 80dp at the bottom.
            sideBarLayout.setPadding(0, isNewUi ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_10dp), 0, (int) getContext().getResources().getDimension(isNewUi ? R.dimen.sw_45dp : R.dimen.sw_80dp));
            // setListView below replaces this adapter; it must exist first so setListView can
            // carry its list over.
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setAdapter(mAdapter);
            listItemDecoration = new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line);
            // Needs mList and listItemDecoration assigned above, because setSideBarLayoutVis pads
            // mList.
            setListView(viewMode);
            // Drives both the side-bar letter highlight and gap filling; each row view's tag holds
            // its adapter position, which indexes mMusicList directly.
            mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (view.getTag() != null) {
                        if (!needScroll) {
                            try {
                                // Nothing is loaded yet, so there are no neighbours to compare.
                                if (mMusicList.isEmpty()) {
                                    return;
                                }
                                int position = (int) view.getTag();
                                ArtistInfo music = mMusicList.get(position);
                                if (sideBarLayout.getVisibility() == View.VISIBLE) {
                                    // 更新SideBarLayout
                                    char itemName = music.getPinyinName().charAt(0);
                                    // Letters keep their case-folded first character, and anything
                                    // else maps to '#'; e.g. "zhang" gives "Z" and "3d" gives "#".
                                    String s = String.valueOf((itemName >= 'A' && itemName <= 'Z') || (itemName >= 'a' && itemName <= 'z') ? itemName : '#').toUpperCase();
                                    sideBarLayout.onItemScrollUpdateSideBarText(s);
                                }
                                // If the previous attached position is greater, the user is moving
                                // up the list.
                                boolean isUpPage = tempPosition > position;
                                tempPosition = position;
                                int upPosition = position - 1;
                                // The up check only starts from position 99; the row above is
                                // compared by absolute index, and a jump larger than 1 means rows
                                // are missing. E.g. index 500 with 299 above requests 100 rows
                                // from 400.
                                if (isUpPage && upPosition >= 98) { //向上触发
                                    int upMusicIndex = mMusicList.get(upPosition).getIndex();
                                    int indexOfCurrent = music.getIndex();
                                    if (indexOfCurrent - upMusicIndex != 1) {
                                        Log.i("zxs", "onChildViewAttachedToWindow: 向上加载");
                                        openProgress();
                                        // Starts 100 rows before the current index, clamped at 0,
                                        // so the window ends at the row just above the current
                                        // one.
                                        indexOfCurrent = Math.max(0, indexOfCurrent - 100);
                                        MusicManager.getAsync().getAlbumArtists(indexOfCurrent, 100, sort);
                                        tempUpInsertPosition = position;
                                        // Tells mergeMusicLists to shift the scroll position by
                                        // the number of inserted rows so the visible row stays
                                        // put.
                                        upInsert = true;
                                    }
                                } else if (!isUpPage) {
                                    // On the last row there is no next item; the resulting
                                    // exception is caught below, so the bottom end is left to
                                    // load-more.
                                    int nextMusicIndex = mMusicList.get(position + 1).getIndex();
                                    int indexOfCurrent = music.getIndex();
                                    if (nextMusicIndex - indexOfCurrent != 1) {
                                        Log.i("zxs", "onChildViewAttachedToWindow: 向下加载");
                                        openProgress();
                                        // Starts at the current row itself; the merge replaces the
                                        // existing copy and inserts the rows after it.
                                        indexOfCurrent = Math.max(0, indexOfCurrent);
                                        MusicManager.getAsync().getAlbumArtists(indexOfCurrent, 100, sort);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });
            // 设置SideBarLayout的可见性
            setSideBarLayoutVis();
            sideBarLayout.setTvTipView((TextView) mContentView.findViewById(R.id.tvTips));
            // Dragging the side bar jumps to a letter only once the group counts are known.
            sideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
                @Override
                public void onSideBarScrollUpdateItem(String word) {
                    if (azBean == null) {
                        return;
                    }
                    seekToWord(word);
                }
            });
            initRefreshLayout();
            // The overlay stays up until the first onAlbumArtists result closes it.
            openProgress();
            if (!OrientationUtil.getOrientation()) {
                mContentView.findViewById(R.id.sort).setOnClickListener(v -> {
                    // The sort button exists only in the layout without getOrientation(); the
                    // chosen value comes back through onSort.
                    SortWindow sortWindow = new SortWindow(requireContext(), 14, sort);
                    sortWindow.setPlay(getContext(), v);
                    sortWindow.setListener(this);
                    sortWindow.showAsDropDown(v);
                });
            }
            refresh();
        }
        return mContentView;
    }
    private String currentWord;
    private int startindex;
    private boolean upInsert;
    /**
     * Sums the counts of the groups before the chosen letter to get its first absolute index. E.g.
     * with A:3, B:5, C:2 and sort 0, "C" gives 8. For other sorts the groups are reversed with '#'
     * moved last, so "A" gives 2+5=7. A letter that is not found gives the total of all counts.
     */
    private void seekToWord(String word) {
        currentWord = word;
        List<AZBean.DataBean> data = azBean.getData();
        startindex = 0;
        List<AZBean.DataBean> temp = new ArrayList<>();
        if (sort != 0) {
            AZBean.DataBean sign = null;
            // Walks the groups backwards to reverse them, holding the '#' group aside so it can be
            // appended at the end.
            for (int i = data.size() - 1; i >= 0; i--) {
                AZBean.DataBean dataBean = data.get(i);
                if (dataBean.getName().equals("#")) {
                    sign = dataBean;
                } else {
                    temp.add(dataBean);
                }
            }
            if (sign != null) {
                temp.add(sign);
            }
            data = temp;
        }
        for (AZBean.DataBean dataBean : data) {
            if (word.equals(dataBean.getName())) {
                break;
            }
            int num = dataBean.getCount();
            startindex += num;
        }
        needScroll = true;
        openProgress();
        // Starts 20 rows before the target, so that rows above it are loaded too; the window is
        // clamped at 0.
        MusicManager.getAsync().getAlbumArtists( Math.max(startindex - 20, 0), 100, sort);
    }

    /**
     * Recomputes side-bar visibility and list padding; the padding follows the saved view mode in
     * SPUtil, not the mode the caller may be switching to.
     */
    private void setSideBarLayoutVis() {
        boolean viewMode = SPUtil.getAlbumArtistViewMode(getContext());
        // The side bar shows only with non-empty group data and sort 0 or 1.
        boolean isBl = azBean != null && azBean.getData() != null && !azBean.getData().isEmpty() && (sort == 0 || sort == 1);
        sideBarLayout.setAZ(sort == 0);
        sideBarLayout.setVisibility(isBl ? View.VISIBLE : View.GONE);
        boolean isDef = ThemeManager.getInstance().isDefaultTheme(getContext());
        // The bottom padding is 40dp in new UI and 100dp otherwise, converted to pixels.
        int dp = DensityUtil.dp2px(getContext(), isNewUi ? 40 : 100);
        sideBarLayout.setVisibility(isBl ? View.VISIBLE : View.GONE);
        // List padding is changed only when getOrientation() is true; the other layout keeps its
        // own padding.
        if (OrientationUtil.getOrientation()) {
            if (isBl) {
                if (viewMode) {
                    // Grid mode: the non-default theme adds 15dp on the left; the right side gets
                    // 30dp in the default theme, else 13dp.
                    mList.setPadding(isDef ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, (int) getContext().getResources().getDimension(isDef ? R.dimen.sw_30dp : R.dimen.sw_13dp), dp);
                } else {
                    mList.setPadding(0, 0, isDef ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0, dp);
                }
            } else {
                if (viewMode) {
                    mList.setPadding(isDef ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, isDef ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_5dp), dp);
                } else {
                    mList.setPadding(0, 0, isDef ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0, dp);
                }
            }
        }
    }

    /**
     * Merges a window into the current list, which is kept in ascending absolute index. A row
     * whose index already exists replaces that row in place; any other row is inserted before the
     * first row with a larger index. Every insertion is recorded as a position with a count of 1
     * for the adapter. This is O(n·m) over the two lists.
     */
    public void mergeMusicLists(List<ArtistInfo> currentLMusicList, List<ArtistInfo> scrollLMusicList) {
        List<PositionCount> positionCounts = new ArrayList<>();
        List<Integer> integers = new ArrayList<>();
        // Holds the position of the first insertion, or -1 if nothing was inserted.
        int minIndex = -1;
        for (ArtistInfo music : scrollLMusicList) {
            boolean isContained = false;
            for (int i = 0; i < currentLMusicList.size(); i++) {
                if (currentLMusicList.get(i).getIndex() == music.getIndex()) {
                    currentLMusicList.set(i, music);
                    isContained = true;
                    break;
                }
            }
            if (!isContained) {
                int insertIndex = 0;
                while (insertIndex < currentLMusicList.size() && currentLMusicList.get(insertIndex).getIndex() < music.getIndex()) {
                    insertIndex++;
                }
                if (minIndex == -1) {
                    minIndex = insertIndex;
                }
                positionCounts.add(new PositionCount(insertIndex, 1));
                integers.add(insertIndex);
                currentLMusicList.add(insertIndex, music);
            }
        }
        int i = 0;
        // Finds where the side-bar target row (absolute index startindex) now sits.
        while (i < currentLMusicList.size()) {
            if (currentLMusicList.get(i).getIndex() == (startindex)) {
                break;
            }
            i++;
        }
        // 未找到起始项时取第一个插入位置
        if (i == currentLMusicList.size()) {
            // If the target is absent, the first insertion point is used instead, which is -1 when
            // the window only replaced rows.
            i = minIndex;
        }
        Log.i("zxs", "mergeMusicLists: scrollIndex = " + i);
        // Hands the adapter the full list plus the insertion positions, so it can notify the
        // inserted ranges.
        RecycleResult<ArtistInfo> recycleResult = new RecycleResult(currentLMusicList, new ArrayList<>(), positionCounts, integers, 0);
        if (mAdapter != null) {
            mAdapter.setList(recycleResult);
            if (needScroll) {
                // For 0 or -1, the list is searched again; on a match startindex is overwritten
                // with that list position, otherwise the absolute index itself is used. E.g.
                // target 250 not found and first insert at 0 gives 250, clamped to the last row.
                if (i == -1 || i == 0) {
                    for (int i1 = 0; i1 < currentLMusicList.size(); i1++) {
                        if (currentLMusicList.get(i1).getIndex() == startindex) {
                            startindex = i1;
                        }
                    }
                    i = startindex;
                }
                int scrollIndex = Math.min(mAdapter.getItemCount() - 1, i);
                // 在 RecyclerView 上滚动到指定位置
                layoutManager.scrollToPositionWithOffset(scrollIndex, 0);
                needScroll = false;
            }
            if (upInsert) {
                upInsert = false;
                // Keeps the row that triggered the upward load in view: e.g. triggered at position
                // 120 with 100 rows inserted, it scrolls to 220.
                layoutManager.scrollToPositionWithOffset(tempUpInsertPosition + integers.size(), 0);
            }
        }

        // Ends any footer loading animation still running when the merge completes.
        mRefreshLayout.finishLoadMore();
    }

    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        final ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        // The header accent colour comes from the current theme's subtitle colour attribute.
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mRefreshLayout.setRefreshHeader(classicsHeader);
        final ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        if (OrientationUtil.getOrientation()) {
            // The footer inset is 76 in the default theme and 50 otherwise, applied only when
            // getOrientation() is true.
            mRefreshLayout.setFooterInsetStart(com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) ? 76 : 50);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mAdapter != null) {
                    // Pull-to-refresh finishes at once; the data arrives later through
                    // onAlbumArtists behind the progress overlay.
                    mAdapter.setFresh(true);
                }
                AlbumArtistFragment.this.refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This also finishes at once, since loading is shown by the overlay rather than by
                // the footer.
                AlbumArtistFragment.this.loadMore();
                mRefreshLayout.finishLoadMore();
            }
        });
        // Only onStateChanged acts; it hides the header and footer when idle or finished and shows
        // each while its own gesture is active.
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        classicsHeader.setVisibility(View.INVISIBLE);
                        classicsFooter.setVisibility(View.INVISIBLE);
                        break;
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing:
                        classicsHeader.setVisibility(View.VISIBLE);
                        break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading:
                        classicsFooter.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Registers for MusicManager results and EventBus events; onDetach undoes both, so the two
     * must stay paired.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Rebuilds the layout manager and adapter for grid (isBig) or linear mode, copying the rows
     * from the old adapter. The grid has 3 columns when getPhoneSize is below 9.0 and 5 otherwise.
     */
    public void setListView(boolean isBig) {
        setSideBarLayoutVis();
        List<ArtistInfo> list = null;
        if (mAdapter != null) {
            list = mAdapter.getList();
        }
        boolean isDef = ThemeManager.getInstance().isDefaultTheme(getContext());
        if (isBig) {
            if (OrientationUtil.getPhoneSize(requireActivity()) < 9.0) {
                layoutManager = new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false);
                mList.setLayoutManager(layoutManager);
            } else {
                layoutManager = new GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false);
                mList.setLayoutManager(layoutManager);
            }
            if (isDef) {
                mList.removeItemDecoration(listItemDecoration);
            }
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setAdapter(mAdapter);
        } else {
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            mList.setLayoutManager(layoutManager);
            if (isDef) {
                mList.removeItemDecoration(listItemDecoration);
            }
            mAdapter = new ArtistAdapter(this, false, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setAdapter(mAdapter);
        }
        if (list != null) {
            mAdapter.setList(list);
        }
    }

    /**
     * Drops all loaded rows, so the next onAlbumArtists takes the first-window path, and it
     * requests the group counts and rows 0–98.
     */
    private void refresh() {
        mMusicList.clear();
        mTotal = -1;
        // Re-enables load-more, which loadMore disables once the last index is reached.
        mRefreshLayout.setNoMoreData(false);
        openProgress();
        MusicManager.getAsync().getAlbumArtistAZ(0);
        MusicManager.getAsync().getAlbumArtists( 0, 99, sort);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void loadMore() {
        // Any failure reading the last row is printed and ignored, leaving the list unchanged.
        try {
            // The last row's own index is the start, so that row is fetched again and replaced by
            // the merge. Once it reaches the last index (mTotal - 1), loading is marked finished.
            int indexOfLatest = mAdapter.getItem(mAdapter.getItemCount() - 1).getIndex();
            if (indexOfLatest < mTotal - 1) {
                openProgress();
                MusicManager.getAsync().getAlbumArtists( indexOfLatest, 99, sort);
            } else {
                mRefreshLayout.setNoMoreData(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {

        @Override
        public void onItemClick(View view, List<ArtistInfo> list, int position) {
            if (requireActivity() instanceof MusicActivity) {
                ((MusicActivity) requireActivity()).removeProgress();
            }
            currentPosition = position;
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position));
                intent.putExtra("artistType", 2);
                startActivity(intent);
            } else {
                ArtistDetailFragment detailFragment = new ArtistDetailFragment().setArtist(list.get(position)).setArtistType(2);
                if (get_fragmentManager() == null) {
                    detailFragment.set_fragmentManager(getParentFragment().getParentFragmentManager());
                    // commitAllowingStateLoss lets the transaction go through even after state has
                    // been saved, at the cost of losing it on restore.
                    getParentFragment().getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container, detailFragment, "ArtistDetailFragment").commitAllowingStateLoss();
                } else {
                    get_fragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container, detailFragment, "ArtistDetailFragment").commitAllowingStateLoss();
                }
            }
        }
    };

    @MusicView
    public void onGetAlbumArtistAZ(AZBean azBean) {
        // A response without status 200 keeps the previous groups; visibility is recomputed either
        // way.
        if (azBean.getStatus() == 200) {
            this.azBean = azBean;
        }
        setSideBarLayoutVis();
    }

    /**
     * The first window becomes mMusicList itself; later windows are merged into it. Progress is
     * closed for every result.
     */
    @MusicView
    public void onAlbumArtists(ListResult<ArtistInfo> result) {
        closeProgress();

        mTotal = result.getTotal();
        View empty = mContentView.findViewById(R.id.empty_reminds);
        // The empty view shows whenever the reported total is 0 or less.
        empty.setVisibility(mTotal > 0 ? View.GONE : View.VISIBLE);
        // Every window, the first one included, is numbered from result.getStart() + i, and the
        // merge depends on these absolute indices.
        if (mMusicList.isEmpty()) {
            mMusicList = result.getList();
            for (int i = 0; i < mMusicList.size(); i++) {
                mMusicList.get(i).setIndex(result.getStart() + i);
            }
            mAdapter.setList(mMusicList);
            mRefreshLayout.finishRefresh(true);
        } else {
            int start = result.getStart();
            List<ArtistInfo> list = result.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIndex(start + i);
            }
            mergeMusicLists(mMusicList, list);
        }
        if (!OrientationUtil.getOrientation()) {
            setTitle(result.getTotal());
        }
    }

    @MusicView
    public void onDeleteArtist(long id) {
        // Does nothing on an empty list.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.removeItemById(id);
        }
    }

    @Override
    public void openProgress() {
        // The null check covers calls made before onCreateView has found the overlay.
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when becoming visible while resumed: it re-reads the saved sort, then reloads if
     * needRefresh is set or the list is empty.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isResumed()) {
            sort = SPUtil.getAlbumArtistSort(getContext());
            if (needRefresh && mAdapter != null) {
                needRefresh = false;
                // Clears the visible rows first, so the old list is not shown during the reload.
                mAdapter.setList(new ArrayList<ArtistInfo>());
                refresh();
            } else if (mAdapter != null && mAdapter.getItemCount() == 0) {
                refresh();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onBackTop() {
        // Jumps without animation to the first loaded row, which is not necessarily absolute index
        // 0 after a side-bar jump.
        mList.scrollToPosition(0);
    }

    /**
     * Applies a sort without saving it; onSort saves it first.
     */
    public void setSort(int sort) {
        this.sort = sort;
        setSideBarLayoutVis();
        refresh();
    }

    @Override
    public void onSort(int sort) {
        SPUtil.setAlbumArtistSort(requireContext(), sort);
        setSort(sort);
    }

    /**
     * Uses the default posting thread. EventBus also delivers the same ArtistInfo to
     * onArtistRefresh, so both handlers run for one post.
     */
    @Subscribe
    public void onEvent(ArtistInfo info) {
        if (mAdapter != null) {
            mAdapter.freshItem(info);
        }
    }


    /**
     * Loaded rows in ascending absolute index, possibly with gaps; the first window replaces this
     * instance, and later merges edit it in place.
     */
    List<ArtistInfo> mMusicList = new ArrayList<>();
}
