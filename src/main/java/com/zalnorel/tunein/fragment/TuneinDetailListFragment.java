/*
 * Shows a scrollable list of sections and their entries, built from the ItemDTOPack passed in the
 * arguments plus pages fetched from each section's "more" URL, with pull-to-refresh and load-more.
 * onAttach reads the sections, onViewCreated sets up the refresh layout and adapter, and setList
 * either converts a section's children at once or starts an asynchronous fetch whose reply
 * setTuneinMoreData merges in. mAllTuneinItemVoList is what the adapter shows, and refreshList
 * pushes it and toggles the empty view. Playback changes from MusicManager mark the row whose
 * guide id is playing. Clicks either open a category, detail or search screen or start playback.
 */
package com.zalnorel.tunein.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.CommonItemVo;
import com.zalnorel.tunein.bean.ItemDTOPack;
import com.zalnorel.tunein.bean.TitleItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.databinding.TuneinFragmentDetailListBinding;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import rx.Subscriber;

public class TuneinDetailListFragment extends TuneinBaseFragment {
    /**
     * Kept to 23 characters, the length Android allows for log tags on older releases.
     */
    private static final String TAG = "TuneinDetailListFragmen";

    private TuneinFragmentDetailListBinding mBinding;
    private SmartRefreshLayout mRefreshLayout;
    private TuneinItemAdapter<TuneinItemVo> mTuneinItemAdapter;
    /**
     * Sections read in onAttach; setList turns each into a title row plus its rows, and
     * refreshList also reads the first child of the first section for prompt text.
     */
    private List<ItemDTO> mItemDTOList;
    /**
     * Paging "next" URL of the last fetched page; onLoadMore requests it only while mHasMore is
     * true.
     */
    private String mNextUrl = "";
    /**
     * Last non-empty more-URL met in setList; pull-to-refresh refetches it with resetData true,
     * and if it is empty the refresh just finishes.
     */
    private String mRefreshUrl = "";
    /**
     * Stays false until a page carrying paging arrives, so load-more before that finishes at once
     * without a request.
     */
    private boolean mHasMore;
    private String mUrl;
    /**
     * Prompt text shown in the empty view, taken from a leading "Prompt" child of the first
     * section.
     */
    private String mTips;

    /**
     * The exact list handed to the adapter, so its indices are adapter positions; onStateChanged
     * relies on this when notifying single items.
     */
    private final List<TuneinItemVo> mAllTuneinItemVoList = new ArrayList<>();
    /**
     * Title rows and rows of sections without a more-URL; a reset fetch places these back at the
     * head of mAllTuneinItemVoList so a refresh keeps them.
     */
    private final List<TuneinItemVo> mFixedTuneinItemVoList = new ArrayList<>();
    /**
     * Titles already inserted; cleared only in setList, so later pages with a known header title
     * add no second title row.
     */
    private final Set<String> mTitleSet = new HashSet<>();
    private final TuneinHelper mTuneinHelper = new TuneinHelper();

