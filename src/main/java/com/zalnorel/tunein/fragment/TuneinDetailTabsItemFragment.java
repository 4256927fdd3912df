/*
 * Shows one tab of a TuneIn category detail as a refreshable list, starting from the ItemDTO
 * passed in through the fragment arguments. If that item has a "more" URL, pages are fetched
 * through TuneinApi; otherwise its children are shown directly. Every page is converted into
 * CommonItemVo rows that are kept in mAllTuneinItemVoList and pushed to the adapter. While
 * resumed, the fragment observes MusicManager so rows can refresh their playing marks. A click on
 * a row opens a category, a detail view or a search, or starts playback, as an activity in
 * vertical mode or as a fragment otherwise.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import java.util.List;
import java.util.Objects;

import rx.Subscriber;

public class TuneinDetailTabsItemFragment extends TuneinBaseFragment {
    private static final String TAG = "TuneinDetailTabsItemFra";
    private TuneinFragmentDetailListBinding mBinding;
    /**
     * Read back from the arguments in onAttach, which runs before onViewCreated hands it to
     * setList.
     */
    private ItemDTO mItemDTO;
    private TuneinItemAdapter<TuneinItemVo> mTuneinItemAdapter;
    //加载更多时
    private String mNextUrl = "";
    //刷新时
    private String mRefreshUrl = "";
    /**
     * True only when the last page that carried paging data had a non-empty next URL; onLoadMore
     * checks it before fetching.
     */
    private boolean mHasMore;
    //内存中全部的列表数据。包含所有的数据，类似缓存
    private final List<TuneinItemVo> mAllTuneinItemVoList = new ArrayList<>();
    /**
     * Starts playback; when its listener reports playing, the music playing screen is opened.
     */
    private final TuneinHelper mTuneinHelper = new TuneinHelper();
    /**
     * Same view as mBinding.refreshLayout, kept so the request callbacks can read its state and
     * end its animations.
     */
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The item travels as a Serializable in the arguments under "item", the key onAttach reads.
     */
    public static TuneinDetailTabsItemFragment newInstance(ItemDTO itemDTO) {
        TuneinDetailTabsItemFragment fragment = new TuneinDetailTabsItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", itemDTO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        mItemDTO = (ItemDTO) arguments.getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout, adapter and listeners are all set up here, before onViewCreated calls
        // setList, because setList and refreshList use mBinding and the adapter.
        mBinding = TuneinFragmentDetailListBinding.inflate(inflater, container, false);

        mRefreshLayout = mBinding.refreshLayout;
        //设置 Header 为 经典 样式
        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        //不显示时间
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        //设置 Footer 为 经典 样式
        ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
        //加载完成后不停留
        classicsFooter.setFinishDuration(0);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // In vertical mode the footer is shifted by the themed play control bar margin; in other
        // modes no shift is used.
        if (TuneinUtils.isVertical()) {
            //播放控制栏的高度
            float defaultPlayControlViewHeight = ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mRefreshLayout.setFooterInsetStartPx((int) defaultPlayControlViewHeight);
        } else {
            mRefreshLayout.setFooterInsetStart(0);
        }
        // Auto load more lets the layout call onLoadMore when the list reaches its end; setList
        // turns load more off when the item has no more URL.
        mRefreshLayout.setEnableAutoLoadMore(true);
        //可禁止越界拖动
        mRefreshLayout.setEnableOverScrollDrag(false);
        //关闭越界回弹功能
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMore(true);
        //加载时禁止操作内容
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnMultiListener(new RefreshListener());

        mTuneinItemAdapter = new TuneinItemAdapter<>();
        // Clicks are routed to onListItemClick, which ignores any item that is not a ChildrenDTO.
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object item) {
                onListItemClick(item);
            }
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mTuneinItemAdapter);

        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener() {
            @Override
            public void onPlaying() {
                // Once the helper reports playback started, the playing screen is opened from this
                // fragment's context.
                mTuneinHelper.jumpMusicPlayingActivity(requireContext());
            }

            @Override
            public void onPlayFail() {

            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setList(mItemDTO);
    }

    @Override
    public void onResume() {
        // Calling detach before attach keeps one registration even if onResume runs again without
        // a matching onPause.
        super.onResume();
        //先解绑，再注册观察者
        MusicManager.getInstance().detach(this);
        //注册观察者
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //解绑观察者
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑观察者
        MusicManager.getInstance().detach(this);
    }

    /**
     * Called through MusicManager while the fragment is attached as an observer. The new state is
     * stored first, then isNotChange decides whether any row needs work.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (mTuneinHelper.isNotChange(musicState)) {
            return;
        }
        // The stored state is read back; with no state or no playing music, state 0 and an empty
        // id are used, so no row matches.
        MusicState mCurrentMusicState = MusicManager.getInstance().getMusicState();
        int playerState = 0;
        String playingId = "";
        if (mCurrentMusicState != null) {
            playerState = mCurrentMusicState.getState();
            Music playingMusic = mCurrentMusicState.getPlayingMusic();
            if (playingMusic != null) {
                playingId = playingMusic.getTuneinGuideId();
            }
        }

        Bundle bundle = new Bundle();
        ArrayList<Integer> changeIndexList = new ArrayList<>();
        //Fragment传递数据到Adapter
        bundle.putBoolean("updatePlayingState", true);
        for (int i = 0; i < mAllTuneinItemVoList.size(); i++) {
            TuneinItemVo tuneinItemVo = mAllTuneinItemVoList.get(i);
            // Only playable CommonItemVo rows are compared; unplayable rows were given no marks in
            // convertVoList. The getData cast holds because convertVoList sets each row's data to
            // its ChildrenDTO.
            if (tuneinItemVo instanceof CommonItemVo) {
                CommonItemVo commonItemVo = tuneinItemVo.castCommonItemVo();
                //是可播放状态的，才判断
                if (commonItemVo.isPlayable()) {
                    ChildrenDTO data = (ChildrenDTO) commonItemVo.getData();
                    boolean oldIsShowAnim = commonItemVo.isShowAnim();
                    boolean oldIsPlayingAnim = commonItemVo.isPlayingAnim();
                    commonItemVo.setShowAnim(Objects.equals(playingId, data.getPlayGuideId()));
                    // The playing flag is true only when the player state equals 3; every playable
                    // row gets the same flag, and the show flag picks out the row whose play id
                    // matches.
                    commonItemVo.setPlayingAnim(playerState == 3);
                    boolean newIsShowAnim = commonItemVo.isShowAnim();
                    boolean newIsPlayingAnim = commonItemVo.isPlayingAnim();
                    //状态有变化，记录坐标
                    if (oldIsShowAnim != newIsShowAnim
                            || oldIsPlayingAnim != newIsPlayingAnim) {
                        changeIndexList.add(i);
                    }
                }
            }
        }
        for (Integer index : changeIndexList) {
            mTuneinItemAdapter.notifyItemChanged(index, bundle);
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        Fragment deepLink = getParentFragment();
        if (deepLink == null) {
            return;
        }
        Fragment dashboard = deepLink.getParentFragment();
        if (dashboard == null) {
            return;
        }
        // The new fragment is added to R.id.fragmentContainerView through the manager that holds
        // the grandparent, and the grandparent is hidden, not removed. Because the transaction is
        // on the back stack, going back removes the new fragment and shows the grandparent again.
        FragmentManager fragmentManager = dashboard.getParentFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.fragmentContainerView, fragment);
        beginTransaction.hide(dashboard);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
    }

    private void setList(ItemDTO itemDTO) {
        // The cache is cleared first so that a repeated call never keeps stale rows.
        mAllTuneinItemVoList.clear();
        String pivotsMoreUrl = itemDTO.getPivotsMoreUrl();
        // With a more URL, that URL also becomes the pull-to-refresh URL and the first page is
        // loaded with reset. Without one, mRefreshUrl stays empty, so onRefresh just ends the
        // refresh, and load more is disabled.
        if (!TextUtils.isEmpty(pivotsMoreUrl)) {
            mBinding.refreshLayout.setEnableLoadMore(true);
            mRefreshUrl = pivotsMoreUrl;
            getTuneinMoreData(pivotsMoreUrl, true);
        } else {
            mBinding.refreshLayout.setEnableLoadMore(false);
            List<TuneinItemVo> tuneinItemVoList = convertVoList(itemDTO.getChildren());
            mAllTuneinItemVoList.addAll(tuneinItemVoList);
            refreshList();
        }
    }

    //请求分类下的更多数据
    private void getTuneinMoreData(String more, boolean resetData) {
        // The Subscriber is handed to TuneinApi, which delivers onNext with the page and then
        // onCompleted, or onError on failure.
        TuneinApi
                .getInstance(getLifecycleActivity())
                .getTuneinCategoryMoreResult(new Subscriber<CategoryMoreVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Both states are checked because the same request serves pull-to-refresh
                        // and load more; only the animation that is running gets finished.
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
                        // On failure the list is still refreshed so that the empty view matches
                        // whatever rows are cached.
                        refreshList();
                    }

                    @Override
                    public void onNext(CategoryMoreVo categoryMoreVo) {
                        // A null page leaves the cache as it is and only updates what is shown.
                        if (categoryMoreVo == null) {
                            Log.w(TAG, "getTuneinMoreData: categoryMoreVo==null");
                            refreshList();
                            return;
                        }
                        setTuneinMoreData(categoryMoreVo, resetData);
                    }
                }, more);
    }

    private void setTuneinMoreData(CategoryMoreVo categoryMoreVo, boolean resetData) {
        Log.d(TAG, "setTuneinMoreData: resetData=" + resetData);
        // When a page has no paging data, mNextUrl and mHasMore keep the values from the page
        // before.
        PagingDTO paging = categoryMoreVo.getPaging();
        if (paging != null) {
            Log.d(TAG, "setTuneinMoreData: paging != null");
            //保存下个页面的URL
            mNextUrl = paging.getNext();
            mHasMore = !TextUtils.isEmpty(mNextUrl);
        }
        List<ChildrenDTO> items = categoryMoreVo.getItems();
        // The paging values above are saved even when the items are missing.
        if (items == null) {
            Log.w(TAG, "setTuneinMoreData: items == null");
            refreshList();
            return;
        }

        // A reset replaces the cached rows with this page, as on first load and pull-to-refresh;
        // otherwise the page is appended after the rows already cached, as on load more.
        if (resetData) {
            if (!mAllTuneinItemVoList.isEmpty()) {
                mAllTuneinItemVoList.clear();
            }
            mAllTuneinItemVoList.addAll(convertVoList(items));
        } else {
            mAllTuneinItemVoList.addAll(convertVoList(items));
        }
        refreshList();
    }

    private List<TuneinItemVo> convertVoList(List<ChildrenDTO> list) {
        // The current playing state is read once, so every converted row is marked against the
        // same id and state.
        MusicState mCurrentMusicState = MusicManager.getInstance().getMusicState();
        int playerState = 0;
        String playingId = "";
        if (mCurrentMusicState != null) {
            playerState = mCurrentMusicState.getState();
            Music playingMusic = mCurrentMusicState.getPlayingMusic();
            if (playingMusic != null) {
                playingId = playingMusic.getTuneinGuideId();
            }
        }

        List<TuneinItemVo> mTuneinItemVoList = new ArrayList<>();
        for (ChildrenDTO childrenDTO : list) {
            //跳过文本类型
            if ("Prompt".equals(childrenDTO.getType())) {
                continue;
            }
            // Each row is keyed by the guide id, shows an image and a subtitle, and keeps the
            // source ChildrenDTO as its data for clicks and for onStateChanged.
            CommonItemVo tuneinItemVo = new CommonItemVo();
            tuneinItemVo.setId(childrenDTO.getGuideId());
            tuneinItemVo.setShowImage(true);

            boolean isLive = childrenDTO.isLive(); //是否电台
            //为 true 时表示不可播放
            boolean isShowAnim = !isLive && (!TextUtils.isEmpty(childrenDTO.getProfileUrl()) || TextUtils.isEmpty(childrenDTO.getPlayGuideId()));
            tuneinItemVo.setPlayable(!isShowAnim);

            // Objects.equals also treats two null ids as a match.
            boolean isCurrentPlayingId = Objects.equals(playingId, childrenDTO.getPlayGuideId());
            //可播放状态的，才显示播放动画或者暂停图标
            if (!isShowAnim) {
                tuneinItemVo.setShowAnim(isCurrentPlayingId);
                // The same state test as onStateChanged, so rows built here agree with later
                // updates.
                tuneinItemVo.setPlayingAnim(playerState == 3);
            } else {
                tuneinItemVo.setShowAnim(false);
                tuneinItemVo.setPlayingAnim(false);
            }

            tuneinItemVo.setImageUrl(childrenDTO.getImage());
            //是否电台
            tuneinItemVo.setShowLive(childrenDTO.isLive());
            //如果标题为空，则显示AccessibilityTitle字段
            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                tuneinItemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                tuneinItemVo.setTitle(childrenDTO.getTitle());
            }
            tuneinItemVo.setShowSubTitle(true);
            tuneinItemVo.setSubTitle(childrenDTO.getSubtitle());
            //非电台且有详情地址的，才显示下一页图标
            tuneinItemVo.setShowNextIcon(!isLive && !TextUtils.isEmpty(childrenDTO.getProfileUrl()));
            tuneinItemVo.setData(childrenDTO);
            mTuneinItemVoList.add(tuneinItemVo);
        }
        return mTuneinItemVoList;
    }

    private void refreshList() {
        // The cached list itself is handed over; the empty view is toggled inside the callback
        // from the adapter's item count after it takes the list, so it reflects what the adapter
        // holds.
        mTuneinItemAdapter.setList(mAllTuneinItemVoList, new Runnable() {
            @Override
            public void run() {
                boolean isEmptyList = mTuneinItemAdapter.getItemCount() == 0;
                mBinding.layoutEmpty.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
                mBinding.recyclerView.setVisibility(isEmptyList ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void onListItemClick(Object item) {
        if (!(item instanceof ChildrenDTO)) {
            return;
        }
        ChildrenDTO childrenDTO = (ChildrenDTO) item;
        handleDetailChildrenDTO(requireContext(), childrenDTO);
    }

    /**
     * Cases are tested in this order: Link layout, then browse URL, then live item, then profile
     * URL, then play guide id, then subtitle. The first one that applies wins. For example, a live
     * item with a browse URL opens a category and is not played.
     */
    public void handleDetailChildrenDTO(Context context, ChildrenDTO childrenDTO) {
        String presentationLayout = childrenDTO.getPresentationLayout();
        String browseUrl = childrenDTO.getBrowseUrl();
        if ("Link".equals(presentationLayout)) {
            // Vertical mode starts an activity; otherwise the fragment is shown through
            // switchFragment.
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
            }
        } else {
            if (!TextUtils.isEmpty(browseUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, childrenDTO);
                } else {
                    switchFragment(TuneinCategoryFragment.newInstance(childrenDTO));
                }
            } else {
                //电台类型
                if (childrenDTO.isLive()) {
                    //PlayGuideId不为空直接播放
                    String playGuideId = childrenDTO.getPlayGuideId();
                    if (!TextUtils.isEmpty(playGuideId)) {
                        Log.i("lgh", "playGuideId：" + playGuideId);
                        // Playback is started with the application context, not the fragment's
                        // context.
                        mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                    }
                    // A live item never reaches the profile and subtitle checks below, even when
                    // it cannot be played.
                    return;
                }

                String profileUrl = childrenDTO.getProfileUrl();
                String playGuideId = childrenDTO.getPlayGuideId();
                if (!TextUtils.isEmpty(profileUrl)) {
                    if (TuneinUtils.isVertical()) {
                        TuneinCategoryDetailActivity.start(context, childrenDTO);
                    } else {
                        switchFragment(TuneinCategoryDetailFragment.newInstance(childrenDTO));
                    }
                } else {
                    if (!TextUtils.isEmpty(playGuideId)) {
                        Log.i("lgh", "playGuideId：" + playGuideId);
                        mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
                    } else {
                        //无法直接播放时，按副标题搜索；副标题为空则提示不支持
                        String subtitle = childrenDTO.getSubtitle();
                        // When there is neither a profile URL nor a play guide id, the subtitle is
                        // used as the search query.
                        if (!TextUtils.isEmpty(subtitle)) {
                            if (TuneinUtils.isVertical()) {
                                TuneinSearchActivity.startActivity(context, subtitle);
                            } else {
                                switchFragment(TuneinSearchFragment.newInstance(subtitle));
                            }
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                        }
                    }
                }
            }
        }
    }

    /**
     * Of all the callbacks, only footer finish, load more and refresh do anything; the rest are
     * left empty.
     */
    class RefreshListener implements OnMultiListener {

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
            Bundle bundle = new Bundle();
            // Sends an empty "hideLoading" result to the parent fragment manager when the footer
            // animation finishes.
            getParentFragmentManager().setFragmentResult("hideLoading", bundle);
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            Bundle bundle = new Bundle();
            // "showLoading" is sent before checking mHasMore, so it is also sent when there is no
            // next page.
            getParentFragmentManager().setFragmentResult("showLoading", bundle);

            //加载更多时
            if (mHasMore) {
                // The next page is appended (reset false) to the rows already cached.
                getTuneinMoreData(mNextUrl, false);
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh reloads the first more-data URL with reset, replacing the cached
            // rows; for items shown from children it ends at once.
            if (!TextUtils.isEmpty(mRefreshUrl)) {
                getTuneinMoreData(mRefreshUrl, true);
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }
}
