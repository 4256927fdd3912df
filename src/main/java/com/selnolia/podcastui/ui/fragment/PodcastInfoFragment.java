/*
 * Shows a podcast's title, HTML description and artwork, with a blurred copy of the artwork as the
 * background. All the data comes from the fragment arguments. The back button removes the
 * fragment. A theme chosen from stored preferences is applied to the context before the layout is
 * inflated.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.FragmentPodcastInfoBinding;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PodcastInfoFragment extends PodcastBaseFragment implements View.OnClickListener {
    private FragmentPodcastInfoBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme must be set before inflation so that theme attributes in the layout resolve
        // against the chosen style.
        setThemStyle();
        mBinding = FragmentPodcastInfoBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.back.setOnClickListener(this);
        // Without arguments the views keep their layout defaults; only the back button is wired.
        if (getArguments() != null) {
            String imageUrl = getArguments().getString("imageUrl");
            String title = getArguments().getString("title");
            String description = getArguments().getString("description");
            mBinding.titleBarText.setText(title);
            // A null or empty description yields empty text; anything else is parsed as HTML.
            mBinding.tvDescription.setText(TextUtils.isEmpty(description) ? "" : Html.fromHtml(description));
            //更换主题后动态加载资源图库
            int rb_img_track_bg = ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.rb_img_track_bg);
            //设置图片
            RequestOptions options = new RequestOptions();
            // The same theme-dependent drawable serves as both the placeholder and the error
            // image.
            options.placeholder(rb_img_track_bg);
            options.error(rb_img_track_bg);
            Glide.with(this).load(imageUrl).apply(options).into(mBinding.icon);
            // The same URL is loaded a second time, blurred with radius 15 and sampling 50 and
            // cross-faded in, for the background image.
            Glide.with(this)
                    .load(imageUrl)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(mBinding.ivBackground);
        }
    }

    @Override
    public void onClick(View v) {
        removeFragment();
    }

    /**
     * 设置主题样式
     */
    private void setThemStyle() {
        // Light is checked before dark, and any other stored value falls through to the default
        // theme.
        if (SPUtil.isLightTheme(requireContext())) {
            requireContext().setTheme(R.style.PodcastThemeLight);
        } else if (SPUtil.isDarkTheme(requireContext())) {
            requireContext().setTheme(R.style.PodcastThemeDark);
        } else {
            requireContext().setTheme(R.style.PodcastThemeDefault);
        }
    }
}
