/*
 * Hosts a tab strip and a ViewPager2 with swiping disabled, both driven by mTabVoList: the entry
 * with type 4 becomes a LibraryFragment page and the other entries become MainListFragment pages
 * built with their type. onViewCreated wires the back and search views, attaches the adapter and
 * then calls refreshTabLayout, which fills the list, rebuilds the tabs and selects one. Selecting
 * a tab switches the page and, unless AppleUtils.isVertical() is true, animates the tab title
 * between 15 sp and 22 sp.
 */
package com.zalnorel.applemusic.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.databinding.ApplemusicMainFragmentBinding;
import com.zalnorel.applemusic.ui.search.SearchActivity;
import com.zalnorel.applemusic.ui.search.SearchFragment;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AppleMusicMainFragment extends AppleMusicBaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    public static final String BACK_STACK_NAME = "AppleMusicMain";

    private View mBackView;
    private View mSearchLayout;
    private TabLayout mTabLayout;
    private ViewPager2          mViewPager;

    /**
     * Filled by refreshTabLayout and read by ViewPager2Adapter, so tab index i and page index i
     * both refer to entry i.
     */
    private final List<TabVo> mTabVoList = new ArrayList<>();

    /**
     * Decides whether the back view shows and whether a back click removes this fragment when
     * isVertical() is false.
     */
    private boolean isFromFavor = false;

    private MusicState mMusicState;

    private OnRemoveListener onRemoveListener;

    /**
     * 显示列表碎片
     *
     * @param fromFavor 是否从喜欢
     */
    public static AppleMusicMainFragment newInstance(boolean fromFavor) {
        // The value goes into the arguments as well as the field, so onCreate can restore it when
        // the system recreates the fragment.
        final AppleMusicMainFragment fragment = new AppleMusicMainFragment();
        fragment.setFromFavor(fromFavor);
        final Bundle args = new Bundle();
        args.putBoolean("fromFavor", fromFavor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        this.isFromFavor = fromFavor;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override any value set through setFromFavor; with no arguments the field keeps
        // its current value.
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ApplemusicMainFragmentBinding binding = ApplemusicMainFragmentBinding.inflate(getLayoutInflater());
        mBackView = binding.ibBack;
        mSearchLayout = binding.layoutSearch;
        mTabLayout = binding.tabLayout;
        mViewPager = binding.viewPager2;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back view is hidden only when both checks are false: isVertical() false with
        // fromFavor false gives GONE, while either one being true gives VISIBLE.
        int visible = !AppleUtils.isVertical() && !isFromFavor ? View.GONE : View.VISIBLE;
        mBackView.setVisibility(visible);
        mBackView.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(getChildFragmentManager(), getLifecycle());
        mViewPager.setAdapter(viewPager2Adapter);
        // Pages change only through onTabSelected calling setCurrentItem.
        mViewPager.setUserInputEnabled(false);
        // Runs after setAdapter because selecting a tab makes onTabSelected move the pager to that
        // page.
        refreshTabLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTabLayout.removeOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the host activity when isVertical() is true; otherwise it acts only when
        // opened from favor, removing this fragment and then notifying onRemoveListener if one is
        // set.
        if (v.getId() == mBackView.getId()) {
            if (AppleUtils.isVertical()) {
                requireActivity().finish();
            } else {
                if (isFromFavor) {
                    remove();
                    if (onRemoveListener != null) {
                        onRemoveListener.onRemove();
                    }
                }
            }
        } else if (v.getId() == mSearchLayout.getId()) {
            if (AppleUtils.isVertical()) {
                SearchActivity.startActivity(requireContext());
            } else {
                // SearchFragment goes into the same container while this fragment is hidden, not
                // removed, and the step is recorded under BACK_STACK_NAME so popping it shows this
                // fragment again with its state.
                getParentFragmentManager().beginTransaction().add(R.id.fragmentContainerView, new SearchFragment()).hide(this).addToBackStack(BACK_STACK_NAME).commit();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition(), false);
        if (AppleUtils.isVertical()) return;
        final View customView = tab.getCustomView();
        if (customView == null) return;
        final TextView textView = customView.findViewById(R.id.tv_title);
        final Layout layout = textView.getLayout();
        // The layout is null until the title has been laid out; the page still switches, but the
        // title is not animated.
        if (layout == null) return;
        final int lineDescent = layout.getLineDescent(0);
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Grows the title from 15 sp to 22 sp while shifting it down by up to half the
                // first line's descent; at value 0.5 the size is 18.5 sp and the shift is a
                // quarter of the descent.
                textView.setTranslationY(lineDescent * value / 2);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 + 7 * value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Listeners are dropped once the 200 ms run ends or is cancelled, so the animator
                // stops referencing the title view.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animation.removeAllListeners();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        if (AppleUtils.isVertical()) return;
        if (customView == null) return;
        final TextView textView = customView.findViewById(R.id.tv_title);
        final Layout layout = textView.getLayout();
        if (layout == null) return;
        final int lineDescent = layout.getLineDescent(0);
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The reverse of onTabSelected: the size goes from 22 sp to 15 sp and the shift
                // from half the descent back to 0.
                textView.setTranslationY(lineDescent * (1 - value) / 2);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22 - 7 * value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animation.removeAllListeners();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    private void refreshTabLayout() {
        mTabVoList.clear();
        // The types 1, 2 and 4 are the values createFragment switches on.
        mTabVoList.add(new TabVo(getString(R.string.applemusic_home), 1));
        mTabVoList.add(new TabVo(getString(R.string.applemusic_rank), 2));
        mTabVoList.add(new TabVo(getString(R.string.applemusic_library), 4));
        mTabLayout.removeAllTabs();
        final int size = mTabVoList.size();
        for (int i = 0; i < size; i++) {
            final TabLayout.Tab tab = mTabLayout.newTab();
            // Added without selecting, so this loop selects none of the new tabs.
            mTabLayout.addTab(tab, false);
        }
        if (size > 0) {
            final int count = mTabLayout.getTabCount() - 1;
            // Keeps the pager's current page clamped to the last tab: with 3 tabs count is 2, so a
            // current item of 5 would select tab 2.
            final int position = Math.min(mViewPager.getCurrentItem(), count);
            if (position != mTabLayout.getSelectedTabPosition()) {
                // This fires onTabSelected before the custom views below exist, so its animation
                // stops at the null custom view; the loop below gives the selected title its final
                // size instead.
                mTabLayout.selectTab(mTabLayout.getTabAt(position));
            }
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) continue;
            // Long press is disabled and, on API 26 and later where setTooltipText exists, so is
            // the tooltip, so a long press on a tab shows nothing.
            tab.view.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText(null);
            }
            tab.setCustomView(R.layout.applemusic__main__tab_item);
            final TextView textView = tab.view.findViewById(R.id.tv_title);
            textView.setText(mTabVoList.get(i).getTitle());
            if (tab.isSelected() && !AppleUtils.isVertical()) {
                // Matches the end size of the selection animation, which was skipped for this tab.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing mTabVoList; it is built on the child
     * fragment manager, so the page fragments belong to this fragment.
     */
    class ViewPager2Adapter extends FragmentStateAdapter {

        public ViewPager2Adapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            final TabVo item = mTabVoList.get(position);
            if (item.getType() == 4) {
                return LibraryFragment.newInstance();
            } else {
                return MainListFragment.newInstance(item.getType());
            }
        }

        @Override
        public int getItemCount() {
            return mTabVoList.size();
        }
    }

    /**
     * Called after remove() when back is clicked with isFromFavor true and isVertical() false.
     */
    public interface OnRemoveListener {
        void onRemove();
    }
}
