/*
 * Shows the genres fetched from the server as a list grouped by first letter, with a side alphabet
 * list kept in step with it. A successful fetch becomes one Top group plus '#' and A–Z groups, and
 * both adapters receive it. Scrolling the list moves the alphabet selection, and tapping a letter
 * scrolls the list. Both paths flash the chosen letter through the shared Handler, which hides it
 * again after a short delay.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.AlphabetAdapter;
import com.selnolia.lautfm.adapter.GenresAdapter;
import com.selnolia.lautfm.bean.GenreGroupBean;
import com.selnolia.lautfm.bean.StationGenresBean;
import com.selnolia.lautfm.databinding.FragmentGenresBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GenresListFragment extends BaseStationFragment implements RequestCallback<List<StationGenresBean>>, View.OnClickListener {
    // Handler messages that show the section letter and hide it again
    private static final int MSG_SHOW = 1134;
    private static final int MSG_HIDE = 1166;

    private FragmentGenresBinding mBinding;
    private GenresAdapter mGenresAdapter;
    private AlphabetAdapter mAlphabetAdapter;
    private Handler mHandler;

    public static GenresListFragment newInstance() {
        return new GenresListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentGenresBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.retry.setOnClickListener(this);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        mGenresAdapter = new GenresAdapter(requireActivity());
        mBinding.recyclerView.setAdapter(mGenresAdapter);
        // Passes on the manager this fragment was given, which stays null unless
        // setFragmentManager was called, so screens opened from a genre row use the same container
        // chain.
        mGenresAdapter.setFragmentManager(getMFragmentManager());
        loadGenres();

        initNavigation();
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The group of the first visible row decides the letter. The selection changes
                    // only when that group differs from the current one, so scrolling inside one
                    // group does not flash the letter again.
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstPosition != RecyclerView.NO_POSITION) {
                        GenreGroupBean groupBean = mGenresAdapter.getItem(firstPosition);
                        if (groupBean == null) {
                            return;
                        }
                        int position = mAlphabetAdapter.findPositionInNavigation(groupBean.getTitle());
                        if (position >= 0) {
                            if (mAlphabetAdapter.getSelectPosition() != position) {
                                mAlphabetAdapter.setSelectPosition(position);
                                mBinding.navigationList.smoothScrollToPosition(position);
                                mBinding.letter.setText(groupBean.getTitle());
                                // Dropping pending messages cancels a scheduled hide, so the
                                // letter stays up and its 200 ms timer restarts from the latest
                                // change.
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.sendEmptyMessage(MSG_SHOW);
                            }
                        }
                    }
                }
            }
        });
        // MSG_SHOW makes the letter visible and queues MSG_HIDE 200 ms later. Returning false lets
        // the Handler's own handleMessage run as well.
        mHandler = new Handler(message -> {
            switch (message.what) {
                case MSG_SHOW:
                    mBinding.letter.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE, 200);
                    break;
                case MSG_HIDE:
                    mBinding.letter.setVisibility(View.INVISIBLE);
                    break;
            }
            return false;
        });
    }

    private void loadGenres() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        LAutFmApiUtils.getInstance().getGenres(this);
    }

    @Override
    public void onSuccess(List<StationGenresBean> result) {
        mBinding.progressBar.setVisibility(View.GONE);
        // An empty result only shows the no-data layout and leaves both adapters unchanged.
        mBinding.noDataLayout.setVisibility(result.size() > 0 ? View.GONE : View.VISIBLE);
        if (result.isEmpty()) {
            return;
        }
        List<GenreGroupBean> menuList = new ArrayList<>();
        // The Top group takes the first ten entries in the order received: 25 genres give 10 top
        // items and 4 give all 4. It is built before the sort below reorders result in place.
        List<StationGenresBean> topSongList = result.subList(0, Math.min(10, result.size()));
        GenreGroupBean groupBean = new GenreGroupBean("Top", true);
        for (StationGenresBean station : topSongList) {
            groupBean.addTopItem(station);
        }
        menuList.add(groupBean);

        Collections.sort(result, (song1, song2) -> {
            String name1 = song1.getName();
            String name2 = song2.getName();
            return name1.compareToIgnoreCase(name2);
        });
        // All 27 groups are created up front, and LinkedHashMap keeps their insertion order. '#'
        // therefore comes first, then A to Z, even when a group holds no genres.
        Map<Character, GenreGroupBean> groupedSongs = new LinkedHashMap<>();
        GenreGroupBean specialGroup = new GenreGroupBean("#", false);
        groupedSongs.put('#', specialGroup);
        for (char ch = 'A'; ch <= 'Z'; ch++) {
            GenreGroupBean group = new GenreGroupBean(String.valueOf(ch), false);
            groupedSongs.put(ch, group);
        }
        for (StationGenresBean song : result) {
            // A name whose upper-cased first character is outside A–Z, such as "80s" or "ärger",
            // lands in '#'. "electro" lands in E.
            char firstChar = Character.toUpperCase(song.getName().charAt(0));
            if (firstChar >= 'A' && firstChar <= 'Z') {
                groupedSongs.get(firstChar).addItem(song);
            } else {
                groupedSongs.get('#').addItem(song);
            }
        }
        // menuList ends as Top followed by the 27 letter groups, 28 entries in all. The same list
        // drives both the genre list and the alphabet.
        menuList.addAll(groupedSongs.values());
        mGenresAdapter.setList(menuList);
        mAlphabetAdapter.setData(menuList);
    }

    @Override
    public void onError(String error) {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.noDataLayout.setVisibility(View.VISIBLE);
        // Unlike an empty success, an error also shows the retry button, whose click runs
        // loadGenres again.
        mBinding.retry.setVisibility(View.VISIBLE);
    }

    private void initNavigation() {
        mBinding.navigationList.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.navigationList.setLayoutManager(linearLayoutManager);
        mAlphabetAdapter = new AlphabetAdapter(requireActivity());
        mBinding.navigationList.setAdapter(mAlphabetAdapter);
        mAlphabetAdapter.setOnItemMenuListener((view, item, position) -> {
            // Tapping the letter that is already selected does nothing.
            if (mAlphabetAdapter.getSelectPosition() == position) {
                return;
            }
            mAlphabetAdapter.setSelectPosition(position);
            mBinding.letter.setText(item.getTitle());
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(MSG_SHOW);
            // getPositionForSection gives the list index of the tapped group's title. A negative
            // value leaves the list where it is, and offset 0 puts the found row at the very top.
            int index = mGenresAdapter.getPositionForSection(item.getTitle());
            if (index >= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            loadGenres();
        }
    }
}
