/*
 * Shows the device's track list in windows of 100 rows, with sorting, genre and category
 * filtering, an A–Z side bar and shuffle play. loadMusics clears the list and asks
 * MusicManager.getAsync() for the letter-bucket counts and the first page. Pages come back in
 * onSingleMusics, which numbers each track with its position in the whole list and either adopts
 * the page or merges it into mMusicList by that number. More rows load on pull-up, on a side-bar
 * jump through seekToWord, and whenever a row attaching to the window sits next to a gap in the
 * numbering. The shared fields sort, genresList and categoryList go into every request, and the
 * fragment attaches to MusicManager while resumed and visible.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AZBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.view.SideBarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV3;
import com.selnolia.control.phone.module.music.dialog.BottomMusicFilterDialog;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.module.music.view.WrapContentLinearLayoutManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;
import com.selnolia.control.phone.tool.ToastUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.PositionCount;
import org.garrotec.tool.recycle.RecycleResult;

/**
 * Handles its own clicks, row long-presses, sort choices and filter confirmations; the song_sort,
 * shufflePlay and filter views and mProgress all route to onClick.
 */
public class SongFragment extends MusicThemeBaseFragment implements View.OnClickListener, OnBackTopListener, BaseRecyclerAdapter.OnItemLongClickListener<Music>, SortWindow.OnSortListener, BottomMusicFilterDialog.onFilterConfirmListener {

    private SmartRefreshLayout mRefreshLayout;
    private View mContentView;
    private RecyclerView mList;
    private ImageView mFilter;
    private RelativeLayout mProgress;
    /**
     * Total row count from the last page reply; -1 means unknown, which loadMusics sets until the
     * first reply arrives.
     */
    private int mTotal = -1;
    private SideBarLayout sideBarLayout;
    private List<Integer> genresList = new ArrayList<>();
    private List<Integer> categoryList = new ArrayList<>();
    private MusicAdapterV2 mAdapter;
    private MusicAdapterV3 musicAdapterV3;
    public boolean needRefresh = false;
    /**
     * Sort code 0–5. Codes 2 and 3 key the side-bar letters on album, 4 and 5 on artist, and the
     * rest on track name. The even codes 0, 2 and 4 put the side bar in setAZ(true) mode and keep
     * the server's bucket order in seekToWord.
     */
    private int sort;
    /**
     * Letter-bucket counts; null until a status-200 reply reaches onGetSingleMusicsAZ, and the
     * side bar stays hidden while it is null or empty.
     */
    private AZBean azBean;
    private String currentWord;


