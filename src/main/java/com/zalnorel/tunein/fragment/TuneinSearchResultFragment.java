/*
 * Shows a search result item's children as a list with pull-to-refresh and load-more, fetching
 * further pages from URLs carried by the item and by each page's paging block. onCreate reads the
 * item from the arguments, and onCreateView inflates once and calls initView, which wires the
 * refresh layout, adapter and playback listener and then calls setList. setList fills the fixed
 * rows and starts the first fetch; each result flows through getTuneinMoreData into
 * setTuneinMoreData, which rebuilds or extends the shown list. A tap reaches handleChildrenDTO,
 * which opens a category, detail or search screen (an activity in vertical mode, otherwise a
 * fragment over the parent fragment) or starts playback.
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
import com.zalnorel.tunein.databinding.TuneinFragmentSearchResultBinding;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PagingDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TuneinSearchResultFragment extends TuneinBaseFragment {

    private static final String TAG = "TuneinSearchResultFragm";

    /**
     * Kept across view re-creation: onCreateView inflates only while this is null, so coming back
     * to the fragment reuses the same views and list.
     */
    private TuneinFragmentSearchResultBinding mBinding;
    private SmartRefreshLayout mRefreshLayout;
    private TuneinItemAdapter<TuneinItemVo> mTuneinItemAdapter;
    /**
     * Read from the arguments in onCreate; supplies the fixed children and the URL of the first
     * fetched page.
     */
    private ItemDTO mItemDTO;
    /**
     * Next-page URL from the latest paging block; load-more uses it only while mHasMore is true.
     */
    private String mNextUrl = "";
    /**
     * Set only in setList to the item's pivots-more URL; while empty, pull-to-refresh closes at
     * once without a request.
     */
    private String mRefreshUrl = "";
    private boolean mHasMore = false;

    /**
     * Rows built from the item's own children, kept apart so a refresh can rebuild the list
     * without fetching them again.
     */
    private final List<TuneinItemVo> mFiexdTuneinItemVoList = new ArrayList<>();
    /**
     * The list the adapter shows: fixed rows first, then fetched rows in arrival order; the same
     * instance is handed to the adapter after every change.
     */
    private final List<TuneinItemVo> mAllTuneinItemVoList = new ArrayList<>();
    private final TuneinHelper mTuneinHelper = new TuneinHelper();

    /**
     * Stores the item under the key "item", the same key onCreate reads, so the item survives
     * fragment re-creation.
     */
    public static TuneinSearchResultFragment newInstance(ItemDTO itemDTO) {
        Bundle args = new Bundle();
        args.putSerializable("item", itemDTO);
        TuneinSearchResultFragment fragment = new TuneinSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance; without arguments getArguments
        // returns null and this line throws.
        mItemDTO = (ItemDTO) getArguments().getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = TuneinFragmentSearchResultBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }


    /**
     * Adds the new fragment to the parent fragment's container and hides the parent instead of
     * replacing it, so the parent keeps its state; the back-stack entry lets Back remove the new
     * fragment and show the parent again. Does nothing when this fragment has no parent fragment.
     */
    @Override
    public void switchFragment(Fragment fragment) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return;
        }
        FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragmentContainerView, fragment);
        transaction.hide(parentFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The refresh layout and adapter must be set up before setList runs, because setList hands its
     * list to the adapter and may disable load-more on mRefreshLayout.
     */
    private void initView() {
        ClassicsHeader refreshHeader = new ClassicsHeader(requireContext());
        refreshHeader.setEnableLastTime(false);

        mRefreshLayout = mBinding.refreshLayout;
        //下拉刷新
        mRefreshLayout.setRefreshHeader(refreshHeader);
        //上拉加载
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        //是否启用自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        //是否启用越界拖动
        mRefreshLayout.setEnableOverScrollDrag(false);
        //是否启用越界回弹
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh fetches the first page again with resetData true, so fetched rows are
                // replaced rather than appended twice.
                if (!TextUtils.isEmpty(mRefreshUrl)) {
                    getTuneinMoreData(mRefreshUrl, true);
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With no next page the footer is closed right away so the loading spinner does
                // not stay visible.
                if (mHasMore) {
                    getTuneinMoreData(mNextUrl, false);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        mTuneinItemAdapter = new TuneinItemAdapter<>();
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View itemView, int position, Object data)
            {
                onListItemClick(data);
            }
        });
        mBinding.list.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.list.setAdapter(mTuneinItemAdapter);
        setList(mItemDTO);
        // As soon as playback starts the playing screen opens; a failed playback is ignored here.
        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener()
        {
            @Override
            public void onPlaying()
            {
                mTuneinHelper.jumpMusicPlayingActivity(requireContext());
            }

            @Override
            public void onPlayFail()
            {

            }
        });
    }

    /**
     * Rows from convertVoList carry their ChildrenDTO as data, so any other data type is ignored.
     */
    private void onListItemClick(Object data)
    {
        if (!(data instanceof ChildrenDTO))
            return;
        ChildrenDTO childrenDTO = (ChildrenDTO) data;
        handleChildrenDTO(requireContext(), childrenDTO);
    }

    /**
     * Clears both lists first, so each call replaces the shown content. Example: five children,
     * one of type "Prompt", give four fixed rows; if a pivots-more URL exists its page is fetched
     * and appended after them, otherwise load-more is turned off for good.
     */
    private void setList(ItemDTO itemDTO) {
        mFiexdTuneinItemVoList.clear();
        mAllTuneinItemVoList.clear();
        List<ChildrenDTO> children = itemDTO.getChildren();
        if (children != null && !children.isEmpty()) {
            // This local shadows the field of the same name; the field is reached through this.
            List<TuneinItemVo> mFiexdTuneinItemVoList = convertVoList(children);
            this.mFiexdTuneinItemVoList.addAll(mFiexdTuneinItemVoList);
            mAllTuneinItemVoList.addAll(this.mFiexdTuneinItemVoList);
        }
        mTuneinItemAdapter.setList(mAllTuneinItemVoList);

        String pivotsMoreUrl = itemDTO.getPivotsMoreUrl();
        if (!TextUtils.isEmpty(pivotsMoreUrl)) {
            mRefreshUrl = pivotsMoreUrl;
            getTuneinMoreData(pivotsMoreUrl, false);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Returns rows in input order and skips entries of type "Prompt"; an empty input gives an
     * empty list. The next icon is shown only for entries with a profile URL, matching the entries
     * handleChildrenDTO opens as a detail screen.
     */
    private List<TuneinItemVo> convertVoList(List<ChildrenDTO> childrenDTOList) {
        List<TuneinItemVo> tuneinItemVoList = new ArrayList<>();
        for (ChildrenDTO childrenDTO : childrenDTOList) {
            if ("Prompt".equals(childrenDTO.getType()))
            {
                continue;
            }

            CommonItemVo commonItemVo = new CommonItemVo();
            commonItemVo.setId(childrenDTO.getGuideId());
            commonItemVo.setShowImage(true);
            commonItemVo.setImageUrl(childrenDTO.getImage());
            commonItemVo.setShowLive(false);
            commonItemVo.setTitle(childrenDTO.getTitle());
            commonItemVo.setShowSubTitle(true);
            commonItemVo.setSubTitle(childrenDTO.getSubtitle());
            commonItemVo.setShowNextIcon(!TextUtils.isEmpty(childrenDTO.getProfileUrl()));
            commonItemVo.setData(childrenDTO);
            tuneinItemVoList.add(commonItemVo);
        }
        return tuneinItemVoList;
    }

    /**
     * resetData true replaces all fetched rows (refresh), false appends a page (first load and
     * load-more); the subscriber also closes whichever header or footer is active.
     */
    private void getTuneinMoreData(String url, boolean resetData) {
        TuneinApi tuneinApi = TuneinApi.getInstance(getLifecycleActivity());
        tuneinApi.getTuneinCategoryMoreResult(new Subscriber<CategoryMoreVo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                // Both states are checked so whichever gesture started the request is closed; the
                // first fetch from setList starts with neither active, so nothing is finished
                // then.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                if (mRefreshLayout.getState() == RefreshState.Loading) {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getTuneinMoreData: onError url=" + url, e);
                // Finishing with false marks the gesture as failed; the list and paging values
                // stay as they were.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh(false);
                }
                if (mRefreshLayout.getState() == RefreshState.Loading) {
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onNext(CategoryMoreVo categoryMoreVo) {
                // A null result changes neither the list nor the paging values.
                if (categoryMoreVo != null) {
                    setTuneinMoreData(categoryMoreVo, resetData);
                }
            }
        }, url);
    }

    /**
     * Example: four fixed rows plus twenty fetched are shown; a refresh returning twenty items
     * gives the four fixed rows plus the twenty new ones, while a load-more returning ten gives
     * thirty-four.
     */
    private void setTuneinMoreData(CategoryMoreVo categoryMoreVo, boolean resetData) {
        Log.d(TAG, "setTuneinMoreData: resetData=" + resetData);
        PagingDTO paging = categoryMoreVo.getPaging();
        // Without a paging block the previous next URL and mHasMore stay as they were, except on
        // refresh, where they are cleared.
        if (paging != null) {
            Log.d(TAG, "setTuneinMoreData: paging != null");
            mNextUrl = paging.getNext();
            mHasMore = !TextUtils.isEmpty(mNextUrl);
        } else if (resetData) {
            mNextUrl = "";
            mHasMore = false;
        }
        List<ChildrenDTO> items = categoryMoreVo.getItems();
        // Paging has already been updated above, so an empty page still moves mNextUrl on; on
        // refresh an empty page leaves the old fetched rows in place.
        if (items == null || items.isEmpty()) {
            Log.w(TAG, "setTuneinMoreData: items == null || items.isEmpty()");
            return;
        }
        if (resetData) {
            if (!mAllTuneinItemVoList.isEmpty()) {
                mAllTuneinItemVoList.clear();
            }
            // Fixed rows are re-added first so they stay at the top after a refresh.
            mAllTuneinItemVoList.addAll(mFiexdTuneinItemVoList);
            List<TuneinItemVo> tuneinItemVoList = convertVoList(items);
            mAllTuneinItemVoList.addAll(tuneinItemVoList);
        } else {
            List<TuneinItemVo> tuneinItemVoList = convertVoList(items);
            mAllTuneinItemVoList.addAll(tuneinItemVoList);
        }
        mTuneinItemAdapter.setList(mAllTuneinItemVoList);
    }

    /**
     * Checks run in this order: "Prompt" entries are ignored; a "Link" layout or any browse URL
     * opens the category screen; type "Url" plays its stream URL or shows a not-supported toast;
     * otherwise a profile URL opens the detail screen, a play guide id starts playback, and a
     * subtitle starts a new search with it as the query. An entry with none of these gets the
     * not-supported toast.
     */
    private void handleChildrenDTO(Context context, ChildrenDTO childrenDTO) {
        String presentationLayout = childrenDTO.getPresentationLayout();
        String browseUrl = childrenDTO.getBrowseUrl();
        if ("Prompt".equals(childrenDTO.getType()))
        {
            return;
        }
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
        } else {
            if ("Url".equals(childrenDTO.getType())) {
                String streamUrl = childrenDTO.getStreamUrl();
                if (!TextUtils.isEmpty(streamUrl)) {
                    // Builds a custom stream from the entry's title, image and stream URL so it
                    // can be played without a guide id.
                    TuneinCustomStream tuneinCustomStream = new TuneinCustomStream();
                    tuneinCustomStream.setTitle(childrenDTO.getTitle());
                    tuneinCustomStream.setImage(childrenDTO.getImage());
                    tuneinCustomStream.setUrl(streamUrl);
                    mTuneinHelper.playCustomUrl(requireContext().getApplicationContext(), tuneinCustomStream);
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
                } else {
                    if (!TextUtils.isEmpty(playGuideId)) {
                        Log.i("lgh", "playGuideId：" + playGuideId);
                        mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
                    } else {
                        String subtitle = childrenDTO.getSubtitle();
                        if (!TextUtils.isEmpty(subtitle)) {
                            if (TuneinUtils.isVertical()) {
                                // The subtitle text is used as the search query for a new search
                                // screen.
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
}
