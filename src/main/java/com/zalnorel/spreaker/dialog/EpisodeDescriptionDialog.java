/*
 * A centered dialog that fetches one episode's details on a background thread and shows them in
 * labelled rows. onCreate binds the views, shows the spinner and launches GetInfo. GetInfo calls
 * the API synchronously, fills a DescriptionResult and posts it to mLiveData, or posts null when
 * the fetch fails. onChanged fills the views on the main thread. The observer lives from onStart
 * to onStop, and LiveData holds its latest value, so a result that arrives before onStart is
 * delivered once the observer attaches.
 */
package com.zalnorel.spreaker.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseThemeDialog;
import com.zalnorel.spreaker.databinding.SpreakerDialogEpisodeDescriptionBinding;
import com.zalnorel.spreaker.ui.description.DescriptionResult;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.User;

import java.io.IOException;

import retrofit2.Response;

public class EpisodeDescriptionDialog extends SpreakerBaseThemeDialog implements Observer<DescriptionResult> {
    /**
     * Set once in the constructor and used by every fetch this dialog starts.
     */
    private final long mEpisodeId;
    protected Context mContext;
    /**
     * Hands the result across threads: postValue is callable from any thread, and observers are
     * invoked on the main thread.
     */
    private final MutableLiveData<DescriptionResult> mLiveData = new MutableLiveData<>();
    private View mContentView;
    private ProgressBar mProgressBar;
    private TextView mTitleTextView;
    private View mAuthorView;
    private TextView mAuthorTextView;
    private TextView mEmailTextView;
    private TextView mWebsiteTextView;
    private TextView mDescriptionTextView;
    private View mEmailView;
    private View mWebsiteView;
    private View mCategoriesView;
    private TextView mCategoriesTextView;
    private TextView mOrganizationTextView;
    private View mOrganizationView;
    private View mTagsView;
    private TextView mTagsTextView;

    public EpisodeDescriptionDialog(Context context, long episodeId) {
        super(context);
        mContext = context;
        mEpisodeId = episodeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound in onCreate, so the view fields are null until then. onChanged depends
        // on this having run.
        SpreakerDialogEpisodeDescriptionBinding binding = SpreakerDialogEpisodeDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContentView = binding.layoutContent;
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
        mProgressBar = binding.progressBar;

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The spinner is only hidden in onChanged. A failed fetch posts null, so the spinner is
        // hidden and the user is told.
        mProgressBar.setVisibility(View.VISIBLE);

        // One unmanaged thread per onCreate. Its result is kept by mLiveData whether or not an
        // observer is attached yet.
        new Thread(new GetInfo()).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // observeForever is not lifecycle-aware, so onStop removes the observer. Attaching replays
        // the value already held, so restarting the dialog redraws the last result.
        mLiveData.observeForever(this);
    }

    @Override
    public void onChanged(DescriptionResult data) {
        // Null signals failure: the spinner goes, a toast appears, and the content area keeps the
        // visibility the layout gave it.
        if (data == null) {
            mProgressBar.setVisibility(View.GONE);
            toast(R.string.spreaker_action_failure);
            return;
        }
        mTitleTextView.setText(data.getTitle());
        // A row is GONE when its text is null or empty. For example, an episode without an author
        // leaves the author row hidden.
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

        // Shown only after all fields are set, so the user never sees half-filled content.
        mContentView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Balances observeForever; without it, values would keep reaching a stopped dialog.
        mLiveData.removeObserver(this);
    }

    protected void toast(int stringId) {
        ToastUtil.showToast(getContext(),getContext().getString(stringId));
    }

    /**
     * Runs on a worker thread. As an inner class it reaches the dialog's mEpisodeId and mLiveData.
     */
    class GetInfo implements Runnable {

        private static final String TAG = "GetInfo";
        @Override
        public void run() {
            final DescriptionResult item = new DescriptionResult();

            Episode episode = getEpisode(mEpisodeId);
            if (episode == null) {
                // A null value tells the UI that the fetch failed.
                Log.w(TAG, "loadInBackground: episode == null");
                mLiveData.postValue(null);
                return;
            }

            item.setCoverUrl(episode.getImageOriginalUrl());
            item.setTitle(episode.getTitle());

            // The author can be null; then author and email are not set in the item.
            User episodeAuthor = episode.getAuthor();
            if (episodeAuthor != null) {
                item.setAuthor(episodeAuthor.getFullName());
                item.setEmail(episodeAuthor.getContactEmail());
            }

            item.setWebsite(episode.getSiteUrl());
            item.setDescription(episode.getDescription());

            // Posts that come faster than the main thread handles them are merged, and only the
            // newest value is delivered.
            mLiveData.postValue(item);
        }

        /**
         * Yields null on an IOException, on a null body (Retrofit returns that for unsuccessful
         * responses) or on a missing response wrapper. run() handles all three as one failure.
         */
        private Episode getEpisode(long episodeId) {
            try {
                // A synchronous call that blocks the calling thread, which is why it runs inside
                // GetInfo.
                Response<Root<Episode>> response = SpreakerApi.getEpisode(episodeId).execute();
                Root<Episode> root = response.body();
                if (root == null) {
                    Log.w(TAG, "getEpisode: root == null");
                    return null;
                }
                Root.Response<Episode> rootResponse = root.getResponse();
                if (rootResponse == null) {
                    Log.w(TAG, "getEpisode: rootResponse == null");
                    return null;
                }
                return rootResponse.getEpisode();
            } catch (IOException e) {
                Log.e(TAG, "getEpisode: ", e);
            }
            return null;
        }
    }
}
