/*
 * Shows a hub of five tiles: recently played, playlists, and favorite tracks, artists and albums,
 * where a click on a tile opens that tile's own activity. One instance is the click, key and focus
 * listener for every tile. Callbacks branch on the view id. A focus change shows or hides the
 * tile's focus overlay, scales the tile and records it, and requestFocus uses that record to
 * return to the same tile. Back, or D-pad up on two of the tiles, hands focus to the parent
 * activity's navigation. loadMyPageCount runs when the view is created, when refreshData is called
 * and each time the fragment is shown again.
 */
package com.selnolia.streamer.player.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.FavoriteAlbumActivity;
import com.selnolia.streamer.player.activity.child.FavoriteArtistActivity;
import com.selnolia.streamer.player.activity.child.FavoriteTracksActivity;
import com.selnolia.streamer.player.activity.child.MyPlaylistActivity;
import com.selnolia.streamer.player.activity.child.RecentlyPlayedTracksActivity;
import com.selnolia.streamer.player.databinding.FragmentMyBinding;
import com.selnolia.streamer.player.fragment.AudioBaseFragment;
import com.selnolia.util.AnimationUtil;

public class MyCollectionFragment extends AudioBaseFragment implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    private FragmentMyBinding binding;
    /**
     * Holds the tile that last gained focus. It is null before any tile is focused and again after
     * onDestroyView.
     */
    private View mLastFocusView = null;
    public static MyCollectionFragment newInstance() {
        return new MyCollectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    /**
     * Restores focus to the last focused tile, or to the recently played tile if none has gained
     * focus yet. Because binding is used on that path, this needs a live view, from onCreateView
     * until onDestroyView.
     */
    public boolean requestFocus() {
        if (mLastFocusView != null) {
            return mLastFocusView.requestFocus();
        }
        return binding.recentlyPlayLayout.requestFocus();
    }

    private void initView() {
        setUpListener(binding.favoriteTrackLayout);
        setUpListener(binding.favoriteArtistLayout);
        setUpListener(binding.favoriteAlbumLayout);
        setUpListener(binding.playlistLayout);
        setUpListener(binding.recentlyPlayLayout);
        loadMyPageCount();
    }

    /**
     * All five tiles share this fragment as their listener, so each callback works out which tile
     * fired by comparing view ids.
     */
    private void setUpListener(View view) {
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is recorded. Losing it leaves mLastFocusView set, so it still names
        // the last tile after focus moves elsewhere.
        if (hasFocus) {
            mLastFocusView = v;
        }
        if (v.getId() == R.id.recentlyPlayLayout) {
            binding.recentlyPlayFocus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.playlistLayout) {
            binding.playlistFocus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.favoriteTrackLayout) {
            binding.favoriteTrackFocus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.favoriteArtistLayout) {
            binding.favoriteArtistFocus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.favoriteAlbumLayout) {
            binding.favoriteAlbumFocus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
        // A focused tile grows to 1.05 times its size and returns to 1.0 when focus leaves.
        AnimationUtil.setScaleViewAnimation(v, hasFocus ? 1.05f : 1.0f);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
        // Only key-down events are acted on, so the matching key-up falls through and returns
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getParentActivity().focusNavigation();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                    (id == R.id.recentlyPlayLayout || id == R.id.favoriteTrackLayout)) {
                getParentActivity().focusNavigation();
                return true;
            }
        }
        // Returning false for every other key lets the system move focus between tiles as usual.
        return false;
    }

    public void refreshData() {
        loadMyPageCount();
    }

    /**
     * Runs the five count loaders in a fixed order. It is shared by initView, refreshData and
     * onHiddenChanged.
     */
    private void loadMyPageCount() {
        initRecentlyPlayCount();
        initTrackCount();
        initPlaylistCount();
        initAlbumCount();
        initArtistCount();
    }

    private void initAlbumCount() {
    }

    private void initArtistCount() {
    }

    private void initPlaylistCount() {
    }

    private void initRecentlyPlayCount() {
    }

    private void initTrackCount() {
    }

    @Override
    public void onClick(View v) {
        // Ids that match no tile fall through without starting anything.
        if (v.getId() == R.id.favoriteTrackLayout) {
            startActivity(new Intent(getLifecycleActivity(), FavoriteTracksActivity.class));
        } else if (v.getId() == R.id.favoriteArtistLayout) {
            startActivity(new Intent(getLifecycleActivity(), FavoriteArtistActivity.class));
        } else if (v.getId() == R.id.favoriteAlbumLayout) {
            startActivity(new Intent(getLifecycleActivity(), FavoriteAlbumActivity.class));
        } else if (v.getId() == R.id.playlistLayout) {
            startActivity(new Intent(getLifecycleActivity(), MyPlaylistActivity.class));
        } else if (v.getId() == R.id.recentlyPlayLayout) {
            startActivity(new Intent(getLifecycleActivity(), RecentlyPlayedTracksActivity.class));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Counts are reloaded each time the fragment goes from hidden to shown. Hiding it does not
        // reload them.
        if (!hidden) {
            loadMyPageCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both view references are dropped so the fragment holds no views after its view is
        // destroyed. A later requestFocus with no tile recorded would then fail on the null
        // binding.
        binding = null;
        mLastFocusView = null;
    }
}
