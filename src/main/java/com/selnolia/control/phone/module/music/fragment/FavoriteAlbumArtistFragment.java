/*
 * Lists the user's favorite album artists, fetched from MusicManager in pages of 99 in the stored
 * sort order. Results go to the @MusicView callback onFavoriteAlbumArtists, which replaces or
 * appends to the ArtistAdapter depending on the page start. Pulling down reloads from the start,
 * and pulling up asks for the next page until the total is reached. Each result also publishes the
 * total to the activity-scoped LandFragmentVM. onAttach registers with MusicManager and obtains
 * that view model before any result can arrive. Tapping an artist opens its detail as an activity
 * or as a fragment, depending on the host.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FavoriteAlbumArtistFragment extends BaseFragment implements OnBackTopListener, View.OnClickListener {
    private View mContentView;
    private RecyclerView mList;
    private LinearLayout mProgress;
    private LandFragmentVM landFragmentVM;
    private ArtistAdapter mAdapter;
    /**
     * Total reported by the last result, and -1 after refresh until the first page arrives.
     * loadMore compares the adapter count against it.
     */
    private int mTotal = -1;
    private ImageView mSort;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mHint;
    private ListItemDecoration listItemDecoration;
    private ViewGroup titleLayout;
    private int sort;
    private boolean isFromFavor = false;// 是否是从Favor进来的

    /**
     * Hosts MusicActivity, HomeActivityV2 and MusicFavoriteActivity all start ArtistActivity with
     * the artist and an artistType of 2. Any other host adds an ArtistDetailFragment instead. With
     * no manager handed in, it goes into fragment_container through the parent fragment's parent
     * manager. Otherwise it goes into fragment_container_inner through the given manager, which is
     * also handed to the detail fragment.
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {
        @Override
        public void onItemClick(View v, List<ArtistInfo> list, int position) {
            if (requireActivity() instanceof MusicActivity) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position));
                intent.putExtra("artistType", 2);
                startActivity(intent);
            } else if (requireActivity() instanceof HomeActivityV2) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position));
                intent.putExtra("artistType", 2);
                startActivity(intent);
            } else if (requireActivity() instanceof MusicFavoriteActivity) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", list.get(position));
                intent.putExtra("artistType", 2);
                startActivity(intent);
            } else {

                if (get_fragmentManager() == null) {
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state, at the cost of the transaction not being part of that saved
                    // state.
                    getParentFragment().getParentFragmentManager().beginTransaction().
                            add(R.id.fragment_container, new ArtistDetailFragment().
                                    setArtist(list.get(position)).setArtistType(2), "ArtistDetailFragment").commitAllowingStateLoss();
                } else {
                    get_fragmentManager().beginTransaction().
                            add(R.id.fragment_container_inner, new ArtistDetailFragment().
                                            setArtist(list.get(position)).setArtistType(2).set_fragmentManager(get_fragmentManager()),
                                    "ArtistDetailFragment").commitAllowingStateLoss();
                }
            }
        }
    };

    /**
     * The flag is both set directly and stored in the arguments, so onCreate can restore it when
     * the fragment is recreated from its arguments.
     */
    public static FavoriteAlbumArtistFragment newInstance(boolean fromFavor) {
        FavoriteAlbumArtistFragment artistFragment = new FavoriteAlbumArtistFragment();
        artistFragment.setFromFavor(fromFavor);
        Bundle args = new Bundle();
        args.putBoolean("fromFavor", fromFavor);
        artistFragment.setArguments(args);
        return artistFragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean viewMode = SPUtil.getArtistViewMode(getContext());
        // The view is built once and returned as is on later onCreateView calls.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_favorite_artist, container, false);
            titleLayout = mContentView.findViewById(R.id.title_layout);
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setArtistType(2);// 设置当前的类型
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList = mContentView.findViewById(R.id.list);
            mHint = mContentView.findViewById(R.id.hint);
            mList.setAdapter(mAdapter);
            // needRefresh must be false here because mRefreshLayout is assigned below and refresh
            // uses it. The first load is started by refresh at the end of this block.
            setListView(viewMode, false);
            mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
            final ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
            classicsHeader.setEnableLastTime(false);
            classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
            mRefreshLayout.setRefreshHeader(classicsHeader);
            final ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
            classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
            mRefreshLayout.setRefreshFooter(classicsFooter);
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> FavoriteAlbumArtistFragment.this.loadMore());
            mRefreshLayout.setOnRefreshListener(refreshLayout -> FavoriteAlbumArtistFragment.this.refresh());
            mContentView.findViewById(R.id.title_back).setOnClickListener(this);
            ((TextView) mContentView.findViewById(R.id.title_text)).setText(R.string.favorite_album_artists);

            // When OrientationUtil.getOrientation() is false, the title bar shows only when the
            // fragment was opened from favorites.
            if (!OrientationUtil.getOrientation()) {
                mContentView.findViewById(R.id.title_layout).setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
            }

            sort = SPUtil.getFavoriteAlbumArtistSort(getContext());

            mSort = mContentView.findViewById(R.id.title_sort);
            mSort.setVisibility(View.VISIBLE);
            mSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen position is saved as the favorite album artist sort before
                    // reloading, so the next view creation starts with it.
                    SortWindow sortWindow = new SortWindow(getContext(), 24, sort);
                    sortWindow.setPlay(getContext(), mSort);
                    sortWindow.setListener(new SortWindow.OnSortListener() {
                        @Override
                        public void onSort(int position) {
                            SPUtil.setFavoriteAlbumArtistSort(getContext(), position);
                            setSort(position);

                        }
                    });
                    sortWindow.showAsDropDown(v);

                }
            });
            openProgress();
            refresh();
        }

        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the orientation flag set and a host other than MusicActivity, the title layout kept
        // from onCreateView goes to the base class's handleTopBar.
        if (OrientationUtil.getOrientation() && !(getLifecycleActivity() instanceof MusicActivity)) {
            handleTopBar(titleLayout);
        }
    }

    /**
     * Installs a fresh adapter on each call: big mode gets a grid with 6 columns when getPhoneSize
     * is above 7 and 3 otherwise, and the other mode a vertical list. Items are not carried over,
     * so needRefresh true reloads from the first page.
     */
    public void setListView(boolean isBig, boolean needRefresh) {
        if (isBig) {
            mAdapter = new ArtistAdapter(this, true, mList);
            mAdapter.setArtistType(2);// 设置当前的类型
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            int spanCount = OrientationUtil.getPhoneSize(requireActivity()) > 7 ? 6 : 3;
            mList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false));
            mList.setAdapter(mAdapter);
        } else {
            mAdapter = new ArtistAdapter(this, false, mList);
            mAdapter.setArtistType(2);// 设置当前的类型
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
     * Restarts paging. It re-enables load-more, empties the adapter and requests from start 0 with
     * page size 99 in the current sort.
     */
    private void refresh() {
        mTotal = -1;
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.setList(new ArrayList<>());
        MusicManager.getAsync().getFavoriteAlbumArtists(0, 99, sort);
    }


    /**
     * While fewer items than the total are shown, requests the next page starting at the current
     * item count; otherwise it only closes the footer. Right after refresh mTotal is -1, so a
     * pull-up before the first result just closes the footer. For a total of 150 with 99 shown,
     * the request starts at 99.
     */
    private void loadMore() {
        if (mAdapter.getItemCount() < mTotal) {
            MusicManager.getAsync().getFavoriteAlbumArtists(mAdapter.getItemCount(), 99, sort);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void setSort(int position) {
        sort = position;
        refresh();
    }

    /**
     * A start of 0 marks a first page and replaces the list; any other start appends. Once the
     * adapter holds at least the total, load-more is turned off. With a total of 150, the first
     * page leaves 99 items and load-more on, and the second brings 150 and turns it off. The hint
     * shows when the total is 0 or less.
     */
    @MusicView
    public void onFavoriteAlbumArtists(ListResult<ArtistInfo> result) {
        closeProgress();
        mTotal = result.getTotal();
        if (mTotal > 0) {
            mHint.setVisibility(View.GONE);
        } else {
            mHint.setVisibility(View.VISIBLE);
        }
        if (result.getStart() == 0) {
            mAdapter.setList(result.getList());
            mRefreshLayout.finishRefresh(true);
        } else {
            mAdapter.addAll(result.getList());
            mRefreshLayout.finishLoadMore();
        }
        if (mAdapter.getItemCount() >= mTotal) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Tab 4 gets mTotal, the total across all pages.
        landFragmentVM.setFavoriteTabNumber(4, mTotal);
        Log.d("fy--", "onArtists: " + mTotal);
    }

    /**
     * Removes the artist from the adapter without fetching again, and skips a missing or empty
     * adapter.
     */
    @MusicView
    public void onDeleteArtist(long artistId) {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.removeItemById(artistId);
        }
    }

    /**
     * Hides the list while loading, and closeProgress shows it again. These two methods never
     * change mProgress.
     */
    @Override
    public void openProgress() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mList.setVisibility(View.VISIBLE);
    }

    /**
     * Registers and looks up the view model before onCreate and onCreateView, so landFragmentVM is
     * set when the first result reaches onFavoriteAlbumArtists. The view model is scoped to the
     * activity, so fragments of the same activity share one instance.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
        landFragmentVM = new ViewModelProvider(requireActivity()).get(LandFragmentVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);

    }

    /**
     * Any favorite change reloads the whole list from the first page.
     */
    @MusicView
    public void onFavorArtist() {
        refresh();
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Only the title back button uses this listener. When opened from favorites the fragment
     * removes itself; otherwise the activity handles back.
     */
    @Override
    public void onClick(View v) {
        if (isFromFavor) {
            remove();
        } else {
            getLifecycleActivity().onBackPressed();
        }

    }
}
