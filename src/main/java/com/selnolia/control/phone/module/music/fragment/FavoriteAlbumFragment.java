/*
 * Shows the favorite albums as a pull-to-refresh list that loads 99 albums per page. On first view
 * creation it sets up the list, the refresh header and footer, the title bar and the sort button,
 * then calls refresh(), which empties the adapter and asks MusicManager asynchronously for offset
 * 0. onAttach registers the fragment with MusicManager, so replies arrive in onFavoriteAlbums.
 * That method replaces or appends rows according to the reply's start offset and publishes the
 * total to the activity-scoped LandFragmentVM. Load-more uses the current item count as the next
 * offset, while sort changes, favor events and layout switches all restart from offset 0.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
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
import com.selnolia.control.phone.client.fragment.viewmodule.LandFragmentVM;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.AlbumAdapter;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 专辑收藏
 *
 */
public class FavoriteAlbumFragment extends BaseFragment implements OnBackTopListener, View.OnClickListener {
    private RecyclerView mList;
    private ImageView mHint;
    private LinearLayout mProgress;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Every setListView call replaces this adapter, so the click listener is attached again there
     * and any rows already shown are lost.
     */
    private AlbumAdapter mAdapter;
    /**
     * Server total from the last reply. It is -1 until a reply arrives after refresh; while it is
     * -1, loadMore's itemCount < mTotal test fails and loadMore only closes the footer.
     */
    private int mTotal = -1;
    private ListItemDecoration listItemDecoration; // 列表间隔

    private View mContentView;
    private ViewGroup titleLayout;//状态栏填充
    /**
     * Sets what the back button does. When getOrientation() is false it also sets whether the
     * title bar shows. It is kept in the arguments so it survives recreation.
     */
    private boolean isFromFavor = false;

