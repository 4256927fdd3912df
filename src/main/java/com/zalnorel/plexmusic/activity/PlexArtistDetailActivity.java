/*
 * Shows one artist's details. It reads the artist object passed in the intent and uses its rating
 * key to request full metadata from the server. The response fills the name, cover, blurred
 * background and header, and builds a two-page pager (tracks first, albums second) tied to a tab
 * strip with custom tab views. The play and shuffle buttons do not play anything here; they post
 * EventBus events, and a track count comes back as an event that fills the number label. Scrolling
 * the content fades in the title bar's background colour and a second title.
 */
package com.zalnorel.plexmusic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.plexapi.PlexServerApi;
import com.zalnorel.plexapi.bean.PlexMediaDetailInfo;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexapi.callback.PlexApiCallback;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.adapter.FragmentViewPagerAdapter;
import com.zalnorel.plexmusic.base.PlexBaseActivity;
import com.zalnorel.plexmusic.bean.PlexEvent;
import com.zalnorel.plexmusic.databinding.ActivityPlexArtistDetailBinding;
import com.zalnorel.plexmusic.fragment.artist.ArtistAlbumFragment;
import com.zalnorel.plexmusic.fragment.artist.ArtistTrackFragment;
import com.zalnorel.plexmusic.image.GlideUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlexArtistDetailActivity extends PlexBaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Intent extra key for the caller's MetadataDTO; only its rating key is used, to build the
     * detail request.
     */
    private static final String KEY_ARTIST = "plex_artist";
    private ActivityPlexArtistDetailBinding mBinding;
    private ViewPager2 mViewPager;
    private TabLayout mArtistTab;
    /**
     * Filled in setPlexArtistDetailInfo before the mediator attaches, because onConfigureTab and
     * getTabView both index into it by tab position.
     */
    private String[] titleArr;
    /**
     * Selected-state icons indexed by tab position: 0 is the track tab and 1 the album tab,
     * matching the fragment order built in setPlexArtistDetailInfo.
     */
    private final int[] selectedArr = {
            R.drawable.music_home_single_selected,
            R.drawable.music_home_album_selected
    };
    /**
     * Unselected-state counterparts of selectedArr, with the same indexing.
     */
    private final int[] unSelectedArr = {
            R.drawable.music_home_single_default,
            R.drawable.music_home_album_default
    };
    /**
     * Full artist metadata taken from the server response, while mPlexArtist holds the object
     * passed in the intent.
     */
    private MetadataDTO metadataDTO;
    private MetadataDTO mPlexArtist;
    /**
     * Library section UUID from the response container, handed to both fragments together with
     * metadataDTO.
     */
    private String sectionUUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    @Subscribe
    public void onEvent(PlexEvent plexEvent) {
        // Only the track-count message is handled; its index field carries the count, which is
        // formatted into the plex_artist_song_counts string.
        if (plexEvent.getMessage().equals("initArtistTrackCount")) {
            mBinding.number.setText(String.format(getString(R.string.plex_artist_song_counts), plexEvent.getIndex()));
        }
    }

    @Override
    public void initView() {
        mBinding = ActivityPlexArtistDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mProgressBar = mBinding.progressBar;
        // Posting defers the read until after layout; reading getHeight at this point would return
        // 0.
        mBinding.back.post(() -> titleLayoutHeight = mBinding.back.getHeight());

        Intent intent = getIntent();
        if (intent != null) {
            mPlexArtist = (MetadataDTO) intent.getSerializableExtra(KEY_ARTIST);

            mBinding.back.setOnClickListener(this);
            mBinding.play.setOnClickListener(this);
            mBinding.shufflePlay.setOnClickListener(this);
            mBinding.play.setOnTouchListener(this);
            mBinding.shufflePlay.setOnTouchListener(this);
            // The request path is built from the rating key, e.g. rating key 1234 gives
            // "/library/metadata/1234".
            String metaKey = "/library/metadata/" + mPlexArtist.getRatingKey();
            getPlexMusicArtistDetailInfo(metaKey);
        }

        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // The colour resource is resolved once, when the listener is created, and is turned
            // into a colour on each scroll event.
            final int color = ThemeManager.getInstance().getResourceId(PlexArtistDetailActivity.this, R.attr.play_bg_color);

            @Override
            public void onScrollChanged() {
                int scrollY = mBinding.scrollView.getScrollY();
                // One alpha drives both the bar background and the second title, so the two fade
                // together as the content scrolls.
                float alpha = calculateAlpha(scrollY);
                // 设置RelativeLayout的背景颜色透明度
                mBinding.back.setBackgroundColor(getAlphaColor(alpha, getResources().getColor(color)));

                mBinding.tvTitle2.setAlpha(alpha);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.play) {
            EventBus.getDefault().post(new PlexEvent("playArtistTracks"));
        } else if (id == R.id.shufflePlay) {
            EventBus.getDefault().post(new PlexEvent("shufflePlayArtistTracks"));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (view.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (view.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (view.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(1f);
            }
        }
        // Returning false leaves the event to the button's own handling, so onClick still fires.
        // This listener only dims the button to 0.6 while it is pressed and restores it on up or
        // cancel.
        return false;
    }

    private View getTabView(int position) {
        // Inflated without a parent because the TabLayout attaches it as the tab's custom view.
        // The icon is shown only under the default theme.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.item_plex_artist_detail_tab, null);
        ImageView icon = view.findViewById(R.id.tab_icon);
        TextView tabTitle = view.findViewById(R.id.tab_item_title);
        icon.setVisibility(SPUtil.isDefaultTheme(this) ? View.VISIBLE : View.GONE);
        tabTitle.setText(titleArr[position]);
        // Position 0 is drawn as selected up front because the pager starts on the first page. The
        // selection listener is added later, so it does not restyle the initial tab.
        if (position == 0) {
            icon.setBackgroundResource(selectedArr[position]);
            tabTitle.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_color80));
        } else {
            icon.setBackgroundResource(unSelectedArr[position]);
            tabTitle.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_color30));
        }
        return view;
    }

    /**
     * Swaps the icon and title colour of an existing custom tab view; tabs without a custom view
     * are skipped.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        TextView title = customView.findViewById(R.id.tab_item_title);
        if (isSelect) {
            customView.findViewById(R.id.tab_icon).setBackgroundResource(selectedArr[tab.getPosition()]);
            title.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_color80));
        } else {
            customView.findViewById(R.id.tab_icon).setBackgroundResource(unSelectedArr[tab.getPosition()]);
            title.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_color30));
        }
    }

    private void setPlexArtistDetailInfo(PlexMediaDetailInfo plexMediaDetailInfo) {
        // Any exception, such as get(0) on an empty metadata list, is printed and leaves the
        // remaining views unfilled.
        try {
            metadataDTO = plexMediaDetailInfo.getMediaContainer().getMetadata().get(0);
            sectionUUID = plexMediaDetailInfo.getMediaContainer().getLibrarySectionUUID();

            String title = metadataDTO.getTitle();
            String thumb = metadataDTO.getThumb();

            mBinding.artistName.setText(title);
            mBinding.tvTitle2.setText(title);
            // Without a thumb, the default artist drawable is used for the cover, blur and header,
            // and an empty string is passed to setLightBackground.
            if (thumb != null) {
                GlideUtils.loadImageByCache(this, thumb, R.drawable.plex_music_artist_default, mBinding.artistCover);
                GlideUtils.loadBlurImageByCache(this, thumb, mBinding.artistBg);
                setLightBackground(this, thumb, mBinding.header, R.drawable.plex_music_artist_default);
            } else {
                GlideUtils.loadImageByCache(this, R.drawable.plex_music_artist_default, mBinding.artistCover);
                GlideUtils.loadBlurImageByCache(this, R.drawable.plex_music_artist_default, mBinding.artistBg);
                setLightBackground(this, "", mBinding.header, R.drawable.plex_music_artist_default);
            }

            titleArr = new String[]{getString(R.string.plex_artist_tab_track), getString(R.string.plex_artist_tab_album)};
            mViewPager = mBinding.viewPager;
            mArtistTab = mBinding.artistTabs;

            // Swiping is off, so only tab taps change the page. With two pages, an offscreen limit
            // of 1 keeps both alive, and setSaveEnabled(false) stops the pager restoring its own
            // state.
            mViewPager.setUserInputEnabled(false);
            mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(ArtistTrackFragment.newInstance(metadataDTO, sectionUUID));
            fragmentList.add(ArtistAlbumFragment.newInstance(metadataDTO, sectionUUID));
            FragmentViewPagerAdapter homePagerAdapter = new FragmentViewPagerAdapter(this, fragmentList);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setSaveEnabled(false);
            mViewPager.setAdapter(homePagerAdapter);
            // The mediator creates one text tab per adapter page; the loop below replaces each tab
            // with a custom view.
            new TabLayoutMediator(mArtistTab, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(titleArr[position]);
                }
            }).attach();

            for (int i = 0; i < mArtistTab.getTabCount(); i++) {
                TabLayout.Tab tab = mArtistTab.getTabAt(i);
                if (tab != null) {
                    // Long press and the tooltip are turned off so that holding a tab shows
                    // nothing; setTooltipText exists only from Android O.
                    tab.view.setLongClickable(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tab.view.setTooltipText(null);
                    }
                    tab.setCustomView(getTabView(i));
                }
            }

            // Selecting a tab switches the page without animation and restyles both the old and
            // the new tab; reselecting does nothing.
            mArtistTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition(), false);
                    setTabItemSelectedStyle(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    setTabItemSelectedStyle(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPlexMusicArtistDetailInfo(String metaKey) {
        // onStart queues a show-progress message and onNext fills the screen. onCompleted drops
        // any pending show message and sends LOAD_DATA_SUC, and both messages are handled by the
        // inherited mHandler. Removing before sending keeps at most one show message queued.
        PlexServerApi.getInstance(this).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
            @Override
            public void onNext(PlexMediaDetailInfo artistDetailInfo) {
                setPlexArtistDetailInfo(artistDetailInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base callback; the screen keeps whatever it already shows.
                super.onError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mHandler.removeMessages(SHOW_LOAD_PROGRESS);
                mHandler.sendEmptyMessage(LOAD_DATA_SUC);
            }
        }, metaKey, true);
    }
}
