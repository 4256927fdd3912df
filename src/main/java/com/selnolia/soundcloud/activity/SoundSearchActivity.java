/*
 * Runs a tabbed search. Each name in the sound_search_items array gets its own SoundListFragment,
 * built with its tab index, in a ViewPager linked to the tab layout. The text in etSearch is
 * handed to the current page's fragment through setSearchText when the keyboard search action
 * fires, when the search button is tapped, and when the page changes. The tabs stay hidden while
 * the text is empty. selectPosition tracks the current page for these calls, and the keyboard is
 * raised shortly after start and hidden on each search.
 */
package com.selnolia.soundcloud.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundCloudActivityManager;
import com.selnolia.soundcloud.adapter.SoundPagerAdapter;
import com.selnolia.soundcloud.databinding.ActivitySoundSearchBinding;
import com.selnolia.soundcloud.fragment.SoundListFragment;

import java.util.ArrayList;
import java.util.List;

public class SoundSearchActivity extends SoundBaseThemeActivity implements View.OnClickListener {
    /** Whether a row of the TV tab lists has the focus (SoundTabItemAdapter / SoundItemAdapter read it); the phone screen leaves it false. */
    public static boolean isSelectFocus;
    private ActivitySoundSearchBinding searchBinding;
    private List<Fragment> fragments;
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundCloudActivityManager.getInstance().addActivity(this);
        searchBinding = ActivitySoundSearchBinding.inflate(getLayoutInflater());
        setContentView(searchBinding.getRoot());
        initView();
    }

    /**
     * Wires clicks, builds the pager and its listeners, raises the keyboard, and runs a first
     * search.
     */
    private void initView() {
        searchBinding.tvSearch.setOnClickListener(this);
        searchBinding.ivBack.setOnClickListener(this);
        String[] tabItem = getResources().getStringArray(R.array.sound_search_items);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabItem.length; i++) {
            // The tab index doubles as the fragment's list type, so the array order decides which
            // kind of list each tab shows.
            fragments.add(new SoundListFragment(i));
        }
        SoundPagerAdapter pagerAdapter = new SoundPagerAdapter(getSupportFragmentManager(), fragments, tabItem);
        searchBinding.tabLayout.setupWithViewPager(searchBinding.viewPager);
        searchBinding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate those fragments.
        searchBinding.viewPager.setOffscreenPageLimit(3);
        searchBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-running the search on page change makes the newly shown tab load results for
                // the current text.
                selectPosition = position;
                showFragment(selectPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The focus and keyboard request is posted 100 ms later rather than run during initView,
        // so the field is laid out before showSoftInput is asked to act on it.
        searchBinding.etSearch.postDelayed(() -> {
            searchBinding.etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBinding.etSearch, InputMethodManager.SHOW_IMPLICIT);
        }, 100);
        searchBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchText();
                    return true;
                }
                return false;
            }
        });
        // At start selectPosition is 0 and the field is empty, so this only hides the tabs.
        showFragment(selectPosition);
    }

    /**
     * setCurrentItem on the page already shown fires no onPageSelected, so the search is triggered
     * here directly. When called from onPageSelected, the page is already current, so no second
     * page change follows.
     */
    private void showFragment(int position) {
        searchBinding.viewPager.setCurrentItem(position);
        searchText();
    }

    /**
     * Empty text hides the tabs and returns without touching any fragment, so earlier results stay
     * in place.
     */
    private void searchText() {
        searchBinding.etSearch.clearFocus();
        String searchText = searchBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            searchBinding.tabLayout.setVisibility(View.GONE);
            return;
        }
        searchBinding.tabLayout.setVisibility(View.VISIBLE);
        // selectPosition always comes from the pager, so it is a valid page of its adapter. The
        // adapter returns the fragment it actually shows, including one restored after recreation.
        Fragment fragment = (Fragment) searchBinding.viewPager.getAdapter()
                .instantiateItem(searchBinding.viewPager, selectPosition);
        if (fragment == null) {
            return;
        }
        // Only SoundListFragment pages take search text. Any other page type is skipped.
        if (fragment instanceof SoundListFragment) {
            ((SoundListFragment) fragment).setSearchText(searchText);
        }
    }

    /**
     * Tapping the search button hides the keyboard the same way the keyboard action does before
     * searching.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchText();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Unregisters from the activity manager it joined in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundCloudActivityManager.getInstance().removeActivity(this);
    }
}
