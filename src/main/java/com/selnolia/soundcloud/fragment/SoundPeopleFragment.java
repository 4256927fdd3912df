/*
 * Shows one user's profile page, with a two-tab pager of that user's tracks and playlists and a
 * header filled from an asynchronous user-info request. onCreateView reads the "userId" argument,
 * builds the tabs, and then starts the request. When the reply arrives it stores the user in info
 * and copies the name and avatar into currentPlaylistInfo, which the more-options menu shows.
 * Header clicks use that stored user to open follower or following lists in a sibling container,
 * or pass play, shuffle and queue actions to the tracks tab. The pending request is cancelled when
 * the view is torn down.
 */
package com.selnolia.soundcloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundPagerAdapter;
import com.selnolia.soundcloud.databinding.FragmentSoundPeopleBinding;
import com.selnolia.soundcloud.dialog.SoundPlaylistMenuDialog;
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

/**
 * description: 用户页面
 */
public class SoundPeopleFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView before initView, because initView wires click listeners onto its
     * views.
     */
    private FragmentSoundPeopleBinding peopleBinding;
    /**
     * Taken from the "userId" argument; both list tabs and the info request are built from it, so
     * arguments must be set before the view is created.
     */
    private String userId;

    private List<Fragment> fragments;
    /**
     * Index of the tab last selected in the pager: 0 is the tracks tab, 1 the playlists tab.
     */
    private int selectPosition;
    /**
     * Stays null until the user-info response arrives with a body, so follower and following
     * clicks do nothing before then.
     */
    private SoundUserInfo info;
    private SoundListFragment trackFragment;
    private SoundListFragment playlistFragment;

    /**
     * Created empty in onCreateView so the menu dialog has an object before the user info arrives;
     * the response later fills in its title and artwork.
     */
    private SoundPlaylistInfo currentPlaylistInfo;
    /**
     * Kept so onDestroyView can cancel the request if the view goes away first.
     */
    private Call<SoundUserInfo> userInfoCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        peopleBinding = FragmentSoundPeopleBinding.inflate(inflater, container, false);
        // Read before initView runs, because both list fragments are constructed with this id.
        userId = getArguments().getString("userId");
        currentPlaylistInfo = new SoundPlaylistInfo();
        initView();
        getUserInfo();
        return peopleBinding.getRoot();
    }

    private void initView() {
        peopleBinding.back.setOnClickListener(this);
        peopleBinding.followerLayout.setOnClickListener(this);
        peopleBinding.followingLayout.setOnClickListener(this);
        peopleBinding.llPlay.setOnClickListener(this);
        peopleBinding.llShufflePlay.setOnClickListener(this);
        peopleBinding.ivMore.setOnClickListener(this);

        // The adapter receives these titles together with the fragments list, which holds the
        // tracks tab first and the playlists tab second.
        String[] titles = getResources().getStringArray(R.array.sound_user_items);
        fragments = new ArrayList<>();
        // 10: user tracks, 11: user playlists
        trackFragment = new SoundListFragment(10, userId);
        fragments.add(trackFragment);
        playlistFragment = new SoundListFragment(11, userId);
        fragments.add(playlistFragment);

        // Child fragment manager, because the pages are nested inside this fragment.
        SoundPagerAdapter adapter = new SoundPagerAdapter(getChildFragmentManager(), fragments, titles);
        peopleBinding.tabLayout.setupWithViewPager(peopleBinding.viewPager);
        peopleBinding.viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so trackFragment stays created for play, shuffle
        // and queue actions while the playlists tab is showing.
        peopleBinding.viewPager.setOffscreenPageLimit(2);
        peopleBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                peopleBinding.viewPager.setCurrentItem(selectPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getUserInfo() {
        // The call object is stored before it is enqueued, so cancellation is possible at any
        // point after this.
        userInfoCall = SoundCloudApi.getInstance(requireContext()).getUserInfo(userId);
        userInfoCall.enqueue(new Callback<SoundUserInfo>() {
            @Override
            public void onResponse(Call<SoundUserInfo> call, Response<SoundUserInfo> response) {
                // The body is null for an unsuccessful response, and then nothing is updated.
                // onFailure is empty, so on either path the header keeps its layout defaults and
                // info stays null.
                info = response.body();
                if (info != null) {
                    peopleBinding.tvAlbumName.setText(info.getUsername());
                    peopleBinding.titleBarText.setText(info.getUsername());
                    // The avatar URL goes through getNewImageUrl before loading; the placeholder
                    // is a drawable resolved from a theme attribute of the hosting activity.
                    Glide.with(SoundPeopleFragment.this).load(SoundCloudApi.getNewImageUrl(info.getAvatarUrl()))
                            .centerCrop().placeholder(ThemeManager.getInstance().getResourceId(getLifecycleActivity(),
                            R.attr.sound_empty_artist)).into(peopleBinding.ivCover);
                    // The counts are narrowed with intValue() and formatted by MathUtil before
                    // being put into the string templates.
                    peopleBinding.tvFollowerCount.setText(getString(R.string.sound_followers_s,
                            MathUtil.formatNumber(info.getFollowersCount().intValue())));
                    peopleBinding.tvFollowingCount.setText(getString(R.string.sound_following_s,
                            MathUtil.formatNumber(info.getFollowingsCount().intValue())));

                    // Mirrors the user into the menu's playlist info, so the dialog shows the
                    // username as title and the avatar as artwork.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a late callback from writing into a binding whose views have been
        // destroyed.
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            remove();
        } else if (viewId == R.id.follower_layout) {
            if (info == null) return;
            Bundle bundle = new Bundle();
            // SoundListHomeFragment receives type 12 for followers and 13 for following, plus the
            // username as title and the numeric id as a string.
            bundle.putInt("type", 12);
            bundle.putString("title", info.getUsername());
            bundle.putString("itemId", info.getId() + "");
            SoundListHomeFragment fragment = new SoundListHomeFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
        } else if (viewId == R.id.following_layout) {
            if (info == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 13);
            bundle.putString("title", info.getUsername());
            bundle.putString("itemId", info.getId() + "");
            SoundListHomeFragment fragment = new SoundListHomeFragment();
            fragment.setArguments(bundle);
            switchFragment(fragment);
        } else if (viewId == R.id.ll_play) {
            if (trackFragment != null) {
                // Play and shuffle both act only on the tracks tab, never on the playlists tab.
                trackFragment.playAll();
            }
        } else if (viewId == R.id.ll_shuffle_play) {
            if (trackFragment != null) {
                trackFragment.shufflePlayAll();
            }
        } else if (viewId == R.id.iv_more) {
            showPlaylistMenuDialog();
        }
    }

    @Override
    protected void remove() {
        // After the base removal, the inside container is also hidden when the hosting activity's
        // class name contains "MusicPlayingLandActivity".
        super.remove();
        if (getLifecycleActivity() != null
                && getLifecycleActivity().getClass().getName().contains("MusicPlayingLandActivity")) {
            getLifecycleActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        }
    }

    private void switchFragment(Fragment fragment) {
        // add rather than replace, so this page stays underneath the new fragment in the parent's
        // inner container.
        getParentFragmentManager().beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
    }

    /**
     * 显示歌单菜单
     */
    private void showPlaylistMenuDialog() {
        if (trackFragment == null || currentPlaylistInfo == null) return;
        // Passes true as the second argument here; the playlist screen passes false for the same
        // dialog.
        new SoundPlaylistMenuDialog(getContext()).setPlaylistInfo(currentPlaylistInfo, true)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isOk, int type) {
                        if (isOk) {
                            // Menu codes 13, 14 and 15 become addAllPlayQueue modes 0, 1 and 2
                            // with -1 as the playlist id. Code 16 first opens a local-playlist
                            // picker and then uses mode 4 with the chosen playlist's id. Any other
                            // code, or a cancelled dialog, does nothing.
                            switch (type) {
                                case 13: {
                                    trackFragment.addAllPlayQueue(0, -1);
                                }
                                break;
                                case 14: {
                                    trackFragment.addAllPlayQueue(1, -1);
                                }
                                break;
                                case 15: {
                                    trackFragment.addAllPlayQueue(2, -1);
                                }
                                break;
                                case 16: {
                                    AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(getContext());
                                    dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                                        @Override
                                        public void onSelected(SongList playlist) {
                                            trackFragment.addAllPlayQueue(4,playlist.getId());
                                        }
                                    }).show();
                                }
                                break;
                            }
                        }
                    }
                }).show();
    }
}
