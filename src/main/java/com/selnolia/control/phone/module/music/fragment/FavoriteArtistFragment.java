/*
 * Shows the favorite artists as a pull-to-refresh list that loads 99 artists per page. In onAttach
 * the fragment registers with MusicManager and fetches the activity-scoped LandFragmentVM. On
 * first view creation it builds the list, the refresh controls, the title bar and the sort button,
 * then calls refresh(), which empties the adapter and requests offset 0. Replies arrive in
 * onFavoriteArtists, which replaces or appends rows according to the reply's start offset,
 * disables load-more once the total is reached and reports the total to the view model. Sort
 * changes, favor events and layout switches restart from offset 0, while pull-up continues from
 * the current item count.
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

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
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
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.ArtistAdapter;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 艺术家收藏
 *
 */
public class FavoriteArtistFragment extends BaseFragment implements OnBackTopListener, View.OnClickListener {
    private RecyclerView mList;
    private ImageView mHint;
    private LinearLayout mProgress;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Every setListView call replaces this adapter, so the click listener is set again on each new
     * instance and the previous rows are lost.
     */
    private ArtistAdapter mAdapter;
    /**
     * Total reported by the last reply. It is -1 until a reply arrives after refresh, and while it
     * is -1 loadMore only closes the footer.
     */
    private int mTotal = -1;
    private ListItemDecoration listItemDecoration; // 列表间隔
    private View mContentView;
    private ViewGroup titleLayout;//状态栏填充
    /**
     * Sets the back-button behaviour and, when getOrientation() is false, whether the title bar
     * shows. It is mirrored into the arguments so it survives recreation.
     */
    private boolean isFromFavor = false;

    private int sort; //排序
    private ImageView mSort;

    /**
     * Obtained in onAttach from the activity's ViewModelProvider, so onFavoriteArtists publishes
     * counts to the instance that all fragments of the same activity share.
     */
    private LandFragmentVM landFragmentVM;//ViewModel单列

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    /**
     * Writes the flag to the field and to the arguments Bundle. onCreate reads the Bundle copy,
     * which is what remains after the system recreates the fragment.
     */
    public static FavoriteArtistFragment newInstance(boolean isFromFavor){
        FavoriteArtistFragment fragment = new FavoriteArtistFragment();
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
        // Read on every call but applied only the first time the view is built.
        boolean isBig = SPUtil.getArtistViewMode(getContext());
        // The inflated view is cached, so a recreated view reuses the same list and adapter and
        // triggers no new request.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_favorite_artist, container, false);
            titleLayout = mContentView.findViewById(R.id.title_layout);

            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList = mContentView.findViewById(R.id.list);
            mHint = mContentView.findViewById(R.id.hint);
            mList.setAdapter(mAdapter);

            // Runs with refresh=false because mRefreshLayout is looked up only on the next line
            // and refresh() uses it. It also swaps in an adapter that matches the saved view mode.
            setListView(isBig, false);
            mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);

            ClassicsHeader header = new ClassicsHeader(getContext());
            header.setEnableLastTime(false);
            header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
            mRefreshLayout.setRefreshHeader(header);
            ClassicsFooter footer = new ClassicsFooter(getContext());
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            mRefreshLayout.setRefreshFooter(footer);
            // Pull-up pages onward from the current item count; pull-down starts again at offset
            // 0.
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
            mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
            mContentView.findViewById(R.id.title_back).setOnClickListener(this);
            TextView titleView = mContentView.findViewById(R.id.title_text);
            titleView.setText(R.string.favorite_artists);

