/*
 * Shows the music eras as a grid. refresh asks MusicManager for the year list asynchronously, and
 * the @MusicView callback onYearList converts each YearBean to a FilterTypeInfo, fills the
 * GenreAdapter, puts the count in the title and toggles the empty reminder. The fragment registers
 * with MusicManager on view creation, resume and becoming visible, and unregisters on pause,
 * detach and becoming hidden, so results reach it only while registered. A pull-to-refresh layout
 * wraps the list, and pulling up has nothing further to fetch. Tapping an era opens
 * GenreDetailFragment, either through the hosting activity or by adding it in the fragment
 * container.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.YearBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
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
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.GenreAdapter;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.GridItemDecoration;

public class EraFragment extends MusicThemeBaseFragment implements OnBackTopListener {
    private View mContentView;
    private RecyclerView mList;

    private RelativeLayout mProgress;
    private TextView titleView;
    /**
     * Item count from the last year list. refresh resets it to -1 until onYearList stores the new
     * size, which feeds the title and the empty reminder.
     */
    private int mTotal = -1;
    private GenreAdapter mAdapter;

    /**
     * When set, the next setUserVisibleHint(true) clears the list and reloads it once, then resets
     * the flag.
     */
    public boolean needRefresh = false;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Built once in onCreateView and reused by setListView, which removes it before adding it so
     * that repeated calls never stack the offsets.
     */
    private GridItemDecoration listItemDecoration;

    /**
     * Passes the tapped item and the int tag of the tapped view to
     * GenreDetailFragment.newInstance. When OrientationUtil.getOrientation() is true, the host
     * decides the path. MusicActivity shows the fragment through enterSublist, HomeActivityV2
     * starts MusicFavoriteActivity anchored on its music_control_tag_layout view, and any other
     * host does nothing.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FilterTypeInfo> mOnItemClickListener = (v, list, position) -> {
        if (OrientationUtil.getOrientation()) {
            // 平板大屏通过Activity容器加载Fragment
            if (requireActivity() instanceof MusicActivity) {
                ((MusicActivity) requireActivity()).enterSublist(GenreDetailFragment.newInstance(list.get(position), (int) v.getTag(), 3));
            } else if (requireActivity() instanceof HomeActivityV2) {
                View view1 = requireActivity().findViewById(R.id.music_control_tag_layout);
                startMusicGenreActivity(getLifecycleActivity(), MusicFavoriteActivity.class, view1, 8, list.get(position), (int) v.getTag());
            }
        } else {// 手机通过fragmentManager加载Fragment
            switchFragment(GenreDetailFragment.newInstance(list.get(position), (int) v.getTag(), 3));
        }
    };

    /**
     * Read from the artist sort preference when the view is first built. setSort replaces it and
     * reloads the list.
     */
    private int sort;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean viewMode = SPUtil.getArtistViewMode(getContext());
        // Attaching on every call, not only the first, registers the fragment again when its
        // cached view is reused.
        MusicManager.getInstance().attach(this);
        // The view is inflated and wired only once. Later calls return the cached mContentView
        // with its list and loaded data as they were.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_artist, container, false);
            mProgress = mContentView.findViewById(R.id.artist_progress);
            mList = mContentView.findViewById(R.id.list);
            // getPhoneSize below 9 gives 2 columns, otherwise 3. setListView computes the same
            // value for the layout manager, and the two must match for the decoration's
            // first-column test to line up.
            int spanCount = OrientationUtil.getPhoneSize(requireActivity()) < 9 ? 2 : 3;
            int padding = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
            int size = spanCount;
            // Every item gets right and top padding, and only the first column also gets left
            // padding, so each gap between columns is one padding wide. With 2 columns, positions
            // 0, 2 and 4 get left = padding, while positions 1, 3 and 5 get 0.
            listItemDecoration = new GridItemDecoration(spanCount) {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildPosition(view) % size == 0) {// 每行第一列
                        outRect.left = padding;
                    } else {
                        outRect.left = 0;
                    }
                    outRect.right = padding;
                    outRect.top = padding;
                }
            };
            // Must follow the decoration's creation, since setListView adds it to the list.
            setListView(viewMode, false);
            // Must run before refresh, which calls setNoMoreData on mRefreshLayout.
            initRefreshLayout();

            // The spinner replaces the list until onYearList calls closeProgress.
            openProgress();
            sort = SPUtil.getArtistSort(getContext());
            refresh();
        }
        return mContentView;
    }

    /**
     * Sets up a themed header without last-update time and a scaling footer. It wires pull-down to
     * refresh and pull-up to loadMore, and shows each indicator only while its gesture is active.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        final ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mRefreshLayout.setRefreshHeader(classicsHeader);
        final ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        if (OrientationUtil.getOrientation()){
            // The footer's start inset depends on whether the default theme is active.
            mRefreshLayout.setFooterInsetStart(com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext()) ? 76 : 50);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes right after the request is sent, without waiting for
                // onYearList, which also calls finishRefresh.
                EraFragment.this.refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                EraFragment.this.loadMore();
            }
        });
        // Only onStateChanged does any work; the other callbacks are empty.
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int maxDragHeight) {
                // Nothing
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                // Nothing
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
                // Nothing
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // Nothing
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset,
                                       int footerHeight, int maxDragHeight) {
                // Nothing
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                // Nothing
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                // Nothing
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
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Idle and finished states hide both indicators. Pulling down or refreshing shows
                // the header, and pulling up or loading shows the footer, each leaving the other
                // as it was. Any other state keeps the current visibility.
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
                    default:
                }
            }
        });
    }

    /**
     * Rebuilds the adapter and grid from the current theme and screen size. It carries over the
     * previous adapter's items so that a repeated call does not blank the list.
     */
    public void setListView(boolean isBig, boolean needRefresh) {
        List<FilterTypeInfo> oldList = null;
        if (mAdapter != null) {
            oldList = mAdapter.getList();
        }
        boolean isDefaultTheme = com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext());
        float dimenId = ThemeManager.getInstance().getDimenId(getContext(), R.attr.play_include_smart_list_margin_bottom);
        mAdapter = new GenreAdapter(getDevice(), this, true);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        int spanCount = OrientationUtil.getPhoneSize(requireActivity()) < 9 ? 2 : 3;
        mList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false));
        // With the default theme the list has no side padding and the decoration spaces the items.
        // Otherwise the list gets sw_15dp on the left and sw_5dp on the right, and this call adds
        // no decoration. Bottom padding comes from the theme attribute in both cases.
        mList.setPadding(isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_15dp),
                0, isDefaultTheme ? 0 : (int) getContext().getResources().getDimension(R.dimen.sw_5dp), (int) dimenId);
        if (isDefaultTheme) {
            mList.removeItemDecoration(listItemDecoration);
            mList.addItemDecoration(listItemDecoration);
        }
        mList.setAdapter(mAdapter);
        if (oldList != null) {
            mAdapter.setList(oldList);
        }
    }

    /**
     * Clears the no-more-data flag that loadMore sets, so pull-up works again, then requests the
     * whole year list. The reply arrives in onYearList.
     */
    private void refresh() {
        mTotal = -1;
        mRefreshLayout.setNoMoreData(false);
        MusicManager.getAsync().getYearList();
    }

    /**
     * Called by MusicManager with the year list. A null result changes nothing, so the progress
     * view and the header stay as they were.
     */
    @MusicView
    public void onYearList(ListResult<YearBean> result) {
        if (result != null) {
            Log.d("23111", "onYearList: " + result.getList().size());
            List<FilterTypeInfo> list = new ArrayList<>();
            // Iterable.forEach exists only from API 24, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result.getList().forEach(yearBean -> list.add(covert(yearBean)));
            }
            closeProgress();
            mAdapter.setList(list);
            mRefreshLayout.finishRefresh();
            mTotal = list.size();
            // Only layouts containing title_text_land show the count: the era title followed by
            // the count in parentheses, such as (12) for 12 years.
            if (mContentView.findViewById(R.id.title_text_land) != null) {
                this.titleView = mContentView.findViewById(R.id.title_text_land);
                titleView.setText(getString(R.string.title_music_era) + "(" + mTotal + ")");
            }
            mContentView.findViewById(R.id.empty_reminds).setVisibility(mTotal > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Maps a year onto the FilterTypeInfo that GenreAdapter shows. Title becomes name, subtitle
     * becomes real name, and the long id is narrowed to an int type id.
     */
    private FilterTypeInfo covert(YearBean yearBean) {
        FilterTypeInfo info = new FilterTypeInfo();
        info.setName(yearBean.getTitle());
        info.setRealName(yearBean.getSubtitle());
        info.setTypeID((int) yearBean.getId());
        return info;
    }

    /**
     * The year list arrives whole, so pulling up marks no more data and closes the footer at once.
     */
    private void loadMore() {
        mRefreshLayout.setNoMoreData(true);
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Swaps the list for the spinner; closeProgress reverses this.
     */
    @Override
    public void openProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mProgress.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches again on resume because onPause detaches.
     */
    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(this);


    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Becoming visible attaches and carries out a reload pending from needRefresh. Becoming hidden
     * detaches.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MusicManager.getInstance().attach(this);
            if (needRefresh) {
                needRefresh = false;
                // Emptying the adapter first keeps the old eras from showing while the new list
                // loads.
                mAdapter.setList(new ArrayList<>());
                this.refresh();
            }
        } else {
            MusicManager.getInstance().detach(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Stores the new sort and reloads the year list.
     */
    public void setSort(int sort) {
        this.sort = sort;
        refresh();
    }

    /**
     * Adds the fragment over this one in fragment_container rather than replacing it. commitNow
     * runs the transaction synchronously before returning.
     */
    @Override
    public void switchFragment(Fragment tagFragment) {
        requireActivity().getSupportFragmentManager().beginTransaction().
                add(R.id.fragment_container, tagFragment).commitNow();

    }
}
