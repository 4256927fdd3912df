/*
 * Shows the user's subscribed podcasts in a grid and lets the user open, unsubscribe from or add
 * podcasts. The list is reloaded by getLocalSubscribedPodcasts on creation, on every resume, on
 * pull-down refresh, after an unsubscribe succeeds and whenever a RefreshPodcastEvent arrives.
 * EventBus registration lives between onResume and onPause, so events are only handled while the
 * page is resumed. A file chosen elsewhere reaches this fragment through the activity-scoped
 * BrowserVM bundle. When that bundle carries request code 99834, the path is imported as an OPML
 * subscription list, which then posts a refresh event back to this fragment.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnolia.control.file.browse.vm.BrowserVM;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastLocalAdapter;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;
import com.selnolia.podcastui.databinding.FragmentPodcastLocalBinding;
import com.selnolia.podcastui.dialog.BottomLocalDialog;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.view.ListMultiPurposeListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PodcastLocalFragment extends PodcastBaseFragment implements PodcastLocalAdapter.OnRecyclerViewItemClickListener {
    private FragmentPodcastLocalBinding mBinding;
    private PodcastLocalAdapter mPodcastLocalAdapter;
    /**
     * The view model is fetched from the activity in onResume, so it is shared with whatever
     * screen writes the bundle.
     */
    private BrowserVM browserVM;

    public static PodcastLocalFragment newInstance() {
        return new PodcastLocalFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPodcastLocalBinding.inflate(inflater, container, false);
        initView();
        initData();
        return mBinding.getRoot();
    }

    private ListMultiPurposeListener mMultiPurposeListener = new ListMultiPurposeListener() {
        @Override
        public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

        }

        @Override
        public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        }

        @Override
        protected void onRefresh() {
            getLocalSubscribedPodcasts();
        }

        @Override
        protected void onLoadMore() {

        }

        @Override
        protected boolean hasMore() {
            return false;
        }
    };

    private void initView() {
        // The adapter starts with an empty list until the first response calls setData.
        mPodcastLocalAdapter = new PodcastLocalAdapter(getLifecycleActivity(), new ArrayList<>());
        // The add button is shown only when getOrientation is true. The column count follows the
        // same getPhoneSize thresholds as the home grid: below 7 gives 3, below 9 gives 5, below
        // 12 gives 6, and otherwise 7.
        if (OrientationUtil.getOrientation()){
            mBinding.add.setVisibility(View.VISIBLE);
            int spanCount = 5; // 默认值
            if (OrientationUtil.getPhoneSize(requireActivity()) < 7) { spanCount = 3; }
            else if(OrientationUtil.getPhoneSize(requireActivity()) < 9){ spanCount = 5; }
            else if(OrientationUtil.getPhoneSize(requireActivity()) < 12){ spanCount = 6; }
            else { spanCount = 7; }
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false));
        }else {
            mBinding.add.setVisibility(View.GONE);
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false));
        }
        mPodcastLocalAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setAdapter(mPodcastLocalAdapter);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnMultiListener(mMultiPurposeListener);
        // The add button opens the bottom dialog with the parent fragment manager.
        mBinding.add.setOnClickListener(view -> new BottomLocalDialog(requireActivity(), getParentFragmentManager()).show());
    }

    private void initData() {
        getLocalSubscribedPodcasts();
    }

    private void getLocalSubscribedPodcasts() {
        // The "podcast_online" flag is read from the "config" store with a default of 0. The cast
        // result is still null-checked, so a missing value also becomes 0.
        Integer podcastOnline = (Integer) SPUtil.get(getApp(), "config", "podcast_online", 0);
        int isPodcastOnline = podcastOnline == null ? 0 : podcastOnline;
        PodcastRetrofitUtil.getInstance().getApiService()
                .getOnlineSubscribedPodcasts(isPodcastOnline)
                .compose(RxHelper.observableIO2Main(getApp()))
                .subscribe(new BaseObserver<List<SubscribedPodcastBean>>(getLifecycleActivity(),false) {
                    @Override
                    public void onSuccess(List<SubscribedPodcastBean> subscribedPodcastBeans) {
                        mBinding.refreshLayout.finishRefresh(true);
                        // Every successful response replaces the adapter data, including an empty
                        // list; unlike the home grid, there is no empty-state view.
                        mPodcastLocalAdapter.setData(subscribedPodcastBeans);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the refresh only stops, and the previously shown list stays.
                        mBinding.refreshLayout.finishRefresh(true);
                    }
                });
    }

    @Override
    public void onItemClick(View view, SubscribedPodcastBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putString("feedUrl", dataBean.getFeedUrl());
        bundle.putString("title", dataBean.getTitle());
        bundle.putString("imageUrl", dataBean.getArtworkUrl());
        bundle.putString("description", dataBean.getDescription());
        // The form tag comes from the subscription itself and is passed through to the details
        // page.
        bundle.putString("form", dataBean.getFormTag());
        PodcastDetailsFragment podcastDetailsFragment = new PodcastDetailsFragment();
        podcastDetailsFragment.setArguments(bundle);
        podcastDetailsFragment.setFragmentManager(getParentFragmentManager());
        switchFragment(podcastDetailsFragment);
    }

    @Override
    public void onItemLongClick(View view, SubscribedPodcastBean dataBean, int position) {
        // After confirmation, the unsubscribe request sends the feed URL and form tag. Its
        // threading is set directly with subscribeOn and observeOn. Success reloads the whole
        // list; failure shows the server's error message as a toast.
        new ConfirmDialog<>(requireActivity())
                .setTip(R.string.tip)
                .setMessage(getString(R.string.podcast_delete_local))
                .setOnConfirmListener((dialogView, dialog) -> PodcastRetrofitUtil.getInstance().getApiService()
                        .unsubscribePodcast(dataBean.getFeedUrl(), dataBean.getFormTag())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Object>(getContext(), false) {
                            @Override
                            public void onSuccess(Object result) {
                                getLocalSubscribedPodcasts();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                ToastUtil.showToast(requireActivity(), errorMsg);
                            }
                        })).show();

    }

    @Override
    public void onAddItemClick(View view) {
        // Before opening the dialog, this fragment's manager is set to the one from
        // getMFragmentManager, which is also passed to the dialog, whereas the add button uses the
        // parent manager.
        setFragmentManager(getMFragmentManager());
        new BottomLocalDialog(requireActivity(), getMFragmentManager()).show();
    }


    /**
     * Runs on the main thread, because the handler touches views through the reload.
     * addOpmlPodcastList posts this event after a successful import.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPodcastEvent refreshPodcastEvent) {
        getLocalSubscribedPodcasts();
    }
    /**
     * 页面可见
     */
    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume runs on every return to the page, and EventBus's register would
        // throw for an already-registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloads on every resume, so the first display requests the list twice: once from
        // initData and once here.
        getLocalSubscribedPodcasts();
        browserVM = new ViewModelProvider(requireActivity()).get(BrowserVM.class);
        // Observers are removed first so that repeated resumes do not stack several observers on
        // the same view lifecycle.
        browserVM.getBundle().removeObservers(getViewLifecycleOwner());
        browserVM.getBundle().observe(getViewLifecycleOwner(), bundle -> {
            int code = bundle.getInt("requestCode");
            // The bundle is reset to an empty one after handling, so a re-delivered value reads
            // requestCode as 0 and matches neither branch, and the same file is not imported
            // twice.
            if (code == 99834) {
                String path = bundle.getString("url");
                Log.d("tyh","选择的opml文件路径=========="+path);
                addOpmlPodcastList(path,"");
                browserVM.setBundle(new Bundle());
            } else if (code == 99835) {
               String path = bundle.getString("url");
               browserVM.setBundle(new Bundle());
            }
        });
    }

    /**
     * 页面不可见
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; events posted while paused are missed, but the
        // reload in onResume catches up.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 批量订阅opml:opml文件路径读取本地订阅
     *
     * @param localPath 路径
     */
    private void addOpmlPodcastList(String localPath,String formTag) {
        // The local path and the form tag go to the API. Success shows a toast and posts
        // RefreshPodcastEvent with "localPodcast", which reaches onEvent here while this fragment
        // is registered.
        PodcastRetrofitUtil.getInstance().getApiService()
                .addOpmlPodcastList(localPath,formTag)
                .compose(RxHelper.observableIO2Main(getApp()))
                .subscribe(new BaseObserver<Object>(requireActivity(),true) {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtil.showToast(requireActivity(), getString(R.string.box_add_success));
                        EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
                    }

                    @Override
                    public void onFailure(String errorMsg) {ToastUtil.showToast(requireActivity(), errorMsg);}
                });
    }
}
