/*
 * Shows a tab strip over a ViewPager2 that cannot be swiped, with both built from one shared list
 * of tab entries. When stored state says the user is logged in, or when the base class reports a
 * successful auth, it starts a loader that fetches login info. A failed result clears stored
 * account data and either restarts the main activity or swaps in the auth fragment. A successful
 * result fills the tab list, rebuilds the tabs and reveals the content group. The back and search
 * views open activities in portrait and switch fragments otherwise.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.SpreakerMainActivity;
import com.zalnorel.spreaker.base.SpreakerAuthCheckerFragment;
import com.zalnorel.spreaker.databinding.SpreakerMainFragmentBinding;
import com.zalnorel.spreaker.ui.auth.SpreakerAuthFragment;
import com.zalnorel.spreaker.ui.search.SearchActivity;
import com.zalnorel.spreaker.ui.search.SearchFragment;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SpreakerMainFragment extends SpreakerAuthCheckerFragment implements LoaderManager.LoaderCallbacks<LoginResult>, TabLayout.OnTabSelectedListener, View.OnClickListener {
    private static final String TAG = "SpreakerMainFragment";
    /**
     * Argument key read in onAttach; true makes the back button visible.
     */
    public static final String KEY_CAN_BACK = "canBack";
    /**
     * Tab type codes stored in each TabVo; the adapter builds a LibraryFragment for LOADER_LIBRARY
     * and passes any other code to MainListFragment.
     */
    public static final int LOADER_DISCOVER = 1;
    public static final int LOADER_CATEGORIES = 2;
    public static final int LOADER_LIBRARY = 3;
    /**
     * The only loader id used here; it is destroyed in onLoadFinished, so a later initLoader call
     * creates a new LoginLoader instead of reusing the old result.
     */
    public static final int LOADER_GET_LOGIN_INFO = 1001;
    private boolean mCanBack;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long mLastBackTime = 0;

    private View mBackView;
    private View mSearchLayout;
    private LinearLayout mEmptyLayout;
    private ProgressBar mProgressBar;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    /**
     * Read by the adapter for page count and page type, and by refreshTabLayout for tab titles. It
     * stays empty until a login load succeeds.
     */
    private final List<TabVo> mTabVoList = new ArrayList<>();
    private SpreakerMainFragmentBinding mBinding;
    private Group mContentGroup;

    public static Fragment newInstance(boolean canBack) {
        SpreakerMainFragment fragment = new SpreakerMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CAN_BACK, canBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Expects arguments set through newInstance.
        mCanBack = getArguments().getBoolean(KEY_CAN_BACK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        mBinding = SpreakerMainFragmentBinding.inflate(getLayoutInflater(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentGroup = mBinding.groupContent;
        mBackView = mBinding.ibBack;
        mSearchLayout = mBinding.layoutSearch;
        mTabLayout = mBinding.tabLayout;
        mViewPager = mBinding.viewPager2;
        mEmptyLayout = mBinding.layoutEmpty;
        mProgressBar = mBinding.progressBar;

        if (mCanBack) {
            mBackView.setVisibility(View.VISIBLE);
        }

        mBackView.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        SpreakerMainFragment.ViewPager2Adapter adapter = new SpreakerMainFragment.ViewPager2Adapter(getChildFragmentManager(), getLifecycle());
        mViewPager.setAdapter(adapter);
        // Pages change only through tab selection, which calls setCurrentItem in onTabSelected.
        mViewPager.setUserInputEnabled(false);

        // When not logged in, nothing loads here; loading waits for onAuthSuccess.
        if (SPUtils.isLogin(requireContext())) {
            mProgressBar.setVisibility(View.VISIBLE);
            LoaderManager.getInstance(this).initLoader(LOADER_GET_LOGIN_INFO, null, this);
        }
    }

    @Override
    protected void onAuthSuccess() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Same start as the logged-in path in onViewCreated: spinner on, then the login-info
        // loader.
        LoaderManager.getInstance(this).initLoader(LOADER_GET_LOGIN_INFO, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTabLayout.removeOnTabSelectedListener(this);
    }

    @Override
    public Loader<LoginResult> onCreateLoader(int id, Bundle args) {
        // The id is ignored because LOADER_GET_LOGIN_INFO is the only loader this fragment starts.
        return new LoginLoader(requireContext());
    }

    @Override
    public void onLoadFinished(Loader<LoginResult> loader, LoginResult data) {
        LoaderManager.getInstance(this).destroyLoader(LOADER_GET_LOGIN_INFO);
        // On failure, stored account data is cleared before leaving, so the next isLogin check
        // reports logged out.
        if (!data.isSuccess()) {
            SPUtils.cleanAccountData(requireContext());
            if (ScreenUtils.isVertical()) {
                requireActivity().finish();
                SpreakerMainActivity.startActivity(requireContext());
            } else {
                getParentFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, SpreakerAuthFragment.newInstance()).commit();
            }
            // Returning here leaves the content group and spinner as they were.
            return;
        }

        if (ScreenUtils.isVertical()) {
            // System bars are styled only in portrait.
            setSystemUI();
        }
        refreshTabLayout();
        mContentGroup.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<LoginResult> loader) {

    }

    private void setSystemUI() {
        int color = ThemeManager.getInstance().getColor(requireContext(), R.attr.spreaker_nav_bar_color);
        // A light theme gets dark status-bar text and dark navigation icons.
        boolean lightTheme = SPUtil.isLightTheme(requireContext());
        ImmersionBar.with(requireActivity())
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarDarkFont(lightTheme)
                .navigationBarColorInt(color)
                .navigationBarDarkIcon(lightTheme)
                .init();
    }

    private void refreshTabLayout() {
        mTabVoList.clear();
        mTabVoList.add(new TabVo(getString(R.string.spreaker_main_discover), LOADER_DISCOVER));
        mTabVoList.add(new TabVo(getString(R.string.spreaker_main_categories), LOADER_CATEGORIES));
        mTabVoList.add(new TabVo(getString(R.string.spreaker_main_library), LOADER_LIBRARY));
        // The adapter is notified before tabs exist, so the pager already has all three pages when
        // selectTab below moves it.
        mViewPager.getAdapter().notifyDataSetChanged();

        mTabLayout.removeAllTabs();
        int size = mTabVoList.size();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Tabs are added unselected, so onTabSelected does not fire once per tab during the
            // rebuild.
            mTabLayout.addTab(tab, false);
        }

        if (size > 0) {
            // Clamps the pager page to a valid tab index; with the pager on page 2 and 3 tabs,
            // min(2, 2) = 2 is selected, which fires onTabSelected.
            int position = Math.min(mViewPager.getCurrentItem(), mTabLayout.getTabCount() - 1);
            if (position != mTabLayout.getSelectedTabPosition()) {
                mTabLayout.selectTab(mTabLayout.getTabAt(position));
            }
        }

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                // Long-click is turned off alongside the tooltip, so a long press on a tab does
                // nothing.
                tabAt.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= 26) {
                    // 避免长按提示
                    tabAt.view.setTooltipText(null);
                }

                // The default tab text is replaced by this layout; tab i takes its title from the
                // same index of mTabVoList that the adapter uses for page i.
                tabAt.setCustomView(R.layout.spreaker__main__item_tab);
                TextView textView = tabAt.view.findViewById(R.id.tv_title);
                textView.setText(mTabVoList.get(i).getTitle());
            }
        }
    }

    /**
     * Back presses within 2000 ms finish the activity. For example, presses at 5000 and 6500 ms
     * are 1500 ms apart, so the second one finishes. A press at 7500 ms after one at 5000 ms
     * instead shows the toast again and resets the timer.
     */
    public void exit() {
        if (System.currentTimeMillis() - mLastBackTime < 2000) {
            requireActivity().finish();
        } else {
            mLastBackTime = System.currentTimeMillis();
            String msg = getString(R.string.spreaker_press_again_to_exit);
            ToastUtil.showToast(requireContext(), msg);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // false switches pages without the scroll animation.
        mViewPager.setCurrentItem(tab.getPosition(), false);
        // 自定义 view
        View customView = tab.getCustomView();
        if (customView != null) {
            // Marking the custom view selected lets its layout draw the selected state;
            // onTabUnselected clears it.
            customView.setSelected(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // 自定义 view
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBackView.getId()) {
            // In portrait this screen closes its activity; otherwise it pops the fragment back
            // stack.
            if (ScreenUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        } else if (v.getId() == mSearchLayout.getId()) {
            // Search follows the same orientation split: its own activity in portrait, a fragment
            // switch otherwise.
            if (ScreenUtils.isVertical()) {
                SearchActivity.startActivity(requireContext());
            } else {
                switchFragment(new SearchFragment());
            }
        }
    }

    /**
     * Non-static so it reads the fragment's mTabVoList directly; page count and page type always
     * follow that list.
     */
    class ViewPager2Adapter extends FragmentStateAdapter {
        public ViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position indexes straight into mTabVoList, so it must stay within getItemCount.
            TabVo vo = mTabVoList.get(position);
            if (vo.getType() == LOADER_LIBRARY) {
                return LibraryFragment.newInstance();
            }

            return MainListFragment.newInstance(vo.getType());
        }

        @Override
        public int getItemCount() {
            // Returns zero before the login load succeeds, so the pager shows no pages until then.
            return mTabVoList.size();
        }
    }
}
