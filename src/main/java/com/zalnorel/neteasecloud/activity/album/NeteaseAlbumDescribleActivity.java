package com.zalnorel.neteasecloud.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityAlbumDescribleBinding;
import com.selnolia.util.ImageUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * An album's description page, opened from its detail screen with the album under "album".
 */
public class NeteaseAlbumDescribleActivity extends NeteaseBaseAcitivity {

    private NeteaseActivityAlbumDescribleBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityAlbumDescribleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.cancel.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        Album album = intent == null ? null : (Album) intent.getSerializableExtra("album");
        if (album == null) {
            return;
        }
        mBinding.name.setText(album.getName());
        mBinding.artist.setText(MusicUtil.getArtistName(album.getArtists()));
        mBinding.publishTime.setText(DateUtils.timeStampToDate(album.getPublishTime(), "yyyy-MM-dd"));
        bindRow(mBinding.companyLayout, mBinding.company, album.getCompany());
        bindRow(mBinding.aliaNameLayout, mBinding.aliaName, album.getTransName());
        mBinding.language.setText(album.getLanguage());
        mBinding.genre.setText(album.getGenre());
        String description = album.getDescription();
        mBinding.description.setText(TextUtils.isEmpty(description) ? "暂无描述" : description);
        GlideApp.with(this).load(album.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(mBinding.coverImage);
        GlideApp.with(this).load(album.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.albumBg);
        setLightBackground(album.getCoverImgUrl(), mBinding.header);
    }

    private void bindRow(View row, android.widget.TextView text, String value) {
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }
}
