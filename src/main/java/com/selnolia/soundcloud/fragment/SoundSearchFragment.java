/*
 * Builds a tabbed search screen: one SoundListFragment per entry in the sound_search_items string
 * array, paged by a ViewPager whose tab strip is linked through a TabLayout. The text in etSearch
 * is read by searchText(), which hands it only to the list fragment at selectPosition. Three
 * things trigger it: the keyboard's search action, the search button, and every page change
 * through showFragment(). An empty query hides the tabs and sends nothing. The back button calls
 * remove().
 */
package com.selnolia.soundcloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundThemeStyleUtils;
import com.selnolia.soundcloud.adapter.SoundPagerAdapter;
import com.selnolia.soundcloud.databinding.FragmentSoundSearchBinding;

import java.util.ArrayList;
import java.util.List;

public class SoundSearchFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSoundSearchBinding searchBinding;
    /**
     * Index of the current tab. It starts at 0 and is updated only by onPageSelected, and
     * searchText() uses it to choose which page gets the query.
     */
    private int selectPosition;
    private List<Fragment> fragments;

    public SoundSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SoundThemeStyleUtils.setThemeStyle(getLifecycleActivity());
        searchBinding = FragmentSoundSearchBinding.inflate(getLayoutInflater());
        initView();
        return searchBinding.getRoot();
    }


    private void initView() {
        searchBinding.tvSearch.setOnClickListener(this);
        searchBinding.ivBack.setOnClickListener(this);
        String[] mTypeString = this.getResources().getStringArray(R.array.sound_search_items);
        fragments = new ArrayList<>();

        for (int i = 0; i < mTypeString.length; i++) {
            // Each list fragment gets its tab index, so with three titles in the array the pages
            // are built with 0, 1 and 2 in title order.
            SoundListFragment soundListFragment = new SoundListFragment(i);
            fragments.add(soundListFragment);
        }
        SoundPagerAdapter adapter = new SoundPagerAdapter(getChildFragmentManager(), fragments, mTypeString);
        // The tab layout is linked before the adapter is set; its tabs and titles come from the
        // adapter assigned on the next line.
        searchBinding.tabLayout.setupWithViewPager(searchBinding.viewPager);
        searchBinding.viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their fragments.
        searchBinding.viewPager.setOffscreenPageLimit(3);

        searchBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Switching tabs re-runs the search, so the newly shown page receives whatever query
            // is currently in the field.
            @Override
            public void onPageSelected(int tabPosition) {
                selectPosition = tabPosition;
                showFragment(selectPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The keyboard is shown 100 ms after setup rather than at once. The isAdded() check stops
        // the task if the fragment has been detached by then, since requireContext() would throw
        // at that point.
        searchBinding.etSearch.postDelayed(() -> {
            if (!isAdded()) return;
            searchBinding.etSearch.requestFocus();
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchBinding.etSearch, InputMethodManager.SHOW_IMPLICIT);

        }, 100);
        searchBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is consumed here; returning false leaves any
                // other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchText();
                    return true;
                }
                return false;
            }
        });
        // Runs the first search for tab 0. The field is normally empty at this point, so in
        // practice this just hides the tab strip until a query is entered.
        showFragment(selectPosition);
    }

    private void showFragment(int tabPosition) {
        searchBinding.viewPager.setCurrentItem(tabPosition);
        searchText();
    }

    private void searchText() {
        // Focus is dropped before reading, so the cursor leaves the field whichever path triggered
        // the search.
        searchBinding.etSearch.clearFocus();
        String searchStr = searchBinding.etSearch.getText().toString();
        // With no text the tabs are hidden and no fragment is updated, so the pages keep whatever
        // results they last showed.
        if (TextUtils.isEmpty(searchStr)) {
            searchBinding.tabLayout.setVisibility(View.GONE);
            return;
        }
        searchBinding.tabLayout.setVisibility(View.VISIBLE);
        // Only the visible tab gets the query. Other tabs get it when they are selected. The
        // adapter returns the fragment the pager actually shows, including a restored one.
        Fragment fragment = (Fragment) searchBinding.viewPager.getAdapter()
                .instantiateItem(searchBinding.viewPager, selectPosition);
        // Anything other than a SoundListFragment is ignored and does not receive the query.
        if (fragment == null) return;
        if (fragment instanceof SoundListFragment) {
            ((SoundListFragment) fragment).setSearchText(searchStr);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the search button and the keyboard action hide the keyboard before searching, so
        // either one leaves the screen in the same state.
        if (id == R.id.tv_search) {
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchText();
        } else if (id == R.id.iv_back) {
            remove();
        }
    }


}
