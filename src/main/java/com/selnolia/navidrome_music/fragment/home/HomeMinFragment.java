/*
 * Shows the signed-in user's name and avatar, and routes taps on a logout icon and four collection
 * entries. Each entry opens a list or details screen. When OrientationUtil.getOrientation()
 * returns true it starts an activity; otherwise it builds a fragment and hands it to the base
 * class's switchFragment. Logout waits for a confirmation dialog. On confirm, the true branch
 * clears the saved server base URL and restarts at the server-selection activity, while the other
 * branch removes the shared NavidromeMainFragment.instance.
 */
package com.selnolia.navidrome_music.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.activity.NavidromeListActivity;
import com.selnolia.navidrome_music.activity.NavidromeServersActivity;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeMyBinding;
import com.selnolia.navidrome_music.pad.NavidromeDetailsFragment;
import com.selnolia.navidrome_music.pad.NavidromeListFragment;
import com.selnolia.navidrome_music.pad.NavidromeMainFragment;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.help.NavidromeSpUtils;

/**
 * 我的页面
 */
public class HomeMinFragment extends NavidromeBaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView. onClick compares the clicked view against these binding views, so
     * the binding must exist before any listener fires.
     */
    private FragmentNavidromeMyBinding mBinding;

    public static HomeMinFragment newInstance() {
        return new HomeMinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the root is returned, so the name, avatar and listeners are in
        // place before the view is attached.
        mBinding = FragmentNavidromeMyBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.tvName.setText(ApiConfig.get().userName);
        // Resolves the theme attribute to a drawable id. It serves as both the loading placeholder
        // and the error image, so a failed avatar load still shows the default head.
        int loadingId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.navidrome_my_user_head);
        Glide.with(this)
                .load(ImageUtils.getAvatar(ApiConfig.get().userName))
                .placeholder(loadingId)
                .error(loadingId)
                .into(mBinding.ivHead);
        // All five views share this fragment as their listener, and onClick tells them apart by
        // view identity.
        mBinding.ivLogout.setOnClickListener(this);
        mBinding.contentCollectionAlbum.setOnClickListener(this);
        mBinding.contentCollectionArtist.setOnClickListener(this);
        mBinding.contentCollectionSong.setOnClickListener(this);
        mBinding.contentCreatePlaylist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by object identity, not by id. A view outside these five falls through every
        // branch and does nothing.
        if (v == mBinding.ivLogout) {
            logout();
        } else if (v == mBinding.contentCollectionAlbum) {
            if (OrientationUtil.getOrientation()) {
                // The key string, here "album_favorite", selects what the list screen loads. The
                // same key is used in both branches so either path shows the same content.
                NavidromeListActivity.start(getContext(), "album_favorite", "");
            } else {
                switchFragment(NavidromeListFragment.newInstance("album_favorite",
                        "", "", getMFragmentManager()));
            }
        } else if (v == mBinding.contentCollectionArtist) {
            if (OrientationUtil.getOrientation()) {
                NavidromeListActivity.start(getContext(), "artist_favorite", "");
            } else {
                switchFragment(NavidromeListFragment.newInstance("artist_favorite",
                        "", "", getMFragmentManager()));
            }
        }  else if (v == mBinding.contentCollectionSong) {
            if (OrientationUtil.getOrientation()) {
                NavidromeDetailsActivity.start(getContext(), "details_track_favorite", "");
            } else {
                // Favorite songs go to the details screen rather than the list screen, with the
                // key "details_track_favorite".
                switchFragment(NavidromeDetailsFragment.start(getMFragmentManager(), "details_track_favorite", ""));
            }
        }  else if (v == mBinding.contentCreatePlaylist) {
            if (OrientationUtil.getOrientation()) {
                NavidromeListActivity.start(getContext(), "playlist_create", "");
            } else {
                switchFragment(NavidromeListFragment.newInstance("playlist_create",
                        "", "", getMFragmentManager()));
            }
        }
    }

    private void logout() {
        // Nothing is cleared or removed until the confirm listener fires.
        new ConfirmDialog<>(requireActivity())
                .setTip(com.selnolia.navidrome_music.R.string.tip)
                .setMessage(R.string.sony_logout_tip)
                .setOnConfirmListener((dialog, isConfirm) -> {
                    if (OrientationUtil.getOrientation()) {
                        // Replaces the stored base URL before leaving, so the server-selection
                        // screen is reached without the previous server address.
                        NavidromeSpUtils.saveNavidromeBaseUrl(getContext(), "");
                        Intent intent = new Intent(getLifecycleActivity(), NavidromeServersActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // Finishes the hosting activity after starting the server activity, so it
                        // is not left underneath it.
                        requireActivity().finish();
                    } else {
                        // In the other branch nothing is restarted; the main fragment is removed
                        // inside the current activity.
                        remove();
                    }
                })
                .show();
    }

    @Override
    protected void remove() {
        // Both checks are needed because a null manager or a missing main-fragment instance would
        // make the transaction impossible; in either case the method does nothing. The removal is
        // added to the back stack, so back navigation can reverse it.
        if (getMFragmentManager() != null && NavidromeMainFragment.instance != null) {
            getMFragmentManager()
                    .beginTransaction()
                    .remove(NavidromeMainFragment.instance)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
