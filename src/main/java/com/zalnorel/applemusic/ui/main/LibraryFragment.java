/*
 * Shows the library menu: five entries open playlists, artists, albums, songs or recently added
 * items, and a button signs out. Each entry starts an activity when AppleUtils.isVertical() is
 * true and otherwise pushes a fragment through switchFragment. Sign-out begins only after the user
 * confirms in a dialog; SignOutLoader then runs under LOADER_SIGN_OUT while the progress bar
 * shows, and onLoadFinished either moves to the auth screen or shows a connection tip.
 */
package com.zalnorel.applemusic.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnorel.applemusic.AppleMusicAuthActivity;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.databinding.ApplemusicMainLibraryFragmentBinding;
import com.zalnorel.applemusic.dialog.ConfirmDialog;
import com.zalnorel.applemusic.ui.auth.AppleMusicAuthFragment;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.ui.more.MoreActivity;
import com.zalnorel.applemusic.ui.more.MoreFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;

public class LibraryFragment extends AppleMusicBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<SignOutLoader.Result> {


    /**
     * The only loader id here; onCreateLoader ignores the id and args and always builds a
     * SignOutLoader.
     */
    private static final int LOADER_SIGN_OUT = 1;

    private View mPlaylistView;
    private View mArtistView;
    private View mAlbumView;
    private View mSongView;
    private View mRecentlyAddedView;
    private Button mSignOutButton;
    private ProgressBar mProgressBar;

    public static Fragment newInstance() {
        return new LibraryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final ApplemusicMainLibraryFragmentBinding binding = ApplemusicMainLibraryFragmentBinding.inflate(inflater, container, false);
        mPlaylistView = binding.layoutPlaylist;
        mArtistView = binding.layoutArtist;
        mAlbumView = binding.layoutAlbum;
        mSongView = binding.layoutSong;
        mRecentlyAddedView = binding.layoutRecentlyAdded;
        mSignOutButton = binding.btnSignOut;
        mProgressBar = binding.progressBar;

        mPlaylistView.setOnClickListener(this);
        mArtistView.setOnClickListener(this);
        mAlbumView.setOnClickListener(this);
        mSongView.setOnClickListener(this);
        mRecentlyAddedView.setOnClickListener(this);
        mSignOutButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        mProgressBar.setVisibility(View.GONE);
        // Leaving the screen hides the progress bar and destroys any running sign-out, so its
        // result is never delivered and the user must confirm again.
        LoaderManager.getInstance(this).destroyLoader(LOADER_SIGN_OUT);
    }

    @Override
    public void onClick(View v) {
        // Each entry picks the activity or fragment route by isVertical(); the songs entry passes
        // its localized title to the detail screen.
        if (v.getId() == mPlaylistView.getId()) {
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryPlaylistActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryPlaylistFragment());
            }

        } else if (v.getId() == mArtistView.getId()) {
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryArtistActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryArtistFragment());
            }

        } else if (v.getId() == mAlbumView.getId()) {
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryAlbumActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryAlbumFragment());
            }
        } else if (v.getId() == mSongView.getId()) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startSongsDetailActivity(requireContext(), getString(R.string.applemusic_library_song));
            } else {
                switchFragment(DetailFragmentFactory.newSongsDetailFragment(getString(R.string.applemusic_library_song)));
            }
        } else if (v.getId() == mRecentlyAddedView.getId()) {
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryRecentlyAddedActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryRecentlyAddedFragment());
            }
        } else if (v.getId() == mSignOutButton.getId()) {
            showSignOutConfirmDialog();
        }
    }

    @NonNull
    @Override
    public Loader<SignOutLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        return new SignOutLoader(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<SignOutLoader.Result> loader, SignOutLoader.Result data) {
        // Destroyed first so the next initLoader with the same id builds a new SignOutLoader
        // instead of reusing this one and redelivering its old result at once.
        LoaderManager.getInstance(this).destroyLoader(LOADER_SIGN_OUT);
        mProgressBar.setVisibility(View.GONE);
        if (data.isSuccess()) {
            if (AppleUtils.isVertical()) {
                AppleMusicAuthActivity.startActivity(requireContext());
                requireActivity().finish();
            } else {
                final Fragment parent = getParentFragment();
                if (parent == null) return;
                // Replaces whatever fills the container in the parent fragment's own manager with
                // the auth fragment, and records no back stack entry for it; with no parent
                // fragment nothing happens.
                parent.getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainerView, new AppleMusicAuthFragment())
                        .commit();
            }
        } else {
            // On failure the user stays on this screen with only a connection tip.
            Toast.makeText(requireContext(), getString(R.string.applemusic_check_connection_status_tips), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<SignOutLoader.Result> loader) {

    }

    private void showSignOutConfirmDialog() {
        // Cancel only dismisses the dialog; nothing starts until confirm.
        final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(requireContext(), getString(R.string.applemusic_sign_out_tips));
        confirmDialog.setCallback(new ConfirmDialog.Callback() {
            @Override
            public void onCancel(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                mProgressBar.setVisibility(View.VISIBLE);
                // The progress bar stays visible until onLoadFinished or onPause hides it.
                LoaderManager.getInstance(LibraryFragment.this).initLoader(LOADER_SIGN_OUT, null, LibraryFragment.this);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // The page is pushed over the parent fragment in the parent's own manager: it is added to
        // fragmentContainerView, the parent is hidden rather than removed, and the unnamed back
        // stack entry lets back reveal the parent again. Without a parent fragment nothing
        // happens.
        final Fragment parent = getParentFragment();
        if (parent == null) return;
        parent.getParentFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainerView, fragment)
                .hide(parent)
                .addToBackStack(null)
                .commit();
    }
}
