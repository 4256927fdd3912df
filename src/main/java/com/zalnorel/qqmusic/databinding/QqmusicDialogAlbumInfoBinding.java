/*
 * Wraps the views of the album-info dialog layout in typed final fields, so callers do not have to
 * look each view up themselves. Callers either inflate the layout through one of the two inflate
 * methods or pass an already-inflated root to bind. Both paths end in bind. It looks up each of
 * the ten child views by ID, casts each to its declared type and hands them, with the root, to the
 * private constructor. An instance is created only after every lookup has succeeded, so each field
 * stays non-null for the object's lifetime, and getRoot returns the same view that was bound.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.SquareRoundedImageView;
import com.zalnorel.qqmusic.R;

/**
 * 专辑信息弹窗视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_album_info.xml` 布局中的组件。
 */
public final class QqmusicDialogAlbumInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivColorExtraction;

    /**
     * Typed as the library's SquareRoundedImageView. The view with ID iv_cover must be that class
     * or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SquareRoundedImageView ivCover;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private QqmusicDialogAlbumInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivBg, @NonNull ImageView ivColorExtraction,
            @NonNull SquareRoundedImageView ivCover, @NonNull ProgressBar progressBar,
            @NonNull TextView tvArtist, @NonNull TextView tvCompany, @NonNull TextView tvContent,
            @NonNull TextView tvDate, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivColorExtraction = ivColorExtraction;
        this.ivCover = ivCover;
        this.progressBar = progressBar;
        this.tvArtist = tvArtist;
        this.tvCompany = tvCompany;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container. The caller adds the root to a dialog or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it. The addView below does the attaching, so bind always
        // gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.qqmusic_dialog_album_info, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogAlbumInfoBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // id holds the last ID tried, so a break leaves it at the first missing view. If iv_cover
        // is absent, the lookups for iv_back, iv_bg and iv_color_extraction succeed, id stays
        // R.id.iv_cover, and that name is reported. The checks run in this fixed order, so when
        // several views are missing only the first one is named.
        missingId: {
            id = R.id.iv_back;
            // A null result casts without error. Only a view of the wrong class throws here,
            // before the null check runs.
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
            SquareRoundedImageView ivCover = (SquareRoundedImageView) rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_artist;
            TextView tvArtist = (TextView) rootView.findViewById(id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView tvCompany = (TextView) rootView.findViewById(id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the bound root is not a RelativeLayout, even
            // when all ten children were found.
            return new QqmusicDialogAlbumInfoBinding((RelativeLayout) rootView, ivBack, ivBg,
                    ivColorExtraction, ivCover, progressBar, tvArtist, tvCompany, tvContent, tvDate,
                    tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the exception
        // message names the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
