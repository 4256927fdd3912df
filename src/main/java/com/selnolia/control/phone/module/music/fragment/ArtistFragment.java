/*
 * Shows the artist library as a paged list or grid whose items are fetched asynchronously from
 * MusicManager and delivered back through onArtists and onGetArtistAZ. refresh clears mMusicList
 * and requests the letter counts and the first 99 artists; each returned page numbers its items
 * from its start offset, and later pages are merged into mMusicList by that number. As rows attach
 * while scrolling, a jump of more than one between neighbouring numbers triggers a fetch of 100
 * items to fill the gap above or below. The side bar turns a letter into an offset by summing the
 * letter counts before it, fetches around that offset, and mergeMusicLists scrolls there once the
 * page arrives. Sort order and grid or list mode come from SPUtil and drive every request and the
 * layout.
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

/**
 * Registers with MusicManager and EventBus in onAttach and unregisters in onDetach, so callbacks
 * and events only arrive while attached.
 */
public class ArtistFragment extends MusicThemeBaseFragment implements OnBackTopListener, SortWindow.OnSortListener {
    private View mContentView;
    private ArtistAdapter mAdapter;
    private RecyclerView mList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Total artist count from the last onArtists; -1 after refresh until a response arrives, which
     * makes loadMore's check index < mTotal - 1 fail.
     */
    private int mTotal = -1;
    private RelativeLayout mProgress;
    /**
     * When set, the next visible setUserVisibleHint empties the adapter and reloads.
     */
    public boolean needRefresh = false;
    /**
     * Adapter position of the last clicked artist, used by onArtistRefresh to find the row to
     * replace.
     */
    private int currentPosition = 0;

    private SideBarLayout sideBarLayout;
    private AZBean azBean;
    /**
     * Count offset of the letter chosen on the side bar; mergeMusicLists looks for the item whose
     * index equals it and may rewrite it to that item's position.
     */
    private int startindex;
    private String currentWord;
    private int sort;
    private LinearLayoutManager layoutManager;
    /**
     * Position of the last attached row, compared with the next one to tell scrolling up from
     * scrolling down.
     */
    private int tempPosition = 0;
    /**
     * Row that triggered an upward fetch; the list is scrolled back to it plus the inserted count.
     */
    private int tempUpInsertPosition = 0;
    /**
     * True from a side-bar seek until its page is merged; gap checks are skipped meanwhile.
     */
    private boolean needScroll = false;
    private ListItemDecoration listItemDecoration;
    private boolean isNewUi = false;

