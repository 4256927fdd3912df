/*
 * Shows the detail page for one podcast passed in the launching intent under the "podcast" extra.
 * onCreate inflates the view binding, then initView fills the name, up to two category tags and
 * the description, and loads the cover image twice: once sharp, once blurred as the background.
 * initStatusBar picks system bar colors from the stored theme flags. If the intent or the podcast
 * extra is missing, only the close button is set up.
 */
package com.zalnorel.neteasecloud.activity.podcast;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityPodcastDescribleBinding;
import com.selnolia.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NeteasePodcastDescribleActivity extends NeteaseBaseAcitivity {

    private NeteaseActivityPodcastDescribleBinding mBinding;
    /**
     * Set only in initView from the intent extra, and stays null when that extra is absent.
     */
    private Podcast mPodcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView runs, because every view access there goes
        // through mBinding.
        mBinding = NeteaseActivityPodcastDescribleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initStatusBar() {
        boolean isLightTheme = SPUtil.isLightTheme(this);
        // A light theme gives a white navigation bar and other themes give bg_color, but the
        // dark-theme check below overrides either choice with play_nav_color.
        int navigationBar = isLightTheme ? R.color.white : R.color.bg_color;
        if (SPUtil.isDarkTheme(this)) {
            navigationBar = R.color.play_nav_color;
        }
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(isLightTheme).navigationBarColor(navigationBar).navigationBarDarkIcon(isLightTheme).init();
    }

    @Override
    public void initView() {
        // The close listener is attached before the early returns, so the page can still be
        // dismissed when no podcast data arrives.
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        mPodcast = (Podcast) intent.getSerializableExtra("podcast");
        if (null == mPodcast) return;
        mBinding.name.setText(mPodcast.getName());
        String cat1 = mPodcast.getCategory();
        String cat2 = mPodcast.getSecondCategory();
        // The tag row is hidden only when both categories are null or empty. Each non-empty
        // category adds one tag, so the row holds one or two tags.
        if (TextUtils.isEmpty(cat1) && TextUtils.isEmpty(cat2)) {
            mBinding.categoryLayout.setVisibility(View.GONE);
        } else {
            mBinding.categoryLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cat1)) addTagView(cat1);
            if (!TextUtils.isEmpty(cat2)) addTagView(cat2);
        }
        GlideApp.with(this)
                .load(mPodcast.getPicUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(mBinding.coverImage);
        // Blurred copy of the cover used as the page background
        GlideApp.with(this)
                .load(mPodcast.getPicUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.podcastBg);
        setLightBackground(mPodcast.getPicUrl(), mBinding.header);
        String desc = mPodcast.getDesc();
        // TextUtils.isEmpty treats null and "" the same, so either case shows the fixed
        // placeholder text.
        if (TextUtils.isEmpty(desc)) {
            mBinding.description.setText("暂无描述");
        } else {
            mBinding.description.setText(desc);
        }
    }


    private void addTagView(String name) {
        TextView textView = new TextView(this);
        textView.setTextSize(11);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        textView.setBackgroundResource(R.drawable.netease_playlist_tag_bg);
        textView.setText(name);
        // setPadding, the 60 height and the margins are raw pixels, while setTextSize(11) is in
        // sp. The 20 px right margin spaces adjacent tags apart.
        textView.setPadding(25, 8, 25, 8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60);
        layoutParams.setMargins(0, 0, 20, 0);
        textView.setLayoutParams(layoutParams);
        mBinding.podcastCategory.addView(textView);
    }
}
