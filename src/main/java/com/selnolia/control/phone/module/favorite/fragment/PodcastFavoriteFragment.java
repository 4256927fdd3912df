/*
 * Shows the user's subscribed podcasts from an online service as one section in a pull-to-refresh
 * list. The list loads when the page first becomes visible, when the user pulls down, and on each
 * RefreshPodcastEvent received while the fragment is resumed. Tapping a podcast opens its details,
 * either in a separate activity or in an in-app fragment, depending on OrientationUtil. The add
 * action opens a bottom dialog. A file path that comes back through the activity-scoped BrowserVM
 * under request code 99834 is sent to the service as an OPML import. A successful import posts a
 * RefreshPodcastEvent, which reloads this list.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.file.browse.vm.BrowserVM;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.adapter.podcast.PodcastListContentAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.PodcastResult;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;
import com.selnolia.podcastui.dialog.BottomLocalDialog;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.ui.activity.PodcastDetailsActivity;
import com.selnolia.podcastui.ui.fragment.PodcastDetailsFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PodcastFavoriteFragment extends BaseFragment implements PodcastListContentAdapter.onFavoriteItemMoreListener, PodcastListContentAdapter.onFavorItemClickListener {

    private FragmentFavoriteChildBinding mBinding;
    private PodcastListContentAdapter mPodcastListContentAdapter;
    private BrowserVM browserVM;
    /**
     * Set to true when the first request finishes, whether it succeeded or failed. After that,
     * becoming visible no longer refetches, but pull-to-refresh and events still do.
     */
    private boolean isLoadData = false;

    /**
     * Creates the fragment and passes the given FragmentManager to the base class through
     * set_fragmentManager. No arguments bundle is set.
     */
    public static PodcastFavoriteFragment newInstance(FragmentManager _fragmentManager) {
        PodcastFavoriteFragment fragment = new PodcastFavoriteFragment();
        fragment.set_fragmentManager(_fragmentManager);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run here because it creates mPodcastListContentAdapter, which the
        // onSuccess callback of refreshData writes into.
        mBinding = FragmentFavoriteChildBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        mPodcastListContentAdapter = new PodcastListContentAdapter(requireActivity());
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.contentlist.setAdapter(mPodcastListContentAdapter);
        mPodcastListContentAdapter.setOnFavoriteItemMoreListener(this);
        mPodcastListContentAdapter.setOnFavorItemClickListener(this);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter classicsFooter =
                new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        mBinding.refreshLayout.setRefreshFooter(classicsFooter);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The header is closed at once, without waiting for the network response, so the
                // spinner does not track the request.
                refreshlayout.finishRefresh();
                refreshData();
            }
        });
        // Load-more is turned off and marked as having no more data, because the whole list comes
        // from a single request. The load-more listener below only closes the footer.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only the first time the page becomes visible starts a fetch. Once isLoadData is true,
        // switching back to the page shows whatever the adapter already holds.
        if (menuVisible && !isLoadData) {
            refreshData();
        }
    }

    private void refreshData() {
        // Reads the "podcast_online" value from the "config" preferences, defaulting to 0. The
        // null guard means a null Integer is never unboxed into the request parameter.
        Integer typeValue = (Integer) SPUtil.get(requireActivity(), "config", "podcast_online", 0);
        if (typeValue == null) typeValue = 0;
        PodcastRetrofitUtil.getInstance().getApiService().getOnlineSubscribedPodcasts(typeValue)
                .compose(RxHelper.observableIO2Main(requireActivity()))
                .subscribe(new BaseObserver<List<SubscribedPodcastBean>>(getLifecycleActivity(), false) {
                    @Override
                    public void onSuccess(List<SubscribedPodcastBean> bean) {
                        isLoadData = true;
                        // Clearing the list and then adding a single section means repeated
                        // refreshes replace the subscribed-podcasts section instead of stacking
                        // copies of it. A failure leaves the previous contents on screen.
                        mPodcastListContentAdapter.getList().clear();
                        FavoriteRootInfo favoriteRootInfo = new FavoriteRootInfo("podcasts", getString(R.string.podcast_subscribed_podcast), 30);
                        PodcastResult podcastResult = new PodcastResult();
                        podcastResult.setSubscribedPodcast(bean);
                        favoriteRootInfo.setPodcastResult(podcastResult);
                        mPodcastListContentAdapter.add(favoriteRootInfo);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure still counts as loaded, so visibility changes do not retry.
                        // Only a pull or a RefreshPodcastEvent fetches again.
                        isLoadData = true;
                    }
                });
    }

    @Override
    public void onPodcastItemClick(SubscribedPodcastBean result, int pos) {
        // Both destinations receive the same bundle. The form tag travels under the key "form".
        Bundle bundle = new Bundle();
        bundle.putString("feedUrl", result.getFeedUrl());
        bundle.putString("title", result.getTitle());
        bundle.putString("imageUrl", result.getArtworkUrl());
        bundle.putString("description", result.getDescription());
        bundle.putString("form", result.getFormTag());
        // When getOrientation() is true, the details open as a new activity. Otherwise they open
        // as a fragment through switchFragment.
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), PodcastDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            PodcastDetailsFragment fragment = new PodcastDetailsFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
        }
    }

    @Override
    public void onAddItemClick() {
        BottomLocalDialog bottomDialog = new BottomLocalDialog(requireActivity(), requireActivity().getSupportFragmentManager());
        bottomDialog.show();
    }

    /**
     * MAIN thread mode makes refreshData, and the adapter changes it causes, run on the main
     * thread. Events arrive only between onResume and onPause, while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPodcastEvent event) {
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume. A RefreshPodcastEvent posted while the
        // fragment is paused, including the one addOpmlPodcastList posts, is not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // resuming again without an onPause in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The ViewModel is scoped to the activity, so a Bundle set by another screen, such as a
        // file browser, is seen by this fragment.
        browserVM = new ViewModelProvider(requireActivity()).get(BrowserVM.class);
        // Clearing this view owner's observers first keeps each onResume from adding one more
        // observer. Without it, a single result could trigger the import several times.
        browserVM.getBundle().removeObservers(getViewLifecycleOwner());
        browserVM.getBundle().observe(getViewLifecycleOwner(), bundle -> {
            // getInt returns 0 for a missing key, so the empty Bundle written back after handling
            // matches neither code. When the observer is re-attached and receives the last value
            // again, it does nothing and does not re-import the same file.
            int requestCode = bundle.getInt("requestCode");
            if (requestCode == 99834) {
                String filePath = bundle.getString("url");
                Log.d("tyh", "选择的opml文件路径==========" + filePath);
                addOpmlPodcastList(filePath, "");
                browserVM.setBundle(new Bundle());
            } else if (requestCode == 99835) {
                bundle.getString("url");
                browserVM.setBundle(new Bundle());
            }
        });
    }

    private void addOpmlPodcastList(String filePath, String boxID) {
        // Called with an empty boxID. On success it shows a toast and posts
        // RefreshPodcastEvent("localPodcast"), which onEvent turns into a reload of this list.
        PodcastRetrofitUtil.getInstance().getApiService().addOpmlPodcastList(filePath, boxID)
                .compose(RxHelper.observableIO2Main(requireActivity()))
                .subscribe(new BaseObserver<Object>(requireActivity(), true) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(requireActivity(), getString(R.string.box_add_success));
                        EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(requireActivity(), msg);
                    }
                });
    }
}
