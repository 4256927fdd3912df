/*
 * Shows a detail page for one album. The album model travels as JSON in the fragment arguments and
 * is parsed back once the view exists. It then fills the title, artist, release date and
 * description views. The cover is loaded twice, sharp into ivCover and blurred into ivBg, and a
 * color taken from the same picture tints ivColorExtraction. The back button removes the page
 * through the pad main fragment when that is the parent, and otherwise through the base class.
 */
package com.zalnorel.qqmusic.pad;

import android.graphics.Color;
import android.os.Bundle;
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
import com.tencent.qqmusic.openapisdk.model.Album;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQMusicAlbumInfoFragment extends QQMusicBaseFragment {
    public QqmusicPadFragmentAlbumInfoBinding binding;
    public Album albumInfo;

    /**
     * Stores the album as JSON under the key album. onViewCreated reads back the same key, so the
     * two must change together.
     */
    public static QQMusicAlbumInfoFragment newInstance(Album album) {
        QQMusicAlbumInfoFragment fragment = new QQMusicAlbumInfoFragment();
        Bundle args = new Bundle();
        args.putString("album", JsonUtils.toJson(album));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView, so binding is already set. With no arguments or an empty
        // string, albumInfo stays null and initView leaves the text views unfilled.
        String jsonAlbum = getArguments() != null ? getArguments().getString("album") : "";
        if(!TextUtils.isEmpty(jsonAlbum)){
            albumInfo = JsonUtils.fromJson(jsonAlbum, Album.class);
        }

        if(binding!=null){
            initView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QqmusicPadFragmentAlbumInfoBinding.inflate(getLayoutInflater());
        // Top padding equal to the status bar height makes the content start below the bar.
        binding.getRoot().setPadding(0,getStatusBarHeight(getContext()),0,0);
        return binding.getRoot();
    }

    private void initView() {
        // Even an empty listener makes the root clickable, so taps on this page are consumed
        // instead of reaching views stacked beneath it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown during removal is printed and swallowed, which leaves the
                // page open.
                try {
                    if (getParentFragment() instanceof QQPadMainFragment) {
                        QQPadMainFragment.getInstance().removeFragment(QQMusicAlbumInfoFragment.this);
                    } else  {
                        remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if(albumInfo!=null){
            loadImage(QQNormalUtils.getAlbumPic(albumInfo));
            binding.tvTitle.setText(albumInfo.getName());
            binding.tvArtist.setText(QQNormalUtils.getSingerName(albumInfo.getSingers()));
            // The publish time is shown exactly as the model returns it, after a fixed label.
            binding.tvDate.setText("发行日期: "+albumInfo.getPublicTime());
            binding.tvContent.setText(albumInfo.getAlbumDesc());
        }

    }

    private void loadImage(String pic) {
        // The theme's default playlist icon is the placeholder and the error image for the cover.
        int defaultCover = ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_playlist_default_icon);
        GlideApp.with(getContext()).load(pic)
                .placeholder(defaultCover).error(defaultCover).centerCrop().into(binding.ivCover);
        // Blurred copy for the background. If the picture fails, the default icon is blurred the
        // same way instead, and both requests cross-fade in.
        GlideApp.with(getContext()).load(pic)
                .transform(new BlurTransformation(15, 50))
                .error(
                        GlideApp.with(getContext())
                                .load(defaultCover)
                                .transform(new BlurTransformation(15, 50))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                ).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        // The gray #828489 is passed as a fallback. The callback paints ivColorExtraction with
        // whatever color ColorUtils delivers.
        ColorUtils.getColorByBG(getContext(), pic, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }
}
