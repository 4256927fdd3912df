/*
 * Searches local songs by name. Typing or pressing Enter stores key and starts a new MusicUtils
 * scan, with this fragment as the callback. loadMusicCallBack upper-cases key, keeps the songs
 * KeyMatcher matches, stores each match on its song for highlighting, and posts a new adapter. The
 * keyboard opens with the screen and is hidden by an Enter search and on detach.
 */
package com.selnolia.control.old.phone.module.music.phoneserver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.old.phone.module.music.phoneserver.adapter.SongListAdapter;
import com.selnolia.control.phone.module.music.phoneserver.bean.Song;
import com.selnolia.control.phone.module.music.phoneserver.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.compare.PinyinCompareTool;
import org.garrotec.tool.match.KeyMatcher;
import org.garrotec.tool.match.KeyName;

public class SearchSongsFragment extends BaseFragment implements MusicUtils.MusicCallBack {
    @BindView(6752)
    EditText editQuery;
    @BindView(7219)
    RecyclerView searchView;

    SongListAdapter mAdapter;
    private Handler mHandler = new Handler();
    /**
     * Shared between the listeners and the scan callback, and upper-cased there. Every change
     * starts a scan, and the last posted result replaces the adapter.
     */
    private String key;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_app_layout_fragment_search_songs, container, false);
        ButterKnife.bind(this, view);
        initSearchSongView();
        editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only events with the Enter key code count. Editor actions that arrive without an
                // event return false.
                boolean isEnterDown = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
                if (isEnterDown) {
                    String query = v.getText().toString().trim();
                    if (!query.isEmpty()) {
                        searchMusicByKey(query);
                    }
                    // Enter is consumed even when the query is empty.
                    return true;
                }
                return false;
            }
        });
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text starts no scan, so the previous results stay on screen.
                String query = s.toString().trim();
                if (!query.isEmpty()) {
                    // Loads without hiding the keyboard so typing can continue.
                    key = query;
                    MusicUtils.getAllLocalMusicsData(requireActivity(), SearchSongsFragment.this);
                }
            }
        });
        // Posted so that focus and the soft keyboard are requested after the view is attached.
        editQuery.post(() -> {
            editQuery.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editQuery, InputMethodManager.SHOW_IMPLICIT);
        });

        return view;
    }

    private void initSearchSongView() {
        searchView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = searchView.getItemAnimator();
        Objects.requireNonNull(animator);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        DividerItemDecoration mDivider = new DividerItemDecoration(getLifecycleActivity(), RecyclerView.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.old_app_shape_divider_line));
        searchView.addItemDecoration(mDivider);
    }

    @OnClick(6544)
    public void onClick(View v) {
        getLifecycleActivity().onBackPressed();
    }

    /**
     * Hides the keyboard and starts a scan. Results arrive through loadMusicCallBack, and the
     * returned list is always the new empty list.
     */
    public List<Song> searchMusicByKey(String key) {
        hide();
        List<Song> results = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            MusicUtils.getAllLocalMusicsData(requireActivity(), this);
        }
        return results;
    }

    /**
     * Orders by earlier match start, then by smaller keyNumber, then by shorter filtered name. For
     * example, starts of 0 and 3 give -3, so the first name sorts first.
     */
    private int compareKeyName(KeyName keyName1, KeyName keyName2) {
        int startDiff = keyName1.getStart() - keyName2.getStart();
        if (startDiff != 0) return startDiff;
        int keyNumberDiff = keyName1.getKeyNumber() - keyName2.getKeyNumber();
        if (keyNumberDiff != 0) return keyNumberDiff;
        return keyName1.getFilterName().length() - keyName2.getFilterName().length();
    }

    /**
     * Shorter titles come first; for example "abc" against "abcd" gives -1. Titles of equal length
     * fall back to PinyinCompareTool.
     */
    private int compareTitle(String title1, String title2) {
        int result = title1.length() - title2.length();
        if (result == 0) {
            return PinyinCompareTool.compareCharSequence(title1, title2);
        }
        return result;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    private void hide() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever view has focus.
        imm.hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void loadMusicCallBack(List<Song> musics, boolean isSuccess) {
        List<Song> results = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            // The key is upper-cased before matching, while song names are passed to KeyMatcher
            // unchanged. isSuccess is not checked.
            key = key.toUpperCase();
            KeyMatcher keyMatcher = new KeyMatcher();
            KeyName keyName;
            for (Song music : musics) {
                keyName = keyMatcher.match(music.name, key);
                if (keyName != null) {
                    // Stores the KeyName on the Song object itself, and SongListAdapter reads it
                    // to build the highlight spans.
                    music.setKeyName(keyName);
                    results.add(music);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter = new SongListAdapter(getLifecycleActivity(), results);
                    searchView.setAdapter(mAdapter);
                    // The position indexes the results list of this callback.
                    mAdapter.setOnItemClickListener(position -> playLocalMusicToMusicPlayer(requestIp, results.get(position).getPath()));
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The keyboard is hidden here too, so it does not stay open after leaving the search
        // screen.
        hide();
        MusicManager.getInstance().detach(this);
    }
}
