/*
 * Shows an artist's or composer's albums in a pull-to-refresh list that can be a grid or a single
 * column. onCreateView builds the view once, loads the stored sort and asks MusicManager for the
 * first 100 albums. Results come back through onArtistAlbums or onComPoserAlbum. A page starting
 * at 0 replaces the list and any other page is appended, and the total it carries tells loadMore
 * when to stop. Tapping an album opens AlbumActivity or stacks an AlbumMusicFragment, depending on
 * OrientationUtil.getOrientation.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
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
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 艺术家专辑
 *
 */
public class ArtistAlbumFragment extends BaseFragment implements OnBackTopListener {
    /**
     * Cached root view; onCreateView builds and loads only while this is null, so recreating the
     * view reuses it without sending another request.
     */
    private View mContentView;
    private RecyclerView mList;
    private AlbumAdapter mAdapter;
    private TextView mHint;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mProgress;
    /**
     * Stays -1 until a result arrives; while it is -1 no item count is below it, so loadMore
     * reports no more data instead of requesting.
     */
    private int mTotal = -1;
    private ArtistInfo mArtistInfo;
    /**
     * Set from the artist in onCreate or setArtist; it is the id for every album request and the
     * id passed on when an album is opened.
     */
    private int artistId = -1;
    /**
     * 0 selects the artist requests, callbacks and stored sort; 1 selects the composer ones.
     * setArtistType also puts it in the arguments bundle, so it has to be called before
     * onCreateView reads it.
     */
    private int artistType;
    /**
     * Sort code sent with each request; it keeps -1 until setSort reads the stored value.
     */
    private int sort = -1;
    private boolean isDialog;
    private ListItemDecoration listItemDecoration;

    /**
     * Told to switch to music whenever a result page comes back empty.
     */
    private ArtistDetailFragment artistDetailFragment;
    public ArtistAlbumFragment() {
    }

    /**
     * When the framework recreates the fragment through the no-argument constructor this field is
     * null, and onCreate takes the parent fragment instead.
     */
    public ArtistAlbumFragment(ArtistDetailFragment artistDetailFragment) {
        this.artistDetailFragment = artistDetailFragment;
    }