    /**
     * Sort key sent with every favorite-album request. It is loaded from SPUtil on first view
     * creation and replaced by setSort.
     */
    private int sort;
    private ImageView mSort;
    private LandFragmentVM landFragmentVM;//ViewModel单列

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    /**
     * Stores the flag in the field and in the arguments Bundle. Only the Bundle survives when the
     * system recreates the fragment through its no-arg constructor, and onCreate reads the flag
     * back from there.
     */
    public static FavoriteAlbumFragment newInstance(boolean isFromFavor){
        FavoriteAlbumFragment fragment = new FavoriteAlbumFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call but used only when the view is first built; later calls return the
        // cached view unchanged.
        boolean isBig = SPUtil.getAlbumViewMode(getContext());
        // The view is built and loading starts only once. When the fragment's view is recreated,
        // the same mContentView and adapter are reused and no new request is made.
        if (mContentView == null) {
            MusicManager.reset(getDevice());
            landFragmentVM = new ViewModelProvider(requireActivity()).get(LandFragmentVM.class);
            mContentView = inflater.inflate(R.layout.fragment_favorite_album, container, false);
            mAdapter = new AlbumAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mHint = mContentView.findViewById(R.id.hint);
            mList = mContentView.findViewById(R.id.list);
            mList.setAdapter(mAdapter);

            getResources().getDimensionPixelSize(R.dimen.sw_10dp);

            // Must pass refresh=false because mRefreshLayout is looked up only below and refresh()
            // dereferences it. This call also replaces the adapter set just above with one that
            // matches the saved view mode.
            setListView(isBig,false);

            titleLayout = mContentView.findViewById(R.id.title_layout);

            mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
            ClassicsHeader header = new ClassicsHeader(getContext());
            header.setEnableLastTime(false);
            header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
            mRefreshLayout.setRefreshHeader(header);
            ClassicsFooter footer = new ClassicsFooter(getContext());
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            mRefreshLayout.setRefreshFooter(footer);
            // Pull-up continues from the current item count; pull-down restarts at offset 0.
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
            mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
            mContentView.findViewById(R.id.title_back).setOnClickListener(this);
            TextView titleView = mContentView.findViewById(R.id.title_text);
            titleView.setText(R.string.favorite_albums);

            // isFromFavor controls the title bar only when getOrientation() is false; otherwise
            // onViewCreated may pass the bar to handleTopBar.
            if (!OrientationUtil.getOrientation()){
                mContentView.findViewById(R.id.title_layout).setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
            }
            sort = SPUtil.getFavoriteAlbumSort(getContext());
            mSort = mContentView.findViewById(R.id.title_sort);
            mSort.setVisibility(View.VISIBLE);
            mSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SortWindow sortWindow = new SortWindow(getContext(), 21, sort);
                    sortWindow.setPlay(getContext(), mSort);
                    sortWindow.setListener(new SortWindow.OnSortListener() {
                        @Override
                        public void onSort(int sort) {
                            // The choice is persisted first so the next creation reads it back,
                            // then the list reloads from offset 0 in the new order.
                            SPUtil.setFavoriteAlbumSort(getContext(),sort);
                            setSort(sort);
                        }
                    });
                    sortWindow.showAsDropDown(v);
                }
            });

            // Hides the list until onFavoriteAlbums shows it again with the first page.
            openProgress();
            refresh();
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // handleTopBar receives the title layout only when getOrientation() is true and the host
        // is not MusicActivity.
        if (OrientationUtil.getOrientation() && !(getLifecycleActivity() instanceof MusicActivity)) {
            handleTopBar(titleLayout);
        }
    }

    /**
     * Switches between a grid (isBig) and linear rows. Each call installs a fresh, empty adapter.
     * Pass refresh=true to hide the list and fetch page one again; pass false when the data will
     * arrive another way.
     */
    public void setListView(boolean isBig,boolean refresh) {
        if (isBig) {
            mAdapter = new AlbumAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);

            // Example: a reported size of 10 gives a 6-column grid; a size of 6 gives 3 columns.
            if (OrientationUtil.getPhoneSize(requireActivity()) > 7) { // 7寸以上的平板
                mList.setLayoutManager(new GridLayoutManager(requireContext(), 6, RecyclerView.VERTICAL, false));
            }else {
                mList.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));

            }
            mList.setAdapter(mAdapter);

        } else {
            mAdapter = new AlbumAdapter(this, false, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            mList.setAdapter(mAdapter);
        }

        if(refresh){
            openProgress();
            refresh();
        }

    }

    /**
     * Returns to the unloaded state before requesting: mTotal goes back to -1, load-more is
     * re-enabled after a full load switched it off, and the adapter is emptied so the start-0
     * reply is not mixed with stale rows.
     */
    private void refresh() {
        mTotal = -1;
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.setList(new ArrayList<>());
        MusicManager.getAsync().getFavoriteAlbum(0, 99, sort);
    }

    private void loadMore() {
        Log.i("zxs", "loadMore: mTotal = " + mTotal);
        // Example: with mTotal 250, the first page leaves 99 items, so the next request asks for
        // offset 99. After 198 items it asks for offset 198. Once 250 are shown, a pull only
        // closes the footer.
        if (mAdapter.getItemCount() < mTotal) {
            Log.i("zxs", "loadMore: ");
            MusicManager.getAsync().getFavoriteAlbum(mAdapter.getItemCount(), 99, sort);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void setSort(int sort){
        this.sort = sort;
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onFavoriteAlbums(ListResult<AlbumInfo> albumInfoListResult) {
        closeProgress();
        mTotal = albumInfoListResult.getTotal();
        if (mTotal > 0) {
            mHint.setVisibility(View.GONE);
        } else {
            mHint.setVisibility(View.VISIBLE);
        }

        if (albumInfoListResult.getStart() == 0) {
            mAdapter.setList(albumInfoListResult.getList());
            mRefreshLayout.finishRefresh(true);
        } else {
            mAdapter.addAll(albumInfoListResult.getList());
            mRefreshLayout.finishLoadMore();
        }

        if (mAdapter.getItemCount() >= mTotal) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        Log.d("fy--", "onAlbums: " + mTotal);
        // Tab 1 gets the server total, not the size of the page just received.
        landFragmentVM.setFavoriteTabNumber(1,mTotal);
    }

    @Override
    public void openProgress() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mList.setVisibility(View.VISIBLE);
    }

    @MusicView
    public void onFavorAlbum(AlbumInfo albumInfo) {
        refresh();
    }

    @MusicView
    public void onDeleteAlbum(int id) {
        if (mAdapter != null) {
            if (mAdapter.getItemCount() > 0) {
                mAdapter.removeItemById(id);
            }
        }
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Marks the tapped album as favored before passing it on. Under MusicActivity, HomeActivityV2
     * or MusicFavoriteActivity it opens AlbumActivity with the album as the "album" extra. In any
     * other host it adds an AlbumMusicFragment: into fragment_container through the parent
     * fragment's manager when get_fragmentManager() is null, otherwise into
     * fragment_container_inner.
     */
    private BaseRecyclerAdapter.OnItemClickListener<AlbumInfo> mOnItemClickListener = (v, list, position) -> {
        AlbumInfo albumInfo = list.get(position);
        albumInfo.setFavor(true);
        if (requireActivity() instanceof MusicActivity){
            Intent intent= new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("album",albumInfo);
            startActivity(intent);
        } else if (requireActivity() instanceof HomeActivityV2) {
            Intent intent= new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("album",albumInfo);
            startActivity(intent);
        } else if (requireActivity() instanceof MusicFavoriteActivity){
            Intent intent= new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("album",albumInfo);
            startActivity(intent);
        } else {
            // commitAllowingStateLoss lets the transaction go through even after the host has
            // saved its state, though it will not be restored.
            if (get_fragmentManager() == null){
                getParentFragment().getParentFragmentManager().beginTransaction()
                        .add(R.id.fragment_container,AlbumMusicFragment.newInstance(albumInfo,-1, true)).commitAllowingStateLoss();
            }else {
                get_fragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner,AlbumMusicFragment.newInstance(albumInfo,-1, true)).commitAllowingStateLoss();
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (isFromFavor) {
            remove();
        } else {
            getLifecycleActivity().onBackPressed();
        }
    }
}