    /**
     * Stores the pack as a Serializable under "itemPack", the key onAttach reads back.
     */
    public static TuneinDetailListFragment newInstance(ItemDTOPack itemPack) {
        TuneinDetailListFragment fragment = new TuneinDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemPack", itemPack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        ItemDTOPack itemPack = (ItemDTOPack) bundle.getSerializable("itemPack");
        mItemDTOList = itemPack.getItemDTOList();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = TuneinFragmentDetailListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = mBinding.refreshLayout;

        // The header hides its last-refresh time, and the footer's zero finish duration makes it
        // close right after a load-more ends.
        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(requireContext());
        footer.setFinishDuration(0);
        mRefreshLayout.setRefreshFooter(footer);
        // In the vertical layout the footer is inset from the start by a theme dimension;
        // otherwise it has no inset.
        if (TuneinUtils.isVertical()) {
            float dimension = ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mRefreshLayout.setFooterInsetStartPx((int) dimension);
        } else {
            mRefreshLayout.setFooterInsetStart(0);
        }

        // Auto load-more calls onLoadMore when the list is scrolled to its end, and content is
        // disabled while loading so rows can't be clicked mid-fetch.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        // Enabled here, then setList switches it per section, so the last section decides whether
        // load-more stays on.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnMultiListener(new RefreshListener());

        mTuneinItemAdapter = new TuneinItemAdapter<>();
        // The adapter passes the row's data object, which convertVoList sets to the ChildrenDTO;
        // title rows are filtered out in onListItemClick.
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                onListItemClick(data);
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mTuneinItemAdapter);
        // Zero durations so the item updates from onStateChanged and the list replacements from
        // refreshList show without animated transitions.
        RecyclerView.ItemAnimator itemAnimator = mBinding.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setAddDuration(0);
            itemAnimator.setRemoveDuration(0);
        }

        // Once playback reports it is playing, the player screen is opened; a failed play is
        // ignored here.
        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener() {
            @Override
            public void onPlaying() {
                mTuneinHelper.jumpMusicPlayingActivity(requireContext());
            }

            @Override
            public void onPlayFail() {
            }
        });
        // Runs only after the refresh layout and adapter are set up, because setList toggles
        // load-more and refreshList uses the adapter.
        setList(mItemDTOList);

        // Paired with detach in onDestroyView so no state callback arrives after the binding is
        // gone.
        MusicManager.getInstance().attach(TuneinDetailListFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicManager.getInstance().detach(TuneinDetailListFragment.this);
    }

    /**
     * Stores the new state, returns early when the helper reports no change, then re-evaluates
     * each playable CommonItemVo: it shows the animation only if its play guide id equals the
     * playing music's guide id, and its playing flag is set when the state value is 3. For
     * example, a row with guide "p1" while "p1" plays in state 3 goes from false/false to
     * true/true, so its index is notified. Only changed rows are rebound, with the
     * "updatePlayingState" payload.
     */
    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        MusicManager.getInstance().setMusicState(newMusicState);
        if (mTuneinHelper.isNotChange(newMusicState)) {
            return;
        }

        // With no state at all the state is 0 and the guide id stays empty, clearing every row's
        // animation unless its play guide id is also empty.
        int state;
        String guideId = "";
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            state = musicState.getState();
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null) {
                guideId = playingMusic.getTuneinGuideId();
            }
        } else {
            state = 0;
        }

        Bundle bundle = new Bundle();
        // Positions are gathered first and notified after the loop, one notifyItemChanged per
        // changed row.
        List<Integer> change = new ArrayList<>();
        bundle.putBoolean("updatePlayingState", true);
        for (int i = 0; i < mAllTuneinItemVoList.size(); i++) {
            TuneinItemVo vo = mAllTuneinItemVoList.get(i);
            if (!(vo instanceof CommonItemVo)) {
                continue;
            }
            CommonItemVo itemVo = vo.castCommonItemVo();
            if (!itemVo.isPlayable()) {
                continue;
            }

            // The data is the ChildrenDTO stored by convertVoList for every CommonItemVo.
            ChildrenDTO data = (ChildrenDTO) itemVo.getData();
            boolean showAnim = itemVo.isShowAnim();
            boolean playingAnim = itemVo.isPlayingAnim();
            itemVo.setShowAnim(Objects.equals(guideId, data.getPlayGuideId()));
            itemVo.setPlayingAnim(state == 3);
            if (showAnim != itemVo.isShowAnim() || playingAnim != itemVo.isPlayingAnim()) {
                change.add(i);
            }
        }

        for (Integer integer : change) {
            mTuneinItemAdapter.notifyItemChanged(integer, bundle);
        }
    }

    /**
     * Adds the new fragment to R.id.fragmentContainerView through the parent fragment's manager
     * and hides the parent; the back-stack entry lets Back restore the parent. With no parent
     * fragment nothing happens.
     */
    @Override
    public void switchFragment(Fragment fragment) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return;
        }

        parentFragment.getParentFragmentManager().beginTransaction()
                .add(R.id.fragmentContainerView, fragment)
                .hide(parentFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Rebuilds from scratch: each section gets a title row; a section with a more-URL starts a
     * reset fetch and leaves drawing to the reply, while other sections' children go into both
     * lists at once. For sections A (no URL, three children) and B (URL), the lists become A's
     * title, three rows and B's title, and B's rows arrive later. refreshList is called here only
     * when no fetch was started.
     */
    private void setList(List<ItemDTO> list) {
        mFixedTuneinItemVoList.clear();
        mAllTuneinItemVoList.clear();
        mTitleSet.clear();
        boolean hasRefresh = true;
        for (ItemDTO itemDTO : list) {
            insertTitle(itemDTO.getTitle());
            String url = itemDTO.getPivotsMoreUrl();
            if (!TextUtils.isEmpty(url)) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshUrl = url;
                getTuneinMoreData(url, true);
                hasRefresh = false;
            } else {
                mRefreshLayout.setEnableLoadMore(false);
                List<TuneinItemVo> tuneinItemVoList = convertVoList(itemDTO.getChildren());
                mFixedTuneinItemVoList.addAll(tuneinItemVoList);
                mAllTuneinItemVoList.addAll(tuneinItemVoList);
            }
        }

        if (hasRefresh) {
            refreshList();
        }
    }

    /**
     * Duplicate titles are skipped; the id is prefixed with "title:" to keep it apart from row
     * ids, which are guide ids.
     */
    private void insertTitle(String title) {
        if (mTitleSet.contains(title)) {
            return;
        }
        mTitleSet.add(title);

        TitleItemVo titleItemVo = new TitleItemVo();
        titleItemVo.setId("title:" + title);
        titleItemVo.setTitle(title);
        mFixedTuneinItemVoList.add(titleItemVo);
        mAllTuneinItemVoList.add(titleItemVo);
    }

    /**
     * Fetches one page for the given URL; the same subscriber serves the first load,
     * pull-to-refresh and load-more, so each finish call is guarded by the layout's current state.
     * Errors and null replies still call refreshList, so the fixed rows or the empty view appear.
     */
    private void getTuneinMoreData(String url, final boolean resetData) {
        //获取更多数据
        TuneinApi.getInstance(getLifecycleActivity()).getTuneinCategoryMoreResult(new Subscriber<CategoryMoreVo>() {
            @Override
            public void onCompleted() {
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                if (mRefreshLayout.getState() == RefreshState.Loading) {
                    mRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                if (mRefreshLayout.getState() == RefreshState.Loading) {
                    mRefreshLayout.finishLoadMore();
                }
                refreshList();
            }

            @Override
            public void onNext(CategoryMoreVo categoryMoreVo) {
                if (categoryMoreVo == null) {
                    Log.w(TAG, "getTuneinMoreData: categoryMoreVo==null");
                    refreshList();
                    return;
                }
                setTuneinMoreData(categoryMoreVo, resetData);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        }, url);
    }

    /**
     * Paging is updated only when present, otherwise mNextUrl and mHasMore keep their previous
     * values. With resetData the visible list is rebuilt from the fixed rows plus this page;
     * otherwise the header title (if new) and the page's rows are appended. For example a second
     * page with the same header title only appends rows. A null items list leaves the data as is
     * and just redraws.
     */
    private void setTuneinMoreData(CategoryMoreVo categoryMoreVo, boolean resetData) {
        Log.d(TAG, "setTuneinMoreData: resetData=" + resetData);
        PagingDTO paging = categoryMoreVo.getPaging();
        if (paging != null) {
            Log.d(TAG, "setTuneinMoreData: paging != null");
            mNextUrl = paging.getNext();
            mHasMore = !TextUtils.isEmpty(mNextUrl);
        }
        List<ChildrenDTO> childrenDTOList = categoryMoreVo.getItems();
        if (childrenDTOList == null) {
            Log.w(TAG, "setTuneinMoreData: items == null");
            refreshList();
            return;
        }

        if (resetData) {
            if (!mAllTuneinItemVoList.isEmpty()) {
                mAllTuneinItemVoList.clear();
            }
            insertTitle(categoryMoreVo.getHeader().getTitle());
            mAllTuneinItemVoList.addAll(mFixedTuneinItemVoList);
            mAllTuneinItemVoList.addAll(convertVoList(childrenDTOList));
        } else {
            insertTitle(categoryMoreVo.getHeader().getTitle());
            mAllTuneinItemVoList.addAll(convertVoList(childrenDTOList));
        }
        refreshList();
    }

    /**
     * Reads the music state once for the whole batch and skips "Prompt" entries, which refreshList
     * uses as tip text instead. An entry is playable when live, or when it has no profile URL but
     * a play guide id: live=false, empty profile, guide "p1" gives a playable row with no next
     * icon, while a non-empty profile URL gives a non-playable row with the next icon.
     */
    private List<TuneinItemVo> convertVoList(List<ChildrenDTO> childrenDTOList) {
        List<TuneinItemVo> list = new ArrayList<>();
        int state;
        String guideId = "";
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            state = musicState.getState();
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null) {
                guideId = playingMusic.getTuneinGuideId();
            }
        } else {
            state = 0;
        }

        for (ChildrenDTO childrenDTO : childrenDTOList) {
            if ("Prompt".equals(childrenDTO.getType())) {
                continue;
            }
            CommonItemVo itemVo = new CommonItemVo();
            itemVo.setId(childrenDTO.getGuideId());
            itemVo.setShowImage(true);
            boolean playable = childrenDTO.isLive() || (TextUtils.isEmpty(childrenDTO.getProfileUrl()) && !TextUtils.isEmpty(childrenDTO.getPlayGuideId()));
            itemVo.setPlayable(playable);
            boolean equals = Objects.equals(guideId, childrenDTO.getPlayGuideId());
            if (!playable) {
                itemVo.setShowAnim(false);
                itemVo.setPlayingAnim(false);
            } else {
                itemVo.setShowAnim(equals);
                itemVo.setPlayingAnim(state == 3);
            }

            itemVo.setImageUrl(childrenDTO.getImage());
            itemVo.setShowLive(childrenDTO.isLive());
            // Falls back to the accessibility title when the display title is empty.
            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                itemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                itemVo.setTitle(childrenDTO.getTitle());
            }
            itemVo.setShowSubTitle(true);
            itemVo.setSubTitle(childrenDTO.getSubtitle());
            itemVo.setShowNextIcon(!childrenDTO.isLive() && !TextUtils.isEmpty(childrenDTO.getProfileUrl()));
            itemVo.setData(childrenDTO);
            list.add(itemVo);
        }
        return list;
    }

    /**
     * Title rows carry no ChildrenDTO and are ignored.
     */
    private void onListItemClick(Object data) {
        if (!(data instanceof ChildrenDTO)) {
            return;
        }

        ChildrenDTO childrenDTO = (ChildrenDTO) data;
        handleDetailChildrenDTO(requireContext(), childrenDTO);
    }

    /**
     * Hands the visible list to the adapter together with a Runnable that shows the empty layout
     * when the list holds no CommonItemVo, i.e. only titles or nothing.
     */
    private void refreshList() {
        mTuneinItemAdapter.setList(mAllTuneinItemVoList, new Runnable() {
            @Override
            public void run() {
                boolean hasCommonItemVo = false;
                for (TuneinItemVo itemVo : mAllTuneinItemVoList) {
                    if (itemVo instanceof CommonItemVo) {
                        hasCommonItemVo = true;
                        break;
                    }
                }
                // After this inversion the flag means "no entry rows", so true shows the empty
                // layout.
                hasCommonItemVo = !hasCommonItemVo;
                mBinding.layoutEmpty.setVisibility(hasCommonItemVo ? View.VISIBLE : View.GONE);
                mBinding.recyclerView.setVisibility(hasCommonItemVo ? View.GONE : View.VISIBLE);
                if (!hasCommonItemVo) {
                    return;
                }

                // Tip text is looked up only for the empty case; without a leading "Prompt" child,
                // mTips keeps any earlier value, and when empty the default string is shown.
                if (mItemDTOList == null || mItemDTOList.size() <= 0) {
                    return;
                }

                List<ChildrenDTO> children = mItemDTOList.get(0).getChildren();
                if (children != null && children.size() > 0) {
                    ChildrenDTO childrenDTO = children.get(0);
                    if ("Prompt".equals(childrenDTO.getType())) {
                        mTips = childrenDTO.getTitle();
                    }
                }
                mBinding.tvEmpty.setText(TextUtils.isEmpty(mTips) ? getString(R.string.tunein_playlist_empty) : mTips);
            }
        });
    }

    /**
     * Only onRefresh, onLoadMore and onFooterFinish act; the other callbacks are required by
     * OnMultiListener and do nothing.
     */
    class RefreshListener implements OnMultiListener {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (!TextUtils.isEmpty(mRefreshUrl)) {
                getTuneinMoreData(mRefreshUrl, true);
            } else {
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Posts "showLoading" to the parent fragment manager's result listeners;
            // onFooterFinish posts "hideLoading", including when there was nothing more to load.
            getParentFragmentManager().setFragmentResult("showLoading", new Bundle());
            if (mHasMore) {
                getTuneinMoreData(mNextUrl, false);
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onHeaderMoving(@NonNull RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

        }

        @Override
        public void onHeaderReleased(@NonNull RefreshHeader header, int headerHeight, int maxDragHeight) {

        }

        @Override
        public void onHeaderStartAnimator(@NonNull RefreshHeader header, int headerHeight, int maxDragHeight) {

        }

        @Override
        public void onHeaderFinish(@NonNull RefreshHeader header, boolean success) {

        }

        @Override
        public void onFooterMoving(@NonNull RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

        }

        @Override
        public void onFooterReleased(@NonNull RefreshFooter footer, int footerHeight, int maxDragHeight) {

        }

        @Override
        public void onFooterStartAnimator(@NonNull RefreshFooter footer, int footerHeight, int maxDragHeight) {

        }

        @Override
        public void onFooterFinish(@NonNull RefreshFooter footer, boolean success) {
            getParentFragmentManager().setFragmentResult("hideLoading", new Bundle());
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        }
    }

    /**
     * Checks in a fixed order: a "Link" layout or a browse URL opens the category screen; a live
     * entry plays its play guide id or shows a toast; otherwise a profile URL opens the detail
     * screen, a play guide id plays, and a subtitle starts a search for that text, with a toast as
     * the last resort. In each navigating case the vertical layout starts an Activity, and other
     * layouts swap fragments through switchFragment.
     */
    public void handleDetailChildrenDTO(Context context, ChildrenDTO childrenDTO) {
        String presentationLayout = childrenDTO.getPresentationLayout();
        String browseUrl = childrenDTO.getBrowseUrl();
        if ("Link".equals(presentationLayout)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
            }
        } else if (!TextUtils.isEmpty(browseUrl)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
            }
        } else if (childrenDTO.isLive()) {
            String playGuideId = childrenDTO.getPlayGuideId();
            if (!TextUtils.isEmpty(playGuideId)) {
                Log.i("lgh", "playGuideId：" + playGuideId);
                // Playback is started with the application context rather than the fragment's.
                mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
            } else {
                ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
            }
        } else {
            String profileUrl = childrenDTO.getProfileUrl();
            String playGuideId = childrenDTO.getPlayGuideId();
            if (!TextUtils.isEmpty(profileUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryDetailActivity.start(context, childrenDTO);
                } else {
                    switchFragment(TuneinCategoryDetailFragment.newInstance(childrenDTO));
                }
            } else if (!TextUtils.isEmpty(playGuideId)) {
                Log.i("lgh", "playGuideId：" + playGuideId);
                mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
            } else {
                String subtitle = childrenDTO.getSubtitle();
                if (TextUtils.isEmpty(subtitle)) {
                    ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                } else {
                    if (TuneinUtils.isVertical()) {
                        TuneinSearchActivity.startActivity(context, subtitle);
                    } else {
                        switchFragment(TuneinSearchFragment.newInstance(subtitle));
                    }
                }
            }
        }
    }
}
