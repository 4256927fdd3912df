/*
 * Shows the user's favorite composers in a paged list or grid, fetched asynchronously through
 * MusicManager and delivered back to the @MusicView callbacks on this fragment. onAttach registers
 * the fragment with MusicManager and obtains the activity-scoped LandFragmentVM. onCreateView
 * builds the view once, wires pull-to-refresh and load-more, and starts the first fetch. refresh
 * and loadMore request pages of up to 99 items with the current sort code. onFavoriteComposers
 * replaces or appends rows depending on the page's start offset, then reports the total to the
 * view model.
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

public class FavoriteComposerFragment extends BaseFragment implements OnBackTopListener,View.OnClickListener{

    private RecyclerView mList;
    private LinearLayout mProgress;
    private ArtistAdapter mAdapter;
    private ListItemDecoration listItemDecoration;
    private ImageView mHint;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Total reported by the last result; -1 means no result has arrived since the last refresh, so
     * loadMore's count comparison fails and no further page is requested.
     */
    private int mTotal = -1;
    private View mContentView;
    private ImageView mSort;
    /**
     * Sort code persisted through SPUtil and passed to every getFavoriteComposers call; changing
     * it requires a refresh from offset 0.
     */
    private int sort;
    private LandFragmentVM landFragmentVM;
    private ViewGroup titleLayout;
    /**
     * Decides whether the title bar is shown in one orientation branch, and whether the back
     * button removes this fragment or forwards to the activity's back handling.
     */
    private boolean isFromFavor = false;

    /**
     * The flag is set both on the field and in the arguments bundle; onCreate reads it back from
     * the arguments, so it survives when the system recreates the fragment with a fresh field.
     */
    public static FavoriteComposerFragment newInstance(boolean fromFavor) {
        FavoriteComposerFragment fragment = new FavoriteComposerFragment();
        fragment.setFromFavor(fromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", fromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor",false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call but used only on first inflation, since later calls return the cached
        // view.
        boolean isBig = SPUtil.getArtistViewMode(getContext());
        // The inflated view is kept in a field, so when the view is recreated the same view is
        // returned without rebuilding the list or refetching.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_favorite_artist, container, false);
            titleLayout = mContentView.findViewById(R.id.title_layout);
            // This adapter is created before mList is found; setListView below replaces it with
            // one built against the found list.
            mAdapter = new ArtistAdapter(this, true,mList);
            mAdapter.setArtistType(1);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList = mContentView.findViewById(R.id.list);
            mHint = mContentView.findViewById(R.id.hint);
            mList.setAdapter(mAdapter);
            // needRefresh is false here because refresh uses mRefreshLayout, which is not assigned
            // until the lines below; the first fetch happens at the end of this block instead.
            setListView(isBig,false);

            mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
            ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
            classicsHeader.setEnableLastTime(false);
            classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
            mRefreshLayout.setRefreshHeader(classicsHeader);
            ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
            classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
            mRefreshLayout.setRefreshFooter(classicsFooter);
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
            mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
            mContentView.findViewById(R.id.title_back).setOnClickListener(this);
            ((TextView)mContentView.findViewById(R.id.title_text)).setText(R.string.favorite_composers);
            // Only when OrientationUtil.getOrientation() is false does isFromFavor control title
            // visibility; otherwise the layout's own visibility stays and onViewCreated may hand
            // the title to handleTopBar.
            if (!OrientationUtil.getOrientation()) {
                mContentView.findViewById(R.id.title_layout).setVisibility(isFromFavor? View.VISIBLE:View.GONE);
            }
            sort = SPUtil.getFavoriteComposerSort(getContext());
            mSort = mContentView.findViewById(R.id.title_sort);
            mSort.setVisibility(View.VISIBLE);
            // The sort button opens a SortWindow seeded with the current sort and anchored below
            // the button.
            mSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SortWindow sortWindow = new SortWindow(getContext(), 23, sort);
                    sortWindow.setPlay(getContext(), mSort);
                    sortWindow.setListener(new SortWindow.OnSortListener() {
                        @Override
                        public void onSort(int sort) {
                            // Persisting before applying means the next onCreateView reads the new
                            // sort from SPUtil.
                            SPUtil.setFavoriteComposerSort(getContext(), sort);
                            setSort(sort);
                        }
                    });
                    sortWindow.showAsDropDown(v);
                }
            });
            // Hides the list until the first page arrives; onFavoriteComposers calls closeProgress
            // to show it again.
            openProgress();
            refresh();
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title layout goes to handleTopBar only when getOrientation() is true and the host is
        // not a MusicActivity.
        if (OrientationUtil.getOrientation() && !(getLifecycleActivity() instanceof MusicActivity)) {
            handleTopBar(titleLayout);
        }
    }

    /**
     * Each call builds a fresh, empty adapter. The big mode uses a grid with 3 columns, or 6 when
     * getPhoneSize reports more than 7 (a size of 8 gives 6 columns, 7 gives 3); otherwise it uses
     * a vertical linear list. Callers pass needRefresh true to refill the new adapter; with false
     * it stays empty until a fetch runs.
     */
    public void setListView(boolean isBig,boolean needRefresh) {
        if (isBig) {
            mAdapter = new ArtistAdapter(this, true,mList);
            mAdapter.setArtistType(1);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            int lastColNum = 3;
            if (OrientationUtil.getPhoneSize(requireActivity()) > 7) {
                lastColNum = 6;
            }
            mList.setLayoutManager(new GridLayoutManager(requireContext(), lastColNum, RecyclerView.VERTICAL, false));
            mList.setAdapter(mAdapter);
        } else {
            mAdapter = new ArtistAdapter(this, false,mList);
            mAdapter.setArtistType(1);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mList.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
            mList.setAdapter(mAdapter);
        }
        if (needRefresh) {
            openProgress();
            refresh();
        }
    }

    /**
     * Resets the total and re-enables load-more, which onFavoriteComposers may have disabled. It
     * clears the rows so the first page starts from an empty list, then asks for offset 0, count
     * 99.
     */
    private void refresh() {
        mTotal = -1;
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.setList(new ArrayList<>());
        MusicManager.getAsync().getFavoriteComposers(0, 99, sort);
    }

    /**
     * Uses the current row count as the next offset: with 99 rows and a total of 150 it requests
     * from 99. If all rows are loaded, or the total is still -1, it only stops the footer
     * animation.
     */
    private void loadMore() {
        if (mAdapter.getItemCount() < mTotal) {
            MusicManager.getAsync().getFavoriteComposers(mAdapter.getItemCount(), 99, sort);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Callers outside the sort window can switch the order too; refresh clears the rows and
     * refetches from the start.
     */
    public void setSort(int sort) {
        this.sort = sort;
        refresh();
    }

    /**
     * Receives each page requested by refresh or loadMore. It shows the empty hint when the total
     * is 0 or less, and reports the total to the view model under tab index 5.
     */
    @MusicView
    public void onFavoriteComposers(ListResult<ArtistInfo> result) {
        closeProgress();
        mTotal = result.getTotal();
        if (mTotal > 0) {
            mHint.setVisibility(View.GONE);
        } else {
            mHint.setVisibility(View.VISIBLE);
        }
        // A start offset of 0 marks a first page from refresh, which replaces the rows; any other
        // offset is a load-more page appended to the existing rows.
        if (result.getStart() == 0) {
            mAdapter.setList(result.getList());
            mRefreshLayout.finishRefresh(true);
        } else {
            mAdapter.addAll(result.getList());
            mRefreshLayout.finishLoadMore();
        }
        // Load-more is disabled once all rows are present; for example, a total of 0 disables it
        // on the first page, and 40 rows of 40 does too.
        if (mAdapter.getItemCount() >= mTotal) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // landFragmentVM is assigned in onAttach, so it is set whenever MusicManager can deliver
        // this callback.
        landFragmentVM.setFavoriteTabNumber(5,mTotal);
        Log.d("fy--", "onArtists: " + mTotal);
    }

    /**
     * Removes a deleted composer by id; nothing happens when there is no adapter or it has no
     * rows.
     */
    @MusicView
    public void onDeleteComposer(long id) {
        if (mAdapter != null  && mAdapter.getItemCount() > 0) {
            mAdapter.removeItemById(id);
        }
    }

    /**
     * "Progress" here only hides the list; no separate indicator is shown by this fragment.
     */
    @Override
    public void openProgress() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, so results still arrive while the view is
        // hidden but the fragment is attached.
        MusicManager.getInstance().attach(this);
        // Scoped to the activity, so other fragments of the same activity share this view model
        // and its tab counts.
        landFragmentVM = new ViewModelProvider(requireActivity()).get(LandFragmentVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * A favorite change reloads the whole list from offset 0 rather than patching rows.
     */
    @MusicView
    public void onFavorComposer(){
        refresh();
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * MusicActivity, HomeActivityV2 and MusicFavoriteActivity hosts each open ArtistActivity with
     * the tapped artist and artistType 1. Any other host adds an ArtistDetailFragment instead.
     * commitAllowingStateLoss lets the transaction go through even after the host has saved its
     * state.
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {
        @Override
        public void onItemClick(View view, List<ArtistInfo> datas, int position) {
            if (requireActivity() instanceof MusicActivity) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", datas.get(position));
                intent.putExtra("artistType",1);
                startActivity(intent);
            } else if (requireActivity() instanceof HomeActivityV2) {
                Intent intent =  new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", datas.get(position));
                intent.putExtra("artistType",1);
                startActivity(intent);
            } else if (requireActivity() instanceof MusicFavoriteActivity) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", datas.get(position));
                intent.putExtra("artistType",1);
                startActivity(intent);
            } else {
                // With no inner manager set, the detail goes into fragment_container of the parent
                // fragment's manager, so getParentFragment() must be non-null here. Otherwise it
                // goes into fragment_container_inner and receives the same manager so it can nest
                // further.
                if (get_fragmentManager() == null) {
                    getParentFragment().getParentFragmentManager()
                            .beginTransaction()
                            .add(R.id.fragment_container, new ArtistDetailFragment()
                                    .setArtist(datas.get(position))
                                    .setArtistType(1),"ArtistDetailFragment")
                            .commitAllowingStateLoss();
                } else {
                    get_fragmentManager().beginTransaction()
                            .add(R.id.fragment_container_inner, new ArtistDetailFragment()
                                    .setArtist(datas.get(position))
                                    .setArtistType(1)
                                    .set_fragmentManager(get_fragmentManager()),"ArtistDetailFragment")
                            .commitAllowingStateLoss();
                }
            }
        }
    };

    /**
     * Handles the title back button registered in onCreateView.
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
