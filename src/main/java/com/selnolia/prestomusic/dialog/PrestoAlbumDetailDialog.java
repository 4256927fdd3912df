/*
 * Fills a detail sheet with either an album or a playlist. setAlbumInfo and setPlaylistInfo each
 * write the cover, background, title and text rows into the same binding views, then return the
 * dialog for chaining. The playlist path hides the format and booklet rows, and the back button
 * dismisses the dialog.
 */
package com.selnolia.prestomusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.prestoapi.bean.PrestoAlbumBean;
import com.selnolia.prestoapi.bean.PrestoPlaylistBean;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.databinding.DialogPrestoAlbumDetailBinding;
import com.selnolia.prestomusic.view.ImageBgUtil;

public class PrestoAlbumDetailDialog extends PrestoThemeDefaultDialog {
    private Context context;
    public DialogPrestoAlbumDetailBinding binding;
    public PrestoAlbumBean.Payload albumInfo;
    public PrestoPlaylistBean.Payload playlistInfo;

    public PrestoAlbumDetailDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public PrestoAlbumDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = DialogPrestoAlbumDetailBinding.inflate(getLayoutInflater());
        // initView can run before setContentView because the binding already holds the inflated
        // views.
        initView();
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window spans the full width with wrapped height and is aligned to the end edge.
            layoutParams.gravity = Gravity.END;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    private void initView() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public PrestoAlbumDetailDialog setAlbumInfo(PrestoAlbumBean.Payload albumInfo) {
        try {
            this.albumInfo = albumInfo;
            if (albumInfo != null) {
                // Images are loaded only when at least one exists; the first one supplies both the
                // cover and the background through ImageBgUtil.
                if (albumInfo.getImages() != null && albumInfo.getImages().size() > 0) {
                    String albumImage = albumInfo.getImages().get(0).getImage();
                    int placeholder = ThemeManager.getInstance().getResourceId(context, R.attr.presto_placeholder);
                    Glide.with(context).load(albumImage).placeholder(placeholder).centerCrop().into(binding.ivCover);
                    ImageBgUtil.loadVagueBg(context, albumImage, placeholder, binding.ivBg);
                }
                binding.tvTitle.setText(albumInfo.getTitle());
                binding.tvFormat.setText(albumInfo.getFormatDescription());
                // Date and length are shown as a localized label followed by ": " and the raw
                // value from the payload.
                binding.tvDate.setText(context.getString(R.string.presto_album_date) + ": " + albumInfo.getReleaseDate());
                binding.tvLength.setText(context.getString(R.string.presto_album_length) + ": " + albumInfo.getDuration());
                // The booklet row is visible only when a booklet value is present.
                binding.bookletLayout.setVisibility(TextUtils.isEmpty(albumInfo.getBooklet()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(albumInfo.getArtistSummary())) {
                    // Each CR-LF pair in the artist summary becomes ", ", so "A\r\nB" is shown as
                    // "A, B" on one line.
                    binding.tvArtist.setText(albumInfo.getArtistSummary().replaceAll("\\r\\n",", "));
                }
            }
        } catch (Exception e) {
            // Failures are only printed. Views already set keep their values, and the dialog is
            // still returned.
            e.printStackTrace();
        }
        return this;
    }

    public PrestoAlbumDetailDialog setPlaylistInfo(PrestoPlaylistBean.Payload info) {
        try {
            this.playlistInfo = info;
            if (info != null) {
                int placeholder = ThemeManager.getInstance().getResourceId(context, R.attr.presto_placeholder);
                // playlistInfo now equals info, so the fields below read from the argument.
                Glide.with(context).load(playlistInfo.getImage()).placeholder(placeholder).centerCrop().into(binding.ivCover);
                ImageBgUtil.loadVagueBg(context, playlistInfo.getImage(), placeholder, binding.ivBg);
                binding.tvTitle.setText(playlistInfo.getTitle());
                binding.tvArtist.setText(playlistInfo.getDescription());
                // The curator row is hidden when no curator is given; otherwise it shows the
                // formatted curator string.
                if (TextUtils.isEmpty(playlistInfo.getCuratedBy())) {
                    binding.tvDate.setVisibility(View.GONE);
                } else {
                    binding.tvDate.setVisibility(View.VISIBLE);
                    binding.tvDate.setText(context.getString(R.string.presto_playlist_curated, playlistInfo.getCuratedBy()));
                }
                binding.tvLength.setText(context.getString(R.string.presto_album_length) + ": " + playlistInfo.getDuration());
                // Playlists have no booklet or format text, so both rows are hidden.
                binding.bookletLayout.setVisibility(View.GONE);
                binding.tvFormat.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
