/*
 * Shows one artist's page: a cover and a blurred backdrop from the image URL in the intent, a
 * title bar that fades in as the content scrolls, and three tabs of BoxListFragment lists for that
 * artist. onCreate reads title, artistId and artistImageUrl from the intent, and initView wires
 * everything. initView creates the fragments before attaching the TabLayoutMediator, which stores
 * each tab's view holder as its tag. The selection listener and getNumber both read those tags,
 * and getNumber fills each tab's count from a separate API call. The play and shuffle buttons act
 * on the first tab's fragment.
 */
package com.selnolia.kkbox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxTabPageAdapter;
import com.selnolia.kkbox.adapter.BoxTabViewHolder;
import com.selnolia.kkbox.base.KKBoxBaseActivity;
import com.selnolia.kkbox.databinding.ActivityBoxArtistBinding;
import com.selnolia.kkbox.dialog.KKBoxAlbumMenuDialog;
import com.selnolia.kkbox.fragment.BoxListFragment;
import com.selnolia.kkbox.util.PlaylistImageUtil;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxArtistQuery;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.kkboxapi.util.AreaCodeUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxArtistActivity extends KKBoxBaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * All views are reached through this binding, so it must be set before initView runs.
     */
    private ActivityBoxArtistBinding mBinding;

    private BoxTabPageAdapter tabPageAdapter;

    /**
     * Index of the highlighted tab. It is read when tab views are first built and updated by the
     * selection listener.
     */
    private int selectedPos = 0;

    private String title;
    private String artistId;
    private String artistImageUrl;

    private int bgHeight = 0;

    /**
     * The first tab's list, kept so the play, shuffle and summary handlers can reach it. It stays
     * null if the title array is empty.
     */
    private BoxListFragment trackFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxArtistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Any of these extras may be missing. initView checks title and image for emptiness before
        // using them, but artistId is passed on as given.
        title = getIntent().getStringExtra("title");
        artistId = getIntent().getStringExtra("artistId");
        artistImageUrl = getIntent().getStringExtra("artistImageUrl");
        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvAlbumName.setText(title);
            mBinding.titleBarText.setText(title);
        }
        if (!TextUtils.isEmpty(artistImageUrl)) {
            Glide.with(this).load(artistImageUrl).into(mBinding.ivCover);
            // The blurred background is drawn only for non-light themes. In a light theme, ivBg
            // keeps whatever the layout gives it.
            if (!SPUtil.isLightTheme(this)) {
                PlaylistImageUtil.loadVagueBg(this, artistImageUrl, mBinding.ivBg);
            }
        }
        mBinding.back.setOnClickListener(this);
        mBinding.ivMenu.setOnClickListener(this);
        mBinding.llPlay.setOnClickListener(this);
        mBinding.llShufflePlay.setOnClickListener(this);
        mBinding.llPlay.setOnTouchListener(this);
        mBinding.llShufflePlay.setOnTouchListener(this);

        // post defers the read until after layout, because getHeight returns 0 before the view has
        // been measured.
        mBinding.appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                bgHeight = mBinding.appBarLayout.getHeight();
            }
        });
        setLightBackground(artistImageUrl, mBinding.bgMask);

        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // The colour attribute is resolved once, when the listener is created, not on every
            // scroll.
            final int color = ThemeManager.getInstance().getResourceId(KKBoxArtistActivity.this, R.attr.play_bg_color);
            @Override
            public void onScrollChanged() {
                // toolbarHeight is worked out on the first scroll, once the title view has a
                // window position. For example, a title at y=600 with height 50 gives 600 - 100 =
                // 500. While it stays positive, later scrolls reuse it.
                if (toolbarHeight <= 0) {
                    int[] location = new int[2];
                    mBinding.tvAlbumName.getLocationInWindow(location);
                    toolbarHeight = location[1] - mBinding.tvAlbumName.getHeight()*2;
                }
                int scroll = mBinding.scrollView.getScrollY();
                // The same alpha drives the title bar background and the title text, so the two
                // fade together.
                float alpha = calculateAlpha(scroll);
                mBinding.titleLayout.setBackgroundColor(getAlphaColor(alpha, getResources().getColor(color)));
                mBinding.titleBarText.setAlpha(alpha);
            }
        });

        tabPageAdapter = new BoxTabPageAdapter(this);
        // One tab is made per entry in box_artist_titles. addFragment maps indices 0, 1 and 2 to
        // BoxListFragment type codes 4, 25 and 26; any further index adds no page.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.box_artist_titles));
        for (int i = 0; i < titles.size(); i++) {
            addFragment(i, titles.get(i));
        }

        // Chinese locales get fixed tabs. Other locales get scrollable tabs, whose custom views
        // also receive side padding below.
        mBinding.tabLayout.setTabMode(AreaCodeUtil.isChinese(this)? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        mBinding.tabLayout.setTabRippleColor(null);
        mBinding.viewPager.setPageTransformer(null);
        mBinding.viewPager.setUserInputEnabled(false);
        // Keeps all pages alive so switching tabs does not rebuild the lists. With swiping
        // disabled, tapping a tab is the only way to change pages.
        mBinding.viewPager.setOffscreenPageLimit(titles.size());
        mBinding.viewPager.setAdapter(tabPageAdapter);

        // The two false flags turn off auto-refresh of tabs on adapter changes and smooth
        // scrolling on tab clicks. Each tab gets a custom view, and its holder is stored as the
        // tab tag, which the listener below and getNumber rely on.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, false, false, (tab, position) -> {
            View view = LayoutInflater.from(this).inflate(R.layout.item_box_art_tab, null);
            BoxTabViewHolder tabViewHolder = new BoxTabViewHolder(view);
            tabViewHolder.text.setText(tabPageAdapter.getPageTitle(position));
            // Marks the initially selected tab. Later changes go through the listener below.
            tabViewHolder.text.setSelected(position == selectedPos);
            if (tabViewHolder.rLayout != null) {
                if (AreaCodeUtil.isChinese(this)) {
                    tabViewHolder.rLayout.setPadding(0,0,0,0);
                } else {
                    tabViewHolder.rLayout.setPadding((int) getResources().getDimension(R.dimen.sw_15dp),0,(int) getResources().getDimension(R.dimen.sw_15dp),0);
                }
            }
            tab.setTag(tabViewHolder);
            tab.setCustomView(view);
        }).attach();

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                BoxTabViewHolder tabViewHolder = (BoxTabViewHolder) tab.getTag();
                if (tabViewHolder != null) {
                    // selectedPos is only updated for tabs that carry a holder, which the mediator
                    // sets on every tab it builds.
                    selectedPos = tab.getPosition();
                    tabViewHolder.text.setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                BoxTabViewHolder tabViewHolder = (BoxTabViewHolder) tab.getTag();
                if (tabViewHolder != null) {
                    tabViewHolder.text.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Re-applies the stored position after the listener is attached, so the matching tab view
        // ends up marked as selected.
        setSelectedPos(selectedPos);
        if (trackFragment != null) {
            // The fragment reports its total, which replaces the play button label through the
            // box_play2 format.
            trackFragment.setSummaryListener(new BoxListFragment.SummaryListener() {
                @Override
                public void getSummary(int total) {
                    mBinding.tvPlay.setText(getString(R.string.box_play2, total));
                }
            });
        }
        // Counts are fetched last, once the tabs that receive them exist.
        getNumber();
    }

    private void addFragment(int t, String title) {
        switch (t) {
            case 0:
                // Only this fragment is kept in a field, because the play buttons and summary
                // label work on tracks.
                trackFragment = new BoxListFragment(4, artistId);
                tabPageAdapter.addFragment(trackFragment, title);
                break;
            case 1:
                tabPageAdapter.addFragment(new BoxListFragment(25, artistId), title);
                break;
            case 2:
                tabPageAdapter.addFragment(new BoxListFragment(26, artistId), title);
                break;
        }
    }

    /**
     * Public entry for selecting a tab by index. An index with no tab is ignored, because getTabAt
     * returns null.
     */
    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
        setSelectedPos();
    }

    private void setSelectedPos() {
        try {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(selectedPos);
            if (tab != null) {
                tab.select();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNumber() {
        // Each of the three calls writes only its summary total into one tab's num view: tracks
        // into tab 0, albums into tab 1 and artists into tab 2.
        KKBoxDataApi.getInstance(this).getTrackListByArtistId(artistId,0,1).enqueue(new Callback<BoxTrackQuery>() {
            @Override
            public void onResponse(Call<BoxTrackQuery> call, Response<BoxTrackQuery> response) {
                try {
                    BoxTrackQuery response1 = response.body();
                    if (response1 != null) {
                        if (response1.getSummary() != null) {
                            // If tab 0 does not exist, getTabAt returns null, and the resulting
                            // exception is caught and printed instead of crashing.
                            BoxTabViewHolder tabViewHolder = (BoxTabViewHolder) mBinding.tabLayout.getTabAt(0).getTag();
                            if (tabViewHolder != null) {
                                tabViewHolder.num.setText(response1.getSummary().getTotal()+"");
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the tab count keeps the text it was inflated with.
            @Override
            public void onFailure(Call<BoxTrackQuery> call, Throwable t) {

            }
        });

        KKBoxDataApi.getInstance(this).getAlbumListByArtistId(artistId,0,1).enqueue(new Callback<BoxAlbumQuery>() {
            @Override
            public void onResponse(Call<BoxAlbumQuery> call, Response<BoxAlbumQuery> response) {
                try {
                    BoxAlbumQuery response1 = response.body();
                    if (response1 != null) {
                        if (response1.getSummary() != null) {
                            // Same pattern as the track call, but writes the album total into the
                            // second tab.
                            BoxTabViewHolder tabViewHolder = (BoxTabViewHolder) mBinding.tabLayout.getTabAt(1).getTag();
                            if (tabViewHolder != null) {
                                tabViewHolder.num.setText(response1.getSummary().getTotal()+"");
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BoxAlbumQuery> call, Throwable t) {

            }
        });

        KKBoxDataApi.getInstance(this).getArtistListByArtistId(artistId,0,1).enqueue(new Callback<BoxArtistQuery>() {
            @Override
            public void onResponse(Call<BoxArtistQuery> call, Response<BoxArtistQuery> response) {
                try {
                    BoxArtistQuery response1 = response.body();
                    if (response1 != null) {
                        if (response1.getSummary() != null) {
                            // The artist total goes into the third tab.
                            BoxTabViewHolder tabViewHolder = (BoxTabViewHolder) mBinding.tabLayout.getTabAt(2).getTag();
                            if (tabViewHolder != null) {
                                tabViewHolder.num.setText(response1.getSummary().getTotal()+"");
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BoxArtistQuery> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ll_play) {
            // Play and shuffle only act when the track fragment exists; otherwise the click does
            // nothing.
            if (trackFragment != null) {
                trackFragment.playAll();
            }
        } else if (id == R.id.ll_shuffle_play) {
            if (trackFragment != null) {
                trackFragment.shufflePlayAll();
            }
        } else if (id == R.id.iv_menu) {
            // The menu gets the artist's title, image URL and id, with an empty second text.
            KKBoxAlbumMenuDialog dialog = new KKBoxAlbumMenuDialog(this);
            dialog.setInfo(title, "", artistImageUrl, artistId,4, true).show();
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Dims the button while it is pressed. Any other action, including a move, restores full
        // opacity.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            view.setAlpha(0.5f);
        }else{
            view.setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }
}
