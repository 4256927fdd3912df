/*
 * Full-screen dialog that shows an album's details. The binding is inflated in the constructor, so
 * setAlbumInfo can fill the views right after construction. setAlbumInfo sets the title, the
 * artist names, the release date and the description, then passes the cover URL to loadImage.
 * loadImage draws the sharp cover, a blurred copy as the background, and a color extracted from
 * the image onto a separate view. The back button only dismisses.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogAlbumInfoBinding;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.tencent.qqmusic.openapisdk.model.Album;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQMusicAlbumInfoDialog extends QQMusicBaseDialog {

    public Album albumInfo;
    private Context context;
    public QqmusicDialogAlbumInfoBinding binding;

    public QQMusicAlbumInfoDialog(Context context) {
        // Passes theme id 0 to the base dialog.
        this(context, 0);
    }

    public QQMusicAlbumInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        // The binding is created and the back-button listener attached before setContentView, so
        // the views are ready before the dialog is shown.
        binding = QqmusicDialogAlbumInfoBinding.inflate(getLayoutInflater());

        initView();

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window fills the screen and is anchored to the end edge.
            layoutParams.gravity = Gravity.END;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    private void initView() {
        //返回按钮
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public QQMusicAlbumInfoDialog setAlbumInfo(Album albumInfo) {
        // Any exception thrown while filling the views is printed, not rethrown, so the call still
        // returns this. A null album sets the field to null and leaves the views as they were.
        try {
            this.albumInfo = albumInfo;
            if(albumInfo!=null){

                loadImage(QQNormalUtils.getAlbumPic(albumInfo));
                binding.tvTitle.setText(this.albumInfo.getName());
                binding.tvArtist.setText(QQNormalUtils.getSingerName(this.albumInfo.getSingers()));
                // The fixed label is joined to getPublicTime() by string concatenation, so a null
                // time shows as the text "null".
                binding.tvDate.setText("发行日期: "+this.albumInfo.getPublicTime());
                binding.tvContent.setText(this.albumInfo.getAlbumDesc());

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    private void loadImage(String path){
        // The theme's default playlist icon serves as both the placeholder and the error image for
        // the cover.
        int defaultId = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_playlist_default_icon);
        GlideApp.with(context).load(path).placeholder(defaultId).error(defaultId).centerCrop().into(binding.ivCover);
        // The background loads the same image with a BlurTransformation (radius 15, sampling 50)
        // and a cross-fade. If that load fails, it falls back to the default icon blurred in the
        // same way.
        GlideApp.with(context).load(path).transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(context).load(defaultId).transform(new BlurTransformation(15, 50)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())).into(binding.ivBg);
        // The extracted color arrives through a callback and is set on ivColorExtraction when it
        // is ready; a fixed gray is passed in along with the image path.
        ColorUtils.getColorByBG(context, path, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }

}
