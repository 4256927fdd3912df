/*
 * Builds the song search screen: a query box above a tabbed ViewPager whose pages are result
 * fragments held by SearchPagerAdapter. Pressing the keyboard's search action calls search. search
 * stops any running search, passes the query to the adapter for every tab, and hides the keyboard.
 * The keyboard is shown automatically only once and is hidden again on pause, on search and on
 * back. The back button leaves the screen in a way that depends on which activity hosts it.
 */
package com.selnolia.control.phone.module.music.fragment.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.SearchPagerAdapter;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.newui.fragment.HomeMusicFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 歌曲搜索页面
 *
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener {

    private EditText searchText;
    private View backView;
    private SearchPagerAdapter mAdapter;
    private TabLayout mTabLayout;
    /**
     * Set once the keyboard has been shown automatically, so later view recreations hide it
     * instead of showing it again.
     */
    private boolean isShowImm;
    private ViewGroup titleLayout;

    /**
     * Its parent holds the hint shown while no query has been searched.
     */
    private TextView empty_reminds;
    private LinearLayout mResultLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_search, container, false);
        Utils.breakEvent(view);
        mResultLayout = view.findViewById(R.id.result_layout);
        empty_reminds = view.findViewById(R.id.empty_reminds);
        // The hint lists the four searchable fields, joined with "、".
        String reminds = getString(R.string.artist) + "、" +
                getString(R.string.track) + "、" +
                getString(R.string.album) + "、" +
                getString(R.string.filename);
        empty_reminds.setText(reminds);
        ((View) empty_reminds.getParent()).setVisibility(View.VISIBLE);

        backView = view.findViewById(R.id.back);
        titleLayout = view.findViewById(R.id.title_layout);
        backView.setOnClickListener(this);

        ViewPager pager = view.findViewById(R.id.pager);
        String[] titles = getResources().getStringArray(R.array.music_search_tab_name);
        List<SearchPagerAdapter.Tab> tabs = new ArrayList<>();
        // Tab ids run 1 to 6, and each title comes from a fixed slot in the string array, so that
        // array needs at least six entries. When isAlbumArtist is false, id 3 and titles[2] are
        // skipped, leaving five tabs.
        tabs.add(new SearchPagerAdapter.Tab(1, titles[0]));
        tabs.add(new SearchPagerAdapter.Tab(2, titles[1]));
        if (SupportedFeaturesUtil.isAlbumArtist(requireContext())) {
            tabs.add(new SearchPagerAdapter.Tab(3, titles[2]));
        }
        tabs.add(new SearchPagerAdapter.Tab(4, titles[3]));
        tabs.add(new SearchPagerAdapter.Tab(5, titles[4]));
        tabs.add(new SearchPagerAdapter.Tab(6, titles[5]));
        mAdapter = new SearchPagerAdapter(getChildFragmentManager(), tabs);
        // A limit equal to the tab count keeps every page's fragment alive instead of destroying
        // pages far from the visible one.
        pager.setOffscreenPageLimit(tabs.size());
        pager.setAdapter(mAdapter);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(pager);
        searchText = view.findViewById(R.id.edit_query);
        // Only the search action starts a search and consumes the event; returning false for other
        // actions leaves them to the default handling.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchText.getText().toString());
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is raised after a 200 ms delay, and only on the first view creation and
        // when OrientationUtil.getOrientation() is true; every other case hides it.
        if (!isShowImm && OrientationUtil.getOrientation()) {
            searchText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchText, 0);
                    isShowImm = true;
                }
            }, 200);
        } else {
            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        // handleTopBar runs only when this screen is hosted by MusicFavoriteActivity and
        // getOrientation() is true.
        if (OrientationUtil.getOrientation() && getLifecycleActivity() instanceof MusicFavoriteActivity) {
            handleTopBar(titleLayout);
        }
    }

    private void search(String query) {
        // Stopping first keeps results from an earlier query from landing after the new one
        // starts.
        mAdapter.stopSearch();
        // With getOrientation() false, an empty query shows the hint and hides the results; for
        // example "" gives hint VISIBLE and results GONE, while "abc" gives the reverse.
        if (!OrientationUtil.getOrientation()) {
            ((View) empty_reminds.getParent()).setVisibility(query.length() == 0 ? View.VISIBLE : View.GONE);
            mResultLayout.setVisibility(query.length() == 0 ? View.GONE : View.VISIBLE);
        }
        mAdapter.search(query.toString());
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // requireActivity and requireView throw when the fragment is detached or has no view; any
        // exception here is printed and ignored so onPause still completes.
        try {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
            searchText.clearFocus();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any search still running when the fragment is destroyed.
        mAdapter.stopSearch();
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity)requireActivity()).exitSublist();
        }else if(requireActivity() instanceof HomeActivityV2){
            ((HomeActivityV2)requireActivity()).exitSublist();
        }else if (requireActivity() instanceof MusicFavoriteActivity) {
            ((MusicFavoriteActivity) requireActivity()).onBackPressed();
        }else {
            ((HomeMusicFragment)getParentFragment()).exitSublist();
        }
    }

    public void setNumber(int index, int number) {
        // Sets the tab at index back to the adapter's page title for that index; requireNonNull
        // throws if no tab exists at index.
        Objects.requireNonNull(mTabLayout.getTabAt(index)).setText(String.format("%s", mAdapter.getPageTitle(index)));
    }
}
