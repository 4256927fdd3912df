package com.selnolia.control.phone.module.poster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster wall as the tablet's side menu shows it: the poster screen's four pages (home,
 * categories, sources, settings) in tabs; their pages open over them in the menu's
 * fragment_container_inner.
 */
public class PosterMainFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_poster, container, false);
        root.findViewById(R.id.back).setVisibility(View.GONE);
        HomeFragment home = new HomeFragment();
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(home);
        fragments.add(new CategoryFragment());
        fragments.add(new SourceFragment());
        fragments.add(new SettingFragment());
        for (BaseFragment fragment : fragments) {
            fragment.set_fragmentManager(get_fragmentManager() != null ? get_fragmentManager() : getParentFragmentManager());
        }
        ViewPager viewPager = root.findViewById(R.id.pagers);
        viewPager.setAdapter(new TabAdapter<>(getChildFragmentManager(), fragments, getResources().getStringArray(R.array.poster_navigation)));
        ((XTabLayout) root.findViewById(R.id.poster_tab)).setupWithViewPager(viewPager);
        root.findViewById(R.id.search).setOnClickListener(v -> home.startSearch());
        return root;
    }
}
