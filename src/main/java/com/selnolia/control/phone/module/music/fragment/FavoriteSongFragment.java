/*
 * Shows the user's favorite songs through one of two adapters chosen by the sort code:
 * MusicAdapterV2 for sorts 0 to 3 and MusicAdapterV3 for any other sort. Both adapters are filled
 * from the same pages of up to 100 songs fetched with getSortFavorites, and both receive
 * playback-state updates. Registration with MusicManager is made and dropped across onCreateView,
 * onResume, onPause, visibility-hint changes and onDetach. Tapping a song starts favorite playback
 * with the current sort and filter lists.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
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
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.client.fragment.viewmodule.LandFragmentVM;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV3;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class FavoriteSongFragment extends BaseFragment implements View.OnClickListener, OnBackTopListener, BaseRecyclerAdapter.OnItemLongClickListener<Music> {
    private RecyclerView mList;
    private RelativeLayout mProgress;
    private MusicAdapterV2 mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View mContentView;
    private int sort;
    /**
     * Total from the last onFavorite; -1 until a result arrives, which keeps loadMoreMusic from
     * requesting anything.
     */
    private int mTotal = -1;
    private LandFragmentVM landFragmentVM;
    /**
     * Filter lists are passed to PlayHelper when a song is tapped; loadMusics does not send them
     * with the fetch.
     */
    private List<Integer> genresList = new ArrayList<>();
    private List<Integer> categoryList = new ArrayList<>();
    /**
     * Set from outside; the next time the visibility hint turns true, both adapters are emptied
     * and the first page is reloaded.
     */
    public boolean needRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView, even when the cached view is returned, so registration is
        // renewed each time the view is requested.
        landFragmentVM = new ViewModelProvider(requireActivity()).get(LandFragmentVM.class);
        MusicManager.getInstance().attach(this);
        // The view and both adapters are built only once and then reused.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_song, container, false);
            mContentView.findViewById(R.id.title_layout).setVisibility(View.GONE);
            mProgress = mContentView.findViewById(R.id.song_progress);
            sort = SPUtil.getFavoriteSongSort(getContext());
            mList = mContentView.findViewById(R.id.list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
            mList.setLayoutManager(linearLayoutManager);
            initRefreshLayout();
            mAdapter = new MusicAdapterV2(this);
            mAdapter.setOnItemClickListener(onItemClickListener);
            mAdapter.setOnItemLongClickListener(this);

            // Built before setAdapter because the sort read above may select this adapter.
            musicAdapterV3 = new MusicAdapterV3(this,sort);
            musicAdapterV3.setOnAdapterV3ItemClickListener(v3ItemClickListener);

            setAdapter();

            // Shows the progress view; onFavorite hides it when the first page arrives.
            openProgress();
            loadMusics();
        }
        return mContentView;
    }

    /**
     * Both listeners finish the pull animation right after issuing the async request, without
     * waiting for onFavorite. The multi-listener acts only on state changes, to hide or show the
     * header and footer.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        mRefreshLayout.setFooterInsetStart(76f);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadMusics();
            mRefreshLayout.finishRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreMusic();
            mRefreshLayout.finishLoadMore();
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
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Idle or finished states hide both header and footer; pull-down and refreshing
                // show only the header, pull-up and loading show only the footer.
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
                }

            }
        });
    }


    /**
     * Stores the new playback state in MusicManager and forwards it to each adapter that exists,
     * so whichever one is shown stays current.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (mAdapter != null) {
            mAdapter.setMusicState(state);
        }
        if (musicAdapterV3 != null) {
            musicAdapterV3.setMusicState(state);
        }
    }

    /**
     * A start offset of 0 replaces the contents of both adapters, and any other offset appends to
     * both. The empty view shows when the total is 0 or less, and the total is reported under tab
     * index 2.
     */
    @MusicView
    public void onFavorite(ListResult<Music> result) {
        closeProgress();
        mTotal = result.getTotal();
        mContentView.findViewById(R.id.empty_reminds).setVisibility(mTotal > 0 ? View.GONE : View.VISIBLE);
        if (result.getStart() == 0) {
            mAdapter.setList(result.getList());
            musicAdapterV3.setMap(result.getList());
        } else {
            mAdapter.addAll(result.getList());
            musicAdapterV3.addMap(result.getList());
        }
        landFragmentVM.setFavoriteTabNumber(2,mTotal);
        Log.d("fy--", "onFavorite: " + mTotal);
    }

    /**
     * Always requests offset 0; the adapters are not cleared here because a first-page result
     * replaces their contents.
     */
    private void loadMusics() {
        mTotal = -1;
        MusicManager.getAsync().getSortFavorites(0, 100, sort);
    }

    /**
     * The offset comes from the flat adapter's list even when MusicAdapterV3 is shown, which works
     * because both receive every page. With 100 songs and a total of 230, it requests from 100.
     */
    private void loadMoreMusic() {
        if (mAdapter.getList().size() < mTotal) {
            MusicManager.getAsync().getSortFavorites(mAdapter.getList().size(), 100, sort);
        }
    }

    public int getSort() {
        return sort;
    }

    /**
     * Switching sort may change adapters, so setAdapter runs before the first page is refetched in
     * the new order.
     */
    public void setSort(int sort) {
        this.sort = sort;
        setAdapter();
        loadMusics();
    }

    /**
     * Stores the new filters and reloads from offset 0.
     */
    public void setFilterList(List<Integer> genreList, List<Integer> catagoryList) {
        this.genresList = genreList;
        this.categoryList = catagoryList;
        loadMusics();
    }

    /**
     * Detaching before attaching leaves the fragment registered after resume, pairing with onPause
     * which unregisters.
     */
    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    /**
     * When a hide/show transaction makes the fragment visible again, the first page is reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadMusics();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Becoming visible renews registration and, if needRefresh was set, clears both adapters and
     * reloads. Becoming invisible unregisters, so callbacks stop while off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            MusicManager.getInstance().detach(this);
            MusicManager.getInstance().attach(this);
            if (needRefresh) {
                needRefresh = false;
                mAdapter.setList(new ArrayList<>());
                musicAdapterV3.clear();
                loadMusics();
            }
        } else {
            MusicManager.getInstance().detach(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }



    @Override
    public void openProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * Long-press opens the song menu; a menu result of type 7 removes that row from the flat
     * adapter. Fragments the dialog opens are added to fragment_container with commitNow, so they
     * are attached before show() runs. Returning true consumes the long-press.
     */
    @Override
    public boolean onItemLongClick(View v, List<Music> datas, int position) {
        MusicMenuDialog menuDialog = new MusicMenuDialog(getContext(), this, datas.get(position)).setOnDialogMenuListener(new MusicMenuDialog.OnDialogMenuListener() {
            @Override
            public void onDialogMenu(MenuInfo info) {
                if (info.getType() == 7) {
                    mAdapter.removeItem(position);
                }
            }
        });
        menuDialog.setFragmentListener(fragment -> getParentFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow());
        menuDialog.show();
        return true;
    }

    /**
     * The flat adapter's tap handler; it passes the current sort and filter lists so playback
     * follows the same order and filters.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<Music>() {
        @Override
        public void onItemClick(View view, List<Music> datas, int position) {
            PlayHelper.helper(datas.get(position)).sort(sort).genres(genresList).category(categoryList).playFavorite();

        }
    };

    private MusicAdapterV3 musicAdapterV3;

    /**
     * The MusicAdapterV3 tap handler receives the song directly rather than a list and position.
     */
    MusicAdapterV3.OnAdapterV3ItemClickListener v3ItemClickListener = new MusicAdapterV3.OnAdapterV3ItemClickListener() {
        @Override
        public void onItemClick(Music music) {
            PlayHelper.helper(music).sort(sort).genres(genresList).category(categoryList).playFavorite();
        }
    };

    /**
     * For example, sort 2 selects the flat adapter, and sort 5 selects MusicAdapterV3.
     */
    public void setAdapter() {
        switch (sort) {
            case 0:
            case 1:
            case 2:
            case 3:
                showMusicNameAdapter();
                break;
            default:
                showAlbumArtistAdapter();
                break;
        }
    }

    /**
     * Adds a divider decoration to the list, if none is present, before showing the flat adapter.
     */
    public void showMusicNameAdapter() {
        // Checking the count keeps repeated switches back to this mode from stacking a second
        // divider.
        if (mList.getItemDecorationCount() == 0) {
            ListItemDecoration listItemDecoration = new ListItemDecoration(getContext(), RecyclerView.VERTICAL, R.color.gray_line);
            mList.addItemDecoration(listItemDecoration);
        }
        mList.setAdapter(mAdapter);
    }

    public void showAlbumArtistAdapter() {
        // Removing from index 0 until none remain clears every decoration, so MusicAdapterV3 rows
        // draw without dividers.
        while (mList.getItemDecorationCount() > 0) {
            mList.removeItemDecorationAt(0);
        }
        // MusicAdapterV3 receives the sort code as its type before it is attached.
        musicAdapterV3.setType(sort);
        mList.setAdapter(musicAdapterV3);
    }
}
