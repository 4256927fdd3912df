/*
 * Wraps the views of the artist-info dialog layout in typed final fields: a content container,
 * back, background and colour-extraction images, a rounded cover, a progress bar, and a TabLayout
 * paired with a ViewPager2. Both inflate methods inflate the layout and then call bind. bind
 * resolves the eight children by ID in a fixed order and builds the instance only when all are
 * present. Otherwise it throws naming the first missing ID. Because construction happens only in
 * bind, every field is non-null once an instance exists.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.qqmusic.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 歌手信息弹窗视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_artist_info.xml` 布局中的组件。
 */
public final class QqmusicDialogArtistInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivColorExtraction;

    /**
     * Typed as the makeramen RoundedImageView. A different view class under iv_cover makes the
     * cast in bind throw ClassCastException.
     */
    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as the AndroidX ViewPager2, so the view under view_pager must be that widget for the
     * cast to succeed.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private QqmusicDialogArtistInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
            @NonNull ImageView ivColorExtraction, @NonNull RoundedImageView ivCover,
            @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivColorExtraction = ivColorExtraction;
        this.ivCover = ivCover;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogArtistInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no container-derived layout params until the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogArtistInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent only supplies layout params, and the attaching
        // is done explicitly below so bind receives the inflated root.
        View root = inflater.inflate(R.layout.qqmusic_dialog_artist_info, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogArtistInfoBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // content_Layout is checked first. If both it and tab_layout are missing, id is still
        // R.id.content_Layout at the break, so only that name appears in the exception.
        missingId: {
            id = R.id.content_Layout;
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_color_extraction;
            ImageView ivColorExtraction = (ImageView) rootView.findViewById(id);
            if (ivColorExtraction == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            return new QqmusicDialogArtistInfoBinding((RelativeLayout) rootView, contentLayout,
                    ivBack, ivBg, ivColorExtraction, ivCover, progressBar, tabLayout, viewPager);
        }
        // Converts the integer ID stored in id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