    /**
     * The artist type is not written here; setArtistType adds it to this same bundle afterwards.
     */
    public static ArtistAlbumFragment newInstance(ArtistDetailFragment artistDetailFragment, ArtistInfo artistInfo, boolean isDialog) {
        Bundle args = new Bundle();
        args.putSerializable("artistInfo", artistInfo);
        args.putBoolean("isDialog", isDialog);
        ArtistAlbumFragment fragment = new ArtistAlbumFragment(artistDetailFragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (artistDetailFragment == null && getParentFragment() instanceof ArtistDetailFragment) {
            artistDetailFragment = (ArtistDetailFragment) getParentFragment();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            mArtistInfo = (ArtistInfo) arguments.getSerializable("artistInfo");
            isDialog = arguments.getBoolean("isDialog", false);
            // The default is the current field, so a type set through setArtistType survives even
            // if the bundle has no key.
            artistType = arguments.getInt("artistType", artistType);
            artistId = mArtistInfo.getId();
        }
    }

    /**
     * Arguments are read in onCreate, so when a bundle with an artist exists, its artist replaces
     * the one set here.
     */
    public ArtistAlbumFragment setArtist(ArtistInfo artistInfo) {
        artistId = artistInfo.getId();
        mArtistInfo = artistInfo;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every call but used only while the view is first built.
        boolean isBig = SPUtil.getAlbumViewMode(getContext());
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_artist_album, container, false);
            mProgress = mContentView.findViewById(R.id.album_progress);
            mList = mContentView.findViewById(R.id.list);
            mHint = mContentView.findViewById(R.id.hint);
            mHint.setText(R.string.msg_empty_album_result);
            int spw10 = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
            // Created before setListView, which removes and re-adds this one instance.
            listItemDecoration = new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_line);
            setListView(isBig, false);
            mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
            ClassicsHeader header = new ClassicsHeader(getContext());
            header.setEnableLastTime(false);
            header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
            mRefreshLayout.setRefreshHeader(header);
            ClassicsFooter footer = new ClassicsFooter(getContext());
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            mRefreshLayout.setRefreshFooter(footer);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
            // Must run before refresh so that the first request uses the stored sort for the
            // current artistType.
            setSort();
            openProgress();
            refresh();
        }
        return mContentView;
    }

    /**
     * Replaces the adapter on every call, dropping loaded albums; pass isRefresh true to reload
     * them. The grid uses 3 columns, or 6 when getPhoneSize reports more than 9.
     */
    public void setListView(boolean isBig, boolean isRefresh) {
        boolean isDefaultTheme = com.zalnorel.mylibrary.utils.SPUtil.isDefaultTheme(getContext());
        // Removing first keeps repeated calls from stacking the divider twice.
        mList.removeItemDecoration(listItemDecoration);
        if (isBig) {
            mAdapter = new AlbumAdapter(this, true,mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            int spanCount = 3;
            if (OrientationUtil.getPhoneSize(requireActivity()) > 9) {
                spanCount = 6;
            }
            mList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false));
            // The divider is added only with the default theme, in both layouts.
            if (isDefaultTheme) mList.addItemDecoration(listItemDecoration);
            mList.setAdapter(mAdapter);
        } else {
            mAdapter = new AlbumAdapter(this, false,mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            if (isDefaultTheme) mList.addItemDecoration(listItemDecoration);
            mList.setAdapter(mAdapter);
        }
        if (isRefresh) {
            openProgress();
            refresh();
        }
    }

    /**
     * Resets the total and the no-more-data flag, then requests offset 0, count 100. The answer
     * arrives later through the result callbacks.
     */
    private void refresh() {
        mTotal = -1;
        mRefreshLayout.setNoMoreData(false);
        if (artistType == 0)
            MusicManager.getAsync().getArtistAlbums(artistId, 0, 100, sort);
        else
            MusicManager.getAsync().getComposerAlbum(artistId, 0, 100, sort);
    }

    private void loadMore() {
        // The next offset is the loaded count; with 100 shown of 250, it asks from 100, and at 250
        // it marks the list finished and stops the footer.
        if (mAdapter.getItemCount() < mTotal) {
            if (artistType == 0)
                MusicManager.getAsync().getArtistAlbums(artistId, mAdapter.getItemCount(), 100, sort);
            else
                MusicManager.getAsync().getComposerAlbum(artistId, mAdapter.getItemCount(), 100, sort);
        } else {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.finishLoadMore();
        }
    }

    public void sort(View view) {
        // Reloads the stored sort first, so the window gets the latest saved value.
        setSort();
        SortWindow sortWindow = new SortWindow(getContext(), 7, sort);
        sortWindow.setPlay(getContext(), view);
        sortWindow.setListener(new SortWindow.OnSortListener() {
            @Override
            public void onSort(int sort) {
                // The new sort is applied to a fresh request and then persisted for this
                // artistType.
                ArtistAlbumFragment.this.sort = sort;
                refresh();
                saveSort();
            }
        });
        sortWindow.showAsDropDown(view);
    }

    /**
     * Any artistType other than 0 or 1 leaves sort unchanged.
     */
    private void setSort() {
        if (artistType == 0) sort = SPUtil.getArtistSortAlbum(requireContext());
        if (artistType == 1) sort = SPUtil.getComposerSortAlbum(requireContext());
    }

    private void saveSort() {
        if (artistType == 0) SPUtil.setArtistSortAlbum(requireContext(), sort);
        if (artistType == 1) SPUtil.setComposerSortAlbum(requireContext(), sort);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with detach in onDetach, so the fragment is registered with MusicManager only
        // while attached.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @com.zalnorel.mylibrary.musicmvp.MusicView
    public void onArtistAlbums(ListResult<AlbumInfo> list) {
        // Artist results are ignored while this fragment lists composer albums.
        if (artistType == 1) return;
        closeProgress();
        mTotal = list.getTotal();
        // An empty page hides nothing and asks the parent to show music instead.
        if (!list.getList().isEmpty()) {
            mHint.setVisibility(View.GONE);
        } else {
            artistDetailFragment.changeToMusic();
        }

        // Offset 0 means a refresh, so the list is replaced and the header closed; later pages
        // append and close the footer.
        if (list.getStart() == 0) {
            mAdapter.setList(list.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addAll(list.getList());
            mRefreshLayout.finishLoadMore();
        }
    }

    @com.zalnorel.mylibrary.musicmvp.MusicView
    public void onComPoserAlbum(ListResult<AlbumInfo> list) {
        // Composer results are ignored while this fragment lists artist albums.
        if (artistType == 0) return;
        closeProgress();
        mTotal = list.getTotal();
        if (!list.getList().isEmpty()) {
            mHint.setVisibility(View.GONE);
        } else {
            artistDetailFragment.changeToMusic();
        }

        if (list.getStart() == 0) {
            mAdapter.setList(list.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addAll(list.getList());
            mRefreshLayout.finishLoadMore();
        }
    }

    @com.zalnorel.mylibrary.musicmvp.MusicView
    public void onDeleteAlbum(int id){
        // mAdapter is null until the view is built, so deletions before then are dropped.
        if (mAdapter == null) return;
        if (mAdapter.getItemCount() > 0) mAdapter.removeItemById(id);
    }

    /**
     * Shared by both adapters that setListView creates, so clicks behave the same in grid and list
     * mode.
     */
    private BaseRecyclerAdapter.OnItemClickListener<AlbumInfo> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<AlbumInfo>() {
        @Override
        public void onItemClick(View view, List<AlbumInfo> list, int position) {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("album", list.get(position));
                intent.putExtra("artistId", artistId);
                // For a composer, both ids carry artistId and the type is 1; for an artist,
                // composerId and artistType are both sent as -1.
                intent.putExtra("composerId", artistType == 1 ? artistId : -1);
                intent.putExtra("artistType", artistType == 0 ? -1 : artistType);
                startActivity(intent);
            } else {
                AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(
                        list.get(position),
                        artistId,
                        -1,
                        artistType == 1 ? artistId : -1,
                        artistType == 0 ? -1 : artistType,
                        true);
                // Hands over this fragment's manager so that the album fragment stacks in the same
                // container.
                fragment.set_fragmentManager(get_fragmentManager());
                switchFragment(fragment);
            }
        }
    };

    @Override
    public void openProgress() {
        // Progress and list are shown in turn, never together.
        mProgress.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mProgress.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchFragment(Fragment fragment) {
        if (get_fragmentManager() != null) {
            // Adds rather than replaces, so this fragment stays underneath;
            // commitAllowingStateLoss lets the commit run even after state has been saved.
            get_fragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .add(R.id.fragment_container_inner, fragment, "SongListFragment")
                    .commitAllowingStateLoss();
        } else {
            super.switchFragment(fragment);
        }
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Also stored in the arguments so onCreate restores it; with no arguments yet, only the field
     * changes.
     */
    public void setArtistType(int artistType) {
        this.artistType = artistType;
        if (getArguments() != null) getArguments().putInt("artistType", artistType);
    }

}
