/*
 * Shows an artist's profile page from the Artist passed in the intent under "artist". The page
 * holds the name, nationality, role tags, a sharp cover image, a blurred copy of it as the
 * background, and the brief description. Each optional part is hidden or given fixed text when its
 * data is empty. Nothing is filled in when the intent or the artist extra is null. The cancel
 * button only finishes the activity.
 */
package com.zalnorel.neteasecloud.activity.artist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.RolesDTO;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityArtistDescribleBinding;
import com.selnolia.util.ImageUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NeteaseArtistDescribleActivity extends NeteaseBaseAcitivity{

    private NeteaseActivityArtistDescribleBinding mBinding;
    private Artist mArtist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityArtistDescribleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (null != intent) {
            mArtist = (Artist) intent.getSerializableExtra("artist");
            if (null != mArtist) {
                mBinding.name.setText(mArtist.getName());

                String nationality = mArtist.getNationality();
                // Nationality is shown with a localized prefix only when it is non-empty;
                // otherwise the view is removed from the layout.
                if (!TextUtils.isEmpty(nationality)) {
                    mBinding.nationality.setVisibility(View.VISIBLE);
                    mBinding.nationality.setText(String.format("%s%s",getString(R.string.netease_nationality), nationality));
                } else {
                    mBinding.nationality.setVisibility(View.GONE);
                }

                List<RolesDTO> roles = mArtist.getRoles();
                // One tag view is appended per role, in list order. With no roles the whole tag
                // area is hidden.
                if (null != roles && !roles.isEmpty()) {
                    mBinding.tagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < roles.size(); i++) {
                        String roleName = roles.get(i).getRoleName();
                        addTagView(roleName);
                    }
                } else {
                    mBinding.tagLayout.setVisibility(View.GONE);
                }

                // The same URL is loaded twice: once as-is into the cover view, and once blurred
                // with a cross-fade into the background view.
                GlideApp.with(this)
                        .load(mArtist.getCoverImgUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .into(mBinding.coverImage);

                GlideApp.with(this)
                        .load(mArtist.getCoverImgUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.artistBg);

                setLightBackground(mArtist.getCoverImgUrl(),mBinding.header);
                String briefDesc = mArtist.getBriefDesc();
                // An empty or null description shows a fixed placeholder text instead of leaving
                // the view blank.
                if (TextUtils.isEmpty(briefDesc)) {
                    mBinding.description.setText("暂无描述");
                } else {
                    mBinding.description.setText(briefDesc);
                }

            }
        }
    }

    /**
     * Builds one role tag and appends it to the tag row. The padding, the height of 60 and the
     * right margin are raw pixels, while the text size of 11 is in scaled pixels.
     */
    private void addTagView(String tag) {
        TextView tv = new TextView(this);
        tv.setTextSize(11);
        tv.setGravity(Gravity.CENTER);
        tv.setIncludeFontPadding(false);
        // Text colour comes from a theme attribute, so tags follow the current theme.
        tv.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        tv.setBackgroundResource(R.drawable.netease_playlist_tag_bg);
        tv.setText(tag);
        tv.setPadding(25, 8, 25, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 60);
        params.setMargins(0, 0, 20, 0);
        tv.setLayoutParams(params);
        mBinding.artistTag.addView(tv);
    }
}