            // The title bar's visibility follows isFromFavor only when getOrientation() is false.
            if (!OrientationUtil.getOrientation()){
                mContentView.findViewById(R.id.title_layout).setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
            }
            sort = SPUtil.getFavoriteArtistSort(getContext());
            mSort = mContentView.findViewById(R.id.title_sort);
            mSort.setVisibility(View.VISIBLE);
            mSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SortWindow sortWindow = new SortWindow(getContext(), 22, sort);
                    sortWindow.setPlay(getContext(),mSort);
                    sortWindow.setListener(new SortWindow.OnSortListener() {
                        @Override
                        public void onSort(int sort) {
                            // Saves the chosen order first so the next creation restores it, then
                            // refreshes from offset 0.
                            SPUtil.setFavoriteArtistSort(getContext(),sort);
                            setSort(sort);
                        }
                    });
                    sortWindow.showAsDropDown(v);
                }
            });
            // The list stays hidden until the first reply calls closeProgress.
            openProgress();
            refresh();
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top-bar handling applies only when getOrientation() is true and the host is not
        // MusicActivity.
        if (OrientationUtil.getOrientation() && !(getLifecycleActivity() instanceof MusicActivity)) {
            handleTopBar(titleLayout);
        }
    }

    /**
     * Picks grid or linear rows and always installs a new, empty adapter. With refresh=true it
     * then hides the list and fetches page one again.
     */
    public void setListView(boolean isBig, boolean refresh) {
        if (isBig) {
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);

            // 7寸以上的平板显示6列
            int spanCount = OrientationUtil.getPhoneSize(requireActivity()) > 7 ? 6 : 3;
            // Example: a phone size of 8 gives 6 columns; a size of 7 or less gives 3.
            mList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false));
            mList.setAdapter(mAdapter);

        } else {
            mAdapter = new ArtistAdapter(this, false, mList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            mList.setAdapter(mAdapter);
        }

        if (refresh){
            openProgress();
            refresh();
        }
    }

    /**
     * Puts the list back into the unloaded state: mTotal becomes -1, load-more is re-enabled after
     * a previous full load turned it off, and the adapter is emptied. Then the first 99 artists in
     * the current sort are requested.
     */
    private void refresh() {
        mTotal = -1;
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.setList(new ArrayList<>());
        MusicManager.getAsync().getFavoriteArtists(0, 99, sort);
    }

    private void loadMore() {
        // Example: with mTotal 120 and 99 items loaded, the request asks for offset 99. The reply
        // adds 21 more, the count reaches 120, and later pulls only close the footer.
        if (mAdapter.getItemCount() < mTotal) {
            MusicManager.getAsync().getFavoriteArtists(mAdapter.getItemCount(), 99, sort);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void setSort(int sort){
        this.sort = sort;
        refresh();
    }

    @MusicView
    public void onFavoriteArtists(ListResult<ArtistInfo> artistInfoListResult) {
        closeProgress();
        mTotal = artistInfoListResult.getTotal();
        if (mTotal > 0) {
            mHint.setVisibility(View.GONE);
        } else {
            mHint.setVisibility(View.VISIBLE);
        }

        if (artistInfoListResult.getStart() == 0) {
            mAdapter.setList(artistInfoListResult.getList());
            mRefreshLayout.finishRefresh(true);
        } else {
            mAdapter.addAll(artistInfoListResult.getList());
            mRefreshLayout.finishLoadMore();
        }

        if (mAdapter.getItemCount() >= mTotal) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Tab 3 gets the server total, mTotal.
        landFragmentVM.setFavoriteTabNumber(3, mTotal);
        Log.d("fy--", "onArtists: " + mTotal);
    }

    @MusicView
    public void onDeleteArtist(long id) {
        if (mAdapter != null) {
            if (mAdapter.getItemCount() > 0) {
                mAdapter.removeItemById(id);
            }
        }
    }

    @Override
    public void openProgress() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
        landFragmentVM = new ViewModelProvider(requireActivity()).get(LandFragmentVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onFavorArtist() {
        refresh();
    }


    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Under MusicActivity, HomeActivityV2 or MusicFavoriteActivity, the tapped artist opens
     * ArtistActivity as the "artist" extra. In other hosts an ArtistDetailFragment tagged
     * "ArtistDetailFragment" is added: into fragment_container through the parent fragment's
     * manager when get_fragmentManager() is null, otherwise into fragment_container_inner, passing
     * the same manager on to the new fragment.
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {
        @Override
        public void onItemClick(View v, List<ArtistInfo> list, int position) {
            if (requireActivity() instanceof MusicActivity){
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist",list.get(position));
                startActivity(intent);
            } else if (requireActivity() instanceof HomeActivityV2) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist",list.get(position));
                startActivity(intent);
            } else if (requireActivity() instanceof MusicFavoriteActivity){
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist",list.get(position));
                startActivity(intent);
            } else {
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state.
                if (get_fragmentManager() == null){
                    getParentFragment().getParentFragmentManager().beginTransaction()
                            .add(R.id.fragment_container,new ArtistDetailFragment()
                                    .setArtist(list.get(position)),"ArtistDetailFragment").commitAllowingStateLoss();
                }else {
                    get_fragmentManager().beginTransaction()
                            .add(R.id.fragment_container_inner,new ArtistDetailFragment()
                                            .setArtist(list.get(position))
                                            .set_fragmentManager(get_fragmentManager())
                                    ,"ArtistDetailFragment").commitAllowingStateLoss();
                }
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
