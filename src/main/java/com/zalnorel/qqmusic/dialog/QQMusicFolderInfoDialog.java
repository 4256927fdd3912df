/*
 * Shows a playlist's details in a full-size dialog. The constructor inflates the layout and wires
 * the back button, so setFolderInfo can fill the views before show and returns the dialog for
 * chaining. setFolderInfo writes the title and a text block from a Folder, then starts three
 * asynchronous loads from the picture URL: the cover, a blurred backdrop and an extracted color.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.qqmusic.openapisdk.model.Folder;

import jp.wasabeef.glide.transformations.BlurTransformation;

//歌单详情弹窗
public class QQMusicFolderInfoDialog extends QQMusicBaseDialog {
    public QqmusicDialogAlbumInfoBinding binding;
    /**
     * Kept for Glide requests, theme lookups and the count formatting in setFolderInfo.
     */
    private Context context;

    public QQMusicFolderInfoDialog(Context context) {
        this(context, 0);
    }

    public QQMusicFolderInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflating and wiring here, rather than in onCreate, lets callers fill the bindings
        // before the dialog is first shown.
        binding = QqmusicDialogAlbumInfoBinding.inflate(getLayoutInflater());
        initView();
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // MATCH_PARENT on both axes with gravity END stretches the window over the available
            // space when the dialog is first created.
            params.gravity = Gravity.END;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private void initView() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The artist, company and date rows are hidden because setFolderInfo fills none of them.
        binding.tvArtist.setVisibility(View.GONE);
        binding.tvCompany.setVisibility(View.GONE);
        binding.tvDate.setVisibility(View.GONE);
    }

    public QQMusicFolderInfoDialog setFolderInfo(Folder folder) {
        if (folder != null) {
            // Any exception is printed and swallowed, so views set before the failure keep their
            // new values and later ones keep their old values.
            try {
                binding.tvTitle.setText(folder.getName());
                loadImage(folder.getPicUrl());
                // Both counts are formatted by getListenNumText. A null introduction adds nothing;
                // otherwise Html.fromHtml removes its tags and the + join keeps only the plain
                // text.
                binding.tvContent.setText("收藏数: " + QQNormalUtils.getListenNumText(context, folder.getFavNum()) + "\n" + "\n"
                        + "收听数: " + QQNormalUtils.getListenNumText(context, folder.getListenNum()) + "\n" + "\n"
                        + (folder.getIntroduction() == null ? "" : Html.fromHtml(folder.getIntroduction())) + "\n" + "\n"
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    private void loadImage(String url) {
        // The theme attribute resolves to one drawable id, used as the cover's placeholder and
        // error image and as the source of the blurred fallback backdrop.
        int default_ic = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_playlist_default_icon);
        GlideApp.with(context)
                .load(url)
                .placeholder(default_ic)
                .error(default_ic)
                .centerCrop()
                .into(binding.ivCover);
        // BlurTransformation(15, 50) means radius 15 and sampling 50. If the URL fails, the error
        // request blurs the default icon the same way, and both requests cross-fade in.
        GlideApp.with(context)
                .load(url)
                .transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(context)
                        .load(Integer.valueOf(default_ic))
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        // The callback writes whatever color ColorUtils delivers onto the extraction view; the
        // gray literal and the two 0.7 factors are passed along with the URL.
        ColorUtils.getColorByBG(context, url, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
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
