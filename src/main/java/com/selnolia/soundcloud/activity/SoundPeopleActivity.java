/*
 * Shows another user's profile, chosen by the userId intent extra, with a header of avatar, name
 * and follow counts above two pages of lists for that user. The activity registers with
 * SoundCloudActivityManager on create and removes itself on destroy, where it also cancels the
 * profile request. The profile response fills the header and copies the name and avatar into
 * currentPlaylistInfo, which the more menu hands to SoundPlaylistMenuDialog. Play, shuffle and the
 * menu's queue actions all act on the first page's fragment, trackFragment.
 */
package com.selnolia.soundcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundCloudActivityManager;
import com.selnolia.soundcloud.adapter.SoundPagerAdapter;
import com.selnolia.soundcloud.databinding.ActivitySoundPeopleBinding;
import com.selnolia.soundcloud.dialog.SoundPlaylistMenuDialog;
import com.selnolia.soundcloud.fragment.SoundListFragment;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;
import com.selnolia.soundcloudapi.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundPeopleActivity extends SoundBaseThemeActivity implements View.OnClickListener {
    /** Whether a row of the TV tab lists has the focus (SoundTabItemAdapter / SoundItemAdapter read it); the phone screen leaves it false. */
    public static boolean isSelectFocus;
    private ActivitySoundPeopleBinding peopleBinding;
    private List<Fragment> fragments;
    private SoundListFragment playlistFragment;
    private SoundListFragment trackFragment;
    /**
     * Index of the page last selected in the ViewPager; only the page listener writes it.
     */
    private int selectPosition;
    private String userId;
    private SoundUserInfo info;
    /**
     * Created empty in onCreate so the menu can open before the profile arrives; its title and
     * artwork are filled only after a successful profile response.
     */
    private SoundPlaylistInfo currentPlaylistInfo;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Call<SoundUserInfo> userInfoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundCloudActivityManager.getInstance().addActivity(this);
        peopleBinding = ActivitySoundPeopleBinding.inflate(getLayoutInflater());
        setContentView(peopleBinding.getRoot());
        // Passed unchanged to both list fragments and to the profile request.
        userId = getIntent().getStringExtra("userId");
        currentPlaylistInfo = new SoundPlaylistInfo();
        initView();
        getUserInfo();
    }

    private void initView() {
        peopleBinding.back.setOnClickListener(this);
        peopleBinding.followerLayout.setOnClickListener(this);
        peopleBinding.followingLayout.setOnClickListener(this);
        peopleBinding.llPlay.setOnClickListener(this);
        peopleBinding.llShufflePlay.setOnClickListener(this);
        peopleBinding.ivMore.setOnClickListener(this);
        String[] titles = getResources().getStringArray(R.array.sound_user_items);
        fragments = new ArrayList<>();

        // 上边栏
        trackFragment = new SoundListFragment(10, userId);
        fragments.add(trackFragment);
        // Page order follows insertion order: index 0 is trackFragment and index 1 is
        // playlistFragment, matched by position to the titles from sound_user_items.
        playlistFragment = new SoundListFragment(11, userId);
        fragments.add(playlistFragment);
        SoundPagerAdapter pagerAdapter = new SoundPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // TabLayout takes its tab labels from the pager adapter's page titles and rebuilds the
        // tabs when the adapter is set on the next line.
        peopleBinding.tabLayout.setupWithViewPager(peopleBinding.viewPager);
        peopleBinding.viewPager.setAdapter(pagerAdapter);
        // With a limit of 2 and only two pages, both fragments stay created whichever tab is
        // shown, so trackFragment keeps its list for the play buttons while the second tab is
        // visible.
        peopleBinding.viewPager.setOffscreenPageLimit(2);
        peopleBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                // The item set here is the one already selected, so the pager stays on the same
                // page.
                peopleBinding.viewPager.setCurrentItem(selectPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getUserInfo() {
        userInfoCall = SoundCloudApi.getInstance(this).getUserInfo(userId);
        userInfoCall.enqueue(new Callback<SoundUserInfo>() {
            @Override
            public void onResponse(Call<SoundUserInfo> call, Response<SoundUserInfo> response) {
                // Stored in the field so the follower and following clicks can use the id and name
                // later. An error status gives a null body, which leaves the header unfilled.
                info = response.body();
                if (info != null) {
                    peopleBinding.tvAlbumName.setText(info.getUsername());
                    peopleBinding.titleBarText.setText(info.getUsername());
                    // The avatar URL goes through getNewImageUrl before loading, while
                    // currentPlaylistInfo below keeps the raw URL. The placeholder is the theme's
                    // sound_empty_artist drawable, resolved through ThemeManager.
                    Glide.with(SoundPeopleActivity.this).load(SoundCloudApi.getNewImageUrl(info.getAvatarUrl()))
                            .centerCrop().placeholder(
                                    ThemeManager.getInstance().getResourceId(SoundPeopleActivity.this,
                                    R.attr.sound_empty_artist))
                            .into(peopleBinding.ivCover);
                    // Counts are narrowed to int and formatted by MathUtil.formatNumber before
                    // being placed into the sound_followers_s and sound_following_s strings.
                    peopleBinding.tvFollowerCount.setText(getString(R.string.sound_followers_s,
                            MathUtil.formatNumber(info.getFollowersCount().intValue())));
                    peopleBinding.tvFollowingCount.setText(getString(R.string.sound_following_s,
                            MathUtil.formatNumber(info.getFollowingsCount().intValue())));

                    if (currentPlaylistInfo != null) {
                        currentPlaylistInfo.setTitle(info.getUsername());
                        currentPlaylistInfo.setArtworkUrl(info.getAvatarUrl());
                    }
                }
            }

            @Override
            public void onFailure(Call<SoundUserInfo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.follower_layout) {
            // Ignored until the profile has loaded. The list screen receives type 12 for followers
            // or 13 for followings, the username as its title, and the user id converted to a
            // string.
            if (info != null) {
                startActivity(new Intent(this, SoundListActivity.class).putExtra("type",
                        12).putExtra("title", info.getUsername())
                        .putExtra("itemId", "" + info.getId()));
            }
        } else if (id == R.id.following_layout) {
            if (info != null) {
                startActivity(new Intent(this, SoundListActivity.class).putExtra("type",
                        13).putExtra("title", info.getUsername())
                        .putExtra("itemId", "" + info.getId()));
            }
        } else if (id == R.id.ll_play) {
            // Play and shuffle both act on the first tab's tracks, even while the second tab is
            // showing.
            if (trackFragment != null) {
                trackFragment.playAll();
            }
        } else if (id == R.id.ll_shuffle_play) {
            if (trackFragment != null) {
                trackFragment.shufflePlayAll();
            }
        } else if (id == R.id.iv_more) {
            showPlaylistMenuDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the call stops a late response from reaching this activity's views; the
        // manager entry is removed last.
        super.onDestroy();
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
        SoundCloudActivityManager.getInstance().removeActivity(this);
    }

    private void showPlaylistMenuDialog() {
        // currentPlaylistInfo is non-null from onCreate on, but until the profile response arrives
        // it has no title or artwork.
        if (trackFragment == null || currentPlaylistInfo == null) {
            return;
        }
        new SoundPlaylistMenuDialog(this).setPlaylistInfo(currentPlaylistInfo, true)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean ok, int type) {
                        if (ok) {
                            // Dialog types map to addAllPlayQueue modes: 13 to 0, 14 to 1 and 15
                            // to 2, each with -1 as the second argument. Type 16 opens a local
                            // playlist picker whose chosen id is passed with mode 4. Any other
                            // type, or ok being false, does nothing.
                            switch (type) {
                                case 13:
                                    trackFragment.addAllPlayQueue(0, -1);
                                    break;
                                case 14:
                                    trackFragment.addAllPlayQueue(1, -1);
                                    break;
                                case 15:
                                    trackFragment.addAllPlayQueue(2, -1);
                                    break;
                                case 16:
                                    new AddToLocalPlaylistDialog(SoundPeopleActivity.this)
                                            .setOnSelectPlaylistListener(new AddToLocalPlaylistDialog
                                                    .OnSelectPlaylistListener() {
                                                @Override
                                                public void onSelected(SongList data) {
                                                    // Runs only after the user picks a playlist in the
                                                    // second dialog, and passes that playlist's id.
                                                    trackFragment.addAllPlayQueue(4, data.getId());
                                                }
                                            }).show();
                                    break;
                            }
                        }
                    }
                }).show();
    }
}