    /**
     * Runs on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArtistRefresh(ArtistInfo playAlbumEntity) {

        // Only the row at currentPosition is checked; an event for any other artist id changes
        // nothing.
        if (playAlbumEntity == null) return;
        if (mAdapter != null && mAdapter.getItem(currentPosition).getId() == playAlbumEntity.getId()) {
            mAdapter.getList().set(currentPosition, playAlbumEntity);
            mAdapter.notifyItemChanged(currentPosition);
        }
    }

    private void setTitle(int total) {

        // Called only when getOrientation() is false, the branch that inflates
        // fragment_artist_land.
        TextView titleText = mContentView.findViewById(R.id.title_text_land);

        titleText.setVisibility(View.VISIBLE);

        // Appends the total in parentheses, so 42 shows as the artist label followed by (42).
        titleText.setText(requireContext().getResources().getText(R.string.artist) + "(" + total + ")");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every call so the sort stays current even when the cached view is returned
        // below.
        boolean artistViewMode = SPUtil.getArtistViewMode(getContext());
        sort = SPUtil.getArtistSort(getContext());
        // The view is built once and kept; later calls return the same view without refetching.
        if (mContentView == null) {
            // getOrientation() true selects fragment_artist, false the landscape layout; later
            // branches use the same test.
            if (OrientationUtil.getOrientation()) {
                mContentView = inflater.inflate(R.layout.fragment_artist, container, false);
            } else {
                mContentView = inflater.inflate(R.layout.fragment_artist_land, container, false);
            }
            mProgress = mContentView.findViewById(R.id.artist_progress);
            // An empty click handler makes the overlay consume taps, so the list beneath cannot be
            // touched while a request runs.
            mProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            sideBarLayout = mContentView.findViewById(R.id.sideBarLayout);
            mList = mContentView.findViewById(R.id.list);

            isNewUi = com.zalnorel.mylibrary.utils.SPUtil.isNewUI(getContext());

            // The new UI drops the top padding and uses the smaller bottom padding.
            sideBarLayout.setPadding(0, isNewUi ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_10dp), 0, (int) getContext().getResources().getDimension(isNewUi ? R.dimen.sw_45dp : R.dimen.sw_80dp));
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);

            //视图
            mList.setAdapter(mAdapter);

            listItemDecoration = new ListItemDecoration(getContext(), 1, R.color.gray_line);

            // Replaces the adapter just set with one matching the saved list or grid mode and
            // installs the matching layout manager.
            setListView(artistViewMode);


            mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {

                    // Rows without a tag are ignored, and nothing is fetched while a side-bar seek
                    // is pending, so its page is not mixed with gap loads.
                    if (view.getTag() == null || needScroll) return;

                    try {

                        if (mMusicList.isEmpty()) return;

                        // The tag is read as the row's position in mMusicList, so that list must
                        // match the adapter's order.
                        int curLastPosition = (int) view.getTag();

                        ArtistInfo curLastItem = mMusicList.get(curLastPosition);

                        if (sideBarLayout.getVisibility() == View.VISIBLE) {
                            // Only the first character of the pinyin name counts; anything other
                            // than an ASCII letter maps to '#', so "zhang" gives "Z" and "3d"
                            // gives "#". An empty name makes charAt throw, which the catch below
                            // absorbs.
                            char ch = curLastItem.getPinyinName().charAt(0);
                            boolean isUpperCase = ch >= 'A' && ch <= 'Z';
                            boolean isLowerCase = ch >= 'a' && ch <= 'z';
                            if (!(isUpperCase || isLowerCase)) {
                                ch = '#';
                            }
                            String name = String.valueOf(ch);
                            name = name.toUpperCase();
                            sideBarLayout.onItemScrollUpdateSideBarText(name);
                        }


                        // A smaller position than the previously attached one means the user is
                        // scrolling up.
                        boolean isUp = tempPosition > curLastPosition;

                        tempPosition = curLastPosition;

                        if (isUp) {


                            // Positions below 99 return early; the first page from refresh covers
                            // numbers 0 to 98 with no gaps.
                            if (curLastPosition - 1 < 98) return;

                            int preIndex = mMusicList.get((curLastPosition - 1)).getIndex();
                            int curIndex = curLastItem.getIndex();

                            // Neighbours one apart are contiguous. Otherwise the 100 items ending
                            // just before the current number are fetched: current 420 with 150
                            // above requests start 320, numbers 320 to 419.
                            if (curIndex - preIndex == 1) {
                                return;
                            } else {
                                Log.i("zxs", "onChildViewAttachedToWindow: 向上加载");
                                openProgress();
                                int start = Math.max(0, curIndex - 100);
                                MusicManager.getAsync().getArtists(start, 100, sort);

                                // Saved so mergeMusicLists can scroll back to this row once items
                                // are inserted above it.
                                tempUpInsertPosition = curLastPosition;
                                upInsert = true;
                            }
                        } else {


                            // At the last row get(curLastPosition + 1) throws and the catch ends
                            // the check, so the bottom is extended only through loadMore.
                            int nextIndex = mMusicList.get((curLastPosition + 1)).getIndex();
                            int curIndex = curLastItem.getIndex();

                            // A gap below fetches 100 items starting at the current number:
                            // current 150 with next 420 requests 150 to 249, and 150 is fetched
                            // again and replaced on merge.
                            if (nextIndex - curIndex == 1) {
                                return;
                            } else {
                                Log.i("zxs", "onChildViewAttachedToWindow: 向下加载");
                                openProgress();
                                int start = Math.max(0, curIndex);
                                MusicManager.getAsync().getArtists(start, 100, sort);
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });


            // azBean is still null here, so the side bar starts hidden until onGetArtistAZ runs.
            setSideBarLayoutVis();
            sideBarLayout.setTvTipView(mContentView.findViewById(R.id.tvTips));
            sideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
                @Override
                public void onSideBarScrollUpdateItem(String word) {
                    // Seeking needs the letter counts, so side-bar moves are ignored until
                    // onGetArtistAZ has stored a successful response.
                    if (azBean == null) {
                        return;
                    }

                    seekToWord(word);
                }

            });
            initRefreshLayout();
            openProgress();

            // The sort button is wired only in the landscape layout.
            if (!OrientationUtil.getOrientation()) {

                mContentView.findViewById(R.id.sort).setOnClickListener(view -> {
                    // Opens below the button with the current sort; the choice comes back through
                    // onSort.
                    SortWindow sortWindow = new SortWindow(requireContext(), 1, this.sort);
                    sortWindow.setPlay(getContext(), view);
                    sortWindow.setListener(this);
                    //添加到指定view下方显示
                    sortWindow.showAsDropDown(view);
                });
            }

            // Starts the first load; the overlay shown above stays until onArtists closes it.
            refresh();
        }
        return mContentView;
    }

    /**
     * Converts a side-bar letter into an item offset by adding the counts of every letter group
     * before it, then requests a page around that offset and sets needScroll so mergeMusicLists
     * jumps there.
     */
    private void seekToWord(String word) {
        currentWord = word;
        List<AZBean.DataBean> data = azBean.getData();
        startindex = 0;

        List<AZBean.DataBean> sortList = new ArrayList<>();
        AZBean.DataBean tempData = null;
        // For any sort other than 0 the groups are walked in reverse with the "#" group moved to
        // the end, so [A, B, #] becomes [B, A, #].
        if (sort != 0) {

            for (int i = data.size() - 1; i >= 0; i--) {

                AZBean.DataBean dataBean = data.get(i);

                if (dataBean.getName().equals("#")) {

                    tempData = dataBean;
                } else {

                    sortList.add(dataBean);
                }
            }

            if (tempData != null) sortList.add(tempData);

            data = sortList;

        }

        // With counts A=5, B=3, C=7, choosing C gives startindex 8. A letter missing from the data
        // sums every count.
        for (AZBean.DataBean dataBean : data) {
            if (word.equals(dataBean.getName())) {
                break;
            } else {
                int count = dataBean.getCount();

                startindex += count;
            }
        }

        needScroll = true;

        openProgress();

        // Starts 20 items early so entries above the target load too: 8 gives start 0, 150 gives
        // 130.
        MusicManager.getAsync().getArtists(Math.max(startindex - 20, 0), 100, sort);
    }


