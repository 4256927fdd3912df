/*
 * Shows the album library as a grid or list and loads albums from MusicManager in pages, giving
 * each item an absolute index equal to its page start plus its offset. refresh() clears the loaded
 * list and requests the A–Z letter counts and the first page; onAlbums() installs that first page
 * and hands later pages to mergeMusicLists(), which keeps albumInfos sorted by index. A
 * child-attach listener spots gaps in the indices while the user scrolls and requests the missing
 * range. The letter sidebar turns a letter into a start index and sets needScroll, so the next
 * result scrolls there. The shared fields sort, startindex, needScroll and upInsert link these
 * steps, and results only arrive while the fragment is attached to MusicManager.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AZBean;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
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
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.adapter.AlbumAdapter;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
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

public class AlbumFragment extends MusicThemeBaseFragment implements OnBackTopListener, SortWindow.OnSortListener {

    /**
     * Placeholder adapter built with no list view; onCreateView and setListView replace it before
     * use.
     */
    private AlbumAdapter mAdapter = new AlbumAdapter(this, true, null);
    private RecyclerView mList;
    /**
     * Total album count from the last result, or -1 until one arrives; loadMore compares the last
     * loaded index against it.
     */
    private int mTotal = -1;
    /**
     * Set by other code; setUserVisibleHint consumes it by clearing the adapter and reloading when
     * the page next becomes visible and resumed.
     */
    public boolean needRefresh = false;
    /**
     * Adapter position of the last clicked album; onAlbumRefresh replaces the item at this
     * position.
     */
    private int currentPosition = 0;
    /**
     * Position of the previously attached child, compared with the newly attached one to tell
     * scroll direction.
     */
    private int tempPosition = 0;
    /**
     * Position where an upward gap load was triggered; after the merge the list scrolls to it
     * shifted by the number of inserted items.
     */
    private int tempUpInsertPosition = 0;
    /**
     * True from a sidebar jump request until a result has scrolled to the target; while true the
     * attach listener does no gap loading.
     */
    private boolean needScroll = false;
    private boolean isNewUi = false;
    /**
     * Loaded albums in ascending index order; an empty list tells onAlbums that the next result is
     * the first page since refresh.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<>();
    private AZBean azBean;
    private String currentWord;
    /**
     * Absolute index at which the chosen sidebar letter begins; mergeMusicLists may overwrite it
     * with a list position.
     */
    private int startindex;
    private LinearLayoutManager layoutManager;
    /**
     * Set together with tempUpInsertPosition when an upward gap load is requested, and cleared
     * after the merge scrolls.
     */
    private boolean upInsert;
    private View mContentView;
    private RelativeLayout mProgress;
    private SmartRefreshLayout mRefreshLayout;
    private ListItemDecoration listItemDecoration;
    private SideBarLayout sideBarLayout;
    /**
     * Current sort code from SPUtil: 4–7 allow the sidebar, 6 and 7 take letters from the artist
     * pinyin, and 5 and 7 walk the letters in reverse.
     */
    private int sort;
    /**
     * When OrientationUtil.getOrientation() is true it opens AlbumActivity with the album as an
     * extra; otherwise it adds AlbumMusicFragment into the grandparent's fragment_container.
     */
    private BaseRecyclerAdapter.OnItemClickListener<AlbumInfo> mOnItemClickListener = (view, list, position) -> {
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity) requireActivity()).removeProgress();
        }
        // Recorded so a later AlbumInfo event for this album can update the same row.
        currentPosition = position;
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("album", list.get(position));
            intent.putExtra("isAlbumList", true);
            startActivity(intent);
        } else {
            AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(list.get(position), -1, true);
            // commitNow applies the transaction synchronously, so the fragment is added before the
            // click handler returns.
            getParentFragment().getParentFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .add(R.id.fragment_container, fragment, "album")
                    .commitNow();
        }
    };

    /**
     * Writes the localized album label followed by the total in parentheses, for example 250 gives
     * the label plus "(250)"; only onAlbums calls it, and only when getOrientation() is false.
     */
    private void setTitle(int total) {
        TextView textView = mContentView.findViewById(R.id.title_text_land);
        textView.setVisibility(View.VISIBLE);
        textView.setText(requireContext().getResources().getText(R.string.album) + "(" + total + ")");
    }

    /**
     * EventBus delivers this on the main thread; the row is replaced only when the album at
     * currentPosition has the same id, so events for other albums change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumRefresh(AlbumInfo album) {
        if (album != null && mAdapter != null) {
            AlbumInfo albumInfo = mAdapter.getItem(currentPosition);
            if (albumInfo.getId() == album.getId()) {
                mAdapter.getList().set(currentPosition, album);
                mAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view mode is read on every call but only used the first time, when the view is
        // built.
        boolean viewAlbum = SPUtil.getAlbumViewMode(getContext());
        sort = SPUtil.getAlbumSort(getContext());
        // The content view is cached on the fragment, so all of this setup, including the first
        // refresh, runs once per fragment instance.
        if (mContentView == null) {
            if (OrientationUtil.getOrientation()) {
                mContentView = inflater.inflate(R.layout.fragment_album, container, false);
            } else {
                mContentView = inflater.inflate(R.layout.fragment_album_land, container, false);
            }
            initRefreshLayout();
            mProgress = (RelativeLayout) mContentView.findViewById(R.id.album_progress);
            // An empty click listener makes the progress overlay take taps, so rows beneath it
            // cannot be clicked while a page is loading.
            mProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mAdapter = new AlbumAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList = (RecyclerView) mContentView.findViewById(R.id.list);
            mList.setAdapter(mAdapter);
            sideBarLayout = (SideBarLayout) mContentView.findViewById(R.id.sideBarLayout);
            // The new-UI flag chooses the sidebar padding here and the list's bottom padding in
            // setSideBarLayoutVis.
            isNewUi = com.zalnorel.mylibrary.utils.SPUtil.isNewUI(getContext());
            sideBarLayout.setPadding(0, isNewUi ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_10dp), 0,
                    (int) getContext().getResources().getDimension(isNewUi ? R.dimen.sw_45dp : R.dimen.sw_80dp));
            setSideBarLayoutVis();
            sideBarLayout.setTvTipView(mContentView.findViewById(R.id.tvTips));
            // Replaces the adapter and layout manager according to the stored view mode.
            setListView(viewAlbum, false);
            // Each attached row's tag is cast to an int and used as its position in albumInfos, so
            // the tag must hold that position.
            mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    Object o = view.getTag();
                    // Skipped during a sidebar jump so rows attached by the jump scroll do not
                    // start gap loads of their own.
                    if (o != null && !needScroll) {
                        try {
                            if (albumInfos.isEmpty()) {
                                return;
                            }
                            int i = (int) o;
                            AlbumInfo albumInfo = albumInfos.get(i);
                            if (sideBarLayout.getVisibility() == View.VISIBLE) {
                                char firstChar;
                                if (sort == 6 || sort == 7) {
                                    firstChar = albumInfo.getPinyinArtist().charAt(0);
                                } else {
                                    firstChar = albumInfo.getPinyinName().charAt(0);
                                }
                                // Only ASCII A–Z and a–z count as letters; any other first
                                // character, such as a digit, maps to the sidebar's '#' entry.
                                boolean isAlpha = firstChar >= 65 && firstChar <= 90 || firstChar >= 97 && firstChar <= 122;
                                if (!isAlpha) {
                                    firstChar = '#';
                                }
                                // 更新侧边栏对应的字母
                                String s = String.valueOf(firstChar).toUpperCase();
                                sideBarLayout.onItemScrollUpdateSideBarText(s);
                            }
                            // A smaller position than the last attached one means the user is
                            // scrolling up.
                            boolean goUp = tempPosition > i;
                            tempPosition = i;
                            int position = i - 1;
                            //向上滚动加载
                            if (goUp && position >= 98) {
                                int index = albumInfos.get(position).getIndex();
                                int index1 = albumInfo.getIndex();
                                if (index1 - index != 1) {
                                    openProgress();
                                    int start = Math.max((0), index1 - 100);
                                    MusicManager.getAsync().getAlbums(start, 100, sort);
                                    tempUpInsertPosition = i;
                                    upInsert = true;
                                }
                            } else if (!goUp) {
                                //向下滚动加载
                                int index = albumInfos.get(i + 1).getIndex();
                                int index1 = albumInfo.getIndex();
                                if (index - index1 != 1) {
                                    Log.i("albumdev", "onChildViewAttachedToWindow: 向下加载");
                                    openProgress();
                                    int start = Math.max((0), index1);
                                    MusicManager.getAsync().getAlbums(start, 100, sort);
                                }
                            }
                        } catch (Exception e) {
                            // Also catches charAt(0) on an empty pinyin string, which skips the
                            // whole handler for that row.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });
            // Adds up the counts of every letter before the chosen one, in sidebar order. For
            // example, A=30 and B=10 with C chosen gives startindex 40, and the request covers
            // 20..119.
            sideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
                @Override
                public void onSideBarScrollUpdateItem(String ward) {
                    Log.i("albumdev", "onSideBarScrollUpdateItem: ward = " + ward);
                    if (azBean == null) {
                        return;
                    }
                    currentWord = ward;
                    List<AZBean.DataBean> data = azBean.getData();
                    startindex = 0;
                    List<AZBean.DataBean> dataBeans = new ArrayList<>();
                    // Sort codes 5 and 7 show letters in reverse, so the counts are added in that
                    // same order to match the sidebar.
                    if (sort == 5 || sort == 7) {
                        // 倒序排列，"#" 放在最后
                        AZBean.DataBean tempBean = null;
                        for (int i = data.size() - 1; i >= 0; i--) {
                            AZBean.DataBean dataBean = data.get(i);
                            if (dataBean.getName().equals("#")) {
                                tempBean = dataBean;
                            } else {
                                dataBeans.add(dataBean);
                            }
                        }
                        if (tempBean != null) {
                            dataBeans.add(tempBean);
                        }
                        data = dataBeans;
                    }
                    for (AZBean.DataBean az : data) {
                        if (ward.equals(az.getName())) {
                            break;
                        }
                        int count = az.getCount();
                        startindex += count;
                    }
                    needScroll = true;
                    Log.i("albumdev", "onSideBarScrollUpdateItem: startindex = " + startindex);
                    openProgress();
                    // Starting 20 before the target loads some rows above it too; the start is
                    // clamped to 0.
                    MusicManager.getAsync().getAlbums(Math.max(startindex - 20, 0), 100, sort);
                }
            });
            openProgress();
            sort = SPUtil.getAlbumSort(getContext());
            // The sort button exists only when getOrientation() is false; choosing an option calls
            // onSort on this fragment.
            if (!OrientationUtil.getOrientation()) {
                mContentView.findViewById(R.id.sort).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.sort).setOnClickListener(view -> {
                    SortWindow popupWindow = new SortWindow(requireContext(), 2, sort);
                    popupWindow.setPlay(getContext(), view);
                    popupWindow.setListener(this);
                    // measure(0, 0) measures with unspecified size, and the x offset moves the
                    // popup by the laid-out width minus that measured width.
                    view.measure(0, 0);
                    popupWindow.showAsDropDown(view, -view.getMeasuredWidth() + view.getWidth(), 0);
                });
            }
            // Starts the first load; the results arrive through onAlbums.
            refresh();
        }
        return mContentView;
    }

    /**
     * The sidebar is shown only when A–Z data has been received and is non-empty and the sort is
     * 4–7. List padding is set only when getOrientation() is true, and leaves room on the right
     * for the sidebar in the default theme.
     */
    private void setSideBarLayoutVis() {
        boolean sideBarLayoutVis = false;
        boolean viewAlbum = SPUtil.getAlbumViewMode(getContext());
        if (azBean != null && azBean.getData() != null && !azBean.getData().isEmpty() && (sort == 4 || sort == 5 || sort == 6 || sort == 7)) {
            sideBarLayoutVis = true;
        }
        boolean isDefaultTheme = ThemeManager.getInstance().isDefaultTheme(getContext());
        int dp2px = DensityUtil.dp2px(getContext(), isNewUi ? 40 : 100);
        // setAZ receives true for sort codes 4 and 6 and false otherwise.
        sideBarLayout.setAZ(sort == 4 || sort == 6);
        sideBarLayout.setVisibility(sideBarLayoutVis ? View.VISIBLE : View.GONE);
        if (OrientationUtil.getOrientation()) {
            if (sideBarLayoutVis) {
                if (viewAlbum) {
                    mList.setPadding(isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0
                            , (int) getContext().getResources().getDimension(isDefaultTheme ? R.dimen.sw_30dp : R.dimen.sw_13dp)
                            , dp2px);
                } else {
                    mList.setPadding(0, 0
                            , isDefaultTheme ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0
                            , dp2px);
                }
            } else {
                if (viewAlbum) {
                    mList.setPadding(isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0
                            , isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_5dp)
                            , dp2px);
                } else {
                    mList.setPadding(0, 0
                            , isDefaultTheme ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0
                            , dp2px);
                }
            }
        }
    }

    /**
     * Pull-down calls refresh() and pull-up calls loadMore(); both finish their animation at once,
     * and the progress overlay shows the load while onAlbums ends it.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        //获取play_item_subtitle_color的颜色
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));

        mRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        if (OrientationUtil.getOrientation()) {
            // Footer inset values depend on the theme and apply only when getOrientation() is
            // true.
            mRefreshLayout.setFooterInsetStart(com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) ? 76 : 50);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
                mRefreshLayout.finishLoadMore();
            }
        });
        //设置监听器
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Header and footer are hidden whenever the layout is idle or finished, and each
                // is shown only during its own gesture.
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        classicsHeader.setVisibility(View.INVISIBLE);
                        classicsFooter.setVisibility(View.INVISIBLE);
                        break;
                    case PullDownToRefresh:
                    case Refreshing:
                    case ReleaseToRefresh:
                        classicsHeader.setVisibility(View.VISIBLE);
                        break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading:
                        classicsFooter.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Builds a new adapter and layout manager: a grid of 6 columns when getPhoneSize exceeds 7.0,
     * otherwise 3, or a vertical list when isBig is false. The previous adapter's list carries
     * over so the rows stay.
     */
    public void setListView(boolean isBig, boolean needRefresh) {
        setSideBarLayoutVis();
        List<AlbumInfo> list = null;
        if (mAdapter != null) {
            list = mAdapter.getList();
        }
        boolean isDefaultTheme = ThemeManager.getInstance().isDefaultTheme(getContext());
        if (isBig) {
            mAdapter = new AlbumAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            // getPhoneSize is compared against 7.0 as a plain threshold between the 6- and
            // 3-column grids.
            if (OrientationUtil.getPhoneSize(requireActivity()) > 7.0) {
                layoutManager = new GridLayoutManager(requireContext(), 6, RecyclerView.VERTICAL, false);
                mList.setLayoutManager(layoutManager);
            } else {
                layoutManager = new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false);
                mList.setLayoutManager(layoutManager);
            }
        } else {
            mAdapter = new AlbumAdapter(this, false, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            mList.setLayoutManager(layoutManager);
        }
        mAdapter.setDefaultTheme(isDefaultTheme);
        mList.setAdapter(mAdapter);

        if (list != null) {
            //使用新的适配器
            mAdapter.setList(list);
        }
    }

    /**
     * Resets the total and clears albumInfos so the next onAlbums is taken as a first page, and
     * re-enables load-more. The A–Z type is 2 for the artist sorts (6 and 7) and 0 otherwise. The
     * first page asks for 99 items from index 0.
     */
    private void refresh() {
        mTotal = -1;
        albumInfos.clear();
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(false);
        }
        int type = 0;
        if (sort == 6 || sort == 7) {
            type = 2;
        }
        openProgress();
        // 获取A-Z列表
        MusicManager.getAsync().getAlbumAZ(type);
        MusicManager.getAsync().getAlbums(0, 99, sort);
    }

    /**
     * Reads the sort again, then requests 99 items starting at the last loaded index. For example,
     * last index 98 with a total of 500 requests from 98, and the merge replaces the repeated row.
     * Once the last index reaches the total, load-more is disabled.
     */
    private void loadMore() {
        sort = SPUtil.getAlbumSort(getContext());
        try {
            int i = mAdapter.getItem(mAdapter.getItemCount() - 1).getIndex();
            if (i < mTotal) {
                openProgress();
                MusicManager.getAsync().getAlbums(i, 99, sort);
            } else {
                mRefreshLayout.setNoMoreData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching lets MusicManager deliver the @MusicView callbacks below; EventBus
        // registration enables the @Subscribe handlers.
        MusicManager.getInstance().attach(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Mirrors onAttach so neither source calls into a detached fragment.
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Becoming visible attaches to MusicManager again (also when the pager shows the page before it
     * resumes), re-reads the sort and reloads if flagged or empty. Hiding detaches from MusicManager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MusicManager.getInstance().attach(this);
        }
        if (isVisibleToUser && isResumed()) {
            sort = SPUtil.getAlbumSort(getLifecycleActivity());
            if (needRefresh) {
                needRefresh = false;
                // The adapter is emptied before refresh() so old rows do not show under the new
                // load.
                mAdapter.setList(new ArrayList<>());
                refresh();
            } else if (mAdapter != null && mAdapter.getItemCount() == 0) {
                refresh();
            }
        } else if (!isVisibleToUser) {
            MusicManager.getInstance().detach(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @MusicView
    public void onAlbums(ListResult<AlbumInfo> result) {
        closeProgress();
        mTotal = result.getTotal();
        if (mRefreshLayout != null) {
            if (mList.getAdapter().getItemCount() < mTotal) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(true);
            }
        }
        // An empty albumInfos marks the first page since refresh. Every page is numbered from
        // result.getStart(); later pages are merged.
        if (this.albumInfos.isEmpty()) {
            this.albumInfos = result.getList();
            int start = result.getStart();
            // 初始化角标
            for (int i = 0; i < this.albumInfos.size(); i++) {
                // For example, start 200 gives the third album index 202.
                this.albumInfos.get(i).setIndex(start + i);
            }
            mAdapter.setList(this.albumInfos);
            if (needScroll) {
                // Turns the absolute target into a page position and clamps it: startindex 40 and
                // start 20 scroll to row 20.
                layoutManager.scrollToPositionWithOffset(Math.max(0, Math.min(this.albumInfos.size() - 1, startindex - start)), 0);
                needScroll = false;
            }
            mRefreshLayout.finishRefresh(true);
        } else {
            int start = result.getStart();
            List<AlbumInfo> list = result.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIndex(start + i);
            }
            mergeMusicLists(albumInfos, list);
        }

        if (!OrientationUtil.getOrientation()) {
            setTitle(result.getTotal());
        }
        // The empty-state view is shown only when the adapter holds no rows after this result.
        mContentView.findViewById(R.id.empty_reminds).setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }

    @MusicView
    public void onDeleteAlbum(int id) {
        Log.i("2333", "onDeleteAlbum id: " + (id));
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.removeItemById(id);
        }
    }

    /**
     * Each incoming album replaces the entry with the same index, or else is inserted before the
     * first entry whose index is equal or greater, keeping the list sorted. For example, entries
     * 0..98 and 200..299 with incoming 99..198 put each new item at positions 99, 100, and so on.
     * Each insertion is recorded with count 1 and passed to the adapter in a RecycleResult.
     */
    public void mergeMusicLists(List<AlbumInfo> mMusicList, List<AlbumInfo> musicList) {
        List<PositionCount> positionCounts = new ArrayList<>();
        List<Integer> insertPosition = new ArrayList<>();
        int firstUpdate = -1;
        for (AlbumInfo musicInfo : musicList) {
            boolean found = false;
            for (int i = 0; i < mMusicList.size(); i++) {
                if (mMusicList.get(i).getIndex() == musicInfo.getIndex()) {
                    mMusicList.set(i, musicInfo);
                    found = true;
                    break;
                }
            }
            if (!found) {
                int index = 0;
                for (; index < mMusicList.size(); index++) {
                    if (mMusicList.get(index).getIndex() >= musicInfo.getIndex()) {
                        break;
                    }
                }
                if (firstUpdate == -1) {
                    // The first insertion point is kept as the fallback scroll target.
                    firstUpdate = index;
                }
                positionCounts.add(new PositionCount(index, 1));
                insertPosition.add(index);
                mMusicList.add(index, musicInfo);
            }
        }
        // 找不到 startindex 时使用第一个插入位置
        int scrollIndex = firstUpdate;
        // The row whose index equals startindex, when loaded, overrides that fallback.
        for (int i = 0; i < mMusicList.size(); i++) {
            if (mMusicList.get(i).getIndex() == startindex) {
                scrollIndex = i;
                break;
            }
        }
        Log.i("albumdev", "mergeMusicLists: scrollIndex = " + scrollIndex);
        RecycleResult recycleResult = new RecycleResult(mMusicList, new ArrayList(), positionCounts, insertPosition, 0);
        if (mAdapter != null) {
            mAdapter.setList(recycleResult);
            if (needScroll) {
                // When the target is missing or at 0, startindex is converted from an index to a
                // list position by search; if no row matches, it is used unchanged.
                if(scrollIndex == -1 || scrollIndex == 0){
                    for (int i = 0; i < mMusicList.size(); i++) {
                        if (mMusicList.get(i).getIndex() == startindex) {
                            startindex = i;
                        }
                    }
                    scrollIndex = startindex;
                }
                // Clamped to the last row so a target past the loaded range still scrolls.
                layoutManager.scrollToPositionWithOffset(Math.min(mAdapter.getItemCount() - 1, scrollIndex), 0);
                needScroll = false;
            }
            if (upInsert) {
                upInsert = false;
                // Only inserted rows push the viewed row down. For example, a load triggered at
                // position 150 that inserts 100 rows above scrolls to 250.
                layoutManager.scrollToPositionWithOffset(tempUpInsertPosition + insertPosition.size(), 0);
            }
        }

        // Ends any pending load-more animation after every merge.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void openProgress() {
        // mProgress is null until onCreateView has inflated the view.
        if(mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeProgress() {
        if(mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    @MusicView
    public void onGetAlbumAZ(AZBean azBean) {
        // Only a status 200 response replaces the stored A–Z data; the sidebar is re-evaluated
        // either way, so a failed response keeps the previous letters.
        if (azBean.getStatus() == 200) {
            this.azBean = azBean;
        }
        setSideBarLayoutVis();
    }

    @Override
    public void onBackTop() {
        // Jumps to the first loaded row, not to index 0 of the whole library.
        mList.scrollToPosition(0);
    }

    /**
     * Applies the new sort and reloads from index 0 without storing it; onSort stores it
     * afterwards.
     */
    public void setSort(int sort) {
        this.sort = sort;
        setSideBarLayoutVis();
        refresh();
    }

    @Override
    public void onSort(int sort) {
        setSort(sort);
        SPUtil.setAlbumSort(requireContext(), sort);
    }

    @Subscribe
    public void onEvent(AlbumInfo event) {
        if (mAdapter != null) {
            mAdapter.freshItem(event);
        }
    }
}
