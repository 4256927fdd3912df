/*
 * Shows one channel tab's items in a vertical list. The first page loads through a loader keyed by
 * the ItemDTO from the arguments, and later pages load through a second loader keyed by the
 * next-page URL. Focus moves drive paging: when the last visible row comes within eight of the
 * end, a load-more request starts, and mIsLoadingMore lets only one run at a time. Clicks send
 * each child to a category screen, a detail screen, playback, a search or a toast. Playback state
 * changes arrive through MusicManager and redraw only the rows whose animation flags change, while
 * an activity-scoped view model records whether the list holds focus so a reattached row can
 * reclaim it.
 */
package com.zalnorel.tunein.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.base.TuneinBasicFragment;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.CommonItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.databinding.TuneinFragmentDetailTabItemBinding;
import com.zalnorel.tunein.loader.DetailLoadMoreLoader;
import com.zalnorel.tunein.loader.DetailTabItemLoader;
import com.zalnorel.tunein.viewModle.TuneinDetailTabsViewModel;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.manager.TuneinManager;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.view.CenterVerticalRecyclerView;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 频道详情ItemFragment
 */
public class TuneinDetailTabItemFragment extends TuneinBasicFragment implements TuneinItemAdapter.OnItemClickListener,
        TuneinItemAdapter.OnItemFocusListener, RecyclerView.OnChildAttachStateChangeListener {
    private static final String KEY_ITEM_PACK = "itemPack";
    private static final String KEY_ITEM = "itemDto";
    private static final String KEY_NEXT_URL = "nextUrl";
    /**
     * These ids keep the first-page loader and the load-more loader apart in the LoaderManager.
     */
    private static final int LOADER_LIST = 1;
    private static final int LOADER_LOAD_MORE = 2;

    private TextView mEmptyTextView;
    private ProgressBar mProgressBar;
    private CenterVerticalRecyclerView mRecyclerView;
    private TuneinItemAdapter mAdapter;
    private TuneinFragmentDetailTabItemBinding mBinding;
    private final TuneinHelper mTuneinHelper = new TuneinHelper();
    /**
     * Items behind the list. The first-page load replaces them and each load-more appends to them.
     */
    private final List<TuneinItemVo> mList = new ArrayList<>();
    /**
     * Paging state from the last successful load. A false mHasMore stops further load-more
     * requests, and a failed load leaves both values as they were.
     */
    private String mNextUrl;
    private boolean mHasMore;
    /**
     * True from the moment a load-more starts until a loader delivers, so repeated focus events
     * cannot start a second request.
     */
    private boolean mIsLoadingMore;
    private ItemDTO mItemDTO;
    /**
     * Local copy of the view model's list-focused flag, re-read on start and on every row attach.
     */
    private boolean mFocused;
    /**
     * Adapter position of the row that last gained focus, used to hand focus back to that row when
     * it is attached again.
     */
    private int mFocusPosition;
    /**
     * Prompt title taken from the tab's first child. Once set, it stays for later empty-view
     * refreshes.
     */
    private String mTips;
    /**
     * Created lazily and then reused, so every initLoader or restartLoader call passes the same
     * callbacks object.
     */
    private LoaderManager.LoaderCallbacks<DetailTabItemLoader.Result> mDetailTabItemLoaderCallbacks;
    private LoaderManager.LoaderCallbacks<DetailLoadMoreLoader.Result> mDetailLoadMoreLoaderCallbacks;


    /**
     * onAttach reads the item back from these arguments, so the fragment must be created through
     * this method.
     */
    public static Fragment newInstance(ItemDTO itemDTO) {
        TuneinDetailTabItemFragment fragment = new TuneinDetailTabItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ITEM, itemDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mItemDTO = (ItemDTO) getArguments().getSerializable(KEY_ITEM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item goes into the loader's own args bundle, which onCreateLoader reads. initLoader
        // reuses a loader already running under this id instead of creating a new one.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ITEM, mItemDTO);
        LoaderManager.getInstance(this).initLoader(LOADER_LIST, bundle, getDetailTabItemLoaderCallbacks());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = TuneinFragmentDetailTabItemBinding.inflate(inflater, container, false);
        // Registered here and detached in onDestroyView, matching the lifetime of the view.
        MusicManager.getInstance().attach(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = mBinding.recyclerView;
        // Only the rows take focus, not the list container.
        mRecyclerView.setFocusable(false);
        mEmptyTextView = mBinding.tvEmpty;
        mProgressBar = mBinding.progressBar;
        mRecyclerView.setDownStop(true);
        mRecyclerView.setLayoutManager(new NoScrollLinearLayoutManager(requireContext()));
        mAdapter = new TuneinItemAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemFocusListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The spinner stays visible until a loader delivers.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read from the activity's view model, so every fragment using that activity's view model
        // sees the same flag.
        mFocused = new ViewModelProvider(requireActivity()).get(TuneinDetailTabsViewModel.class).isListFocused();
        // Added here and removed in onStop, so focus restoring runs only while the fragment is
        // started.
        mRecyclerView.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mRecyclerView.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicManager.getInstance().detach(this);
    }

    private LoaderManager.LoaderCallbacks<DetailTabItemLoader.Result> getDetailTabItemLoaderCallbacks() {
        if (mDetailTabItemLoaderCallbacks != null) {
            return mDetailTabItemLoaderCallbacks;
        }
        mDetailTabItemLoaderCallbacks = new LoaderManager.LoaderCallbacks<DetailTabItemLoader.Result>() {
            @NonNull
            @Override
            public Loader<DetailTabItemLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
                ItemDTO itemDTO = (ItemDTO) args.getSerializable(KEY_ITEM);
                DetailTabItemLoader loader = new DetailTabItemLoader(requireContext(), itemDTO);
                // The loader receives the playing id and play state as they stand when it is
                // created.
                loader.setPlayingId(TuneinManager.getInstance().getPlayingId());
                loader.setPlayState(TuneinManager.getInstance().getCurrentMusicState());
                return loader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<DetailTabItemLoader.Result> loader, DetailTabItemLoader.Result data) {
                // Destroying the loader on delivery stops it from delivering its result again
                // later, and a recreated fragment starts a fresh load in onCreate.
                LoaderManager.getInstance(TuneinDetailTabItemFragment.this).destroyLoader(LOADER_LIST);
                // On failure the list and paging state stay unchanged. The loading flag, the empty
                // view and the spinner are reset in both cases.
                if (data.isSuccess()) {
                    mList.clear();
                    mList.addAll(data.getList());
                    mAdapter.setList(mList);
                    mNextUrl = data.getNextUrl();
                    mHasMore = data.isHasMore();
                }
                mIsLoadingMore = false;
                refreshEmptyView();
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<DetailTabItemLoader.Result> loader) {

            }
        };
        return mDetailTabItemLoaderCallbacks;
    }

    private LoaderManager.LoaderCallbacks<DetailLoadMoreLoader.Result> getDetailLoadMoreLoaderCallbacks() {
        if (mDetailLoadMoreLoaderCallbacks != null) {
            return mDetailLoadMoreLoaderCallbacks;
        }
        mDetailLoadMoreLoaderCallbacks = new LoaderManager.LoaderCallbacks<DetailLoadMoreLoader.Result>() {
            @NonNull
            @Override
            public Loader<DetailLoadMoreLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
                String nextUrl = args.getString(KEY_NEXT_URL);
                DetailLoadMoreLoader loader = new DetailLoadMoreLoader(requireContext(), nextUrl);
                loader.setPlayingId(TuneinManager.getInstance().getPlayingId());
                loader.setPlayState(TuneinManager.getInstance().getCurrentMusicState());
                return loader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<DetailLoadMoreLoader.Result> loader, DetailLoadMoreLoader.Result data) {
                // As with the first page, the loader is dropped once it delivers, so the next
                // restartLoader builds one for the new URL.
                LoaderManager.getInstance(TuneinDetailTabItemFragment.this).destroyLoader(LOADER_LOAD_MORE);
                if (data.isSuccess()) {
                    mHasMore = data.isHasMore();
                    mNextUrl = data.getNextUrl();
                    // New items are appended to mList, and the adapter is told only how many were
                    // added.
                    mList.addAll(data.getList());
                    mAdapter.addCount(data.getList().size());
                }
                mIsLoadingMore = false;
                refreshEmptyView();
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<DetailLoadMoreLoader.Result> loader) {

            }
        };
        return mDetailLoadMoreLoaderCallbacks;
    }


    @Override
    public void onItemFocus(View itemView, boolean hasFocus, int direction, Rect previouslyFocusedRect, int position, Object item) {
        mFocusPosition = position;
        // The cast relies on the manager set in onViewCreated being a LinearLayoutManager.
        int last = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition(); // 最后一个
        // Example: with 30 items the threshold is 22, so a focus event while the last visible
        // position is 22 or later starts the next page, provided mHasMore is true and no load is
        // running.
        if (!mIsLoadingMore && (last >= (mAdapter.getItemCount() - 8)) && mHasMore) {
            mIsLoadingMore = true;
            Bundle bundle = new Bundle();
            bundle.putString(KEY_NEXT_URL, mNextUrl);
            mProgressBar.setVisibility(View.VISIBLE);
            // restartLoader replaces any earlier loader with this id, so the load runs with the
            // current next URL.
            LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_MORE, bundle, getDetailLoadMoreLoaderCallbacks());
        }
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {
        // Only ChildrenDTO items react to clicks.
        if (!(item instanceof ChildrenDTO)) {
            return;
        }
        ChildrenDTO children = (ChildrenDTO) item;
        String layout = children.getPresentationLayout();
        String browseUrl = children.getBrowseUrl();
        // Link layouts and children with a browse URL both open the category screen, and both are
        // checked before the live flag.
        if ("Link".equals(layout)) {
            TuneinCategoryActivity.start(requireContext(), children);
        } else if (!TextUtils.isEmpty(browseUrl)) {
            TuneinCategoryActivity.start(requireContext(), children);
        } else {
            // Live children can only be played by guide id; without one, a toast is shown.
            if (children.isLive()) {
                String playGuideId = children.getPlayGuideId();
                if (!TextUtils.isEmpty(playGuideId)) {
                    mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
                } else {
                    ZalnorelTool.toast(requireContext(), requireContext().getString(R.string.tunein_msg_not_support_play));
                }
            } else {
                String profileUrl = children.getProfileUrl();
                String playGuideId = children.getPlayGuideId();
                // Non-live children prefer the profile screen, then playback, then a search on the
                // subtitle. The toast appears only when all three are empty.
                if (!TextUtils.isEmpty(profileUrl)) {
                    TuneinCategoryDetailActivity.start(requireContext(), children);
                } else if (!TextUtils.isEmpty(playGuideId)) {
                    mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
                } else {
                    String subtitle = children.getSubtitle();
                    if (TextUtils.isEmpty(subtitle)) {
                        ZalnorelTool.toast(requireContext(), requireContext().getString(R.string.tunein_msg_not_support_play));
                    } else {
                        TuneinSearchActivity.startActivity(requireContext(), subtitle);
                    }
                }
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Re-read on every attach so a change made since onStart is seen. If the list already
        // holds focus, nothing moves.
        mFocused = new ViewModelProvider(requireActivity()).get(TuneinDetailTabsViewModel.class).isListFocused();
        if (mFocused) {
            return;
        }
        RecyclerView.ViewHolder vh = mRecyclerView.findContainingViewHolder(view);
        if (vh != null) {
            // Only the row at the remembered position takes focus. Setting the flag afterwards
            // keeps later attaches from moving focus again.
            if (vh.getLayoutPosition() == mFocusPosition) {
                if (!vh.itemView.hasFocus()) {
                    vh.itemView.requestFocus();
                    new ViewModelProvider(requireActivity()).get(TuneinDetailTabsViewModel.class).setListFocused(true);
                }
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {

    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // MusicManager receives every state before the checks below decide whether the rows need
        // redrawing.
        MusicManager.getInstance().setMusicState(musicState);
        if (isNotChange(musicState)) {
            return;
        }
        if (isHidden()) {
            return;
        }
        // The adapter is null until onViewCreated, so states that arrive earlier are skipped.
        if (mAdapter == null) {
            return;
        }
        refreshItem();
    }

    /**
     * Recomputes two flags for each playable item. The show flag is set when the item's guide id
     * equals the playing id, and the playing flag is set whenever the state is 3. Only indexes
     * whose flags changed are notified, with the updatePlayingState payload for a partial rebind.
     * Example: going from another state to 3 while item 4 is playing flips the playing flag on
     * every playable item, and the show flag stays set only on item 4.
     */
    private void refreshItem() {
        int currentMusicState = TuneinManager.getInstance().getCurrentMusicState();
        String playingId = TuneinManager.getInstance().getPlayingId();
        Bundle bundle = new Bundle();
        ArrayList<Integer> changeIndexList = new ArrayList<>();
        bundle.putBoolean("updatePlayingState", true);
        for (int i = 0; i < mList.size(); i++) {
            TuneinItemVo itemVo = mList.get(i);
            if (!(itemVo instanceof CommonItemVo)) {
                continue;
            }
            CommonItemVo commonItemVo = itemVo.castCommonItemVo();
            if (!commonItemVo.isPlayable()) {
                continue;
            }
            ChildrenDTO playable = (ChildrenDTO) commonItemVo.getData();
            boolean oldIsShowAnim = commonItemVo.isShowAnim();
            boolean oldIsPlayingAnim = commonItemVo.isPlayingAnim();
            // Objects.equals handles a null playing id without throwing; a null playing id matches
            // only a null guide id.
            commonItemVo.setShowAnim(Objects.equals(playingId, playable.getPlayGuideId()));
            // 3 = playing
            commonItemVo.setPlayingAnim(currentMusicState == 3);
            if (oldIsShowAnim == commonItemVo.isShowAnim() && oldIsPlayingAnim == commonItemVo.isPlayingAnim()) {
                continue;
            }
            changeIndexList.add(i);
        }
        for (Integer index : changeIndexList) {
            mAdapter.notifyItemChanged(index, bundle);
        }
    }

    /**
     * The list counts as empty when it holds no CommonItemVo, even if it holds items of other
     * types.
     */
    private void refreshEmptyView() {
        boolean hasCommon = false;
        for (TuneinItemVo itemVo : mList) {
            if (itemVo instanceof CommonItemVo) {
                hasCommon = true;
                break;
            }
        }
        boolean isEmpty = !hasCommon;
        mEmptyTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The text is set only when items exist but none is common; an empty list keeps the
        // current text. A first child of type Prompt supplies the text, and otherwise the
        // content_empty string is used.
        if (isEmpty && mList.size() > 0) {
            List<ChildrenDTO> children = mItemDTO.getChildren();
            if (children != null && children.size() > 0) {
                ChildrenDTO childrenDTO = children.get(0);
                if ("Prompt".equals(childrenDTO.getType())) {
                    mTips = childrenDTO.getTitle();
                }
            }
            mEmptyTextView.setText(TextUtils.isEmpty(mTips) ? getString(R.string.content_empty) : mTips);
        }
    }
}
