/*
 * Shows the composer list as a paged list or grid with an optional letter side bar, fetching pages
 * of ArtistInfo through MusicManager.getAsync() and merging them by each row's server offset.
 * refresh() clears the rows, then asks for the letter buckets and the first page; onComposerList
 * adopts that first page and passes later pages to mergeMusicLists, which inserts them in index
 * order and may scroll. A page can start anywhere: loadMore continues from the last row, a
 * side-bar jump fetches around the chosen letter, and the child-attach listener fills gaps it
 * finds between neighbouring indices. The fragment is registered with MusicManager and EventBus
 * only between onAttach and onDetach.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Implements OnBackTopListener to jump to the top, and SortWindow.OnSortListener so that a choice
 * in the sort popup is saved and the list reloads.
 */
public class ComposerFragment extends MusicThemeBaseFragment implements OnBackTopListener, SortWindow.OnSortListener {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mList;
    /**
     * Total row count from the last page, or -1 after refresh() until a page arrives; loadMore
     * compares the last row's index with it.
     */
    private int mTotal = -1;
    private ArtistAdapter mAdapter;
    private RelativeLayout mProgress;
    /**
     * Set from outside; when true, the next visible setUserVisibleHint empties the adapter and
     * reloads.
     */
    public boolean needRefresh = false;
    /**
     * Adapter position of the last clicked row; onArtistRefresh uses it to find the row to
     * replace.
     */
    private int currentPosition = 0;
    /**
     * Position of the last attached row; a smaller new position means the user is scrolling up.
     */
    private int tempPosition = 0;
    /**
     * Position saved by an upward gap fetch; mergeMusicLists shifts it by the number of rows
     * inserted above it.
     */
    private int tempUpInsertPosition = 0;
    private SideBarLayout sideBarLayout;
    /**
     * True while a side-bar jump is loading: the attach listener starts no gap fetches, and the
     * next merge scrolls to startindex.
     */
    private boolean needScroll = false;
    private boolean upInsert;
    private String currentWord;
    /**
     * Letter buckets from onGetComposerAZ, stored only on status 200; the side bar does nothing
     * until this is set.
     */
    private AZBean azBean;
    private boolean isNewUi = false;
    /**
     * Server offset of the first row under the chosen side-bar letter; mergeMusicLists may
     * overwrite it with a list position.
     */
    private int startindex;
    private LinearLayoutManager layoutManager;
    /**
     * Sort mode read from SPUtil; it is passed to every getComposerList call and decides whether
     * the side bar shows.
     */
    private int sort;

