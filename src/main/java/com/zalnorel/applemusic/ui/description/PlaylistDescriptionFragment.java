/*
 * Shows one playlist's title, curator, last modified time, description and cover. newInstance
 * stores the id and library flag as arguments, onAttach copies them to fields, and onCreateLoader
 * passes them to a PlaylistDescriptionLoader. From onViewCreated the progress bar is shown and the
 * loader runs. onLoadFinished discards the loader, then either fills the views or reveals the
 * empty view, and always hides the progress bar.
 */
package com.zalnorel.applemusic.ui.description;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.AppleMusicBaseFragment;
import com.zalnorel.applemusic.databinding.ApplemusicDescriptionPlaylistFragmentBinding;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PlaylistDescriptionFragment extends AppleMusicBaseFragment implements LoaderManager.LoaderCallbacks<PlaylistDescriptionLoader.Result> {
    private static final String KEY_ID = "id";
    private static final String KEY_IS_LIBRARY = "isLibrary";

    private static final int LOADER_DATA = 1;

    private ViewGroup mTopBarView;
    private ViewGroup mSubTopBarView;
    private ImageView mBackgroundImageView;
    private View mContentView;
    private ImageView mCoverImageView;
    private TextView mTitleTextView;
    private TextView mCuratorTextView;
    private TextView mLastModifiedDateTextView;
    private TextView mDescriptionTextView;
    private View mCloseView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    private String mPlaylistId;
    private boolean mIsLibrary;

    /**
     * Arguments are the only route by which the id reaches the loader; a fragment made with the
     * bare constructor would load with a null id.
     */
    public static Fragment newInstance(String id, boolean isLibrary) {
        Fragment fragment = new PlaylistDescriptionFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_ID, id);
        arguments.putBoolean(KEY_IS_LIBRARY, isLibrary);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle arguments = getArguments();
        // Returning early leaves mPlaylistId null and mIsLibrary false, which the loader then
        // receives as is.
        if (arguments == null) {
            return;
        }

        mPlaylistId = arguments.getString(KEY_ID);
        mIsLibrary = arguments.getBoolean(KEY_IS_LIBRARY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here, since the fragment manager adds the
        // returned root view itself.
        ApplemusicDescriptionPlaylistFragmentBinding binding = ApplemusicDescriptionPlaylistFragmentBinding.inflate(inflater, container, false);

        mTopBarView = binding.layoutTopBar;
        mSubTopBarView = binding.layoutSubTopBar;
        mBackgroundImageView = binding.ivBackground;
        mContentView = binding.layoutContent;
        mCoverImageView = binding.ivCover;
        mTitleTextView = binding.tvTitle;
        mCuratorTextView = binding.tvCuratorName;
        mLastModifiedDateTextView = binding.tvLastModifiedDate;
        mDescriptionTextView = binding.tvDescription;
        mCloseView = binding.layoutClose;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs requireActivity(), so it must stay in a callback that runs while the fragment is
        // attached.
        handleTopBar();

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the entire host activity when AppleUtils.isVertical() is true; otherwise
                // the base class pops this fragment off the back stack.
                if (AppleUtils.isVertical()) {
                    requireActivity().finish();
                } else {
                    popBackStack();
                }
            }
        });

        mProgressBar.setVisibility(View.VISIBLE);

        LoaderManager.getInstance(this).initLoader(LOADER_DATA, null, this);
    }

    @NonNull
    @Override
    public Loader<PlaylistDescriptionLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        return new PlaylistDescriptionLoader(requireContext(), mPlaylistId, mIsLibrary);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<PlaylistDescriptionLoader.Result> loader, PlaylistDescriptionLoader.Result data) {
        // Destroyed here so that a later initLoader with the same id, such as after the view is
        // recreated, creates a new loader and fetches the playlist again rather than reusing this
        // result.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);

        if (data.isSuccess()) {
            // Resolved from the current theme; it serves as both the placeholder and the error
            // image for the cover.
            int placeholder = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.applemusic_placeholder_icon);
            Glide.with(mCoverImageView)
                    .load(data.getCoverUrl())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(mCoverImageView);

            // A blurred copy of the cover: radius 15, input downscaled by 50, shown with the
            // shared cross-fade.
            Glide.with(mBackgroundImageView)
                    .load(data.getCoverUrl())
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(mBackgroundImageView);

            mTitleTextView.setText(data.getTitle());
            mCuratorTextView.setText(data.getCuratorName());
            // Null when the loader could not parse the timestamp, which leaves the text view
            // empty.
            mLastModifiedDateTextView.setText(data.getLastModifiedDate());
            mDescriptionTextView.setText(data.getDescription());

            mContentView.setVisibility(View.VISIBLE);
        }

        // Failure shows only the empty view, since the content view is made visible solely in the
        // success branch.
        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<PlaylistDescriptionLoader.Result> loader) {

    }

    /**
     * Top bar height becomes the sub bar's fixed layout height plus the status bar height, for
     * example 48 px + 24 px = 72 px, so the bar reaches under a transparent status bar.
     */
    private void handleTopBar() {
        int statusBarHeight = AppleUtils.getStatusBarHeight(requireContext(), requireActivity().getWindow());

        ViewGroup topBar = mTopBarView;
        int bottomToolbarHeight = mSubTopBarView.getLayoutParams().height;
        ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
        layoutParams.height = bottomToolbarHeight + statusBarHeight;
        topBar.setLayoutParams(layoutParams);
    }
}
