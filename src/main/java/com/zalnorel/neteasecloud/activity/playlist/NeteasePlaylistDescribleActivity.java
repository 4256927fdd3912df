/*
 * Shows the details of a playlist passed in the launching Intent: its name, one chip per tag, the
 * cover image, a blurred copy of the cover as backdrop, and the description. Everything is filled
 * once in initView. When the intent or its "playlist" extra is missing, only the close button is
 * wired.
 */
package com.zalnorel.neteasecloud.activity.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityPlaylistDescribleBinding;
import com.selnolia.util.ImageUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NeteasePlaylistDescribleActivity extends NeteaseBaseAcitivity  {
    private Playlist mPlaylist;
    private NeteaseActivityPlaylistDescribleBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityPlaylistDescribleBinding.inflate(getLayoutInflater());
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
        if (intent != null){
            // The playlist is read as a Serializable extra under the key "playlist"; if the key is
            // missing the result is null and the views stay unfilled.
            mPlaylist = (Playlist) intent.getSerializableExtra("playlist");
            if (mPlaylist != null){
                mBinding.name.setText(mPlaylist.getName());
                List<String> tags = mPlaylist.getTags();
                // Each tag gets its own chip; with a null or empty tag list the whole tag row is
                // hidden.
                if (tags != null && !tags.isEmpty()){
                    mBinding.tagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < tags.size(); i++) {
                        addTagView(tags.get(i));
                    }
                }else {
                    mBinding.tagLayout.setVisibility(View.GONE);
                }
                // The cover loads sharp into coverImage, with the placeholder drawable shown until
                // it arrives.
                GlideApp.with(this).load(mPlaylist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(mBinding.coverImage);
                // The same URL is loaded a second time with BlurTransformation(15, 50) and a
                // cross-fade into the background view, so the backdrop is a softened copy of the
                // cover.
                GlideApp.with(this).load(mPlaylist.getCoverImgUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .transform(new BlurTransformation(15,50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.playlistBg);

                // The cover URL and the header view also go to the base activity's
                // setLightBackground.
                setLightBackground(mPlaylist.getCoverImgUrl(),mBinding.header);
                String description=mPlaylist.getDescribe();
                // A null or empty description shows the fixed placeholder text instead.
                if (TextUtils.isEmpty(description)) {
                    mBinding.description.setText("暂无描述");
                } else {
                    mBinding.description.setText(description);
                }
            }
        }

    }

    /**
     * Builds one tag chip, 11 sp text centred on the tag background drawable, and appends it to
     * playlistTag, so the chips appear in list order.
     */
    private void addTagView(String tag){
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        textView.setBackgroundResource(R.drawable.netease_playlist_tag_bg);
        textView.setText(tag);
        // The padding, the 60 height and the 20 right margin are raw pixels, so the chip's size on
        // screen changes with screen density.
        textView.setPadding(25, 8, 25, 8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60);
        layoutParams.setMargins(0, 0, 20, 0);
        textView.setLayoutParams(layoutParams);
        mBinding.playlistTag.addView(textView);
    }
}
