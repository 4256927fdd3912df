/*
 * Shows one picture full screen behind a shared-element enter transition. The source is an
 * explicit onlineIcon URL, or else the music item's album art, or else a URL built from the
 * current device's host and port. The transition is held until Glide finishes or fails, with a 300
 * ms fallback, and a tap on the picture or the background closes the screen. Theme and status bar
 * come from the overrides below.
 */
package com.selnolia.control.phone.module.music.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.control.phone.R;

/**
 * describe:  大图显示
 */
public class ImageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        // Holds the shared-element transition so it starts once the image is ready rather than
        // animating an empty view.
        postponeEnterTransition();
        ImageView photo = findViewById(R.id.photo);
        String url = getIntent().getStringExtra("onlineIcon");
        if (TextUtils.isEmpty(url)){
            // With no onlineIcon, the intent must carry a music item, since its album art is read
            // right away.
            Music music = (Music) getIntent().getSerializableExtra("music");
             if (TextUtils.isEmpty(music.getAlbumArt())){
                String URL = "/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s";
                url = String.format(URL,music.getId(),
                        music.getType(),4,16);

                url = String.format("http://%s:%s%s", getDevice().getHost(),
                        getDevice().getPort(), url);
            }else {
                 url = music.getAlbumArt();
             }
        }
        // The placeholder and the error image are the same album background, so a failed load
        // still shows a picture.
        GlideApp.with(this).load(url).placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg).listener(new RequestListener<Drawable>() {
            // Both callbacks release the held transition and return false, so Glide still applies
            // the error image or the loaded drawable to the view.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                startPostponedEnterTransition();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                startPostponedEnterTransition();
                return false;
            }
        }).into(photo);
        // Releases the transition after 300 ms even if Glide has not called back yet. Click
        // listeners are attached only then, so taps in the first 300 ms do nothing.
        photo.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPostponedEnterTransition();
                findViewById(R.id.root_view).setOnClickListener(ImageActivity.this);
                photo.setOnClickListener(ImageActivity.this);
            }
        },300);
    }

    @Override
    protected void setThemeStyle() {
        if (SPUtil.isApplyTheme()){
            if (SPUtil.isLightTheme(this)){
                setTheme(R.style.TransparentThemeLight);
            }else if (SPUtil.isDarkTheme(this)){
                setTheme(R.style.TransparentThemeDark);
            } else if (SPUtil.isBlackTheme(this)){
                setTheme(R.style.TransparentThemeBlack);
            }else {
                setTheme(R.style.TransparentThemeDefault);
            }
        }else {
            setTheme(R.style.TransparentThemeDefault);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click on the picture or the background leaves through the back path.
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void initStatusBar() {
        // Unlike the music base screens, this one fits system windows and uses a black70 status
        // bar with light icons.
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.black70)
            .statusBarDarkFont(false)
            .init();
    }
}
