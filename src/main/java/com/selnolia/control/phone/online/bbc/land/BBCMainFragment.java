/*
 * Fragment form of the bbc tab screen. Its view holds the same home, all and my pages in a pager,
 * and it also acts as a container that stacks further HotMix fragments, such as search, in the
 * f_layout view through its child fragment manager. The most recently created instance is kept in
 * a static field so a search click can reach it. addFragment and replaceFragment commit at once.
 * removeFragment commits with state loss allowed, then checks the child list to decide whether to
 * call the inherited remove(). Exceptions on these paths are caught and printed, never rethrown.
 */
package com.selnolia.control.phone.online.bbc.land;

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
import com.selnolia.control.phone.online.bbc.BBCHomeFragment;
import com.selnolia.control.phone.online.databinding.FragmentHotMixMainBinding;
import com.selnolia.control.phone.online.hotmix.HotMixAllFragment;
import com.selnolia.control.phone.online.hotmix.HotMixBaseFragment;
import com.selnolia.control.phone.online.hotmix.HotMixMyFragment;
import com.selnolia.control.phone.online.hotmix.land.HotMixSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BBCMainFragment extends HotMixBaseFragment implements View.OnClickListener {
    private FragmentHotMixMainBinding binding;
    private BBCHomeFragment homeFragment;
    private HotMixAllFragment allFragment;
    private HotMixMyFragment myFragment;
    private int tabPosition = 0;
    /**
     * Written in onCreate by each new instance, so it points at the most recently created one,
     * which may no longer be added.
     */
    public static BBCMainFragment instance;

    public static BBCMainFragment getInstance(){
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view exists; a later instance overwrites it.
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHotMixMainBinding.inflate(getLayoutInflater());
        // initView runs on each onCreateView, so every view creation builds fresh page fragments
        // and a new adapter.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivLogo.setImageResource(R.drawable.bbc_nav_logo);
        binding.searchLayout.setOnClickListener(this);
        List<Fragment> fragmentList = new ArrayList<>();
        homeFragment = new BBCHomeFragment();
        allFragment = new HotMixAllFragment();
        allFragment.setType("bbc");
        myFragment = new HotMixMyFragment();
        myFragment.setType("bbc");
        fragmentList.add(homeFragment);
        fragmentList.add(allFragment);
        fragmentList.add(myFragment);
        List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.bbc_titles));
        // The pager is given the child fragment manager, the same manager that addFragment,
        // replaceFragment and removeFragment act on.
        TabBaseAdapter adapter = new TabBaseAdapter(getChildFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabGravity(1);
        // The phone check decides between six and seven visible tabs.
        binding.tabLayout.setxTabDisplayNum(OrientationUtil.isPhone(getLifecycleActivity()) ? 6 : 7);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // tabPosition lives in a field of this fragment object, so a view rebuilt for the same
        // object reopens the last selected page; a new instance starts at 0.
        binding.viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_layout) {
            try {
                // When nested in another BBCMainFragment, search is pushed onto the parent.
                // Otherwise it goes to the last-created instance, or to this one when that instance
                // is missing or no longer added. Any failure is only printed.
                if (getParentFragment() instanceof BBCMainFragment) {
                    ((BBCMainFragment) getParentFragment()).addFragment(new HotMixSearchFragment("bbc"));
                } else {
                    BBCMainFragment target = getInstance();
                    if (target == null || !target.isAdded()) {
                        target = this;
                    }
                    target.addFragment(new HotMixSearchFragment("bbc"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stacks a fragment over the pager in the f_layout container from the com.selnolia.prestomusic
     * R class; anything that is not a HotMixBaseFragment is ignored. commitNow applies the change
     * before it returns, so the child list shows the new fragment at once.
     */
    public void addFragment(Fragment fragment) {
        try {
            if (fragment instanceof HotMixBaseFragment) {
                getChildFragmentManager().beginTransaction()
                        .add(com.selnolia.prestomusic.R.id.f_layout, fragment).commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same type filter and container as addFragment, but replace first takes out the
     * fragments already added to f_layout.
     */
    public void replaceFragment(Fragment fragment) {
        try {
            if (fragment instanceof HotMixBaseFragment) {
                getChildFragmentManager().beginTransaction()
                        .replace(com.selnolia.prestomusic.R.id.f_layout, fragment).commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only HotMixBaseFragment instances are removed, with the right_out exit animation and no
     * enter animation. commitAllowingStateLoss schedules the removal instead of running it now, so
     * the size checks below still see the child list as it was before this removal.
     */
    public void removeFragment(Fragment fragment) {
        try {
            if (fragment instanceof HotMixBaseFragment) {
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(0, R.anim.right_out)
                        .remove(fragment).commitAllowingStateLoss();
            }
            // An empty child list means nothing is stacked here, so the inherited remove() is
            // called for this container.
            if (getChildFragmentManager().getFragments().size() == 0) {
                remove();
            } else if (getChildFragmentManager().getFragments().size() == 1) {
                // With exactly one child, remove() is called only when that child is the fragment
                // passed in.
                if (fragment == getChildFragmentManager().getFragments().get(0)) {
                    remove();
                }
            } else {
                // remove this container only when none of the child fragments is still added
                boolean isAdd = true;
                for (Fragment f : getChildFragmentManager().getFragments()) {
                    if (f.isAdded()) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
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
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // Looks only at the most recently added child; with an empty list, get(-1) throws and
            // the catch below prints it.
            Fragment fragment = fragments.get(fragments.size() - 1);
            // Only a search page on top is popped; any other top fragment is left in place.
            if (fragment instanceof HotMixSearchFragment) {
                removeFragment(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
