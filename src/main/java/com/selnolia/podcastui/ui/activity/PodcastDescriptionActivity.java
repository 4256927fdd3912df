/*
 * Shows one podcast's title, HTML description and cover art, all read from the launching Intent
 * under the three key constants. The image URL is loaded twice through Glide: once as the sharp
 * cover with a placeholder, and once blurred and cross-faded as the page background.
 */
package com.selnolia.podcastui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.ActivityPodcastDescriptionBinding;
import com.selnolia.util.ImageUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 播客描述
 */
public class PodcastDescriptionActivity extends BaseActivity {

    /**
     * The one URL under this key feeds both the cover image and the blurred background.
     */
    public static final String KEY_PODCAST_IMAGE_URL = "imageUrl";
    public static final String KEY_PODCAST_INFO = "info";
    public static final String KEY_PODCAST_TITLE = "title";
    private ActivityPodcastDescriptionBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPodcastDescriptionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        Intent intent  = getIntent();
        String title = intent.getStringExtra(KEY_PODCAST_TITLE);
        String imgUrl = intent.getStringExtra(KEY_PODCAST_IMAGE_URL);
        String  info = intent.getStringExtra(KEY_PODCAST_INFO);
        mBinding.title.setText(title);
        // A missing or empty description is shown as empty text, so a null extra never reaches
        // Html.fromHtml.
        mBinding.description.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
        Glide.with(this).load(imgUrl).placeholder(R.drawable.internal_placeholder_album).into(mBinding.coverImage);
        Glide.with(this)
                .load(imgUrl)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.podcastBg);
        // Long descriptions move focus to the content area
        if (info != null && info.length() >= 1100) {
            // The 1100 threshold is measured on the raw extra string, HTML tags included, not on
            // the rendered text.
            mBinding.content.requestFocus();
        }
    }
}
