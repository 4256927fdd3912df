package com.selnolia.control.phone.module.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityMusicBinding;
import com.selnolia.control.phone.module.music.fragment.AlbumArtistFragment;
import com.selnolia.control.phone.module.music.fragment.AlbumFragment;
import com.selnolia.control.phone.module.music.fragment.ArtistFragment;
import com.selnolia.control.phone.module.music.fragment.ComposerFragment;
import com.selnolia.control.phone.module.music.fragment.DeviceFragment;
import com.selnolia.control.phone.module.music.fragment.EraFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteAlbumFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteArtistFragment;
import com.selnolia.control.phone.module.music.fragment.FavoriteComposerFragment;
import com.selnolia.control.phone.module.music.fragment.GenreFragment;
import com.selnolia.control.phone.module.music.fragment.MyMusicFragment;
import com.selnolia.control.phone.module.music.fragment.PlayListFragment;
import com.selnolia.control.phone.module.music.fragment.SongFragment;
import com.selnolia.control.phone.module.music.fragment.sub.FavoriteFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment;
import com.selnolia.control.phone.module.music.fragment.sub.SongListFragment;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's music library (opened from the device home's music module, the favourites and the
 * home cards): a tab per library view (my music, songs, albums, artists, album artists, composers,
 * genres, years, folders), pages opened over the tabs with enterSublist and closed with
 * exitSublist. An intent "tag" (a FavoriteType key) opens that favourite page directly, "songlist"
 * a device playlist.
 */
public class MusicActivity extends BaseMusicThemeActivity {
    private ActivityMusicBinding binding;
    /**
     * Pages opened over the tabs, the newest last.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.reset(getDevice());
        binding = ActivityMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initPages();
        binding.musicPager.setOffscreenPageLimit(1);
        binding.musicPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.musicTab.setupWithViewPager(binding.musicPager);
        binding.titleBack.setOnClickListener(v -> onBackPressed());
        binding.titleSearch.setOnClickListener(v -> startActivity(new Intent(this, MusicFavoriteActivity.class).putExtra("tag", 5)));
        // the shown page's Sort, Filter and View mode, as the pages show their own in landscape
        binding.musicPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageControls();
            }
        });
        binding.sort.setOnClickListener(v -> {
            // the window marks the page's saved order and hands the choice to the page's onSort
            SortWindow window = new SortWindow(this, sortType(page()), 0);
            window.setPlay(this, v);
            window.setListener((SortWindow.OnSortListener) page());
            window.showAsDropDown(v);
        });
        binding.filter.setOnClickListener(v -> ((SongFragment) page()).onClick(v));
        binding.viewMode.setOnClickListener(v -> switchViewMode(page()));
        showPageControls();
        if (savedInstanceState == null) {
            openFromIntent(getIntent());
        } else {
            // the pages over the tabs come back with the state; track them again, the newest last
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.sublist_layout) {
                    fragments.add(fragment);
                }
            }
        }
    }

    private Fragment page() {
        return pages.get(binding.musicPager.getCurrentItem());
    }

    /**
     * Sort where the page sorts, Filter on the songs, View mode where the page has a grid and a list.
     */
    private void showPageControls() {
        Fragment page = page();
        binding.sort.setVisibility(sortType(page) < 0 ? View.GONE : View.VISIBLE);
        binding.filter.setVisibility(page instanceof SongFragment ? View.VISIBLE : View.GONE);
        binding.viewMode.setVisibility(page instanceof AlbumFragment || page instanceof ArtistFragment
                || page instanceof AlbumArtistFragment || page instanceof ComposerFragment ? View.VISIBLE : View.GONE);
    }

    /**
     * The SortWindow type the page opens in landscape; -1: the page sorts nothing (the folders' onSort
     * takes no choice).
     */
    private static int sortType(Fragment page) {
        return page instanceof SongFragment ? SortWindow.TRACK : page instanceof AlbumFragment ? SortWindow.ALBUM
                : page instanceof ArtistFragment ? SortWindow.ARTIST : page instanceof AlbumArtistFragment ? SortWindow.ALBUM_ARTIST
                : page instanceof ComposerFragment ? SortWindow.COMPOSER : -1;
    }

