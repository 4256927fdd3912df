/*
 * Shows one category as a title bar above a tab strip and a ViewPager2 with one page per
 * subcategory. When the view is created it starts CategoriesLoader through LoaderManager.
 * onLoadFinished copies the loaded entries into mCategoryVoList, which backs both the pager
 * adapter and the tab titles, and then rebuilds the tabs. Only tab selection moves the pager,
 * because swiping is turned off. Back presses and show clicks branch on screen orientation: in
 * vertical layout they use activities, otherwise the fragment back stack.
 */
package com.zalnorel.spreaker.ui.category;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.CategoryVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.databinding.SpreakerCategoryFragmentBinding;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.detail.DetailFragment;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreakerapi.bean.Category;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends SpreakerBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<CategoryResult>, TabLayout.OnTabSelectedListener, OnItemClickListener<SpreakerItemVo> {
    /**
     * Argument key for the parcelable Category that newInstance stores and onAttach reads back.
     */
    public static final String KEY_CATEGORY = "category";
    private static final String KEY_APPEND_DATA = "appendData";
    /**
     * Loader id shared by initLoader and destroyLoader, so both calls address the same loader.
     */
    private static final int LOADER_DATA = 1;
    private View mBackView;
    private TextView mTitleTextView;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private ProgressBar mProgressBar;
    private View mEmptyView;
    private Category mCategory;
    private ViewPager2Adapter mViewPagerAdapter;
    /**
     * Shared backing list: the adapter's item count and every tab title index into it by position,
     * which keeps tabs and pages aligned.
     */
    private final List<CategoryVo> mCategoryVoList = new ArrayList<>();

    public static Fragment newInstance(Category category) {
        Fragment fragment = new CategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_CATEGORY, category);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // The category is read in onAttach so it is ready before onViewCreated sets the title and
        // before onCreateLoader passes it on. It stays null if no arguments were set.
        mCategory = arguments.getParcelable(CategoryFragment.KEY_CATEGORY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SpreakerCategoryFragmentBinding binding = SpreakerCategoryFragmentBinding.inflate(inflater, container, false);
        mBackView = binding.layoutBack;
        mTitleTextView = binding.tvTitle;
        mTabLayout = binding.tabLayout;
        mViewPager = binding.viewPager2;
        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackView.setOnClickListener(this);
        // Clearing first leaves this fragment as the only listener, so one tab selection moves the
        // pager only once.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(this);
        mViewPagerAdapter = new ViewPager2Adapter(getChildFragmentManager(), getLifecycle());
        mViewPager.setAdapter(mViewPagerAdapter);
        // With swiping off, the pager can change page only through onTabSelected, so the selected
        // tab and the visible page stay in step.
        mViewPager.setUserInputEnabled(false);
        mTitleTextView.setText(mCategory.getName());
        // The progress bar stays visible until onLoadFinished hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBackView.getId()) {
            // In vertical layout the back button closes the hosting activity; otherwise it pops
            // this fragment off the back stack.
            if (ScreenUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        }
    }

    @NonNull
    @Override
    public Loader<CategoryResult> onCreateLoader(int id, @Nullable Bundle args) {
        // The args bundle is ignored; the loader depends only on mCategory.
        return new CategoriesLoader(requireContext(), mCategory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<CategoryResult> loader, CategoryResult data) {
        // Destroying the loader after delivery means the next initLoader with this id builds a new
        // loader instead of returning the cached result again.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);
        if (data.isSuccess()) {
            mCategoryVoList.clear();
            // The list is replaced before the adapter is notified and the tabs are rebuilt,
            // because both of those read it.
            mCategoryVoList.addAll(data.getList());
            mViewPagerAdapter.notifyDataSetChanged();
            refreshTabLayout();
        }
        // One entry or none means no tab strip. For example, a category with no subcategories
        // yields only the "all" entry, so the tabs are hidden.
        boolean tabLayoutHide = mCategoryVoList.size() <= 1;
        mTabLayout.setVisibility(tabLayoutHide ? View.GONE : View.VISIBLE);
        // The empty view appears only when the load failed. A successful but empty load shows
        // neither the empty view nor any tabs.
        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<CategoryResult> loader) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(View view, List<SpreakerItemVo> list, int position) {
        SpreakerItemVo itemVo = list.get(position);
        // Only show items react to a click; any other item type is ignored.
        if (!(itemVo instanceof ShowVo)) {
            return;
        }
        long showId = ((ShowVo) itemVo).getShow().getShowId();
        // In vertical layout the show detail opens in its own activity; otherwise it is swapped in
        // as a fragment.
        if (ScreenUtils.isVertical()) {
            DetailActivity.startShowDetailActivity(requireContext(), showId);
        } else {
            switchFragment(DetailFragment.newDetailFragment(showId));
        }
    }

    private void getData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_APPEND_DATA, false);
        // This works because onLoadFinished destroyed the previous loader, so initLoader creates
        // and starts a new one.
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, bundle, this);
    }

    private void refreshTabLayout() {
        // The tabs are rebuilt from scratch to match the adapter's count. They are added
        // unselected, so addTab does not fire onTabSelected for each one.
        mTabLayout.removeAllTabs();
        int itemCount = mViewPagerAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mTabLayout.addTab(tab, false);
        }
        if (itemCount > 0) {
            // Clamps the old pager position to the new tab count. For example, if the pager was on
            // page 4 and the new list has 3 entries, min(4, 2) selects tab 2.
            int tabPosition = Math.min(mViewPager.getCurrentItem(), mTabLayout.getTabCount() - 1);
            if (tabPosition != mTabLayout.getSelectedTabPosition()) {
                // selectTab fires onTabSelected, which moves the pager to the same page. The item
                // at that position is then refreshed.
                mTabLayout.selectTab(mTabLayout.getTabAt(tabPosition));
                mViewPagerAdapter.notifyItemChanged(tabPosition);
            }
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            // Long press and the tooltip are turned off so tabs show no popup. setTooltipText
            // exists only from API 26 (O), hence the version check.
            tab.view.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText(null);
            }
            tab.setCustomView(R.layout.spreaker__category__item_tab);
            TextView tvTitle = tab.view.findViewById(R.id.tv_title);
            // Indexing by i is valid because the tab count equals the adapter count, which equals
            // mCategoryVoList.size().
            tvTitle.setText(mCategoryVoList.get(i).getTitle());
        }
    }

    /**
     * An inner, non-static class, so it can read the enclosing fragment's mCategoryVoList
     * directly.
     */
    class ViewPager2Adapter extends FragmentStateAdapter {
        public ViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page is a show grid for the subcategory at that position.
            return CategoryListFragment.newInstance(mCategoryVoList.get(position).getCategory());
        }

        @Override
        public int getItemCount() {
            return mCategoryVoList.size();
        }
    }
}
