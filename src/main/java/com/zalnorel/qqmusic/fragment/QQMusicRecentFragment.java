/*
 * Hosts a row of text tabs above a container and shows one child list fragment at a time, chosen
 * by tab position. The type value picks which set of QQMusicListFragment children and tab titles
 * initView builds, kept in matching order in tabList and fragmentList. switchFragment hides the
 * visible child and shows or adds the chosen one in R.id.f_layout through the child fragment
 * manager, so hidden children are kept rather than destroyed. The listener given to
 * setFragmentListener is handed to each child as initView builds it.
 */
package com.zalnorel.qqmusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQHallTabAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicFragmentCategoryBinding;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicRecentFragment extends QQMusicBaseFragment {

    private QqmusicFragmentCategoryBinding binding;
    /**
     * Selects the tab set: 4 gives three tabs, 35 gives six, 36 gives two, and any other value
     * gives three.
     */
    private int type;
    private List<QQMusicBaseFragment> fragmentList = new ArrayList<>();
    private QQMusicBaseFragment currentFragment;
    /**
     * Read only when initView creates the children, so it must be set before the view is created
     * to reach them.
     */
    private QQSwitchFragmentListener fragmentListener;

    /**
     * Position of the shown tab. Tab clicks update it, and initView uses it to choose which child
     * to show first.
     */
    private int selectPos = 0;

    public void setFragmentListener(QQSwitchFragmentListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * The type is set directly and also stored in the arguments. onCreate reads it back from the
     * arguments, so an instance recreated without setType still gets it.
     */
    public static QQMusicRecentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        QQMusicRecentFragment fragment = new QQMusicRecentFragment();
        fragment.setType(type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QqmusicFragmentCategoryBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.llFilter.setVisibility(View.GONE);
        try {
            List<String> tabList = new ArrayList<>();
            // Each branch appends a title and its fragment together, so index i in tabList names
            // index i in fragmentList. switchFragment relies on this when it maps a tab position
            // straight to a child.
            if (type == 4) {
                tabList.add(getString(R.string.qq_tab_album));
                QQMusicListFragment albumFragment = new QQMusicListFragment(4);
                albumFragment.setFragmentListener(fragmentListener);
                albumFragment.setAlbumType(0);
                fragmentList.add(albumFragment);
                tabList.add(getString(R.string.qq_tab_audio_book));
                QQMusicListFragment bookFragment = new QQMusicListFragment(4);
                bookFragment.setFragmentListener(fragmentListener);
                bookFragment.setAlbumType(1);
                fragmentList.add(bookFragment);
                tabList.add(getString(R.string.qq_tab_podcast));
                QQMusicListFragment podcastFragment = new QQMusicListFragment(4);
                podcastFragment.setFragmentListener(fragmentListener);
                podcastFragment.setAlbumType(2);
                fragmentList.add(podcastFragment);
            } else if (type == 35) {
                tabList.add(getString(R.string.qq_tab_playlist));
                QQMusicListFragment playlistFragment = new QQMusicListFragment(5);
                playlistFragment.setFragmentListener(fragmentListener);
                fragmentList.add(playlistFragment);
                tabList.add(getString(R.string.qq_tab_album));
                QQMusicListFragment albumFragment = new QQMusicListFragment(4);
                albumFragment.setFragmentListener(fragmentListener);
                albumFragment.setAlbumType(0);
                fragmentList.add(albumFragment);
                tabList.add(getString(R.string.qq_tab_long_audio_song));
                QQMusicListFragment audioFragment = new QQMusicListFragment(39, 1);
                audioFragment.setFragmentListener(fragmentListener);
                fragmentList.add(audioFragment);
                tabList.add(getString(R.string.qq_tab_podcast_song));
                QQMusicListFragment audioFragment2 = new QQMusicListFragment(39, 2);
                audioFragment2.setFragmentListener(fragmentListener);
                fragmentList.add(audioFragment2);
                tabList.add(getString(R.string.qq_tab_audio_book));
                QQMusicListFragment bookFragment = new QQMusicListFragment(4);
                bookFragment.setFragmentListener(fragmentListener);
                bookFragment.setAlbumType(1);
                fragmentList.add(bookFragment);
                tabList.add(getString(R.string.qq_tab_podcast));
                QQMusicListFragment podcastFragment = new QQMusicListFragment(4);
                podcastFragment.setFragmentListener(fragmentListener);
                podcastFragment.setAlbumType(2);
                fragmentList.add(podcastFragment);
            } else if (type == 36) {
                tabList.add(getString(R.string.qq_tab_track));
                QQMusicListFragment trackFragment = new QQMusicListFragment(38, 2);
                trackFragment.setFragmentListener(fragmentListener);
                fragmentList.add(trackFragment);
                tabList.add(getString(R.string.qq_tab_album));
                QQMusicListFragment albumFragment = new QQMusicListFragment(37, 1);
                albumFragment.setFragmentListener(fragmentListener);
                fragmentList.add(albumFragment);
            } else {
                tabList.add(getString(R.string.qq_tab_track));
                QQMusicListFragment trackFragment = new QQMusicListFragment(10);
                trackFragment.setFragmentListener(fragmentListener);
                fragmentList.add(trackFragment);
                tabList.add(getString(R.string.qq_tab_album));
                QQMusicListFragment albumFragment = new QQMusicListFragment(11);
                albumFragment.setFragmentListener(fragmentListener);
                fragmentList.add(albumFragment);
                tabList.add(getString(R.string.qq_tab_playlist));
                QQMusicListFragment playlistFragment = new QQMusicListFragment(12);
                playlistFragment.setFragmentListener(fragmentListener);
                fragmentList.add(playlistFragment);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.recyclerTab.setLayoutManager(layoutManager);
            QQHallTabAdapter tabAdapter = new QQHallTabAdapter(getLifecycleActivity());
            tabAdapter.setList(tabList);
            binding.recyclerTab.setAdapter(tabAdapter);
            tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, List<String> data, int position) {
                    selectPos = position;
                    tabAdapter.setSelectPos(position);
                    switchFragment(position);
                }
            });
            // Marks and shows the saved tab position, which is 0 on first creation.
            tabAdapter.setSelectPos(selectPos);
            switchFragment(selectPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position must be inside fragmentList, and choosing the child already shown returns
     * without a transaction. Otherwise the shown child is hidden, and the target is shown if
     * already added or added to R.id.f_layout on first use. For example, with tab 0 shown,
     * choosing 2 hides 0 and adds 2; choosing 0 again hides 2 and shows 0. commit schedules the
     * change rather than running it at once.
     */
    public void switchFragment(int position) {
        QQMusicBaseFragment target = fragmentList.get(position);
        if (currentFragment == target) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        } else {
            // Children restored by the child manager after recreation are not in fragmentList.
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                if (restored instanceof QQMusicBaseFragment && !fragmentList.contains(restored)) {
                    transaction.remove(restored);
                }
            }
        }
        if (target != null) {
            if (target.isAdded()) {
                transaction.show(target);
            } else {
                transaction.add(R.id.f_layout, target);
            }
            // Updated before the commit runs, so the next call compares against the newly chosen
            // child.
            currentFragment = target;
        }
        transaction.commit();
    }

}