    /**
     * Grid becomes list and list grid, kept where the page reads it when it opens (true: grid).
     */
    private void switchViewMode(Fragment page) {
        if (page instanceof AlbumFragment) {
            SPUtil.setAlbumViewMode(this, !SPUtil.getAlbumViewMode(this));
            ((AlbumFragment) page).setListView(SPUtil.getAlbumViewMode(this), false);
        } else if (page instanceof ArtistFragment) {
            SPUtil.setArtistViewMode(this, !SPUtil.getArtistViewMode(this));
            ((ArtistFragment) page).setListView(SPUtil.getArtistViewMode(this));
        } else if (page instanceof AlbumArtistFragment) {
            SPUtil.setAlbumArtistViewMode(this, !SPUtil.getAlbumArtistViewMode(this));
            ((AlbumArtistFragment) page).setListView(SPUtil.getAlbumArtistViewMode(this));
        } else if (page instanceof ComposerFragment) {
            SPUtil.setComposerViewMode(this, !SPUtil.getComposerViewMode(this));
            ((ComposerFragment) page).setListView(SPUtil.getComposerViewMode(this), false);
        }
    }

    private void initPages() {
        addPage(new MyMusicFragment(), R.string.my_music);
        addPage(new SongFragment(), R.string.song);
        addPage(new AlbumFragment(), R.string.album);
        addPage(new ArtistFragment(), R.string.artist);
        addPage(new AlbumArtistFragment(), R.string.album_artist);
        addPage(new ComposerFragment(), R.string.composer);
        addPage(new GenreFragment(), R.string.genre);
        addPage(new EraFragment(), R.string.year);
        addPage(new DeviceFragment(), R.string.folder);
    }

    private void addPage(Fragment fragment, int title) {
        pages.add(fragment);
        titles.add(getString(title).replace(":%s", ""));
    }

    /**
     * The favourites pages hand over a FavoriteType key in "tag"; "playlists" with a "songlist"
     * opens that playlist. Without a tag the tabs show.
     */
    private void openFromIntent(Intent intent) {
        String tag = intent.getStringExtra("tag");
        if (tag == null) {
            return;
        }
        boolean fromFavor = intent.getBooleanExtra("fromFavor", false);
        switch (tag) {
            case "playlists":
                SongList songList = (SongList) intent.getSerializableExtra("songlist");
                enterSublist(songList != null ? SongListFragment.newInstance(songList, true) : PlayListFragment.newInstance(fromFavor));
                break;
            case "recently_play":
                enterSublist(new RecentPlayFragment(intent.getBooleanExtra("isDevicePlay", false)));
                break;
            case "tracks":
                enterSublist(FavoriteFragment.newInstance(fromFavor));
                break;
            case "albums":
                enterSublist(FavoriteAlbumFragment.newInstance(fromFavor));
                break;
            case "artists":
                enterSublist(FavoriteArtistFragment.newInstance(fromFavor));
                break;
            case "album_artists":
                enterSublist(FavoriteAlbumArtistFragment.newInstance(fromFavor));
                break;
            case "composers":
                enterSublist(FavoriteComposerFragment.newInstance(fromFavor));
                break;
            default:
                break;
        }
    }

    public void enterSublist(Fragment fragment) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, 0)
                .add(R.id.sublist_layout, fragment).commitAllowingStateLoss();
        fragments.add(fragment);
    }

    /**
     * Closes the newest page over the tabs; with none open the screen closes.
     */
    public void exitSublist() {
        if (!fragments.isEmpty()) {
            Fragment fragment = fragments.remove(fragments.size() - 1);
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out)
                    .remove(fragment).commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    /**
     * The now-playing details open over the library.
     */
    public void showDetails() {
        startActivity(new Intent(this, OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class)
                .putExtra("SHOW_DETAIL", true));
    }

    /**
     * Closes what is on top, as the back key does.
     */
    public void goneDetails() {
        onBackPressed();
    }

    /**
     * A list item was opened: the pages over the tabs stay, only the keyboard goes.
     */
    public void removeProgress() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The folders changed (added, removed, scanned): the other tabs are built again, so each reads
     * the library anew.
     */
    public void refresh() {
        for (Fragment page : pages) {
            if (page.isAdded() && !(page instanceof DeviceFragment)) {
                getSupportFragmentManager().beginTransaction().detach(page).attach(page).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!fragments.isEmpty()) {
            exitSublist();
            return;
        }
        super.onBackPressed();
    }
}
