/*
 * Shows one album's details. The id and library flag go into the fragment arguments in
 * newInstance, are read back in onAttach, and are handed to an AlbumDescriptionLoader from
 * onCreateLoader. onViewCreated sizes the top bar, wires the close button, shows the progress bar
 * and starts the loader. onLoadFinished destroys the loader, then fills the cover, blurred
 * background and text on success or shows the empty view on failure, and in both cases hides the
 * progress bar.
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
import com.zalnorel.applemusic.databinding.ApplemusicDescriptionAlbumFragmentBinding;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AlbumDescriptionFragment extends AppleMusicBaseFragment implements LoaderManager.LoaderCallbacks<AlbumDescriptionLoader.Result> {
    private static final String KEY_ID = "id";
    private static final String KEY_IS_LIBRARY = "isLibrary";

    /**
     * The same id starts and destroys the one loader, so both calls must agree.
     */
    private static final int LOADER_DATA = 1;

    private ViewGroup mTopBarView;
    private ViewGroup mSubTopBarView;
    private ImageView mBackgroundImageView;
    private View mContentView;
    private ImageView mCoverImageView;
    private TextView mTitleTextView;
    private TextView mArtistTextView;
    private TextView mReleaseDateTextView;
    private TextView mGenreTextView;
    private TextView mRecordLabelTextView;
    private TextView mCopyrightTextView;
    private TextView mDescriptionTextView;
    private View mCloseView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    private String mAlbumId;
    private boolean mIsLibrary;

    /**
     * Use this rather than the constructor: arguments survive recreation by the framework, while a
     * fragment built without them leaves the id null and the flag false when onAttach runs.
     */
    public static Fragment newInstance(String id, boolean isLibrary) {
        Fragment fragment = new AlbumDescriptionFragment();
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
        if (arguments == null) {
            return;
        }

        mAlbumId = arguments.getString(KEY_ID);
        mIsLibrary = arguments.getBoolean(KEY_IS_LIBRARY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ApplemusicDescriptionAlbumFragmentBinding binding = ApplemusicDescriptionAlbumFragmentBinding.inflate(inflater, container, false);

        mTopBarView = binding.layoutTopBar;
        mSubTopBarView = binding.layoutSubTopBar;
        mBackgroundImageView = binding.ivBackground;
        mContentView = binding.layoutContent;
        mCoverImageView = binding.ivCover;
        mTitleTextView = binding.tvTitle;
        mArtistTextView = binding.tvArtist;
        mReleaseDateTextView = binding.tvReleaseDate;
        mGenreTextView = binding.tvGenre;
        mRecordLabelTextView = binding.tvRecordLabel;
        mCopyrightTextView = binding.tvCopyright;
        mDescriptionTextView = binding.tvDescription;
        mCloseView = binding.layoutClose;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resizes the top bar before the first layout pass, so it appears at its final height.
        handleTopBar();

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppleUtils.isVertical() is true the whole host activity is closed;
                // otherwise only this fragment is popped from the back stack through the base
                // class.
                if (AppleUtils.isVertical()) {
                    requireActivity().finish();
                } else {
                    popBackStack();
                }
            }
        });

        mProgressBar.setVisibility(View.VISIBLE);

        // No bundle is passed because onCreateLoader takes its inputs from the fields set in
        // onAttach.
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, null, this);
    }

    @NonNull
    @Override
    public Loader<AlbumDescriptionLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        return new AlbumDescriptionLoader(requireContext(), mAlbumId, mIsLibrary);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<AlbumDescriptionLoader.Result> loader, AlbumDescriptionLoader.Result data) {
        // Destroying the loader at once means its result is not retained, so when the view is
        // recreated, initLoader builds a fresh loader and the album is loaded again.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);

        if (data.isSuccess()) {
            // One themed drawable serves both as the placeholder while loading and as the image
            // shown if the cover fails.
            int placeholder = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.applemusic_placeholder_icon);
            Glide.with(mCoverImageView)
                    .load(data.getCoverUrl())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(mCoverImageView);

            // The same cover is loaded again for the background, blurred with radius 15 after
            // downscaling by a sampling factor of 50, then cross-faded in.
            Glide.with(mBackgroundImageView)
                    .load(data.getCoverUrl())
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(mBackgroundImageView);

            mTitleTextView.setText(data.getAlbum());
            mArtistTextView.setText(data.getArtist());
            mReleaseDateTextView.setText(data.getReleaseDate());
            mGenreTextView.setText(data.getGenre());
            mRecordLabelTextView.setText(data.getRecordLabel());
            mCopyrightTextView.setText(data.getCopyright());
            mDescriptionTextView.setText(data.getDescription());

            mContentView.setVisibility(View.VISIBLE);
        }

        // The content view is only made visible in the success branch above; the empty view is its
        // counterpart on failure.
        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<AlbumDescriptionLoader.Result> loader) {

    }

    /**
     * Makes the top bar tall enough for the sub bar plus the status bar drawn over by a
     * transparent-status-bar host such as DescriptionActivity. For example, a 56 px sub bar and a
     * 24 px status bar give 80 px. Assumes the sub bar's layout height is a fixed pixel value.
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
