package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityAlbumDescribleBinding;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * An album's description, as NeteaseAlbumDescribleActivity shows it, for the screens that stack
 * fragments.
 */
public class NeteaseAlbumDescribleFragment extends NeteaseBaseFragment {

    private NeteaseActivityAlbumDescribleBinding mBinding;

    public static NeteaseAlbumDescribleFragment newInstance(Album album) {
        Bundle args = new Bundle();
        args.putSerializable("album", album);
        NeteaseAlbumDescribleFragment fragment = new NeteaseAlbumDescribleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseActivityAlbumDescribleBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.cancel.setOnClickListener(v -> remove());
        Album album = getArguments() == null ? null : (Album) getArguments().getSerializable("album");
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
                .transform(new BlurTransformation(15, 50)).into(mBinding.albumBg);
    }

    private void bindRow(View row, TextView text, String value) {
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }
}