    /**
     * Shows the total passed in as "<track>(size)" in title_text_land. It does nothing when
     * OrientationUtil.getOrientation() is true, the same case in which onCreateView leaves the
     * title layout hidden.
     */
    private void setTitle(int size) {
        if (OrientationUtil.getOrientation()) {
            return;
        }
        TextView text = mContentView.findViewById(R.id.title_text_land);
        text.setVisibility(View.VISIBLE);
        text.setText(requireContext().getResources().getText(R.string.track) + "(" + size + ")");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sort is re-read from preferences on every call, even when the cached view below is
        // reused.
        sort = SPUtil.getSongSort(getContext());
        // The view is built only once; later calls return the same mContentView, so loaded rows
        // and scroll state survive.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_song, container, false);
            mProgress = mContentView.findViewById(R.id.song_progress);
            mProgress.setOnClickListener(this);
            sideBarLayout = mContentView.findViewById(R.id.sideBarLayout);
            mList = mContentView.findViewById(R.id.list);
            boolean isNew = com.zalnorel.mylibrary.utils.SPUtil.isNewUI(getContext());

            sideBarLayout.setPadding(0, isNew ? 0 : (int)getContext().getResources().getDimension(R.dimen.sw_10dp), 0, (int) getContext().getResources().getDimension(isNew ? R.dimen.sw_45dp : R.dimen.sw_80dp));

            layoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mList.setLayoutManager(layoutManager);
            boolean isTheme = ThemeManager.getInstance().isDefaultTheme(getContext());
            // The 40 or 100 dp bottom padding, in pixels, is applied only when getOrientation() is
            // true; there the right padding also depends on the default theme.
            float value = DensityUtil.dp2px(getContext(), isNew ? 40 : 100);
            if (OrientationUtil.getOrientation()) {
                mList.setPadding(0, 0, isTheme ? (int) getContext().getResources().getDimension(R.dimen.sw_20dp) : 0, (int) value);
            }
            // Paging is driven by rows attaching to the window. The attach listener updates the
            // side-bar letter and asks for a page whenever the attached row's neighbour has a
            // non-consecutive index.
            mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // The tag is used as the row's position in mMusicList. Paging checks are
                    // skipped while a side-bar jump (needScroll) is still waiting for its page.
                    if (view.getTag() != null && !needScroll) {
                        try {
                            int last = (int) view.getTag();
                            Music scrollLastMusic = mMusicList.get(last);

                            if (sideBarLayout.getVisibility() == View.VISIBLE) {
                                char ch;
                                // The letter comes from the pinyin album for codes 2 and 3, the
                                // pinyin artist for 4 and 5, and the pinyin name otherwise,
                                // matching the type pairs used in loadMusics.
                                if (sort != 2 && sort != 3) {
                                    if (sort != 4 && sort != 5) {
                                        ch = scrollLastMusic.getPinyinName().charAt(0);

                                    } else {
                                        ch = scrollLastMusic.getPinyinArtist().charAt(0);

                                    }

                                } else {
                                    ch = scrollLastMusic.getPinyinAlbum().charAt(0);

                                }
                                // Only ASCII A–Z and a–z keep their letter; digits, symbols and
                                // other scripts map to the '#' bucket.
                                boolean orSign = ((ch >= 65 && ch <= 90) || (ch >= 97 && ch <= 122));
                                if (!orSign) {
                                    ch = '#';
                                }
                                String word = String.valueOf(ch).toUpperCase();
                                sideBarLayout.onItemScrollUpdateSideBarText(word);
                            }
                            int nextindex = last -1;
                            // A falling position means the user is scrolling up: tempPosition 250
                            // and last 249 give isUp true. Equal positions count as scrolling
                            // down.
                            boolean isUp = tempPosition > last;
                            tempPosition = last;
                            // nextindex >= 98 means last is at least 99, so upward gap checks only
                            // start past the first 100 rows.
                            if (isUp && nextindex >= 98) {
                                int prevLastIndex = mMusicList.get(nextindex).getIndex();
                                int lastIndex = scrollLastMusic.getIndex();
                                // 向上滑动时
                                if (lastIndex - prevLastIndex != 1) {
                                    Log.i("zxs", "onChildViewAttachedToWindow: 向上加载");
                                    //这里是向上插入的数据
                                    int start = lastIndex - 100;
                                    // Example: the attached row has index 500 and the row above it
                                    // has 350, so 100 rows from index 400 are requested. At index
                                    // 60 the start clamps to 0.
                                    start = Math.max(0, start);
                                    String gen = new Gson().toJson(genresList);
                                    String cat = new Gson().toJson(categoryList);
                                    openProgress();
                                    MusicManager.getAsync().getSingleMusics(start, 100, sort, gen, cat);
                                    //记录上插入时的position
                                    tempUpInsertPosition = last;
                                    // upInsert makes mergeMusicLists scroll past the rows it
                                    // inserts above tempUpInsertPosition, so the row in view stays
                                    // on screen.
                                    upInsert = true;
                                }

                            } else if (!isUp) {
                                // 向下滑动时
                                int nextNextLastIndex = mMusicList.get(last + 1).getIndex();
                                int lastIndex = scrollLastMusic.getIndex();
                                // A gap after this row (the next index is not one higher) requests
                                // a page that starts at this row's own index; that row comes back
                                // and replaces itself in mergeMusicLists. On the last loaded row,
                                // get(last + 1) throws and the catch ends the callback with no
                                // request.
                                if (nextNextLastIndex - lastIndex != 1) {
                                    Log.i("zxs", "onChildViewAttachedToWindow: 向下加载");
                                    int start = lastIndex;
                                    start = Math.max(0, start);
                                    String gen = new Gson().toJson(genresList);
                                    String cat = new Gson().toJson(categoryList);
                                    openProgress();
                                    MusicManager.getAsync().getSingleMusics(start, 100, sort, gen, cat);
                                }
                            }

                        } catch (Exception e) {
                            // A non-int tag, an empty pinyin string or an out-of-range position is
                            // only printed, and the row attaches with no paging.
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });

            // At this point azBean is still null, so the side bar starts hidden until
            // onGetSingleMusicsAZ supplies non-empty bucket data.
            setSideBarLayoutVis();
            sideBarLayout.setTvTipView(mContentView.findViewById(R.id.tvTips));
            sideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
                @Override
                public void onSideBarScrollUpdateItem(String ward) {
                    Log.i("zxs", "onSideBarScrollUpdateItem: ward = " + ward);
                    // Side-bar touches are ignored until the bucket counts arrive, because
                    // seekToWord reads azBean directly.
                    if (azBean == null) {
                        return;
                    }
                    seekToWord(ward);
                }
            });
            initRefreshLayout();
            mAdapter = new MusicAdapterV2(this);
            mAdapter.setOnItemClickListener(onItemClickListener);
            mAdapter.setOnItemLongClickListener(this);
            // setAdapter installs only mAdapter. musicAdapterV3 is built ready for
            // showAlbumArtistAdapter and gets its data in onSingleMusics.
            musicAdapterV3 = new MusicAdapterV3(this, sort);
            musicAdapterV3.setOnAdapterV3ItemClickListener(v3ItemClickListener);
            if (!OrientationUtil.getOrientation()) {
                mContentView.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.song_sort).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.song_sort).setOnClickListener(this);
                mContentView.findViewById(R.id.shufflePlay).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.shufflePlay).setOnClickListener(this);
                // The filter icon is looked up by id and is optional, so the layout may leave it
                // out; onFilterConfirm then needs onClick to have set mFilter.
                if (mContentView.findViewById(R.id.filter) != null) {
                    mFilter = mContentView.findViewById(R.id.filter);
                    mFilter.setVisibility(View.VISIBLE);
                    mFilter.setOnClickListener(this);
                }
            }
            mAdapter.setType(sort);
            setAdapter();
            openProgress();
            loadMusics();
        }
        return mContentView;
    }

    /**
     * Set by seekToWord and cleared by mergeMusicLists after it scrolls; while it is set, the
     * attach listener does no paging.
     */
    private boolean needScroll = false;
    /**
     * Target item index of a side-bar jump. mergeMusicLists may overwrite it with a list position.
     */
    private int startindex = 0;

    /**
     * Turns a side-bar letter into an item index and fetches a page around it. startindex is the
     * sum of the counts of all buckets before the matching name, or the total of all counts when
     * none matches. Example: buckets A=12, B=30, C=8 and ward "C" give 42, so 100 rows are
     * requested from index 22, keeping 20 rows above the target.
     */
    private void seekToWord(String ward) {
        currentWord = ward;
        List<AZBean.DataBean> dataList = azBean.getData();
        startindex = 0;
        List<AZBean.DataBean> progressDataList = new ArrayList<>();
        // For even sort codes the server's bucket order is used as is. For odd codes the buckets
        // are walked in reverse, with the '#' bucket moved to the end, before counting.
        if (sort == 0 || sort == 2 || sort == 4) {

        } else {
            AZBean.DataBean startwithNumberDataBean = null;
            for (int i = dataList.size() - 1; i >= 0; i--) {
                AZBean.DataBean dataBean = dataList.get(i);
                if (dataBean.getName().equals("#")) {
                    startwithNumberDataBean = dataBean;
                } else {
                    progressDataList.add(dataBean);
                }
            }
            if (startwithNumberDataBean != null) {
                progressDataList.add(startwithNumberDataBean);
            }
            dataList = progressDataList;
        }

        for (AZBean.DataBean dataBean : dataList) {
            if (ward.equals(dataBean.getName())) {
                break;
            }
            startindex += dataBean.getCount();
        }
        // Set before the request so the attach listener stays quiet until mergeMusicLists scrolls
        // to the target.
        needScroll = true;

        Log.i("zxs", "onSideBarScrollUpdateItem: startindex = " + startindex);
        String gen = new Gson().toJson(genresList);
        String cat = new Gson().toJson(categoryList);
        openProgress();
        //向上预加载20个
        int end = startindex - 20;
        end = Math.max(0, end);
        // The reply reaches onSingleMusics, which merges it unless mMusicList is still empty.
        MusicManager.getAsync().getSingleMusics(end, 100, sort, gen, cat);
    }


    private void setSideBarLayoutVis() {
        // setAZ gets true for the even sort codes. The bar is shown only when azBean holds a
        // non-empty data list.
        sideBarLayout.setAZ(sort == 0 || sort == 2 || sort == 4);
        sideBarLayout.setVisibility(azBean == null || azBean.getData() == null || azBean.getData().isEmpty() ? View.GONE : View.VISIBLE);

    }

    /**
     * Pull-down reloads from the start through loadMusics, and pull-up asks for the next window
     * through loadMoreMusic. finishRefresh runs when a first page arrives, and finishLoadMore runs
     * after each merge or when no data remains.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        final ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        footer.setTextSizeTitle(14);
        mRefreshLayout.setRefreshFooter(footer);
        if (OrientationUtil.getOrientation()) {
            // The footer inset is set only when getOrientation() is true, and its size depends on
            // whether the default theme is in use.
            mRefreshLayout.setFooterInsetStart(com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) ? 76f : 50f);
        }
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreMusic();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMusics();
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Header and footer are hidden whenever the layout is idle or finished, and each
                // is shown only in its own pull, release and loading states, so neither lingers
                // after a load.
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish: {
                        header.setVisibility(View.INVISIBLE);
                        footer.setVisibility(View.INVISIBLE);
                    }
                    break;
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing: {
                        header.setVisibility(View.VISIBLE);
                    }
                    break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading: {
                        footer.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        });
    }


    @MusicView
    public void onStateChanged(MusicState musicState) {
        // Stores the playback state in MusicManager's instance and hands it on to mAdapter once
        // that exists. Before onCreateView, only the store happens.
        MusicManager.getInstance().setMusicState(musicState);
        if (mAdapter != null) {
            mAdapter.setMusicState(musicState);
        }
    }

    /**
     * Loaded rows, ordered by each Music's index, which is its position in the whole sorted and
     * filtered list. Indices can have gaps where windows are not loaded yet.
     */
    List<Music> mMusicList = new ArrayList<>();

    @MusicView
    public void onSingleMusics(ListResult<Music> musics) {
        // Handles every page reply. mTotal takes the server's total, which also drives the empty
        // notice (shown for a total of 0 or less) and the title.
        closeProgress();
        mTotal = musics.getTotal();
        mContentView.findViewById(R.id.empty_reminds).setVisibility(mTotal > 0 ? View.GONE : View.VISIBLE);

        // An empty list means this is the reply to loadMusics' request from 0, so rows are
        // numbered 0, 1, … in order and the refresh spinner is finished. musicAdapterV3 only gets
        // data in this branch.
        if (mMusicList.isEmpty()) {
            mMusicList = musics.getList();
            for (int i = 0; i < mMusicList.size(); i++) {
                Music music = mMusicList.get(i);
                music.setIndex(i);
            }
            mAdapter.setList(mMusicList);
            musicAdapterV3.setMap(musics.getList());
            mRefreshLayout.finishRefresh(true);
        } else {
            // Later pages are numbered from the server's start: a page with start 300 and 100 rows
            // gives indices 300–399 before merging.
            int start = musics.getStart();
            List<Music> tempList = musics.getList();

            for (int i = 0; i < tempList.size(); i++) {
                Music music = tempList.get(i);
                music.setIndex(start + i);
            }
            mergeMusicLists(mMusicList, tempList);
        }

        setTitle(musics.getTotal());
    }

    /**
     * 合并两个音乐列表
     * <p>
     * 此方法接收两个音乐列表（第一个列表和第二个列表），将第二个列表中的音乐插入到第一个列表中
     * 如果第二个列表中的音乐在第一个列表中已存在（根据索引判断），则替换它；
     * 如果不存在，则按照其索引插入到第一个列表的相应位置
     *
     * @param firstList  第一个音乐列表，将此列表与第二个列表合并
     * @param secondList 第二个音乐列表，待合并的音乐列表
     */
    public void mergeMusicLists(List<Music> firstList, List<Music> secondList) {
        // Each secondList row costs a scan of firstList, so a 100-row page against n loaded rows
        // takes about 100·n comparisons. firstList is changed in place; the only caller here
        // passes mMusicList, so the field is updated directly.
        List<PositionCount> positionCounts = new ArrayList<>();
        List<Integer> insertPosition = new ArrayList<>();

        int firstInsertPosition = -1;

        // 遍历第二个列表中的每个音乐项
        for (Music secondMusic : secondList) {
            boolean existsInFirstList = false;

            // 检查第一个列表中是否已存在该音乐项（基于索引）
            for (int i = 0; i < firstList.size(); i++) {
                if (firstList.get(i).getIndex() == secondMusic.getIndex()) {
                    firstList.set(i, secondMusic);
                    existsInFirstList = true;
                    break;
                }
            }

            // 如果第一个列表中不存在该音乐项，则需要插入
            if (!existsInFirstList) {
                // 查找插入位置
                int insertIndex = 0;
                // The scan stops at the first row with a larger index, keeping firstList sorted by
                // index. Example: with 0–99 and 200–299 loaded, a page of 100–199 inserts at
                // positions 100, 101, … 199, so firstInsertPosition is 100.
                while (insertIndex < firstList.size() && firstList.get(insertIndex).getIndex() < secondMusic.getIndex()) {
                    insertIndex++;
                }

                if(firstInsertPosition == -1){
                    firstInsertPosition = insertIndex;
                }
                // Each insert is recorded as one row at its position for the RecycleResult handed
                // to the adapter.
                positionCounts.add(new PositionCount(insertIndex, 1));
                insertPosition.add(insertIndex);

                firstList.add(insertIndex, secondMusic);
            }
        }

        // 找不到startindex对应的条目时，使用首个插入位置
        int index = firstInsertPosition;
        // Finds the list position of the row whose index equals startindex, falling back to the
        // first insert position.
        for (int i = 0; i < firstList.size(); i++) {
            if (firstList.get(i).getIndex() == startindex) {
                index = i;
                break;
            }
        }
        Log.i("zxs", "mergeMusicLists: scrollIndex = " + index);


        RecycleResult<Music> recycleResult = new RecycleResult<>(firstList, new ArrayList(), positionCounts, insertPosition, 0);
        if (mAdapter != null) {
            mAdapter.setList(recycleResult);
            // For a side-bar jump: when the lookup gave -1 or 0, the loop below searches again
            // and, on a match, overwrites startindex with the match's list position. That value
            // becomes the scroll target, capped at the last adapter row, and needScroll is cleared
            // so the attach listener pages again.
            if (needScroll) {
                if (index == -1 || index == 0) {
                    for (int i = 0; i < firstList.size(); i++) {
                        Music music = firstList.get(i);
                        if (music.getIndex() == startindex) {
                            Log.i("zxs", "mergeMusicLists: i = " + i);
                            Log.i("zxs", "mergeMusicLists: music = " + music.getTitle());
                            startindex = i;
                        }
                    }
                    index = startindex;
                }
                layoutManager.scrollToPositionWithOffset(Math.min(mAdapter.getItemCount() - 1, index), 0);
                needScroll = false;
            }
            // After an upward insert, scrolling to the saved position plus the number of inserted
            // rows keeps the triggering row in view: row 120 with 100 rows inserted scrolls to
            // 220.
            if (upInsert) {
                upInsert = false;
                int scroll = tempUpInsertPosition + insertPosition.size();
                layoutManager.scrollToPositionWithOffset(scroll, 0);
            }
        }
        // Ends the pull-up spinner for every merge, whichever path made the request.
        mRefreshLayout.finishLoadMore();
    }

    @MusicView
    public void onGetSingleMusicsAZ(AZBean azBean) {
        // Only replies with status 200 are kept; a failed reply leaves the previous azBean, and
        // side-bar visibility is recomputed either way.
        if (azBean.getStatus() == 200) {
            this.azBean = azBean;
        }
        setSideBarLayoutVis();
    }

    /**
     * 加载音乐
     */
    private void loadMusics() {
        // Clearing mMusicList makes the next onSingleMusics adopt its reply as the first page;
        // mTotal -1 marks the total as unknown until then.
        mMusicList.clear();
        mTotal = -1;
        mRefreshLayout.setNoMoreData(false);
        String gen = new Gson().toJson(genresList);
        String cat = new Gson().toJson(categoryList);
        // type groups the sort codes in pairs: 0/1 → 0, 2/3 → 2, 4/5 → 4, the same pairs the
        // attach listener uses for name, album and artist letters.
        int type = 0;
        if (sort == 2 || sort == 3) {
            type = 2;
        } else if (sort == 4 || sort == 5) {
            type = 4;
        }
        openProgress();
        MusicManager.getAsync().getSingleMusicsAZ(type, gen, cat);
        MusicManager.getAsync().getSingleMusics(0, 100, sort, gen, cat);
    }

    /**
     * 加载更多音乐
     */
    private void loadMoreMusic() {
        // The next start is one past the index of the adapter's last row; with an empty adapter
        // the lookup throws, is caught, and start stays 0. Example: mTotal 250 and a last index of
        // 199 give 200, which is below 249, so rows from 200 are requested. With mTotal still -1,
        // no request is made and the footer reports no more data.
        int start = 0;
        try {
            start = mAdapter.getItem(mAdapter.getItemCount() - 1).getIndex() + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (start < mTotal - 1) {
            openProgress();
            String gen = new Gson().toJson(genresList);
            String cat = new Gson().toJson(categoryList);
            MusicManager.getAsync().getSingleMusics(start, 100, sort, gen, cat);
        } else {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.finishLoadMore();
        }

    }

    private void loadNextMoreMusic(int start) {
        // Same bound check as loadMoreMusic for a start chosen by the caller, without showing the
        // progress overlay.
        if (start < mTotal - 1) {
            String gen = new Gson().toJson(genresList);
            String cat = new Gson().toJson(categoryList);
            MusicManager.getAsync().getSingleMusics(start, 100, sort, gen, cat);
        } else {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.finishLoadMore();
        }

    }

    public int getSort() {
        return sort;
    }

    /**
     * 列表排序
     */
    public void setSort(int sort) {
        // Does not save the code; onSort stores it after this returns. setAdapter reinstalls
        // mAdapter, and loadMusics starts over from row 0.
        this.sort = sort;
        setSideBarLayoutVis();
        mAdapter.setType(sort);
        setAdapter();
        loadMusics();
    }

    /**
     * 设置过滤条件
     */
    public void setFilterList(List<Integer> genresList, List<Integer> categoryList) {
        // The lists are kept by reference and serialized with Gson into every later request.
        this.genresList = genresList;
        this.categoryList = categoryList;
        loadMusics();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching leaves a single registration even if the fragment was still
        // attached.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list reloads from the start.
        if (!hidden) {
            loadMusics();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only on becoming visible while resumed: it re-reads sort, renews the registration,
        // and reloads when needRefresh was set (clearing the adapter first) or when the adapter
        // holds no rows. Any other call detaches.
        if (isVisibleToUser && isResumed()) {
            sort = SPUtil.getSongSort(getContext());
            MusicManager.getInstance().detach(this);
            MusicManager.getInstance().attach(this);
            if (needRefresh && mAdapter != null) {
                needRefresh = false;
                mAdapter.setList(new ArrayList<>());
                loadMusics();
            } else if (mAdapter != null && mAdapter.getItemCount() == 0) {
                loadMusics();
            }
        } else {
            MusicManager.getInstance().detach(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void openProgress() {
        // mProgress exists only after onCreateView, so calls made before that do nothing.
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

    private int tempPosition = 0;
    private int tempUpInsertPosition = 0;
    private LinearLayoutManager layoutManager;
    private boolean upInsert;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.song_sort:
                // The sort window reports the chosen code back through onSort.
                SortWindow window = new SortWindow(requireContext(), 0, sort);
                window.setPlay(getContext(), v);
                window.setListener(this);
                window.showAsDropDown(v);
                break;
            case R.id.shufflePlay:
                // Asks the device over HTTP to start shuffle play; the status in the reply JSON
                // decides which toast is shown.
                OkGo.<String>get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/playHeartListeningMusicList")).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The reply can arrive after the fragment is gone. isAdded guards
                            // getString and startActivity, which both need an attached fragment.
                            if (isAdded()) {
                                JSONObject object = new JSONObject(s);
                                int code = object.getInt("status");
                                if (code == 200) {
                                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_has_shuffle_play_tracks));
                                    // Opens MusicPlayingActivity when getOrientation() is true and
                                    // MusicPlayingLandActivity otherwise, with SHOW_DETAIL set to
                                    // true.
                                    startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL", true));
                                } else {
                                    ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_no_tracks_can_play));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
                break;
            case R.id.filter:
                // the filter touched (the page's own in landscape, the library's on the phone) shows the choice
                mFilter = (ImageView) v;
                ZcpDevice zcpDevice = getDevice();
                // Without a device, no dialog opens.
                if (getDevice() == null) {
                    return;
                }
                BottomMusicFilterDialog dialog = new BottomMusicFilterDialog(requireContext(), zcpDevice, genresList, categoryList, this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onBackTop() {
        // Goes to adapter position 0, which is the first loaded row.
        mList.scrollToPosition(0);
    }


    BaseRecyclerAdapter.OnItemClickListener<Music> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<Music>() {
        @Override
        public void onItemClick(View view, List<Music> list, int position) {
            // Plays the tapped track, passing the current sort code and filter lists to
            // PlayHelper.
            PlayHelper.helper(list.get(position)).sort(sort).genres(genresList).category(categoryList).playMusic();
        }
    };

    MusicAdapterV3.OnAdapterV3ItemClickListener v3ItemClickListener = new MusicAdapterV3.OnAdapterV3ItemClickListener() {
        @Override
        public void onItemClick(Music music) {
            PlayHelper.helper(music).sort(sort).genres(genresList).category(categoryList).playMusic();
        }
    };

    @Override
    public boolean onItemLongClick(View view, List<Music> list, int position) {
        MusicMenuDialog menuDialog = new MusicMenuDialog(getContext(), this, list.get(position));
        menuDialog.setOnDialogMenuListener(new MusicMenuDialog.OnDialogMenuListener() {
            @Override
            public void onDialogMenu(MenuInfo info) {
                // Menu type 7 removes the row from the adapter and from mMusicList at the same
                // position. When a row has moved up into that position, its index goes to
                // resetIndex to update the bucket counts and later indices.
                if (info.getType() == 7) {
                    mAdapter.removeItem(position);
                    if (mMusicList != null && !mMusicList.isEmpty()) {
                        mMusicList.remove(position);
                        if (mMusicList != null && position < mMusicList.size()) {
                            Music music = mMusicList.get(position);
                            resetIndex(music.getIndex());
                        }


                    }
                }
            }
        });
        menuDialog.setFragmentListener(new MusicMenuDialog.OnChildFragmentListener() {
            @Override
            public void onAttachChildFragment(Fragment fragment) {
                // Menus that open a child page add it to fragment_container through the parent's
                // manager; commitNow adds it synchronously.
                getParentFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();

            }
        }).show();
        return true;
    }

    /**
     * 重置List条目index
     */
    private void resetIndex(int isGreaterIndex) {
        // Without bucket data nothing changes, row indices included. Otherwise the first bucket
        // whose running count exceeds isGreaterIndex loses one: buckets A=3, B=4 with
        // isGreaterIndex 5 give running totals 3 then 7, so B drops to 3. A count is never taken
        // below 0.
        if (azBean == null) return;
        List<AZBean.DataBean> dataList = azBean.getData();
        int newPosition = 0;
        AZBean.DataBean targetDataBean = null;
        for (AZBean.DataBean dataBean : dataList) {
            newPosition += dataBean.getCount();
            if (isGreaterIndex < newPosition) {
                targetDataBean = dataBean;
                break;
            }
        }
        if (targetDataBean != null) {
            int count = targetDataBean.getCount();
            if (count > 0) {
                Log.i("zxs", "resetIndex: targetDataBean = " + targetDataBean.getName());
                targetDataBean.setCount(--count);
            }

        }

        List<Music> _list = mAdapter.getList();

        // Every adapter row with an index above isGreaterIndex then moves down by one; rows at or
        // below it keep their index.
        for (int i = 0; i < _list.size(); i++) {
            int index = _list.get(i).getIndex();
            //向上更新index
            if (index > isGreaterIndex) {
                _list.get(i).setIndex(--index);
            }
        }
    }


    public void setAdapter() {
        // Always installs the track-name adapter.
        showMusicNameAdapter();
    }

    public void showMusicNameAdapter() {
        // The divider is added only when none exists, so repeated setAdapter calls do not stack
        // decorations; only the default theme gets one.
        if (com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) && mList.getItemDecorationCount() == 0) {
            mList.addItemDecoration(new ListItemDecoration(getContext(), 1, R.color.gray_line));
        }
        mList.setAdapter(mAdapter);
    }

    public void showAlbumArtistAdapter() {
        // Hands the current sort code to musicAdapterV3 before installing it.
        musicAdapterV3.setType(sort);
        mList.setAdapter(musicAdapterV3);
    }

    @Override
    public void onSort(int sort) {
        // The progress overlay shows first, setSort then reloads, and the code is saved last so
        // later onCreateView and visibility calls read it.
        openProgress();
        setSort(sort);
        SPUtil.setSongSort(requireContext(), sort);
    }

    @Override
    public void onFilterConfirm(List<Integer> genresList, List<Integer> categoryList) {
        // Shows the plain filter image when both lists are empty and the pressed image otherwise;
        // mFilter must already have been set by onClick.
        if (genresList.isEmpty() && categoryList.isEmpty()) {
            mFilter.setImageResource(R.drawable.st_filter);
        } else {
            mFilter.setImageResource(R.drawable.music_icon_shaixuan_pressed);
        }
        this.genresList = genresList;
        this.categoryList = categoryList;
        setFilterList(genresList, categoryList);
    }
}
