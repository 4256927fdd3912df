package com.selnolia.control.phone.module.poster.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.adapter.SearchResultAdapter;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches the poster wall: the typed words go to the device, the results show in four pages
 * (all, movies, TV shows, collections). An empty search is not sent.
 */
public class SearchFragment extends PosterPageFragment {
    private SearchResultAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poster_search, container, false);
        setupTitle(root, getString(R.string.search));
        String[] titles = getResources().getStringArray(R.array.shell_poster_sb_titles);
        adapter = new SearchResultAdapter(getChildFragmentManager(), new String[]{titles[0], titles[12], titles[4], titles[3]});
        ViewPager pager = root.findViewById(R.id.pagers);
        pager.setAdapter(adapter);
        ((XTabLayout) root.findViewById(R.id.poster_tab)).setupWithViewPager(pager);
        EditText input = root.findViewById(R.id.search_input);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(input.getText().toString().trim());
                return true;
            }
            return false;
        });
        return root;
    }

    private void search(String key) {
        if (key.isEmpty()) {
            toast(R.string.shell_poster_search_hint);
            return;
        }
        addDisposable(Observable.just(key)
                .map(k -> new PosterTool(getDevice()).search(k))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setResult, Throwable::printStackTrace));
    }
}
