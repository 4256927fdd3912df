/*
 * Searches the phone's local songs by name as the user types and lists the matches, with the
 * matched characters highlighted. Each non-empty trimmed edit stores the query in key and reloads
 * all songs. loadMusicCallBack matches the upper-cased query against each name, attaches the
 * KeyName and posts a new adapter to mHandler. A posted result is dropped unless key still equals
 * the query it was built for, so a slow load cannot overwrite a newer search. Tapping a result
 * plays it on the device.
 */
package com.selnolia.control.phone.module.music.phoneserver.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.OnClick;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.LayoutFragmentSearchSongsBinding;
import com.selnolia.control.phone.module.music.phoneserver.adapter.SongListAdapter;
import com.selnolia.control.phone.module.music.phoneserver.bean.Song;
import com.selnolia.control.phone.module.music.phoneserver.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.compare.PinyinCompareTool;
import org.garrotec.tool.match.KeyMatcher;
import org.garrotec.tool.match.KeyName;

public class SearchSongsFragment extends BaseFragment implements MusicUtils.MusicCallBack {
    private LayoutFragmentSearchSongsBinding binding;
    SongListAdapter mAdapter;
    /**
     * Latest non-empty query; the load callback and its posted task compare against it to drop
     * stale results.
     */
    private volatile String key;
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = LayoutFragmentSearchSongsBinding.inflate(inflater,container,false);
        initSearchSongView();
        binding.editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events so they do nothing; IME actions, which arrive with a
                // null event, are left to default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        binding.editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, or typing only spaces, gives an empty query that
                // searchMusicByKey ignores, so the previous results stay on screen.
                String queryText = s.toString().trim();
                searchMusicByKey(queryText);
            }
        });
        return binding.getRoot();
    }

    private void initSearchSongView(){
        binding.searchList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(),RecyclerView.VERTICAL,false));
        ((SimpleItemAnimator)Objects.requireNonNull(binding.searchList.getItemAnimator())).setSupportsChangeAnimations(false);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(),RecyclerView.VERTICAL);
        //自定义分隔线
        Drawable dividerDrawable = ContextCompat.getDrawable(requireContext() ,R.drawable.shape_divider_line);
        Objects.requireNonNull(dividerDrawable);
        dividerItemDecoration.setDrawable(dividerDrawable);
        binding.searchList.addItemDecoration(dividerItemDecoration);
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        getLifecycleActivity().onBackPressed();
    }

    /**
     * Returns a new empty list every time; the matches reach the screen only through
     * loadMusicCallBack.
     */
    public List<Song> searchMusicByKey(String key) {
        List<Song> musicList = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            MusicUtils.getAllLocalMusicsData(requireActivity(), this);
        }
        return musicList;
    }

    /**
     * Orders matches by where the match starts, then by getKeyNumber, then by shorter filtered
     * name; full ties return 0. Each step subtracts, so only the sign of the result carries
     * meaning.
     */
    private int compareKeyName(KeyName a, KeyName b) {
        int s = a.getStart() - b.getStart();
        if (s != 0) {
            return s;
        }
        int kn = a.getKeyNumber() - b.getKeyNumber();
        if (kn != 0) {
            return kn;
        }
        int le = a.getFilterName().length() - b.getFilterName().length();
        if (le != 0) {
            return le;
        }
        return 0;
    }

    /**
     * Puts shorter titles first, e.g. "ab" before "abc" with -1; equal lengths fall back to
     * PinyinCompareTool order.
     */
    private int compareTitle(String a, String b) {
        int le = a.length() - b.length();
        if (le == 0) {
            return PinyinCompareTool.compareCharSequence(a, b);
        } else {
            return le;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadMusicCallBack(List<Song> musics, boolean isSuccess) {
        List<Song> results = new ArrayList<>();
        // Reads key once, so the matching and the later staleness check both use the same text.
        final String query = key;
        if (!TextUtils.isEmpty(query)) {
            String upperKey = query.toUpperCase();
            KeyMatcher keyMatcher = new KeyMatcher();
            for (Song song : musics) {
                // Matching uses the upper-cased query. Each hit gets its KeyName stored on the
                // song, which the adapter turns into highlight spans.
                KeyName keyName = keyMatcher.match(song.name, upperKey);
                if (keyName != null) {
                    song.setKeyName(keyName);
                    results.add(song);
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Another keystroke replaced key after this load began, so this older result
                    // is dropped.
                    if (!query.equals(key)) {
                        return;
                    }
                    mAdapter = new SongListAdapter(getLifecycleActivity(), results);
                    binding.searchList.setAdapter(mAdapter);
                    //点击列表某一项播放
                    mAdapter.setOnItemClickListener(i ->
                            playLocalMusicToMusicPlayer(requestIp, results.get(i).getPath()));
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
        MusicManager.getInstance().detach(this);
    }

}
