/*
 * Hosts the hot-mix home screen: a tabbed ViewPager with three child pages, plus an f_layout
 * container into which list and search fragments are pushed as child fragments. The most recently
 * created instance is published through a static field, so fragments whose parent is something
 * else can still reach it. addFragment, replaceFragment and removeFragment run transactions on the
 * child fragment manager. After a removal, this fragment's inherited remove() may be called,
 * depending on which children are left. removeHotMixFragment pops the topmost list or search
 * fragment.
 */
package com.selnolia.control.phone.online.hotmix.land;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.adapter.TabBaseAdapter;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentHotMixMainBinding;
import com.selnolia.control.phone.online.hotmix.HotMixAllFragment;
import com.selnolia.control.phone.online.hotmix.HotMixBaseFragment;
import com.selnolia.control.phone.online.hotmix.HotMixGenreFragment;
import com.selnolia.control.phone.online.hotmix.HotMixMyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotMixMainFragment extends HotMixBaseFragment implements View.OnClickListener {

    /**
     * Set in onCreate and read through getInstance(). It is null until a HotMixMainFragment has
     * been created, and points at the latest one when several exist.
     */
    public static HotMixMainFragment instance;
    private FragmentHotMixMainBinding binding;
    private HotMixAllFragment allFragment;
    private HotMixGenreFragment genreFragment;
    private HotMixMyFragment myFragment;
    /**
     * Survives view re-creation while the fragment object lives, so initView reopens the tab last
     * selected instead of the first one.
     */
    private int tabPosition = 0;

    public static HotMixMainFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHotMixMainBinding.inflate(getLayoutInflater());

        initView();

        return binding.getRoot();
    }

    private void initView() {
        binding.searchLayout.setOnClickListener(this);

        // New page fragments are built on every view creation and passed with the hotmix_titles
        // array and the child fragment manager to TabBaseAdapter.
        List<Fragment> fragmentList = new ArrayList<>();
        allFragment = new HotMixAllFragment();
        genreFragment = new HotMixGenreFragment();
        myFragment = new HotMixMyFragment();
        fragmentList.add(allFragment);
        fragmentList.add(genreFragment);
        fragmentList.add(myFragment);
        List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.hotmix_titles));
        TabBaseAdapter sectionPagerAdapter = new TabBaseAdapter(getChildFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(sectionPagerAdapter);
        binding.tabLayout.setTabGravity(1);
        // Six tabs are displayed on phones and seven on other devices, as decided by
        // OrientationUtil.isPhone.
        binding.tabLayout.setxTabDisplayNum(OrientationUtil.isPhone(getLifecycleActivity()) ? 6 : 7);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected index is tracked; the scroll callbacks do nothing.
                tabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Restores the remembered tab, which is 0 on first creation.
        binding.viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_layout) {
            try {
                // A search opened from a nested HotMixMainFragment goes to that parent. Otherwise
                // the static instance is used, falling back to this fragment when the instance is
                // null or no longer added.
                if (getParentFragment() instanceof HotMixMainFragment) {
                    ((HotMixMainFragment) getParentFragment()).addFragment(new HotMixSearchFragment());
                } else {
                    HotMixMainFragment target = getInstance();
                    if (target == null || !target.isAdded()) {
                        target = this;
                    }
                    target.addFragment(new HotMixSearchFragment());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes a child into f_layout on top of what is there and runs the transaction at once with
     * commitNow, so it is added when the call returns. Fragments that are not HotMixBaseFragment
     * are ignored, and exceptions are printed and swallowed.
     */
    public void addFragment(Fragment fragment) {
        try {
            if (fragment instanceof HotMixBaseFragment) {
                getChildFragmentManager().beginTransaction().add(com.selnolia.prestomusic.R.id.f_layout, fragment).commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like addFragment, but replace first removes every child already added to f_layout.
     */
    public void replaceFragment(Fragment fragment) {
        try {
            if (fragment instanceof HotMixBaseFragment) {
                getChildFragmentManager().beginTransaction().replace(com.selnolia.prestomusic.R.id.f_layout, fragment).commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFragment(Fragment fragment) {
        try {
            if (fragment instanceof HotMixBaseFragment) {
                // Only the exit animation is set. commitAllowingStateLoss schedules the removal,
                // so it is allowed after state is saved and has not yet happened when the checks
                // below run.
                getChildFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(fragment).commitAllowingStateLoss();
            }
            // Because the removal is still pending, getFragments() still lists the fragment passed
            // in. For example, with that fragment as the only child, the size is 1 and it matches,
            // so remove() is called on this container.
            if (getChildFragmentManager().getFragments().size() == 0) {
                remove();
            } else if (getChildFragmentManager().getFragments().size() == 1) {
                if (fragment == getChildFragmentManager().getFragments().get(0)) {
                    remove();
                }
            } else {
                // Remove this container only when none of its children is still added
                boolean isAdded = true;
                for (Fragment fragment1 : getChildFragmentManager().getFragments()) {
                    if (fragment1.isAdded()) {
                        isAdded = false;
                        break;
                    }
                }
                if (isAdded) {
                    remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeHotMixFragment() {
        super.removeHotMixFragment();
        try {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            // The last entry is taken as the topmost child. An empty list makes get(-1) throw,
            // which is caught, so nothing is removed; tab pages and other types are left alone.
            Fragment fragment = fragmentList.get(fragmentList.size() - 1);
            if (fragment instanceof HotMixListFragment || fragment instanceof HotMixSearchFragment) {
                removeFragment(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
