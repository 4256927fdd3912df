/*
 * Shows the description page of a show or an episode. onAttach reads the type and id from the
 * arguments bundle, and onViewCreated starts a loader whose class onCreateLoader picks by type.
 * The loader's DescriptionResult arrives in onLoadFinished, which fills in the cover, the blurred
 * background, the title and the optional detail rows. It then replaces the progress bar with
 * either the content or the empty view. handleTopBar adds the status bar height to the top bar,
 * because the host draws under a transparent status bar.
 */
package com.zalnorel.spreaker.ui.description;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.databinding.SpreakerDescriptionFragmentBinding;
import com.zalnorel.spreaker.util.ScreenUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DescriptionFragment extends SpreakerBaseFragment implements LoaderManager.LoaderCallbacks<DescriptionResult> {

    /**
     * Argument keys; the host activity uses the same literal strings for its intent extras.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    /**
     * Id of the single loader, also passed as the literal 1 to destroyLoader.
     */
    private static final int LOADER_DATA = 1;

    public static Fragment newShowDescriptionFragment(long showId) {
        return newInstance(6, showId);
    }

    public static Fragment newEpisodeDescriptionFragment(long episodeId) {
        return newInstance(7, episodeId);
    }

    private ViewGroup mTopBarView;
    private ViewGroup mSubTopBarView;

    private ImageView mBackgroundImageView;

    private View mContentView;

    private ImageView mCoverImageView;
    private TextView mTitleTextView;


    private View mAuthorView;
    private TextView mAuthorTextView;

    private View mOrganizationView;
    private TextView mOrganizationTextView;

    private View mCategoriesView;
    private TextView mCategoriesTextView;

    private View mWebsiteView;
    private TextView mWebsiteTextView;

    private View mEmailView;
    private TextView mEmailTextView;

    private View mTagsView;
    private TextView mTagsTextView;

    private TextView mDescriptionTextView;


    private View mCloseView;

    private View mEmptyView;
    private ProgressBar mProgressBar;

    // 描述类型
    private int mType;

    // id
    private long mId;

    /**
     * Type 6 selects ShowDescriptionLoader and 7 selects EpisodeDescriptionLoader; any other value
     * makes onCreateLoader throw. The arguments survive recreation, so onAttach can read them
     * again.
     */
    public static Fragment newInstance(int type, long id) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments both fields stay at 0, and onCreateLoader then throws for type 0.
        if (null == args) {
            return;
        }
        mType = args.getInt(KEY_TYPE);
        mId = args.getLong(KEY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are kept in fields so the loader callback can update them later.
        SpreakerDescriptionFragmentBinding binding = SpreakerDescriptionFragmentBinding.inflate(inflater, container, false);
        mTopBarView = binding.layoutTopBar;
        mSubTopBarView = binding.layoutSubTopBar;

        mBackgroundImageView = binding.ivBackground;

        mContentView = binding.layoutContent;

        mCoverImageView = binding.ivCover;
        mTitleTextView = binding.tvTitle;

        mAuthorView = binding.layoutAuthor;
        mAuthorTextView = binding.tvAuthor;

        mOrganizationView = binding.layoutOrganization;
        mOrganizationTextView = binding.tvOrganization;

        mCategoriesView = binding.layoutCategories;
        mCategoriesTextView = binding.tvCategories;

        mWebsiteView = binding.layoutWebsite;
        mWebsiteTextView = binding.tvWebsite;

        mEmailView = binding.layoutEmail;
        mEmailTextView = binding.tvEmail;

        mTagsView = binding.layoutTags;
        mTagsTextView = binding.tvTags;

        mDescriptionTextView = binding.tvDescription;

        mCloseView = binding.layoutClose;

        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleTopBar();
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When vertical, closing finishes the host activity; in any other orientation it
                // only pops the back stack.
                if (ScreenUtils.isVertical()) {
                    requireActivity().finish();
                } else {
                    popBackStack();
                }
            }
        });

        // The progress bar stays visible until onLoadFinished hides it. initLoader reuses a
        // running loader with the same id, or creates one through onCreateLoader.
        mProgressBar.setVisibility(View.VISIBLE);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, null, this);
    }

    @Override
    public Loader<DescriptionResult> onCreateLoader(int id, Bundle args) {
        // Picks the loader by mType. Both loaders work on a background thread and never return
        // null.
        if (mType == 6) {
            return new ShowDescriptionLoader(requireContext(), mId);
        } else if (mType == 7) {
            return new EpisodeDescriptionLoader(requireContext(), mId);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<DescriptionResult> loader, DescriptionResult data) {
        // The loader is destroyed after its first result, so it will not deliver again. A
        // recreated view calls initLoader again and fetches anew.
        LoaderManager.getInstance(this).destroyLoader(1);
        if (data.isSuccess()) {
            // The placeholder comes from the current theme attribute and is also shown when the
            // cover fails to load.
            int placeholderId = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.spreaker_placeholder_icon);
            Glide.with(mCoverImageView).load(data.getCoverUrl())
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(mCoverImageView);

            // The same cover is blurred and cross-faded in as the page background.
            Glide.with(mBackgroundImageView)
                    .load(data.getCoverUrl())
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(mBackgroundImageView);
            mTitleTextView.setText(data.getTitle());
            // Each optional row is hidden when its text is null or empty, so a show without an
            // email, for example, shows no empty email row.
            mAuthorView.setVisibility(TextUtils.isEmpty(data.getAuthor()) ? View.GONE : View.VISIBLE);
            mAuthorTextView.setText(data.getAuthor());
            mOrganizationView.setVisibility(TextUtils.isEmpty(data.getOrganization()) ? View.GONE : View.VISIBLE);
            mOrganizationTextView.setText(data.getOrganization());
            mCategoriesView.setVisibility(TextUtils.isEmpty(data.getCategories()) ? View.GONE : View.VISIBLE);
            mCategoriesTextView.setText(data.getCategories());
            mWebsiteView.setVisibility(TextUtils.isEmpty(data.getWebsite()) ? View.GONE : View.VISIBLE);
            mWebsiteTextView.setText(data.getWebsite());
            mEmailView.setVisibility(TextUtils.isEmpty(data.getEmail()) ? View.GONE : View.VISIBLE);
            mEmailTextView.setText(data.getEmail());
            mTagsView.setVisibility(TextUtils.isEmpty(data.getTags()) ? View.GONE : View.VISIBLE);
            mTagsTextView.setText(data.getTags());
            mDescriptionTextView.setText(data.getDescription());

            mContentView.setVisibility(View.VISIBLE);
        }

        // On failure the content is left as laid out and the empty view appears. The progress bar
        // goes away in both cases.
        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<DescriptionResult> loader) {

    }

    /**
     * Sets the top bar height to the status bar height plus the sub bar height, e.g. 24 + 56 = 80
     * px, so the sub bar sits below the status bar. The sub bar's layout height must be a fixed
     * pixel value, since it is added as a number.
     */
    private void handleTopBar() {
        // 顶部栏高度 = 状态栏高度 + 子栏高度
        int statusHeight = ScreenUtils.getStatusBarHeight(requireContext(), requireActivity().getWindow());
        ViewGroup parent = mTopBarView;
        View view = mSubTopBarView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int statusBarHeight = statusHeight + layoutParams.height;
        layoutParams = parent.getLayoutParams();
        layoutParams.height = statusBarHeight;
        parent.setLayoutParams(layoutParams);
    }
}
