/*
 * Child page of the favorites screen that loads lazily: the first time it becomes visible it asks
 * OnlineApi for the directory at a URL built from SPUtil for its tag. From the response it picks
 * one entry URL and adds an OnlineHomeFragment for it into the container. For the tag "amazon" it
 * takes the last entry; for other tags it takes the first entry whose contains value includes
 * "collection". A failed request is retried once, and the pending request is unsubscribed in
 * onDestroy.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.selnolia.control.phone.online.fragment.OnlineHomeFragment;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Airable收藏的和Amazon
 */
public class AirableFavoriteFragment extends BaseFragment {

    /**
     * Set only when a response has content, so errors or empty content leave it false and the next
     * time the page becomes visible the request runs again.
     */
    private boolean isLoadData=false;

    private FragmentFavoriteChildBinding mBinding;

    /**
     * Set both by newInstance and from the arguments in onCreate, so a fragment rebuilt from its
     * arguments still knows its tag.
     */
    private String mTag;

    /**
     * Holds the latest request; a retry replaces it, so onDestroy cancels whichever attempt is
     * current.
     */
    private Subscription mSubscription;

    public static AirableFavoriteFragment newInstance(String tag, FragmentManager fm) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        AirableFavoriteFragment fragment = new AirableFavoriteFragment();
        fragment.setTag(tag);
        fragment.setArguments(args);
        fragment.set_fragmentManager(fm);
        return fragment;
    }

    private void setTag(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTag = getArguments().getString("tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view re-creation, so the same root view and any child
        // fragment already in it are reused instead of inflated again.
        if (mBinding == null) {
            mBinding=FragmentFavoriteChildBinding.inflate(inflater,container,false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible){
            // Skips the request once data has loaded or while one is still running, so repeated
            // visibility changes do not stack requests or child fragments.
            if (!isLoadData && (mSubscription == null || mSubscription.isUnsubscribed())) {
                getAirableCollectionUrl(getRequestUrlByTag(mTag), true);
            }
        }
    }

    private void initView() {
        mBinding.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 拿到收藏链接
     */
    private void getAirableCollectionUrl(String rootUrl, boolean isFirst) {
        // With isFirst true an error triggers exactly one retry with isFirst false; a second
        // failure just hides the progress bar, leaving the page empty until the next visibility
        // change.
        mSubscription = OnlineApi.getInstance(getContext()).getDirectoryContent(getContext(), rootUrl)
                .subscribe(new Subscriber<OnlineRootBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFirst) {
                            getAirableCollectionUrl(rootUrl, false);
                        } else {
                            mBinding.progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(OnlineRootBean onlineRootBean) {
                        // Hidden on every response, even one without content, which then leaves
                        // isLoadData false.
                        mBinding.progressBar.setVisibility(View.GONE);
                        OnlineRootBean.ContentBean content = onlineRootBean.getContent();
                        if (content != null) {
                            isLoadData = true;
                            List<OnlineRootBean.ContentBean.EntriesBean> entries = content.getEntries();
                            if (entries != null && !entries.isEmpty()) {
                                // mTag must be non-null here, since equals is called on it.
                                if (mTag.equals("amazon")) {
                                    // The last entry is used, for example the third of three
                                    // entries.
                                    String url = entries.get(entries.size() - 1).getUrl();
                                    // commitAllowingStateLoss lets the child be added even after
                                    // the state has been saved, at the cost of that transaction
                                    // not being restored.
                                    getChildFragmentManager().beginTransaction().add(R.id.container, OnlineHomeFragment.newInstance("into", url, get_fragmentManager()))
                                            .commitAllowingStateLoss();
                                } else {
                                    for (OnlineRootBean.ContentBean.EntriesBean entriesBean : entries) {
                                        // getContains must return non-null for every entry checked
                                        // before a match.
                                        if (entriesBean.getContains().contains("collection")) {
                                            String url = entriesBean.getUrl();
                                            getChildFragmentManager().beginTransaction().add(R.id.container, OnlineHomeFragment.newInstance("into", url, get_fragmentManager()))
                                                    .commitAllowingStateLoss();
                                            // Stops at the first match so only one child fragment
                                            // is added.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 根据标签返回初始请求的Url
     */
    private String getRequestUrlByTag(String tag) {
        // The base URL and the root path stored for the tag are joined as they are, with no
        // separator added.
        return SPUtil.getAirableBaseUrl(getContext(), tag) + SPUtil.getAirableRootUrl(getContext(), tag);
    }
}
