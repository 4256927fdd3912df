/*
 * Shows one tab of search results and pages through them. The keyword and search range come from a
 * SearchResultViewModel shared through the parent fragment; search() packs them with this tab's
 * search type and the current offset into a Bundle and restarts a SearchResultLoader, and
 * onLoadFinished either replaces or appends the items in a fragment-scoped SearchViewModel shown
 * by SearchAdapter. Load more at the list bottom asks for the next offset. New keywords arrive
 * through the shared view model, checked in onResume, or through an EVENT_SEARCH fragment result,
 * and mPendingArgs lets a request dropped by onStop run again in onStart. While resumed it also
 * follows music state to mark the playing row.
 */
package com.zalnorel.applemusic.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.databinding.ApplemusicSearchResultFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuBottomDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

/**
 * Acts as its own click, menu, loader, load-more and fragment-result listener, so each callback
 * below is registered with this instance.
 */
public class SearchResultFragment extends AppleMusicBaseFragment implements
        ItemAdapter.OnItemClickListener, ItemAdapter.OnItemMenuListener,
        LoaderManager.LoaderCallbacks<Result>, OnLoadMoreListener, FragmentResultListener {

    private static final String TAG = "SearchResultFragment";

    /**
     * 监听搜索事件
     */
    public static final String EVENT_SEARCH = "search";

    /**
     * Only this one loader id is used; restarting it replaces the earlier loader, so only the
     * latest search delivers.
     */
    public static final int LOADER_RESULT = 1;

    /**
     * These keys name the loader arguments built in search(); KEY_KEYWORD and KEY_SEARCH_RANGE are
     * also read from EVENT_SEARCH result bundles.
     */
    public static final String KEY_KEYWORD = "keyword";

    public static final String KEY_SEARCH_TYPE = "searchType";

    public static final String KEY_SEARCH_RANGE = "searchRange";

    public static final String KEY_OFFSET = "offset";

    public static final String KEY_APPEND_DATA = "appendData";

    /**
     * The search type must come in through these arguments, because onAttach reads them without a
     * null check.
     */
    public static Fragment newInstance(int searchType) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SEARCH_TYPE, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scoped to this fragment, so each tab keeps its own result list; the adapter is given this
     * list and refreshPlayState walks it.
     */
    private SearchViewModel mViewModel;

    /**
     * 共享视图是在 requireParentFragment() 上构建的
     */
    private SearchResultViewModel mResultViewModel;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private LinearLayout mEmptyView;

    private SearchAdapter mAdapter;
    private ProgressBar mProgressBar;

    /**
     * @see SearchConstant#TYPE_MIX
     * @see SearchConstant#TYPE_ALBUM
     * @see SearchConstant#TYPE_ARTIST
     * @see SearchConstant#TYPE_SONG
     * @see SearchConstant#TYPE_PLAYLIST
     */
    private int mSearchType;

    /**
     * Range and keyword this tab last searched, compared with the shared view model in onResume to
     * detect a new search.
     */
    private int mSearchRange;

    /**
     * Offset put into the next request: reset to 0 for a new search and moved to the result's next
     * offset after each page that has one.
     */
    private int mOffset;

    private String mKeyword;

    /**
     * Args of the request still in flight, or null once it has delivered.
     */
    private Bundle mPendingArgs;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments is non-null only when the fragment was built through newInstance; the type
        // is read before any view exists, so every search() call can include it.
        Bundle arguments = getArguments();
        //noinspection ConstantConditions
        mSearchType = arguments.getInt(KEY_SEARCH_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplemusicSearchResultFragmentBinding binding = ApplemusicSearchResultFragmentBinding.inflate(inflater, container, false);
        mRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is off; the layout is used only to load more at the bottom.
        mRefreshLayout.setEnableRefresh(false);

        ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
        // A zero finish duration keeps the footer from holding its finished state after a page
        // loads.
        classicsFooter.setFinishDuration(0);
        mRefreshLayout.setRefreshFooter(classicsFooter);

        // In the vertical layout the footer is inset by a theme dimension and fades with the drag.
        boolean vertical = AppleUtils.isVertical();
        if (vertical) {
            int footerBottom = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mRefreshLayout.setFooterInsetStartPx(footerBottom);
            mRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                    super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                    View view = footer.getView();
                    // Alpha follows drag distance, e.g. offset 30 on a 60 px footer gives 0.5 and
                    // the full height gives 1.
                    view.setAlpha((float) offset / footerHeight);
                }
            });

        }

        // Content stays touchable while a page is loading.
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Stays off until onLoadFinished sees a result with a next page.
        mRefreshLayout.setEnableLoadMore(false);

        mAdapter = new SearchAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemMenuListener(this);

        mRecyclerView.setAdapter(mAdapter);
        // Hidden again in onLoadFinished.
        mProgressBar.setVisibility(View.VISIBLE);
        mViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // Built on the parent fragment, so all result tabs read the same keyword and range.
        mResultViewModel = new ViewModelProvider(requireParentFragment()).get(SearchResultViewModel.class);

        mKeyword = mResultViewModel.getKeyword();
        //noinspection WrongConstant
        mSearchRange = mResultViewModel.getSearchRange();

        // With no keyword no request starts; onResume or an EVENT_SEARCH result starts one once a
        // keyword is set.
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }

        search(mSearchRange, mKeyword);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request dropped by onStop is started again.
        if (mPendingArgs != null && LoaderManager.getInstance(this).getLoader(LOADER_RESULT) == null) {
            LoaderManager.getInstance(this).restartLoader(LOADER_RESULT, mPendingArgs, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True when the parent's keyword or range differs from what this tab last searched, for
        // example when the shared view model changed while this tab was not resumed.
        boolean keywordChange = mSearchRange != mResultViewModel.getSearchRange() || !TextUtils.equals(mKeyword, mResultViewModel.getKeyword());
        mKeyword = mResultViewModel.getKeyword();
        //noinspection WrongConstant
        mSearchRange = mResultViewModel.getSearchRange();

        if (keywordChange) {
            // Old items are dropped and the list redrawn before the new search, which starts again
            // at offset 0.
            mViewModel.getResultItemList().clear();
            mAdapter.notifyDataSetChanged();
            mProgressBar.setVisibility(View.VISIBLE);
            search(mSearchRange, mKeyword);
        }

        // Registered only while resumed and cleared in onPause, with this fragment as lifecycle
        // owner.
        getParentFragmentManager().setFragmentResultListener(EVENT_SEARCH, this, this);
        // Music events arrive only between the attach here and the detach in onPause, so play
        // state is brought up to date first.
        refreshPlayState();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden tabs skip refreshes in onStateChanged, so rows are updated when the tab is shown
        // again.
        if (!hidden) {
            refreshPlayState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getParentFragmentManager().clearFragmentResultListener(EVENT_SEARCH);
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any unfinished request is dropped here; mPendingArgs keeps its args so onStart can
        // repeat it.
        LoaderManager.getInstance(this).destroyLoader(LOADER_RESULT);
    }

    // fragment result listener
    @SuppressWarnings("WrongConstant")
    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // A missing range reads as 0; an empty keyword is ignored and leaves the current results
        // in place.
        int searchRange = result.getInt(KEY_SEARCH_RANGE);
        String keyword = result.getString(KEY_KEYWORD);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mKeyword = keyword;
        mSearchRange = searchRange;
        mProgressBar.setVisibility(View.VISIBLE);
        // The two-argument search resets the offset, so these results replace the list rather than
        // append to it.
        search(searchRange,keyword);
    }

    // loader callback
    @NonNull
    @Override
    public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
        // args always come from search(), which fills all five keys, and the onStart retry reuses
        // those same args.
        int searchRange = args.getInt(KEY_SEARCH_RANGE);
        int searchType = args.getInt(KEY_SEARCH_TYPE);
        String keyword = args.getString(KEY_KEYWORD);
        int offset = args.getInt(KEY_OFFSET);
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);
        return new SearchResultLoader(requireContext(), searchRange, searchType, keyword, offset, appendData);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
        // Marks the request as delivered so onStart will not repeat it.
        mPendingArgs = null;
        if (data.isSuccess()) {
            // An appended page adds only the new items to the view model list and tells the
            // adapter how many were added; otherwise the list is replaced and handed to the
            // adapter.
            if (data.isAppendData()) {
                mViewModel.appendResultItemList(data.getList());
                mAdapter.appendList(data.getList().size());
            } else {
                mViewModel.setResultItemList(data.getList());
                mAdapter.setList(mViewModel.getResultItemList());
            }


            // The offset only moves when a next page exists, and load more is enabled exactly
            // then, so after the last page the footer stays off.
            if (data.hasNext()) {
                mOffset = data.getNextOffset();
            }

            mRefreshLayout.setEnableLoadMore(data.hasNext());
        }

        // Checked after failures too, so a failed first search with nothing loaded shows the empty
        // view.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // Both finish calls run whether or not the request succeeded, so a failed page also ends
        // the footer's loading state.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Result> loader) {

    }

    // refresh listener
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps mOffset from the last page and appends: after a page whose next offset was 25,
        // this requests offset 25 with appendData true.
        search(mResultViewModel.getSearchRange(), mResultViewModel.getKeyword(), true);
    }

    // item click event
    @Override
    public void onItemClick(View view, List<BaseItemVo> mList, int position) {
        // Only DataItemVo rows respond to clicks.
        BaseItemVo baseItemVo = mList.get(position);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }

        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        DataDto dataDto = dataItemVo.getDataDto();
        PlayParamsDto playParams = dataDto.getAttributes().getPlayParams();

        // Items without play params open only artist details: artists with the library flag false,
        // library-artists with it true; any other type does nothing.
        if (playParams == null) {
            if ("artists".equals(dataDto.getType())) {
                // The vertical layout opens a DetailActivity; otherwise the detail fragment is
                // shown over the parent through switchFragment.
                if (AppleUtils.isVertical()) {
                    DetailActivity.startArtistDetailActivity(requireContext(), dataDto.getId(), false);
                } else {
                    // open artist detail
                    switchFragment(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), false));
                }
            } else if ("library-artists".equals(dataDto.getType())) {
                if (AppleUtils.isVertical()) {
                    DetailActivity.startArtistDetailActivity(requireContext(), dataDto.getId(), true);
                } else {
                    // open artist detail
                    switchFragment(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), true));
                }
            }
            return;
        }

        // Songs play directly; albums and playlists open their detail with the library flag from
        // play params, and an artists type with play params also opens artist details.
        if ("song".equals(playParams.getKind())) {
            // play
            SelnoliaApi.playAppleMusicSong(dataDto, "", 5, -1);
        } else if ("album".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startAlbumDetailActivity(requireContext(), dataDto.getId(), playParams.isLibrary());
            } else {
                // open album detail
                switchFragment(DetailFragmentFactory.newAlbumDetailFragment(dataDto.getId(), playParams.isLibrary()));
            }
        } else if ("playlist".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startPlaylistDetailActivity(requireContext(), dataDto.getId(), playParams.isLibrary());
            } else {
                // open playlist detail
                switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(dataDto.getId(), playParams.isLibrary()));
            }
        } else if ("artists".equals(dataDto.getType())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startArtistDetailActivity(requireContext(), dataDto.getId(), playParams.isLibrary());
            } else {
                // open artist detail
                switchFragment(DetailFragmentFactory.newArtistDetailFragment(dataDto.getId(), playParams.isLibrary()));
            }
        }

    }

    @Override
    public void onItemMenu(View view, List<BaseItemVo> mList, int position) {
        BaseItemVo baseItemVo = mList.get(position);
        if (!(baseItemVo instanceof DataItemVo)) {
            return;
        }

        DataItemVo dataItemVo = (DataItemVo) baseItemVo;
        showItemMenuDialog(dataItemVo);
    }

    /**
     * music state change
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in MusicManager before the checks, so it is kept even when no
        // refresh follows; rows are redrawn only when isNotChange reports a change and the
        // fragment is not hidden.
        MusicManager.getInstance().setMusicState(musicState);

        if (isNotChange(musicState)) {
            return;
        }

        if (isHidden()) {
            return;
        }

        refreshPlayState();
    }

    /**
     * Marks the row whose play id equals the current one and clears the mark on every other
     * DataItemVo; a row is notified with a refreshPlayState payload only when it is the current
     * one or was marked before, so unchanged rows are not rebound.
     */
    private void refreshPlayState() {
        List<BaseItemVo> itemVoList = mViewModel.getResultItemList();
        if (itemVoList.isEmpty()) {
            return;
        }
        String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < itemVoList.size(); i++) {
            BaseItemVo baseItemVo = itemVoList.get(i);
            if (baseItemVo instanceof DataItemVo) {
                DataItemVo dataItemVo = (DataItemVo) baseItemVo;
                if (currentMusicPlayId.equals(dataItemVo.getPlayId())) {
                    dataItemVo.setShowPlayState(true);
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    mAdapter.notifyItemChanged(i, bundle);
                } else {
                    boolean showPlayState = dataItemVo.isShowPlayState();
                    dataItemVo.setShowPlayState(false);
                    dataItemVo.setPlayAnim(false);

                    if (showPlayState) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshPlayState", true);
                        mAdapter.notifyItemChanged(i, bundle);
                    }
                }
            }
        }
    }

    /**
     * Starts a new search from the first page; the offset is reset before the request, so the
     * result replaces the list.
     */
    private void search(int searchRange, String keyword) {
        mOffset = 0;
        search(searchRange, keyword, false);
    }

    // loader
    private void search(int searchRange, String keyword, boolean appendData) {
        // The current mOffset is copied into the args, so the loader keeps the offset from call
        // time even if mOffset changes later.
        Bundle args = new Bundle();
        args.putInt(KEY_SEARCH_RANGE, searchRange);
        args.putInt(KEY_SEARCH_TYPE, mSearchType);
        args.putString(KEY_KEYWORD, keyword);
        args.putInt(KEY_OFFSET, mOffset);
        args.putBoolean(KEY_APPEND_DATA, appendData);
        // Stored before the restart so onStart can repeat this request if onStop drops it.
        mPendingArgs = args;
        LoaderManager.getInstance(this).restartLoader(LOADER_RESULT, args, this);
    }

    @Override
    public void switchFragment(Fragment to) {
        // Without a parent fragment nothing is opened.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return;
        }

        // switch fragment
        FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        // The target is added into the parent's container and the parent is hidden rather than
        // removed; the back stack entry lets back navigation undo both and show the parent again.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //noinspection ConstantConditions
        transaction.add(R.id.fragmentContainerView, to).hide(parentFragment)
                .addToBackStack(null).commit();
    }

    private void showItemMenuDialog(DataItemVo dataItemVo) {
        // The dialog content comes from the tapped item, and the artist and album flags are always
        // set to true.
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setLibrary(dataItemVo.isLibrary());
        dialogInfo.setPlayId(dataItemVo.getPlayId());
        dialogInfo.setSongName(dataItemVo.getTitle());
        dialogInfo.setDescription(dataItemVo.getDescription());
        dialogInfo.setCoverUrl(dataItemVo.getCoverUrl());
        dialogInfo.setShowArtist(true);
        dialogInfo.setShowAlbum(true);
        dialogInfo.setDataDto(dataItemVo.getDataDto());

        // The vertical layout uses the bottom dialog; the other dialog's fragment requests go
        // through switchFragment, so they open over the parent like detail pages.
        if (AppleUtils.isVertical()) {
            // open bottom dialog
            AppleMusicMenuBottomDialog menuDialog = new AppleMusicMenuBottomDialog(requireContext(), dialogInfo);
            menuDialog.show();
        } else {
            // open dialog
            AppleMusicMenuDialog menuDialog = new AppleMusicMenuDialog(requireContext(), dialogInfo);
            menuDialog.setToFragmentListener(new AppleMusicMenuDialog.ToFragmentListener() {
                @Override
                public void toFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            });
            menuDialog.show();
        }
    }

}
