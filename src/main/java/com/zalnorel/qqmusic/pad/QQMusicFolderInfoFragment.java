/*
 * Shows a playlist folder's details in the album-info layout. The folder arrives as JSON in the
 * arguments, is parsed back in onViewCreated, and initView fills the title, the cover and a
 * content block. The artist, company and date views of that shared layout are hidden. The content
 * block stacks the favorite count, the listen count and the introduction, with blank lines between
 * them. The cover loads sharp into ivCover and blurred into ivBg, and a color from the same
 * picture tints ivColorExtraction.
 */
package com.zalnorel.qqmusic.pad;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentAlbumInfoBinding;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.tencent.qqmusic.openapisdk.model.Folder;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQMusicFolderInfoFragment extends QQMusicBaseFragment {
    /**
     * Uses the album page's binding type, so this page has the same views and ids as the album
     * page.
     */
    public QqmusicPadFragmentAlbumInfoBinding binding;
    public Folder folderInfo;

    /**
     * The key folder must match the one read back in onViewCreated.
     */
    public static QQMusicFolderInfoFragment newInstance(Folder folder) {
        QQMusicFolderInfoFragment fragment = new QQMusicFolderInfoFragment();
        Bundle args = new Bundle();
        args.putString("folder", JsonUtils.toJson(folder));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView has set binding. Missing or empty arguments leave
        // folderInfo null, and then only the title and content stay unfilled.
        String jsonFolder = getArguments() != null ? getArguments().getString("folder") : "";
        if(!TextUtils.isEmpty(jsonFolder)){
            folderInfo = JsonUtils.fromJson(jsonFolder, Folder.class);
        }

        if(binding!=null){
            initView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QqmusicPadFragmentAlbumInfoBinding.inflate(getLayoutInflater());
        binding.getRoot().setPadding(0,getStatusBarHeight(getContext()),0,0);
        return binding.getRoot();
    }

    private void initView() {
        // An empty listener makes the root clickable, so taps do not pass through to views
        // beneath.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure during removal is printed and swallowed, so the page stays open.
                try {
                    if (getParentFragment() instanceof QQPadMainFragment) {
                        QQPadMainFragment.getInstance().removeFragment(QQMusicFolderInfoFragment.this);
                    } else  {
                        remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // These views are hidden whether or not folderInfo is null, so they stay gone even on an
        // empty page.
        binding.tvArtist.setVisibility(View.GONE);
        binding.tvCompany.setVisibility(View.GONE);
        binding.tvDate.setVisibility(View.GONE);

        if(folderInfo!=null){
            binding.tvTitle.setText(folderInfo.getName());

            loadImage(folderInfo.getPicUrl());

            StringBuilder builder = new StringBuilder();
            // Both counts go through getListenNumText for display, and each item is followed by a
            // blank line. Html.fromHtml parses the introduction, but appending to the builder
            // keeps only its characters, so the tags vanish and no styling reaches tvContent. A
            // null introduction adds only the trailing newlines.
            builder.append("收藏数: ").append(QQNormalUtils.getListenNumText(getContext(),folderInfo.getFavNum())).append("\n").append("\n")
                   .append("收听数: ").append(QQNormalUtils.getListenNumText(getContext(),folderInfo.getListenNum())).append("\n").append("\n")
                   .append(folderInfo.getIntroduction() == null ? "" : Html.fromHtml(folderInfo.getIntroduction())).append("\n").append("\n");
            binding.tvContent.setText(builder.toString());
        }
    }

    private void loadImage(String pic) {
        // The theme's default playlist icon serves as the placeholder and error image for the
        // cover, and as the blurred fallback for the background.
        int defaultCover = ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_playlist_default_icon);
        GlideApp.with(getContext()).load(pic)
                .placeholder(defaultCover).error(defaultCover).centerCrop().into(binding.ivCover);
        GlideApp.with(getContext()).load(pic)
                .transform(new BlurTransformation(15, 50))
                .error(
                        GlideApp.with(getContext())
                                .load(defaultCover)
                                .transform(new BlurTransformation(15, 50))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                ).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        // The gray #828489 is the fallback handed to ColorUtils. The callback tints
        // ivColorExtraction with the delivered color.
        ColorUtils.getColorByBG(getContext(), pic, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }
}
