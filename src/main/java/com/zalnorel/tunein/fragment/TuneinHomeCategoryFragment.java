/*
 * Shows one browse category as a pull-to-refresh list inside a parent fragment, using the
 * ChildrenDTO passed in through newInstance. initData builds the browse URL, getTuneinBrowseData
 * fetches it, and setTuneinBrowseData filters the items, converts them through TuneinHelper and
 * binds them to a new adapter. Item taps go to handleChildrenDTO, which opens an activity in
 * vertical layout or, otherwise, adds a fragment over the parent fragment through switchFragment.
 * While resumed, the fragment is attached to MusicManager so onStateChanged can refresh only the
 * rows whose playing state changed.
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.activity.TuneinSeeMoreActivity;
import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.databinding.TuneinFragmentHomeCategoryBinding;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.FollowsDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PivotsDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TuneinHomeCategoryFragment extends TuneinBaseFragment {
    private static final String TAG = "TuneinHomeCategoryFragm";

    private TuneinFragmentHomeCategoryBinding mBinding;
    private final TuneinHelper mTuneinHelper = new TuneinHelper();
    /**
     * Category to browse, read from the "children" argument in onCreate; when it is null, initData
     * loads nothing.
     */
    private ChildrenDTO childrenDTO;
    private TuneinItemAdapter<TuneinItemVo> mTuneinItemAdapter;
    /**
     * Raw items left after setTuneinBrowseData drops Card containers and items with a prompt.
     */
    private List<ItemDTO> mItemDTOList;
    /**
     * Shared with the adapter and refilled in place on each load, so the adapter and
     * onStateChanged always see the same list instance.
     */
    private final List<TuneinItemVo> mTuneinItemVoList = new ArrayList<>();
    /**
     * Limits the empty-profile retry to one per initData call, so a follows URL that also returns
     * nothing cannot start a request loop.
     */
    private boolean mProfileFallbackTried;

    /**
     * The category goes into the arguments bundle as a Serializable under "children", which
     * onCreate reads back under the same key.
     */
    public static TuneinHomeCategoryFragment newInstance(ChildrenDTO childrenDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("children", childrenDTO);
        TuneinHomeCategoryFragment fragment = new TuneinHomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            childrenDTO = (ChildrenDTO) getArguments().getSerializable("children");
        }
        mTuneinHelper.setOnPlayingListener(new TuneinHelper.OnPlayingListener() {
            @Override
            public void onPlaying() {
                // Opens the now-playing screen once TuneinHelper reports that playback has
                // started.
                mTuneinHelper.jumpMusicPlayingActivity(requireContext());
            }

            @Override
            public void onPlayFail() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created only once and never cleared in onDestroyView, so a recreated view
        // reuses the same root and initView runs a single time.
        if (null == mBinding) {
            mBinding = TuneinFragmentHomeCategoryBinding.inflate(inflater, container, false);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.tunein_divider_vertical, null));
            mBinding.list.addItemDecoration(itemDecoration);

            // With every animation duration set to zero, payload updates from onStateChanged and
            // full list replacements show at once, without cross-fades.
            RecyclerView.ItemAnimator itemAnimator = mBinding.list.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setChangeDuration(0);
                itemAnimator.setMoveDuration(0);
                itemAnimator.setAddDuration(0);
                itemAnimator.setRemoveDuration(0);
            }

            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching, together with the detaches in onPause and onDestroyView,
        // limits state delivery to the time the fragment is resumed.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    @SuppressWarnings("MethodOnlyUsedFromInnerClass")
    public void onStateChanged(MusicState state) {
        // The state is stored in MusicManager before the change check, so the stored state is
        // updated even when no row needs redrawing.
        MusicManager.getInstance().setMusicState(state);
        if (mTuneinHelper.isNotChange(state)) {
            return;
        }
        // The helper picks the rows of mTuneinItemVoList that need redrawing and a shared payload,
        // so only those rows rebind instead of the whole list.
        TuneinHelper.ListUpdatePosition listUpdatePosition = mTuneinHelper.getListUpdatePosition(mTuneinItemVoList);
        List<Integer> list = listUpdatePosition.getList();
        Bundle payload = listUpdatePosition.getPayload();
        for (int index : list) {
            mTuneinItemAdapter.notifyItemChanged(index, payload);
        }
    }

    /**
     * 切换Fragment
     *
     * @param fragment 目标Fragment
     */
    @Override
    public void switchFragment(Fragment fragment) {
        // The new fragment goes into R.id.fragmentContainerView of the parent's FragmentManager
        // and hides the parent, not this child; Back pops the transaction and shows the parent
        // again. When this fragment is not nested, nothing happens.
        Fragment parentFragment = getParentFragment();
        if (null == parentFragment) {
            return;
        }

        FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragmentContainerView, fragment).hide(parentFragment).addToBackStack(null).commit();
    }

    @SuppressWarnings("MethodOnlyUsedFromInnerClass")
    private void initView() {
        ClassicsHeader refreshHeader = new ClassicsHeader(requireContext());
        refreshHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(refreshHeader);

        // Load-more is turned off, so the footer set up next is configured but never shown, and
        // the load-more listener stays empty.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getLifecycleActivity()).setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh runs as soon as the request has started, so the pull spinner
                // closes at once while the progress bar from getTuneinBrowseData shows the load.
                initData();
                refreshlayout.finishRefresh();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });

        initData();
    }

    private void initData() {
        if (null == childrenDTO) {
            Log.w(TAG, "initData: childrenDTO == null");
            return;
        }

        String browseUrl = childrenDTO.getBrowseUrl();
        if (TextUtils.isEmpty(browseUrl)) {
            return;
        }

        // replaceAll changes every "/contents" in the URL, for example "a/contents/b" becomes
        // "a/follows/b"; the pattern has no regex metacharacters, so it matches literally.
        if (2 == childrenDTO.getIndex()) {//index为2时请求follows列表
            browseUrl = browseUrl.replaceAll("/contents", "/follows");
        }

        // Resetting the flag here lets each refresh try the profile fallback once more.
        mProfileFallbackTried = false;
        getTuneinBrowseData(browseUrl);
    }

    private void setTuneinBrowseData(String url, CategoryRootVo categoryRootVo) {
        List<ItemDTO> items = categoryRootVo.getItems();
        // When this path returns early, the adapter, the list and tvNoData keep whatever state the
        // previous load left.
        if (null == items || items.isEmpty()) {
            // An empty profile page is requested again, once, using the follows URL from its
            // pivots. Results from any other URL simply leave the list as it is.
            if (url.contains("/profiles/me") && !mProfileFallbackTried) {//没有items时从pivots的follows地址再次请求
                PivotsDTO pivots = categoryRootVo.getItem().getPivots();
                if (null != pivots) {
                    FollowsDTO follows = pivots.getFollows();
                    if (null != follows) {
                        mProfileFallbackTried = true;
                        getTuneinBrowseData(follows.getUrl());
                    }
                }
            }
            return;
        }

        // Card containers and prompt items are dropped; every other item is kept in its original
        // order.
        List<ItemDTO> list = new ArrayList<>();
        for (ItemDTO itemDTO : items) {
            if ("Card".equals(itemDTO.getContainerType())) {
                continue;
            }

            if (itemDTO.isContainPrompt()) {
                continue;
            }

            list.add(itemDTO);
        }

        mItemDTOList = list;

        // A new adapter is built on each non-empty load and shares mTuneinItemVoList, so listeners
        // are set again every time.
        mTuneinItemAdapter = new TuneinItemAdapter<>(mTuneinItemVoList);
        mTuneinItemAdapter.setOnMoreClickListener(new TuneinItemAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, Object data) {
                // Only ItemDTO data leads to the see-more screen: an activity in vertical layout,
                // otherwise a TuneinSeeMoreFragment shown through switchFragment.
                if (!(data instanceof ItemDTO)) {
                    return;
                }

                if (TuneinUtils.isVertical()) {
                    TuneinSeeMoreActivity.start(requireContext(), (ItemDTO) data);
                } else {
                    TuneinSeeMoreFragment fragment = TuneinSeeMoreFragment.newInstance((ItemDTO) data);
                    switchFragment(fragment);
                }
            }
        });
        mTuneinItemAdapter.setOnItemClickListener(new TuneinItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Taps whose data is not a ChildrenDTO are ignored; all others are routed by
                // handleChildrenDTO.
                if (!(data instanceof ChildrenDTO)) {
                    return;
                }

                handleChildrenDTO(requireContext(), (ChildrenDTO) data);
            }
        });

        List<TuneinItemVo> list1 = mTuneinHelper.convert(mItemDTOList);
        // The list is cleared and refilled before the adapter is attached and setList runs, so the
        // first binding already sees the new rows.
        mTuneinItemVoList.clear();
        mTuneinItemVoList.addAll(list1);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        mBinding.list.setAdapter(mTuneinItemAdapter);

        // The callback runs once the adapter has taken the list and shows tvNoData only when it
        // holds zero rows, for example when every item was a Card.
        mTuneinItemAdapter.setList(mTuneinItemVoList, new Runnable() {
            @Override
            public void run() {
                boolean isEmpty = 0 == mTuneinItemAdapter.getItemCount();
                mBinding.tvNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void getTuneinBrowseData(String url) {
        // The url is captured by onNext so setTuneinBrowseData can tell whether an empty result
        // came from a profile page.
        TuneinApi.getInstance(getLifecycleActivity()).getTuneinCategoryBrowseResult(new Subscriber<CategoryRootVo>() {
            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // Errors only hide the progress bar; the list keeps its current contents and no
                // message is shown.
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(CategoryRootVo categoryRootVo) {
                // A null result is skipped, so the list stays unchanged and only onCompleted or
                // onError hides the progress bar.
                if (null == categoryRootVo) {
                    return;
                }

                setTuneinBrowseData(url, categoryRootVo);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }
        }, url);
    }

    /**
     * Checks run in a fixed order and the first match wins: Prompt items are ignored; a "Link"
     * layout or a non-empty browse URL opens a category screen; type "Url" plays its stream or
     * shows a toast; then a profile URL opens details, a guide id plays, and a subtitle starts a
     * search. Example: a child with an empty browse URL, type "Url" and a stream URL plays that
     * stream as a custom stream.
     */
    private void handleChildrenDTO(Context context, ChildrenDTO childrenDTO) {
        String presentationLayout = childrenDTO.getPresentationLayout();
        String browseUrl = childrenDTO.getBrowseUrl();

        if ("Prompt".equals(childrenDTO.getType())) {
            return;
        }

        // The "Link" branch and the browse-URL branch do the same thing; a "Link" item opens the
        // category screen even when its browse URL is empty.
        if ("Link".equals(presentationLayout)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                Fragment fragment = TuneinCategoryFragment.newInstance(childrenDTO);
                switchFragment(fragment);
            }
        } else if (!TextUtils.isEmpty(browseUrl)) {
            if (TuneinUtils.isVertical()) {
                TuneinCategoryActivity.start(context, childrenDTO);
            } else {
                Fragment fragment = TuneinCategoryFragment.newInstance(childrenDTO);
                switchFragment(fragment);
            }
        } else if ("Url".equals(childrenDTO.getType())) {//播放自定义流地址
            String streamUrl = childrenDTO.getStreamUrl();
            if (!TextUtils.isEmpty(streamUrl)) {
                TuneinCustomStream tuneinCustomStream = new TuneinCustomStream();
                tuneinCustomStream.setTitle(childrenDTO.getTitle());
                tuneinCustomStream.setImage(childrenDTO.getImage());
                tuneinCustomStream.setUrl(streamUrl);
                // Playback gets the application context, not the fragment's context.
                mTuneinHelper.playCustomUrl(requireContext().getApplicationContext(), tuneinCustomStream);
            } else {
                ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
            }
        } else {
            String profileUrl = childrenDTO.getProfileUrl();
            String playGuideId = childrenDTO.getPlayGuideId();
            if (!TextUtils.isEmpty(profileUrl)) {//跳转
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryDetailActivity.start(context, childrenDTO);
                } else {
                    switchFragment(TuneinCategoryDetailFragment.newInstance(childrenDTO));
                }
            } else if (!TextUtils.isEmpty(playGuideId)) {//播放
                Log.i("lgh", "playGuideId：" + playGuideId);
                mTuneinHelper.play(requireContext().getApplicationContext(), playGuideId);
            } else {
                // When there is no profile URL and no guide id, a non-empty subtitle is used as
                // the search query; when the subtitle is also empty, the unsupported-play toast is
                // shown.
                String subtitle = childrenDTO.getSubtitle();
                //跳转搜索页面
                if (TextUtils.isEmpty(subtitle)) {
                    ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                } else {

                    if (TuneinUtils.isVertical()) {
                        TuneinSearchActivity.startActivity(context, subtitle);
                    } else {
                        TuneinSearchFragment fragment = TuneinSearchFragment.newInstance(subtitle);
                        switchFragment(fragment);
                    }
                }
            }
        }
    }
}
