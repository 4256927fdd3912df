/*
 * Shows a grid of TuneIn child items for one ItemDTO passed in the arguments. The items come
 * either from the item's embedded children or, when it has a "pivots more" URL, from paged
 * requests to that URL. The first fetch and pull-to-refresh replace the list, while load-more
 * fetches the stored next-page URL and appends to it. Each row carries play-animation flags taken
 * from MusicManager's current state, and onStateChanged patches only the affected rows when that
 * state changes. Clicks go through handleChildrenDTO, which opens category, detail or search
 * screens (as activities in vertical mode, as fragments otherwise) or starts playback.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.GridItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.databinding.TuneinFragmentSeeMoreBinding;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tunein.view.TuneinGridItemDecoration;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;

public class TuneinSeeMoreFragment extends TuneinBaseFragment {
    private static final String TAG = "TuneinSeeMoreFragment";

    public static final String KEY_ITEM = "item";

    private ItemDTO itemDTO;
    private String title;
    private TuneinFragmentSeeMoreBinding mBinding;
    /**
     * Updated from the paging block of each response; while it is empty, load-more does nothing
     * but close the footer.
     */
    private String nextUrl = "";
    /**
     * Set once, to the pivots-more URL; it stays empty for items that only have embedded children,
     * so pull-to-refresh then just closes the header.
     */
    private String refreshUrl = "";
    /**
     * Starts true and is recomputed only when a response carries paging, so a page without paging
     * keeps the previous value and the previous nextUrl.
     */
    private boolean hasMore = true;
    private final TuneinHelper mTuneinHelper = new TuneinHelper();
    private TuneinItemAdapter<TuneinItemVo> mTuneinItemAdapter;
    /**
     * The same list instance is handed to the adapter every time, and onStateChanged computes row
     * positions against it, so it must match what the adapter shows.
     */
    private final List<TuneinItemVo> mTuneinItemVoList = new ArrayList<>();

    /**
     * The item is stored as a Serializable under KEY_ITEM; if it is missing when the view is
     * created, the grid stays empty and the title is not set.
     */
    public static TuneinSeeMoreFragment newInstance(ItemDTO itemDTO) {
        TuneinSeeMoreFragment fragment = new TuneinSeeMoreFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ITEM, itemDTO);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = TuneinFragmentSeeMoreBinding.inflate(getLayoutInflater());
        // Registers this fragment so that its @MusicView method onStateChanged receives playback
        // state updates.
        MusicManager.getInstance().attach(this);
        mBinding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This matches handleChildrenDTO, which opens activities in vertical mode and
                // switches fragments otherwise, so back leaves whichever of the two is showing.
                if (TuneinUtils.isVertical()) {
                    requireActivity().finish();
                } else {
                    popBackStack();
                }
            }
        });

        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-requests the first page with resetData true, which replaces the list. The
                // header is closed at once; the request's own progress bar shows the loading.
                if (!TextUtils.isEmpty(refreshUrl)) {
                    getTuneinMoreData(refreshUrl, true);
                }
                refreshLayout.finishRefresh();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page with resetData false, so the results are appended after
                // the rows already shown.
                if (!TextUtils.isEmpty(nextUrl)) {
                    getTuneinMoreData(nextUrl, false);
                }
                refreshLayout.finishLoadMore();
            }
        });

        // When the helper reports that playback has started, the playing screen is opened; a
        // failed play is ignored here.
        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener() {
            @Override
            public void onPlaying() {
                mTuneinHelper.jumpMusicPlayingActivity(requireContext());
            }

            @Override
            public void onPlayFail() {
            }
        });

        mTuneinItemAdapter = new TuneinItemAdapter<>();
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // convertVoList stores each ChildrenDTO as its row's data, and any other payload
                // is ignored.
                if (!(data instanceof ChildrenDTO)) return;

                ChildrenDTO itemDTO = (ChildrenDTO) data;
                handleChildrenDTO(requireContext(), itemDTO);
            }
        });
        mBinding.list.setAdapter(mTuneinItemAdapter);
        // Sets the column count: 3 on phones, 5 in vertical mode on other devices, and 6
        // otherwise.
        if (TuneinUtils.isPhone(requireContext())) {
            mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        } else if (TuneinUtils.isVertical()) {
            mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        } else {
            mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 6));
        }
        TuneinGridItemDecoration tuneinGridItemDecoration = new TuneinGridItemDecoration(0, 0, 9, 15);
        mBinding.list.addItemDecoration(tuneinGridItemDecoration);

        // Without arguments or an item, the empty grid is returned and refreshUrl stays empty, so
        // refresh and load-more have nothing to fetch.
        if (getArguments() == null) return mBinding.getRoot();

        itemDTO = (ItemDTO) getArguments().getSerializable(KEY_ITEM);
        if (itemDTO == null) return mBinding.getRoot();

        title = itemDTO.getTitle();
        mBinding.titleLayout.title.setText(title);
        String pivotsMoreUrl = itemDTO.getPivotsMoreUrl();
        // A paged source enables load-more and starts the first fetch with resetData true.
        // Otherwise the embedded children are shown once with load-more disabled, and an empty or
        // null child list shows the no-result view.
        if (!TextUtils.isEmpty(pivotsMoreUrl)) {
            refreshUrl = pivotsMoreUrl;
            mBinding.refreshLayout.setEnableLoadMore(true);
            getTuneinMoreData(pivotsMoreUrl, true);
        } else {
            mBinding.refreshLayout.setEnableLoadMore(false);
            List<ChildrenDTO> children = itemDTO.getChildren();
            if (children != null && !children.isEmpty()) {
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.noResult.setVisibility(View.GONE);
                mTuneinItemVoList.clear();
                mTuneinItemVoList.addAll(convertVoList(children));
                mTuneinItemAdapter.setList(mTuneinItemVoList);
            } else {
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.noResult.setVisibility(View.VISIBLE);
            }
        }

        return mBinding.getRoot();
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored before the change check, so convertVoList sees the latest state even
        // when no visible row needs updating.
        MusicManager.getInstance().setMusicState(musicState);

        if (mTuneinHelper.isNotChange(musicState)) return;


        // The helper picks the positions whose play flags differ and a shared payload, so each row
        // is rebound partially rather than fully redrawn.
        TuneinHelper.ListUpdatePosition listUpdatePosition = mTuneinHelper.getListUpdatePosition(mTuneinItemVoList);
        List<Integer> list = listUpdatePosition.getList();
        Bundle payload = listUpdatePosition.getPayload();
        for (int i : list) {
            mTuneinItemAdapter.notifyItemChanged(i, payload);
        }
    }

    /**
     * Example: paging with an empty next URL gives hasMore false and setNoMoreData(true), so the
     * footer stops offering more pages.
     */
    private void setTuneinMoreData(CategoryMoreVo moreVo, boolean resetData) {
        Log.d(TAG, "setTuneinMoreData: resetData=" + resetData);

        PagingDTO paging = moreVo.getPaging();
        if (paging != null) {
            Log.d(TAG, "setTuneinMoreData: paging != null");
            nextUrl = paging.getNext();
            hasMore = !TextUtils.isEmpty(nextUrl);
        }
        mBinding.refreshLayout.setNoMoreData(!hasMore);

        List<ChildrenDTO> items = moreVo.getItems();
        // A null items list hides the grid and shows the no-result view, whether this is a first
        // load or a later page.
        if (items == null) {
            Log.w(TAG, "setTuneinMoreData: items == null");
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.noResult.setVisibility(View.VISIBLE);
            return;
        }
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        mBinding.noResult.setVisibility(View.GONE);
        // When resetting, the old rows are dropped before the new page is added, so a refresh
        // never duplicates rows.
        if (resetData) {//首次加载或刷新
            if (!mTuneinItemVoList.isEmpty()) {
                mTuneinItemVoList.clear();
            }
            mTuneinItemVoList.addAll(convertVoList(items));
        } else {//加载更多
            mTuneinItemVoList.addAll(convertVoList(items));
        }
        mTuneinItemAdapter.setList(mTuneinItemVoList);
    }

    /**
     * The play state and the playing guide id are read once per call, so every row in one batch is
     * flagged against the same snapshot.
     */
    private List<TuneinItemVo> convertVoList(List<ChildrenDTO> childrenDTOList) {
        List<TuneinItemVo> list = new ArrayList<>();

        MusicState musicState = MusicManager.getInstance().getMusicState();
        int state = 0;
        String tuneinGuideId = "";
        if (musicState != null) {
            state = musicState.getState();
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null) {
                tuneinGuideId = playingMusic.getTuneinGuideId();
            }
        }

        for (ChildrenDTO childrenDTO : childrenDTOList) {
            // Prompt entries are skipped, so a row's position in the grid can differ from its
            // index in the source list.
            if ("Prompt".equals(childrenDTO.getType())) continue;
            GridItemVo itemVo = new GridItemVo();
            itemVo.setId(childrenDTO.getGuideId());
            // An item counts as playable only when it has no profile URL and has a play guide id,
            // which is the same order of checks handleChildrenDTO uses before it plays by guide
            // id.
            boolean isPlayable = TextUtils.isEmpty(childrenDTO.getProfileUrl()) && !TextUtils.isEmpty(childrenDTO.getPlayGuideId());
            itemVo.setPlayable(isPlayable);
            // Because a playable item must have a non-empty play guide id, the empty default id
            // used when nothing is playing never matches a playable row.
            boolean showAnim = Objects.equals(tuneinGuideId, childrenDTO.getPlayGuideId());
            // Example: a playable item whose play guide id equals the playing music's id gets
            // showAnim true, and playingAnim is true only while the state equals 3. Items that are
            // not playable get both flags false.
            if (isPlayable) {
                itemVo.setShowAnim(showAnim);
                itemVo.setPlayingAnim(state == 3);
            } else {
                itemVo.setShowAnim(false);
                itemVo.setPlayingAnim(false);
            }
            itemVo.setImageUrl(childrenDTO.getImage());
            String title = childrenDTO.getTitle();
            // The accessibility title is used as a fallback whenever the title is empty.
            if (TextUtils.isEmpty(title)) {
                itemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                itemVo.setTitle(title);
            }
            itemVo.setData(childrenDTO);

            list.add(itemVo);
        }
        return list;
    }

    /**
     * The progress bar is shown in onStart and hidden on completion or error. An error changes
     * neither the list nor the paging fields, and a null result is ignored; isFirst is passed
     * through as resetData.
     */
    private void getTuneinMoreData(String url, boolean isFirst) {
        TuneinApi.getInstance(requireContext().getApplicationContext()).getTuneinCategoryMoreResult(new Subscriber<CategoryMoreVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(CategoryMoreVo vo) {
                if (vo != null) {
                    setTuneinMoreData(vo, isFirst);
                }
            }
        }, url);
    }

    /**
     * The checks run in a fixed order: Prompt is ignored, then a Link layout or any browse URL
     * opens the category screen, then a Url type plays its stream, then a profile URL opens
     * detail, then a play guide id plays, then a subtitle opens search. For example, an item with
     * both a browse URL and a play guide id opens the category screen and does not play.
     */
    public void handleChildrenDTO(Context context, ChildrenDTO item) {
        String presentationLayout = item.getPresentationLayout();
        String browseUrl = item.getBrowseUrl();
        if ("Prompt".equals(item.getType())) {
            return;
        }
        if ("Link".equals(presentationLayout)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, item);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(item));
            }
        } else if (!TextUtils.isEmpty(browseUrl)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, item);
            } else {
                switchFragment(TuneinCategoryFragment.newInstance(item));
            }
        } else if ("Url".equals(item.getType())) {
            // The stream URL is played directly, wrapped in a custom stream built from the item's
            // title and image; without one, a not-supported toast is shown.
            String streamUrl = item.getStreamUrl();
            if (!TextUtils.isEmpty(streamUrl)) {
                TuneinCustomStream customStream = new TuneinCustomStream();
                customStream.setTitle(item.getTitle());
                customStream.setImage(item.getImage());
                customStream.setUrl(streamUrl);
                mTuneinHelper.playCustomUrl(requireContext().getApplicationContext(), customStream);
            } else {
                ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
            }
        } else {
            String profileUrl = item.getProfileUrl();
            String playGuideId = item.getPlayGuideId();
            // The profile URL takes priority over the play guide id, which matches convertVoList
            // marking such items as not playable.
            if (!TextUtils.isEmpty(profileUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryDetailActivity.start(context, item);
                } else {
                    switchFragment(TuneinCategoryDetailFragment.newInstance(item));
                }
            } else if (!TextUtils.isEmpty(playGuideId)) {
                Log.i("lgh", "playGuideId：" + playGuideId);
                mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
            } else {
                // The subtitle is used as the search query; if it is empty, the item cannot be
                // opened and a not-supported toast is shown.
                String subtitle = item.getSubtitle();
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