    /**
     * Runs on the main thread for each posted ArtistInfo. It replaces the row at the last clicked
     * position when the ids match, so details changed elsewhere appear without a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArtistRefresh(ArtistInfo bean) {
        if (bean != null && mAdapter != null && mAdapter.getItem(currentPosition).getId() == bean.getId()) {
            List<ArtistInfo> artistInfos = mAdapter.getList();
            artistInfos.set(currentPosition, bean);
            mAdapter.notifyItemChanged(currentPosition);
        }
    }

    /**
     * Strips ":%s" from the string resource and appends the total; for a resource "X:%s" and 42
     * rows, the title reads "X(42)".
     */
    private void setTitle(int total) {
        TextView title = mContentView.findViewById(R.id.title_text_land);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.composer).replace(":%s", "") + "(" + total + ")");
    }


    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both preferences are reread on every call, but the view below is built only once and
        // afterwards returned as is.
        boolean isbig = SPUtil.getComposerViewMode(getContext());
        sort = SPUtil.getComposerSort(getContext());
        if (mContentView == null) {
            if (OrientationUtil.getOrientation())
                mContentView = inflater.inflate(R.layout.fragment_artist, container, false);
            else {
                mContentView = inflater.inflate(R.layout.fragment_artist_land, container, false);
            }
            mProgress = mContentView.findViewById(R.id.artist_progress);
            // The empty listener makes the progress overlay clickable, so taps during loading land
            // on it and not on the rows underneath.
            mProgress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            sideBarLayout = mContentView.findViewById(R.id.sideBarLayout);
            mList = mContentView.findViewById(R.id.list);
            isNewUi = com.zalnorel.mylibrary.utils.SPUtil.isNewUI(getContext());
            // The new UI gets no top padding and a smaller bottom inset than the older layout.
            sideBarLayout.setPadding(0, isNewUi ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_10dp), 0, (int) getContext().getResources().getDimension(isNewUi ? R.dimen.sw_45dp : R.dimen.sw_80dp));
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setAdapter(mAdapter);
            listItemDecoration = new ListItemDecoration(getContext(), LinearLayout.VERTICAL, R.color.gray_line);
            // setListView picks the layout manager and installs a fresh adapter with artist type
            // 1, replacing the one just set and carrying over its rows.
            setListView(isbig, false);
            mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // The tag is read as the row's adapter position. Gap checks are skipped while
                    // a side-bar jump is loading, so the jump's own page is not raced by fill
                    // requests.
                    if (view.getTag() != null && !needScroll) {
                        try {
                            if(mMusicList.isEmpty())return;
                            int currentPosition = (int)view.getTag();
                            ArtistInfo currentItemBean = mMusicList.get(currentPosition);
                            if (sideBarLayout.getVisibility() == View.VISIBLE) {
                                // The letter comes from the pinyin name: A-Z or a-z are
                                // upper-cased, and anything else shows as '#'. For example,
                                // "zhang" gives "Z".
                                char firstChar = currentItemBean.getPinyinName().charAt(0);
                                String valid = (firstChar >= 'A' && firstChar <= 'Z') || (firstChar >= 'a' && firstChar <= 'z') ? "1" : "0";
                                firstChar = valid.equals("1") ? firstChar : '#';
                                String firstLetter = String.valueOf(firstChar).toUpperCase();
                                sideBarLayout.onItemScrollUpdateSideBarText(firstLetter);
                            }
                            int previousPosition = currentPosition-1;
                            // Compared before tempPosition is updated, so the direction is
                            // relative to the previously attached row.
                            boolean upTask = tempPosition>currentPosition;
                            tempPosition = currentPosition;
                            int offset = 100;
                            // When scrolling down, a next row whose index is not exactly one
                            // higher means rows are missing. For example, current index 99 with
                            // next index 500 requests 100 rows from 99; the merge replaces row 99
                            // and fills 100..198.
                            if(!upTask){
                                int nextItemBean = mMusicList.get(currentPosition+1).getIndex();//后一项
                                int currentItemBeanIndex = currentItemBean.getIndex();//当前项
                                if(nextItemBean-currentItemBeanIndex!=1){//需要建立查询
                                    Log.i("zxs", "onChildViewAttachedToWindow: 向下加载");
                                    openProgress();
                                    int start = Math.max(0,currentItemBeanIndex);
                                    MusicManager.getAsync().getComposerList(start, 100,sort);
                                }

                            }else if(previousPosition>=offset-2){//需要建立查询
                                int previousItemBean = mMusicList.get(previousPosition).getIndex();//前一项
                                int currentItemBeanIndex = currentItemBean.getIndex();//当前项
                                // For example, current index 500 with previous index 198 requests
                                // 100 rows from 400, covering 400..499 just above this row. The
                                // position and flag are saved so that the merge keeps this row in
                                // view.
                                if(currentItemBeanIndex-previousItemBean!=1){//需要建立查询
                                    Log.i("zxs", "onChildViewAttachedToWindow: 向上加载");
                                    openProgress();
                                    int start = Math.max(0,currentItemBeanIndex-offset);
                                    MusicManager.getAsync().getComposerList(start,100,sort);
                                    tempUpInsertPosition = currentPosition;
                                    upInsert = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });
            // Runs before any letter data exists, so the side bar stays hidden until
            // onGetComposerAZ calls this again.
            setSideBarLayoutVis();
            sideBarLayout.setTvTipView(mContentView.findViewById(R.id.tvTips));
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
            openProgress();
            // Only the layout chosen when getOrientation() is false wires the sort button.
            // SortWindow receives the current sort and reports the user's choice back to onSort.
            if (!OrientationUtil.getOrientation()) {
                mContentView.findViewById(R.id.sort).setOnClickListener((v) -> {
                    SortWindow sortWindow = new SortWindow(requireContext(), 11, sort);
                    sortWindow.setPlay(getContext(), v);
                    sortWindow.setListener(this);
                    sortWindow.showAsDropDown(v);
                });
            }
            // Starts the first load; because of the mContentView check, a recreated view does not
            // reload here.
            refresh();

        }
        return mContentView;
    }

    /**
     * Turns a side-bar letter into a server offset by adding up the counts of every bucket before
     * it, then asks for 100 rows starting 20 before that offset.
     */
    private void seekToWord(String word) {
        currentWord = word;
        List<AZBean.DataBean> azBeans = azBean.getData();
        startindex = 0;
        // 检查是否存在 name 为 '#" 的对象
        AZBean.DataBean azBean1 = null;
        List<AZBean.DataBean> newList = new ArrayList<>();
        // For any sort other than 0, the buckets are walked in reverse and "#" is moved to the
        // end; for example, [#, A, B] becomes [B, A, #].
        if (sort != 0) {
            for (int i = azBeans.size() - 1; i >= 0; i--) {
                AZBean.DataBean dataBean = azBeans.get(i);
                if (dataBean.getName().equals("#")) {
                    azBean1 = dataBean;
                } else {
                    newList.add(dataBean);
                }
            }
            if (azBean1 != null) {
                newList.add(azBean1);
            }
            azBeans = newList;
        }
        // With that order and counts B=3 and A=5, choosing "A" gives startindex 3. A letter that
        // isn't found sums every bucket.
        for (AZBean.DataBean dataBean : azBeans) {
            if (word.equals(dataBean.getName())) {
                break;
            } else {
                startindex += dataBean.getCount();
            }
        }
        needScroll = true;
        openProgress();
        // For example, startindex 50 requests rows 30..129, and needScroll makes the merge land on
        // offset 50.
        MusicManager.getAsync().getComposerList(Math.max(startindex - 20, 0), 100, sort);

    }

    private ListItemDecoration listItemDecoration;

    private void setSideBarLayoutVis() {
        boolean isbig = SPUtil.getComposerViewMode(getContext());
        // The side bar needs non-empty letter data and sort 0 or 1; only sort 0 puts the side bar
        // in A-Z mode.
        boolean haveAZ = azBean != null && azBean.getData() != null && !azBean.getData().isEmpty() && (sort == 0 || sort == 1);
        sideBarLayout.setAZ(sort == 0);
        sideBarLayout.setVisibility(haveAZ ? View.VISIBLE : View.GONE);
        boolean isDefault = ThemeManager.getInstance().isDefaultTheme(getContext());
        int PaddingBottom = DensityUtil.dp2px(getContext(), isNewUi ? 40 : 100);
        sideBarLayout.setVisibility(haveAZ ? View.VISIBLE : View.GONE);
        // Padding is set only for the layout chosen when getOrientation() is true. In the default
        // theme, the right padding leaves room beside the side bar.
        if (OrientationUtil.getOrientation()) {
            if (haveAZ) {
                if (isbig) {
                    mList.setPadding(isDefault ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, (int) getContext().getResources().getDimension(isDefault ? R.dimen.sw_30dp : R.dimen.sw_13dp), PaddingBottom);
                } else {
                    mList.setPadding(0, 0, isDefault ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0, PaddingBottom);
                }
            } else {
                if (isbig) {
                    mList.setPadding(isDefault ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp), 0, isDefault ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_5dp), PaddingBottom);
                } else {
                    mList.setPadding(0, 0, isDefault ? (int) getContext().getResources().getDimension(R.dimen.sw_30dp) : 0, PaddingBottom);
                }
            }


        }
    }

    /**
     * Rows kept in index order. refresh() clears it, and the first page after that replaces the
     * object itself.
     */
    List<ArtistInfo> mMusicList = new ArrayList<>();

    /**
     * Merges a page into the list, then hands the list, its insert positions and counts to the
     * adapter as a RecycleResult. Each incoming row replaces the row with the same index, or is
     * inserted after the last row with a smaller index. The parameter hides the field of the same
     * name.
     */
    public void mergeMusicLists(List<ArtistInfo> mMusicList, List<ArtistInfo> musicList2) {
        List<PositionCount> positionCounts = new ArrayList<>();
        List<Integer> inertPositon = new ArrayList<>();
        int firstPosition = -1;
        for (ArtistInfo item2 : musicList2) {
            boolean isFound = false;
            int position = 0;

            // Check if item2 is already in mMusicList
            for (int i = 0; i < mMusicList.size(); i++) {
                if (mMusicList.get(i).getIndex() == item2.getIndex()) {
                    mMusicList.set(i, item2);
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {
                // Find the position to insert item2
                for (int i = 0; i < mMusicList.size(); i++) {
                    // For example, existing indices 0, 1, 2, 10 and incoming 3 give position 3;
                    // incoming 4 then lands at 4, so inertPositon is [3, 4].
                    if (mMusicList.get(i).getIndex() < item2.getIndex()) {
                        position = i + 1;
                    } else {
                        break;
                    }
                }
                if (firstPosition == -1) {
                    firstPosition = position;
                }
                positionCounts.add(new PositionCount(position, 1));
                inertPositon.add(position);
                mMusicList.add(position, item2);
            }
        }
        // The scroll target is the row whose index equals startindex; otherwise the first
        // insertion point, or -1 if nothing was inserted.
        int scrollToPosition = firstPosition;
        for (int i = 0; i < mMusicList.size(); i++) {
            if (mMusicList.get(i).getIndex() == startindex) {
                scrollToPosition = i;
                break;
            }
        }
        Log.i("zxs", "mergeMusicLists: scrollIndex = " + scrollToPosition);
        RecycleResult<ArtistInfo> resultList = new RecycleResult(mMusicList, new ArrayList<>(), positionCounts, inertPositon, 0);
        if (mAdapter != null) {
            mAdapter.setList(resultList);
            if (needScroll) {
                // For a target of -1 or 0, startindex is rewritten to the list position of the
                // last row with that index. If no row matches, the offset itself is used as a
                // position.
                if (scrollToPosition == -1 || scrollToPosition == 0) {
                    // 遍历 mMusicList 查找与 startindex 相同的 index
                    for (int i = 0; i < mMusicList.size(); i++) {
                        if (mMusicList.get(i).getIndex() == startindex) {
                            startindex = i; // 找到瀑布流实际位置
                        }
                    }
                    scrollToPosition = startindex;
                }
                // Clamped to the last item and aligned to the top edge.
                layoutManager.scrollToPositionWithOffset(Math.min(mAdapter.getItemCount() - 1, scrollToPosition), 0);
                needScroll = false;
            }
            if(upInsert){
                upInsert = false;
                // Rows inserted above the saved position push it down by their count. For example,
                // saved position 99 with 100 inserted rows scrolls to 199, keeping the same row on
                // top.
                layoutManager.scrollToPositionWithOffset(tempUpInsertPosition + inertPositon.size(), 0);
            }
        }
        mRefreshLayout.finishLoadMore();

    }

    /**
     * Sets up the pull-to-refresh header and load-more footer, with theme colours and a footer
     * inset for the layout chosen when getOrientation() is true.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(footer);
        if (OrientationUtil.getOrientation()) {
            mRefreshLayout.setFooterInsetStart(com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) ? 76.0f : 50.0f);
        }
        // Pulling down reloads from offset 0. The spinner is stopped at once, because the progress
        // overlay shows the loading.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        // Pulling up asks for the page after the last row and stops the footer spinner
        // immediately.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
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
            //加载更多监听
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(@NonNull RefreshFooter footer, int footerHeight, int maxDragHeight) {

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


            // The header and footer are hidden in idle and finished states, and each is shown only
            // during its own drag or loading states.
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {//刷新和加载状态监听
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        header.setVisibility(View.INVISIBLE);
                        footer.setVisibility(View.INVISIBLE);
                        break;
                    case PullDownToRefresh:
                    case Refreshing:
                    case ReleaseToRefresh:
                        header.setVisibility(View.VISIBLE);
                        break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading:
                        footer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    /**
     * Records the clicked position for onArtistRefresh. It then opens details in ArtistActivity
     * with artistType 1 when getOrientation() is true, or otherwise adds an ArtistDetailFragment
     * through the grandparent's fragment manager.
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mOnItemClickListener = (v, l, p) -> {
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity) requireActivity()).removeProgress();
        }
        currentPosition = p;
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), ArtistActivity.class);
            intent.putExtra("artist", l.get(p));
            intent.putExtra("artistType", 1);
            startActivity(intent);
        } else {
            ArtistDetailFragment artistDetailFragment = new ArtistDetailFragment().setArtist(l.get(p)).setArtistType(1);
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state.
            getParentFragment().getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.right_out).add(R.id.fragment_container, artistDetailFragment, "ArtistDetailFragment").commitAllowingStateLoss();
        }
    };

    private void initLand() {
        try {
            TextView tvTopTitle = mContentView.findViewById(R.id.tv_top_title);
            tvTopTitle.setText("艺术家" + "(" + mAdapter.getList() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Rebuilds the layout manager and adapter for list or grid mode, keeping the rows already
     * loaded. layoutManager must be set here before mergeMusicLists can scroll.
     */
    public void setListView(boolean isBig, boolean needRefresh) {//是否处于大图标状态
        setSideBarLayoutVis();
        List<ArtistInfo> list = null;
        if (mAdapter != null) {
            list = mAdapter.getList();
        }
        boolean isDefaultTheme = com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext());
        if (isBig) {
            // Big-icon mode uses 3 columns when getPhoneSize is below 9, and 5 otherwise.
            if (OrientationUtil.getPhoneSize(requireActivity()) < 9) {
                //大图横屏状态，列表的列数
                layoutManager = new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false);
            } else {
                //大图横屏状态，列表的列数
                layoutManager = new GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false);
            }
            mList.setLayoutManager(layoutManager);
            if (isDefaultTheme) {
                mList.removeItemDecoration(listItemDecoration);
            }
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setArtistType(1);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setAdapter(mAdapter);
        } else {
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            mList.setLayoutManager(layoutManager);
            if (isDefaultTheme) {
                mList.removeItemDecoration(listItemDecoration);
            }
            mAdapter = new ArtistAdapter(this, false, mList);
            mAdapter.setArtistType(1);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setAdapter(mAdapter);
        }
        // The new adapter receives the old adapter's rows, so switching modes needs no fetch.
        if (list != null) {
            mAdapter.setList(list);
        }
    }

    /**
     * Resets the paging state and requests the letter buckets plus 99 rows from offset 0. Because
     * mMusicList is now empty, the next page replaces the list instead of merging.
     */
    private void refresh() {
        mMusicList.clear();
        mTotal = -1;
        mRefreshLayout.setNoMoreData(false);
        openProgress();
        MusicManager.getAsync().getComposerAZ();
        MusicManager.getAsync().getComposerList(0, 99,sort);
    }

    /**
     * Each time the fragment is shown again, the list reloads from the start.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Continues from the last row's index. For example, with a total of 250 and a last index of
     * 98, it requests 99 rows from 98 (98..196); row 98 comes back and is replaced in the merge.
     * Once the last index reaches total-1, the footer is marked as having no more data. Any
     * exception is only printed.
     */
    private void loadMore() {
        try {
            ArtistInfo bean = mAdapter.getItem(mAdapter.getItemCount() - 1);
            int index = bean.getIndex();
            if (index < mTotal - 1) {
                openProgress();
                MusicManager.getAsync().getComposerList(index, 99,sort);
            } else {
                mRefreshLayout.setNoMoreData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the letter buckets only on status 200, but recomputes the side bar either way, so a
     * failed response leaves the previous state in place.
     */
    @MusicView
    public void onGetComposerAZ(AZBean AZBean) {
        if (AZBean.getStatus() == 200) {
            azBean = AZBean;
        }
        setSideBarLayoutVis();
    }

    /**
     * Hides the progress overlay and stores the total. The first-page branch adopts the response's
     * list object as mMusicList; for example, start 0 with 99 rows numbers them 0..98.
     */
    @MusicView
    public void onComposerList(ListResult<ArtistInfo> artists) {

        // The first response after a clear replaces the list and numbers its rows from its start
        // offset. Later responses are numbered from their start offset and merged, so every row's
        // index is its server offset.
        mAdapter.setArtistType(1);
        closeProgress();
        mTotal = artists.getTotal();
        if (mMusicList.isEmpty()) {
            mMusicList = artists.getList();
            for (int i = 0; i < mMusicList.size(); i++) {
                mMusicList.get(i).setIndex(i + artists.getStart());
            }
            mAdapter.setList(mMusicList);
            mRefreshLayout.finishRefresh(true);
        } else {
            int startIndex = artists.getStart();
            List<ArtistInfo> List = artists.getList();
            for (int i = 0; i < List.size(); i++) {
                List.get(i).setIndex(i + startIndex);
            }
            mergeMusicLists(mMusicList, List);
        }
        // The title with the total appears only in the layout chosen when getOrientation() is
        // false.
        if (!OrientationUtil.getOrientation())
            setTitle(artists.getTotal());
        // The empty notice shows whenever the adapter has no rows after this page.
        mContentView.findViewById(R.id.empty_reminds).setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @MusicView
    public void onDeleteComposer(long id) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        mAdapter.removeItemById(id);
    }

    @Override
    public void openProgress() {
        if (mProgress != null) mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeProgress() {
        if (mProgress != null) mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs only while resumed: it rereads the sort, then reloads either on request through
     * needRefresh or when nothing is loaded yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isResumed()) {
            sort = SPUtil.getComposerSort(getContext());
            if (needRefresh) {
                needRefresh = false;
                mAdapter.setList(new ArrayList<>());
                refresh();
            } else {
                if (mAdapter != null && mAdapter.getItemCount() == 0) {
                    refresh();
                }
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Changes the sort for this fragment and reloads without saving it; onSort is the path that
     * also saves it.
     */
    public void setSort(int sort) {
        this.sort = sort;
        refresh();
    }


    @Override
    public void onSort(int sort) {
        SPUtil.setComposerSort(requireContext(), sort);
        setSideBarLayoutVis();
        setSort(sort);
    }

    /**
     * A second subscriber for ArtistInfo, on EventBus's default posting thread; the adapter
     * refreshes the matching item itself.
     */
    @Subscribe
    public void onEvent(ArtistInfo event) {
        if (mAdapter != null) {
            mAdapter.freshItem(event);
        }
    }
}
