/*
 * Lists the albums of one genre, or of one year when type is 3, in a pull-to-refresh list that
 * pages 100 albums at a time through MusicManager's async calls. refresh fetches from offset 0 and
 * loadMore from the adapter's current count, both with the current sort. Results reach loadData,
 * which replaces or appends the list depending on the result's start. The sort choice is kept in
 * SPUtil under a year or a genre accessor. Tapping an album opens its tracks either as an activity
 * or as a fragment stacked over the parent.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.adapter.AlbumAdapter;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.fragment.GenreDetailFragment;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class GenreAlbumFragment extends BaseFragment implements OnBackTopListener {

    private View mContentView;
    /**
     * Total reported by the last result. It is -1 until a result arrives, which makes loadMore see
     * nothing left to fetch, and every refresh resets it.
     */
    private int mTotal = -1;

    private RecyclerView mList;
    private AlbumAdapter mAdapter;
    private TextView mHint;
    private LinearLayout mProgress;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Parent screen that is told to switch views when a page comes back empty. It is set by the
     * constructor, or taken from the parent fragment in onCreate.
     */
    private GenreDetailFragment genreDetailFragment;
    /**
     * Id sent with both genre and year requests, read from info's type id.
     */
    private int genreId;
    private FilterTypeInfo info;
    private int sort;
    private ListItemDecoration listItemDecoration;

    /**
     * A value of 3 selects year lists and year sort accessors, and any other value selects genre.
     * The default 2 also applies when the arguments leave type out.
     */
    private int type = 2;

    private boolean isDialog;

    public GenreAlbumFragment() {
    }

    public GenreAlbumFragment(GenreDetailFragment genreDetailFragment) {
        this.genreDetailFragment = genreDetailFragment;
    }

    /**
     * Values go in the Bundle so they survive recreation. The GenreDetailFragment reference lives
     * only in the field, and after recreation onCreate recovers it from the parent fragment.
     */
    public static GenreAlbumFragment newInstance(GenreDetailFragment genreDetailFragment, FilterTypeInfo list, boolean isMembers) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",list);
        bundle.putBoolean("isDialog", isMembers);
        GenreAlbumFragment fragment = new GenreAlbumFragment(genreDetailFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GenreAlbumFragment newInstance(GenreDetailFragment genreDetailFragment, FilterTypeInfo list, boolean isMembers, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("info",list);
        bundle.putBoolean("isDialog", isMembers);
        GenreAlbumFragment fragment = new GenreAlbumFragment(genreDetailFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance comes through the no-arg constructor, so the parent reference is
        // recovered here when this fragment sits under a GenreDetailFragment.
        if (genreDetailFragment == null && getParentFragment() instanceof GenreDetailFragment) {
            genreDetailFragment = (GenreDetailFragment) getParentFragment();
        }
        if (getArguments() != null) {
            // When arguments exist, "info" must be among them, because its type id is read
            // straight away.
            info = (FilterTypeInfo) getArguments().getSerializable("info");
            genreId = info.getTypeID();
            isDialog = getArguments().getBoolean("isDialog", false);
            type = getArguments().getInt("type",2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isBigMode = SPUtil.getAlbumViewMode(getContext());
        // The inflated view is cached across view recreation, so setup and the first load run once
        // per instance. Later calls return the same view with its rows intact.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_artist_album, container, false);
            mProgress = mContentView.findViewById(R.id.album_progress);
            mList = mContentView.findViewById(R.id.list);
            mHint = mContentView.findViewById(R.id.hint);
            mHint.setText(R.string.msg_empty_album_result);

            int textPadding = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
            listItemDecoration = new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line);

            // The adapter is built before the first request is sent. needRefresh is false because
            // this block starts the load itself at its end.
            setListView(isBigMode, false);

            mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
            ClassicsHeader header = new ClassicsHeader(getContext());
            header.setEnableLastTime(false);
            header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
            mRefreshLayout.setRefreshHeader(header);
            ClassicsFooter footer = new ClassicsFooter(getContext());
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            mRefreshLayout.setRefreshFooter(footer);
            // When OrientationUtil.getOrientation() is true, the footer is indented by 100. The
            // same check makes item clicks open an activity rather than a fragment.
            if(OrientationUtil.getOrientation()){
                mRefreshLayout.setFooterInsetStart(100);
            }
            mRefreshLayout.setOnRefreshListener(layout -> refresh());
            mRefreshLayout.setOnLoadMoreListener(layout -> loadMore());
            // The sort must be loaded before refresh, since every request carries it.
            setSort();
            openProgress();
            refresh();
        }
        return mContentView;
    }

    /**
     * Each call builds a new adapter, so the rows already shown are dropped. Pass needRefresh as
     * true to reload them after a mode switch.
     */
    public void setListView(boolean isBigMode, boolean needRefresh) {

        if (isBigMode) {
            mAdapter = new AlbumAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            int phoneSize = 3;
            // The grid uses 3 columns, or 6 when getPhoneSize reports more than 9.
            if (OrientationUtil.getPhoneSize(requireActivity()) > 9) {
                phoneSize = 6;
            }
            mList.setLayoutManager(new GridLayoutManager(requireContext(), phoneSize, RecyclerView.VERTICAL, false));
            mList.setAdapter(mAdapter);
        } else {
            mAdapter = new AlbumAdapter(this, false, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            mList.setAdapter(mAdapter);
        }
        if (needRefresh) {
            openProgress();
            refresh();
        }
    }

    /**
     * Opens a SortWindow preselected with the current sort. A new choice is stored, the list
     * reloads from offset 0, and the choice is then persisted through the accessor that matches
     * type.
     */
    public void sort(View view) {
        SortWindow sortWindow = new SortWindow(getContext(), 7, sort);
        sortWindow.setPlay(getContext(), view);
        sortWindow.setListener(new SortWindow.OnSortListener() {
            @Override
            public void onSort(int sort) {
                GenreAlbumFragment.this.sort = sort;
                refresh();
                saveSort();
            }
        });
        sortWindow.showAsDropDown(view);
    }

    private void setSort() {
        if (type == 3) {
            sort = SPUtil.getYearSortMusic(requireContext());
        } else {
            sort = SPUtil.getGenreSortMusic(requireContext());
        }
    }

    private void saveSort() {
        if (type == 3) {
            SPUtil.setYearSortMusic(requireContext(), sort);
        } else {
            SPUtil.setGenreSortMusic(requireContext(), sort);
        }
    }

    private void refresh() {
        // While the total is cleared, a load-more gesture made before this page returns finds
        // nothing to fetch and marks the footer as having no more data.
        mTotal = -1;
        // type 3 lists albums by year instead of by genre
        if (type != 3) {
            MusicManager.getAsync().getGenreAlbum(genreId, 0, 100, sort);
        } else {
            MusicManager.getAsync().getYearAlbumList(genreId, 0, 100, sort);
        }
        MusicManager.getAsync().getSignature();
    }

    private void loadMore() {
        // The offset is the number of albums already shown. With 100 shown and a total of 250, the
        // next request asks for 100 starting at 100. Once 250 are shown, the footer is marked as
        // having no more data.
        if (mAdapter.getItemCount() < mTotal) {
            if (type != 3) {
                MusicManager.getAsync().getGenreAlbum(genreId, mAdapter.getItemCount(), 100, sort);
            } else {
                MusicManager.getAsync().getYearAlbumList(genreId, mAdapter.getItemCount(), 100, sort);
            }
        } else {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers this fragment with MusicManager for as long as it stays attached; onDetach
        // removes it.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onGenreAlbum(ListResult<AlbumInfo> result) {
        loadData(result);
    }

    @MusicView
    public void onYearAlbum(ListResult<AlbumInfo> result) {
        loadData(result);
    }

    @MusicView
    public void onDeleteAlbum(int albumId) {
        // Removes the deleted album's row by id. Nothing happens when there is no adapter or the
        // list is empty.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.removeItemById(albumId);
        }
    }

    /**
     * Shared by the genre and year callbacks.
     */
    private void loadData(ListResult<AlbumInfo> result) {
        closeProgress();
        mTotal = result.getTotal();
        // Any empty page, first or later, makes the parent switch to its music view through
        // changeToMusic. The hint is only ever hidden here.
        if (result.getList().isEmpty()) {
            genreDetailFragment.changeToMusic();
        } else {
            mHint.setVisibility(View.GONE);
        }
        // A start of 0 marks a fresh load: the list is replaced and any no-more-data flag set by
        // loadMore is cleared. Any other start is a further page, which is appended, and the
        // footer closes after a 500 ms delay.
        if (result.getStart() == 0) {
            mAdapter.setList(result.getList());
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addAll(result.getList());
            mRefreshLayout.finishLoadMore(500);
        }

    }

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
     * The clicked album is passed on with genreId and type. type is sent under both "type" and
     * "artistType".
     */
    private BaseRecyclerAdapter.OnItemClickListener<AlbumInfo> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<AlbumInfo>() {
        @Override
        public void onItemClick(View view, List<AlbumInfo> list, int pos) {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("album", list.get(pos));
                intent.putExtra("genreId", genreId);
                intent.putExtra("type", type);
                intent.putExtra("artistType", type);
                startActivity(intent);
            } else {
                AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(list.get(pos), -1, genreId, -1, type, true);
                // The fragment is added, not swapped in, to the container owned by the parent's
                // fragment manager, so the genre screen stays underneath. commitAllowingStateLoss
                // lets the transaction go through even after state has been saved.
                getParentFragment().getParentFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                        .add(R.id.fragment_container, fragment, "SongListFragment")
                        .commitAllowingStateLoss();
            }
        }
    };

    @Override
    public void onBackTop() {
        // Jumps to the first album without animation.
        mList.scrollToPosition(0);
    }
}
