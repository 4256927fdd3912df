/*
 * Shows the podcast home screen: a four-tab pager (recommend, subscription, play history, recently
 * uploaded) with back, search and sort buttons above it. onCreateView applies a theme, inflates
 * the binding, then initView builds the pager and tabs and initData wires the click and tab
 * listeners. The selected tab index lives in mTabPosition, which the tab listener updates and the
 * sort click reads, so the sort button and its dropdown act only on the subscription tab. Sort
 * choices are saved through SPUtil and announced with RefreshPodcastEvent for other screens to
 * reload.
 */
package com.selnolia.podcastui.ui.pad;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.TabPagerAdapter;
import com.selnolia.podcastui.databinding.FragmentPodcastMainBinding;
import com.selnolia.podcastui.dialog.PodcastSortWindow;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.ui.fragment.PodcastBaseFragment;
import com.selnolia.podcastui.ui.fragment.PodcastHomeFragment;
import com.selnolia.podcastui.ui.fragment.PodcastLocalFragment;
import com.selnolia.podcastui.ui.fragment.PodcastPlayHistoryFragment;
import com.selnolia.podcastui.ui.fragment.PodcastRecentlyFragment;
import com.selnolia.podcastui.ui.fragment.PodcastSearchFragment;
import com.selnolia.podcastui.utils.Constant;
import com.selnolia.podcastui.utils.FragmentManagerUtils;
import com.selnolia.podcastui.utils.PublicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PodcastMainFragment extends PodcastBaseFragment implements TabLayoutMediator.TabConfigurationStrategy, View.OnClickListener {
    private FragmentPodcastMainBinding mBinding;
    private TabPagerAdapter mTabPagerAdapter;
    private final List<String> titlesList = new ArrayList<>();
    /**
     * Index of the selected tab; 1 is the subscription tab, the only one where sorting is offered.
     */
    private int mTabPosition = 0;
    /**
     * Decides whether the back button shows; it is also kept in the arguments so it survives the
     * fragment being recreated.
     */
    private boolean isFromFavor = false;

    /**
     * Sets the flag directly and also stores it under "fromFavor", so onCreate can restore it when
     * the system rebuilds the fragment from its arguments.
     */
    public static PodcastMainFragment newInstance(boolean isFromFavor) {
        PodcastMainFragment fragment = new PodcastMainFragment();
        fragment.setFromFavor(isFromFavor);
        // 创建一个Bundle对象来传递参数
        Bundle args = new Bundle();
        args.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation so the inflated views resolve their attributes from the chosen
        // activity theme.
        setThemStyle();
        mBinding = FragmentPodcastMainBinding.inflate(inflater, container, false);
        initView();
        initData();
        return mBinding.getRoot();
    }


    private void initView() {
        if (getArguments() != null) {
            // getInt yields 0 when "currentPosition" is absent, as with the arguments built by
            // newInstance, so the pager then opens on the recommend tab.
            mTabPosition = getArguments().getInt("currentPosition");
        }
        // Titles are added in page order; title i must match the fragment added at index i below,
        // because onConfigureTab reads titles back from the adapter by position.
        titlesList.add(getString(R.string.podcast_recommend));
        titlesList.add(getString(R.string.podcast_subscription));
        titlesList.add(getString(R.string.podcast_play_hiistory));
        titlesList.add(getString(R.string.podcast_recently_upload));
        mTabPagerAdapter = new TabPagerAdapter(requireActivity());
        // Each page gets this fragment's child manager, so fragments the pages open stay inside
        // this screen.
        mTabPagerAdapter.addFragment(PodcastHomeFragment.newInstance().setFragmentManager(getChildFragmentManager()), titlesList.get(0));
        mTabPagerAdapter.addFragment(PodcastLocalFragment.newInstance().setFragmentManager(getChildFragmentManager()), titlesList.get(1));
        mTabPagerAdapter.addFragment(PodcastPlayHistoryFragment.newInstance().setFragmentManager(getChildFragmentManager()), titlesList.get(2));
        mTabPagerAdapter.addFragment(PodcastRecentlyFragment.newInstance().setFragmentManager(getChildFragmentManager()), titlesList.get(3));
        mBinding.viewPager.setAdapter(mTabPagerAdapter);
        // A limit of 5 exceeds the four pages, so every page stays created while swiping instead
        // of being rebuilt.
        mBinding.viewPager.setOffscreenPageLimit(5);
        mBinding.titleBack.setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
        mBinding.tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.transparent)));
        TabLayoutMediator mediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, this);
        // Attaching calls onConfigureTab for each page, which sets the tab text from the adapter.
        mediator.attach();
        PublicUtils.setClearViewpageAnimation(mBinding.tabLayout, mBinding.viewPager);
        // Jumps without animation, after the mediator is attached so the tab row follows the page.
        mBinding.viewPager.setCurrentItem(mTabPosition, false);
    }

    private void setThemStyle() {
        // Light is checked before dark; when neither preference matches, the default podcast theme
        // is used.
        if (SPUtil.isLightTheme(requireActivity())) {
            requireActivity().setTheme(R.style.PodcastThemeLight);
        } else if (SPUtil.isDarkTheme(requireActivity())) {
            requireActivity().setTheme(R.style.PodcastThemeDark);
        } else {
            requireActivity().setTheme(R.style.PodcastThemeDefault);
        }
    }

    private void initData() {
        mBinding.titleBack.setOnClickListener(this);
        mBinding.titleSearch.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTabPosition = tab.getPosition();
                // The sort button appears only on the subscription tab (index 1) and is hidden on
                // the other three.
                if (mTabPosition == 1) {
                    mBinding.sort.setVisibility(View.VISIBLE);
                } else {
                    mBinding.sort.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private String getSystemLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        return locale.getLanguage();
    }


    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(mTabPagerAdapter.getPageTitle(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 99834 with non-null data; the picked Uri is sent as a string
        // to addOpmlPodcastList with an empty second argument.
        if (data != null && requestCode == 99834) {
            Uri uri = data.getData();
            if (uri != null) {
                String url = uri.toString();
                PodcastRetrofitUtil.getInstance().getApiService().addOpmlPodcastList(url, "")
                        .compose(RxHelper.observableIO2Main(getApp()))
                        .subscribe(new BaseObserver<Object>(requireContext(), true) {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtil.showToast(requireContext(), getString(R.string.box_add_success));
                                // Posting the "localPodcast" tag asks listeners of
                                // RefreshPodcastEvent to reload their local list now that the
                                // import succeeded.
                                EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
                            }

                            @Override
                            public void onFailure(String code) {

                            }
                        });
            }
        }
        // Called for every request code, so the base class still sees results this method does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            remove();
        } else if (view.getId() == R.id.title_search) {
            // A new search fragment is added above this one in the child manager's inner container
            // and put on the back stack, so back returns here.
            PodcastSearchFragment searchFragment = new PodcastSearchFragment();
            FragmentManagerUtils.switchFragment(getChildFragmentManager(), searchFragment, this, view);
        } else if (view.getId() == R.id.sort) {
            // Guards against clicks on other tabs; for example, with mTabPosition 2 the click does
            // nothing.
            if (mTabPosition == 1) {
                // Reads the saved online sort from the "config" preferences, falling back to 0
                // when nothing was stored or the read returns null.
                Integer onlineSort = (Integer) SPUtil.get(getApp(), "config", Constant.PODCAST_ONLINE_SORT, 0);
                showSortWindow(view, 2, onlineSort != null ? onlineSort : 0);
            }
        }
    }

    /**
     * type 2 selects the online sort key and the "onlinePodcast" tag; any other type uses the
     * local key and "localPodcast"; this fragment only passes 2.
     */
    private void showSortWindow(View view, int type, int sort) {
        PodcastSortWindow sortWindow = new PodcastSortWindow(requireContext(), sort, type);
        sortWindow.setListener(sort1 -> {
            if (type == 2) {
                // The chosen value is stored before the event is posted, so listeners that reload
                // on the event read the new sort.
                SPUtil.put(getApp(), "config", Constant.PODCAST_ONLINE_SORT, sort1);
                EventBus.getDefault().post(new RefreshPodcastEvent("onlinePodcast"));
            } else {
                SPUtil.put(getApp(), "config", Constant.PODCAST_LOCAL_SORT, sort1);
                EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
            }
        });
        // The window drops down beneath the sort button.
        sortWindow.showAsDropDown(mBinding.sort);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