    /**
     * Shows the side bar only when letter counts exist and sort is 0 or 1, with sort 0 in A-Z
     * mode. The list padding is then set for the portrait layout by theme, view mode and side-bar
     * state.
     */
    private void setSideBarLayoutVis() {
        boolean state = false;

        boolean artistViewMode = SPUtil.getArtistViewMode(getContext());

        if (azBean != null && azBean.getData() != null && !azBean.getData().isEmpty() && (sort == 0 || sort == 1)) {


            state = true;
        } else {
            state = false;
        }

        if (sort == 0) {
            sideBarLayout.setAZ(true);
        } else {
            sideBarLayout.setAZ(false);
        }


        sideBarLayout.setVisibility(state ? View.VISIBLE : View.GONE);

        boolean isDefaultTheme = ThemeManager.getInstance().isDefaultTheme(getContext());


        // Bottom padding: 40 dp for the new UI, 100 dp otherwise.
        int dp2px = DensityUtil.dp2px(getContext(), isNewUi ? 40 : 100);


        sideBarLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        // Padding is adjusted only when getOrientation() is true; the landscape layout keeps its
        // own.
        if (OrientationUtil.getOrientation()) {
            if (state) {
                if (artistViewMode) {
                    mList.setPadding(isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, (int) getContext().getResources().getDimension(isDefaultTheme ? R.dimen.sw_30dp : R.dimen.sw_13dp), dp2px);
                } else {
                    mList.setPadding(0, 0, isDefaultTheme ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0, dp2px);
                }
            } else {
                if (artistViewMode) {
                    mList.setPadding(isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_5dp), dp2px);
                } else {
                    mList.setPadding(0, 0, isDefaultTheme ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0, dp2px);
                }
            }
        }
    }

    /**
     * Set by an upward gap fetch; mergeMusicLists consumes it once to keep the triggering row in
     * view.
     */
    private boolean upInsert;

    /**
     * Merges a fetched page into list1 ordered by index: an item whose index already exists
     * replaces the old one, otherwise it goes before the first larger index and its position is
     * recorded. The adapter gets the merged list with those insert positions, then the view
     * scrolls for a pending seek or an upward fetch.
     */
    public void mergeMusicLists(List<ArtistInfo> list1, List<ArtistInfo> list2) {

        List<PositionCount> insertPositionCounts = new ArrayList<>();
        List<Integer> notifyPosition = new ArrayList<>();

        int scrollIndex = -1;


        for (ArtistInfo item : list2) {


            // Linear search per new item, so merging 100 items into n costs about 100 times n
            // comparisons.
            int index = -1;
            for (int i = 0; i < list1.size(); i++) {
                // 检查元素是否满足条件
                if (list1.get(i).getIndex() == item.getIndex()) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {


                // Example: list1 holds 0 to 98 then 420; new item 99 stops at position 99, before
                // 420.
                index = 0;
                while (index < list1.size() && list1.get(index).getIndex() < item.getIndex()) {
                    index++;
                }


                // Only the first insertion point is kept as the default scroll target.
                if (scrollIndex == -1) {
                    scrollIndex = index;
                }

                insertPositionCounts.add(new PositionCount(index, 1));
                notifyPosition.add(index);
                list1.add(index, item);
            } else {
                // 替换旧的对象
                list1.set(index, item);
            }


        }
        // A loaded item numbered startindex overrides that default, so a seek lands on the chosen
        // letter's first entry.
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).getIndex() == startindex) {
                scrollIndex = i;
                break;
            }
        }

        Log.i("zxs", "mergeMusicLists: scrollIndex = " + scrollIndex);

        RecycleResult<ArtistInfo> recycleResult = new RecycleResult<>(list1, new ArrayList<>(), insertPositionCounts, notifyPosition, 0);
        if (mAdapter != null) {
            mAdapter.setList(recycleResult);

            if (needScroll) {

                // When no target was found or it is the top, startindex becomes the position of
                // its item; if no item carries that number, the number itself is used as a
                // position.
                if (scrollIndex == -1 || scrollIndex == 0) {

                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getIndex() == startindex) {
                            startindex = i;
                        }
                    }

                    scrollIndex = startindex;
                }

                // Clamped to the last row so a position past the end does not overshoot.
                layoutManager.scrollToPositionWithOffset(Math.min((mAdapter.getItemCount() - 1), scrollIndex), 0);


                needScroll = false;
            }

            if (upInsert) {

                upInsert = false;

                // Adds the number of inserted items: row 151 with 100 inserted above scrolls to
                // 251, keeping the same artist at the top.
                layoutManager.scrollToPositionWithOffset(tempUpInsertPosition + notifyPosition.size(), 0);
            }
        }
        // Closes the footer whether the merge came from loadMore, a gap fetch or a seek.
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Sets up pull-to-refresh and pull-to-load; both handlers start async requests and close their
     * animation at once, leaving the progress overlay to show loading.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);   // 刷新布局

        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mRefreshLayout.setRefreshHeader(classicsHeader);

        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        if (OrientationUtil.getOrientation()) {
            // Footer inset in portrait: 76 for the default theme, 50 otherwise.
            mRefreshLayout.setFooterInsetStart(com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) ? 76 : 50);//默认布局底部安全区域
        }


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mAdapter != null) {
                    // Marks the adapter for a fresh load before the list is cleared and refetched.
                    mAdapter.setFresh(true);
                }
                refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
                // Finishes immediately; the page arrives later through onArtists.
                mRefreshLayout.finishLoadMore();
            }
        });
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Header and footer are hidden when idle or finished and each is shown only during
                // its own pull or load states.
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

    private void initLand() {
        try {
            TextView title = mContentView.findViewById(R.id.tv_top_title);
            title.setText("艺术家" + "(" + mAdapter.getList() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // MusicManager delivers the @MusicView callbacks to this fragment while attached.
        MusicManager.getInstance().attach(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Pages loaded so far, ordered by each item's index; empty means the next onArtists response
     * is taken as the first page.
     */
    List<ArtistInfo> mMusicList = new ArrayList<>();

    /**
     * Installs a grid (3 columns below a phone size of 9.0, otherwise 5) or a vertical list,
     * builds a new adapter for that mode and carries over the previous adapter's items. mList,
     * sideBarLayout and listItemDecoration must already be set.
     */
    public void setListView(boolean artistViewMode) {
        setSideBarLayoutVis();

        List<ArtistInfo> list = null;

        if (mAdapter != null) {
            list = mAdapter.getList();
        }


        boolean theme = ThemeManager.getInstance().isDefaultTheme(getContext());

        if (artistViewMode) {
            if (OrientationUtil.getPhoneSize(requireActivity()) < 9.0) {
                layoutManager = new GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false);
                mList.setLayoutManager(layoutManager);
            } else {
                layoutManager = new GridLayoutManager(requireContext(), 5, LinearLayoutManager.VERTICAL, false);
                mList.setLayoutManager(layoutManager);
            }
            // For the default theme the divider is removed in both modes.
            if (theme) {
                mList.removeItemDecoration(listItemDecoration);
            }


            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);

            //视图
            mList.setAdapter(mAdapter);

        } else {
            layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            mList.setLayoutManager(layoutManager);

            if (theme) {
                mList.removeItemDecoration(listItemDecoration);
            }

            mAdapter = new ArtistAdapter(this, false, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            //视图
            mList.setAdapter(mAdapter);

        }
        if (list != null) {

            mAdapter.setList(list);
        }
    }

    /**
     * Resets paging: clearing mMusicList makes the next response replace the list, mTotal returns
     * to -1 and the footer may load again. Requests the letter counts and the first 99 artists
     * with the current sort.
     */
    private void refresh() {
        mMusicList.clear();
        mTotal = -1;
        mRefreshLayout.setNoMoreData(false);
        openProgress();
        MusicManager.getAsync().getArtistAZ(0);
        MusicManager.getAsync().getArtists(0, 99, sort);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the start each time the fragment is shown again.
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Continues from the last loaded item's index, and that item is fetched again. The footer gets
     * no more data once that index reaches mTotal - 1. An empty adapter makes getItem throw, which the
     * catch absorbs.
     */
    private void loadMore() {
        try {
            ArtistInfo info = mAdapter.getItem(mAdapter.getItemCount() - 1);
            int index = info.getIndex();
            // With mTotal 250 and last number 98 this requests 99 items from 98, so 98 is replaced
            // and 99 to 196 are inserted.
            if (index < mTotal - 1) {
                openProgress();
                MusicManager.getAsync().getArtists(index, 99, sort);
            } else {
                mRefreshLayout.setNoMoreData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IView的方式去回调Presenter的异步任务
     *
     * @param data data
     */
    @MusicView
    public void onGetArtistAZ(AZBean data) {
        // Only a 200 status replaces azBean; otherwise the previous counts stay. The side bar is
        // re-evaluated either way.
        if (data.getStatus() == 200) {
            azBean = data;
        }

        setSideBarLayoutVis();
    }

    /**
     * IView的方式去回调Presenter的异步任务
     *
     * @param data data
     */
    @MusicView
    public void onArtists(ListResult<ArtistInfo> data) {
        // Closed on every response, including merged gap and seek pages.
        closeProgress();

        // Each response overwrites the total, so the title and loadMore follow the latest page.
        mTotal = data.getTotal();

        // The first page becomes the list. Every page is numbered from its start offset, and later
        // pages are merged, so gaps between pages can be detected on scroll.
        if (mMusicList.isEmpty()) {

            mMusicList = data.getList();

            for (int i = 0; i < mMusicList.size(); i++) {

                // Numbers start at the response's start offset: start 0 with 99 items gives 0 to
                // 98.
                mMusicList.get(i).setIndex(data.getStart() + i);

            }

            // The first page goes to the adapter as a plain list, with no insert positions.
            mAdapter.setList(mMusicList);

            mRefreshLayout.finishRefresh(true);
        } else {


            int start = data.getStart();

            List<ArtistInfo> list = data.getList();

            for (int i = 0; i < list.size(); i++) {

                list.get(i).setIndex(start + i);

            }
            // Later pages go through mergeMusicLists, which also updates the adapter and any
            // pending scroll.
            mergeMusicLists(mMusicList, list);

        }

        if (!OrientationUtil.getOrientation()) {

            // The landscape title shows the reported total, not the number of rows loaded.
            setTitle(data.getTotal());
        }


        // The empty hint shows only when the adapter has no rows after this response.
        mContentView.findViewById(R.id.empty_reminds).setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * IView的方式去回调Presenter的异步任务
     *
     * @param id id
     */
    @MusicView
    public void onDeleteArtist(long id) {

        // Removal by id is skipped when the adapter is absent or empty.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.removeItemById(id);
        }

    }

    /**
     * Opens the clicked artist: portrait starts ArtistActivity with the artist and type 0 as
     * extras; landscape adds ArtistDetailFragment into fragment_container. bean is read as the
     * list, indexed by position.
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mOnItemClickListener = (view, bean, position) -> {
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity) requireActivity()).removeProgress(); //清除进度条
        }
        // Kept so a later ArtistInfo event can update this row in place through onArtistRefresh.
        currentPosition = position;

        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), ArtistActivity.class);
            intent.putExtra("artist", bean.get(position));
            intent.putExtra("artistType", 0);
            startActivity(intent);
        } else {
            ArtistDetailFragment artistDetailFragment = new ArtistDetailFragment().setArtist(bean.get(position)).setArtistType(0);
            // Without its own manager, the parent fragment's parent manager is used and handed to
            // the detail as well. commitAllowingStateLoss lets the transaction run even after
            // state is saved, at the cost of losing it on restore.
            if (get_fragmentManager() == null) {

                artistDetailFragment.set_fragmentManager(getParentFragment().getParentFragmentManager());

                getParentFragment().getParentFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                        .add(R.id.fragment_container, artistDetailFragment, "ArtistDetailFragment").commitAllowingStateLoss();
            } else {
                get_fragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                        .add(R.id.fragment_container, artistDetailFragment, "ArtistDetailFragment").commitAllowingStateLoss();
            }
        }
    };

    @Override
    public void openProgress() {
        // Null until onCreateView finds the overlay, so earlier calls do nothing.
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
        // Pairs with onAttach so no callbacks reach a detached fragment.
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only when becoming visible while resumed; the sort is reread from SPUtil so a
        // stored change takes effect.
        if (isVisibleToUser && isResumed()) {


            sort = SPUtil.getArtistSort(getContext());

            // needRefresh forces a full reload with an emptied adapter; otherwise it reloads only
            // when there are no rows.
            if (needRefresh && mAdapter != null) {
                needRefresh = false;
                mAdapter.setList(new ArrayList<>());
                refresh();
            } else if (mAdapter != null && mAdapter.getItemCount() == 0) {
                refresh();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onBackTop() {

        // Jumps to the first row without animation.
        mList.scrollToPosition(0);
    }

    /**
     * Applies the sort to the side bar and reloads from the start; unlike onSort it does not save
     * the choice.
     */
    public void setSort(int sort) {

        this.sort = sort;

        setSideBarLayoutVis();

        refresh();
    }

    @Override
    public void onSort(int type) {

        // Saved first so the next onCreateView or setUserVisibleHint reads the same sort.
        SPUtil.setArtistSort(requireContext(), type);

        setSort(type);
    }

    /**
     * With no thread mode, EventBus delivers on the posting thread, unlike onArtistRefresh, which
     * is forced onto the main thread.
     */
    @Subscribe
    public void onEvent(ArtistInfo event) {
        if (mAdapter != null) {
            mAdapter.freshItem(event);
        }
    }
}
