package com.selnolia.streamer.player.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.NavigationAdapter;
import com.selnolia.streamer.player.bean.NavigationBean;
import com.selnolia.streamer.player.databinding.ActivityPlayerBinding;
import com.selnolia.streamer.player.fragment.home.AlbumFragment;
import com.selnolia.streamer.player.fragment.home.AllMusicMusicFragment;
import com.selnolia.streamer.player.fragment.home.ArtistFragment;
import com.selnolia.streamer.player.fragment.home.ComposerFragment;
import com.selnolia.streamer.player.fragment.home.HomeGenreFragment;
import com.selnolia.streamer.player.fragment.home.HomeSongListFragment;
import com.selnolia.streamer.player.fragment.home.HomeYearFragment;
import com.selnolia.streamer.player.fragment.home.MyCollectionFragment;
import com.selnolia.streamer.player.fragment.home.SourceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's music library on the TV (the TV home's music entry): a navigation column of the
 * library's views (my collection, songs, albums, artists, composers, genres, years, playlists,
 * sources) and the chosen view beside it; the search button opens the search. The pages hand the
 * D-pad focus back to the navigation through focusNavigation, and read which side had it last
 * through getFocusDirection (1 a list item, 2 a toolbar button).
 */
public class PlayerActivity extends AudioBaseActivity {
    private static final int REQUEST_BROWSE = 1;

    private ActivityPlayerBinding mBinding;
    private NavigationAdapter navigationAdapter;
    private final List<Fragment> pages = new ArrayList<>();
    private Fragment current;
    /**
     * Where the focus was last inside the page: 1 a list item, 2 a toolbar button, 0 neither.
     */
    public int focusDirection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.reset(getDevice());
        mBinding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        List<NavigationBean> navigation = new ArrayList<>();
        addPage(navigation, MyCollectionFragment.newInstance(), R.string.player_nav_collection);
        addPage(navigation, AllMusicMusicFragment.newInstance(), R.string.player_nav_songs);
        addPage(navigation, AlbumFragment.newInstance(), R.string.player_nav_albums);
        addPage(navigation, ArtistFragment.newInstance(), R.string.player_nav_artists);
        addPage(navigation, ComposerFragment.newInstance(), R.string.player_nav_composers);
        addPage(navigation, HomeGenreFragment.newInstance(), R.string.player_nav_genres);
        addPage(navigation, HomeYearFragment.newInstance(), R.string.player_nav_years);
        addPage(navigation, HomeSongListFragment.newInstance(), R.string.player_nav_playlists);
        addPage(navigation, SourceFragment.newInstance(), R.string.player_nav_sources);
        navigationAdapter = new NavigationAdapter(this);
        navigationAdapter.setList(navigation);
        navigationAdapter.setOnItemClickListener((view, list, position) -> show(position));
        navigationAdapter.setOnItemFocusChangeListener((view, hasFocus, list, position) -> {
            if (hasFocus) {
                focusDirection = 0;
                show(position);
            }
        });
        mBinding.navList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.navList.setAdapter(navigationAdapter);
        mBinding.ibSearch.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        show(0);
    }

    private void addPage(List<NavigationBean> navigation, Fragment page, int title) {
        navigation.add(new NavigationBean(getString(title), pages.size()));
        pages.add(page);
    }

    private void show(int position) {
        Fragment page = pages.get(position);
        if (page == current) {
            return;
        }
        current = page;
        navigationAdapter.setSelectType(position);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, page).commitAllowingStateLoss();
    }

    /**
     * Gives the D-pad focus back to the navigation, on the row of the page shown.
     */
    public void focusNavigation() {
        int position = Math.max(pages.indexOf(current), 0);
        mBinding.navList.scrollToPosition(position);
        mBinding.navList.post(() -> {
            RecyclerView.ViewHolder holder = mBinding.navList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    public int getFocusDirection() {
        return focusDirection;
    }

    /**
     * Opens the folder picker for a music folder the device is to add (the sources page).
     */
    public void browse() {
        FileBrowse fileBrowse = new FileBrowse(this);
        fileBrowse.setFilter(3).setTitle(getString(R.string.add_music_folder)).setTargets(1).setRequestCode(REQUEST_BROWSE);
        startActivityForResult(fileBrowse.generateIntentAndWebDav(), REQUEST_BROWSE);
    }

    /**
     * The picked folder goes to the page shown (the sources page adds it on the device).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
