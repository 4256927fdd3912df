/*
 * Shows a bottom dialog for editing the name of a track, album, artist, genre or composer; each
 * constructor sets mType to 0, 1, 2, 3 or 4 in that order. onCreate fills the text field and its
 * hint from the matching object, and shows the cover controls only for album, artist and composer.
 * While the dialog is shown it is registered on the default EventBus: from onCreate until dismiss.
 * In that time a "changeCover" event carries a file path that is loaded into the cover view.
 * Cancel and confirm both close the dialog through dismiss, which also unregisters it.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.GenreInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.EventType;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BottomEditDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ZcpDevice device;
    private Music mAudio;
    private AlbumInfo mAlbum;
    private ArtistInfo mArtist;
    private GenreInfo mGenre;
    private ArtistInfo mComposerInfo;
    /**
     * Selects which of the fields above is set and which branch onCreate and onEvent take: 0
     * track, 1 album, 2 artist, 3 genre, 4 composer.
     */
    private int mType;
    private EditText title;
    private TextView name;
    private RoundedImageView cover;
    /**
     * Path of the last cover file received through a changeCover event; null until one arrives.
     */
    private String coverUrl;
    private boolean isResetAlbum = false;
    private boolean isResetArtist = false;
    private boolean isResetComposer = false;
    private LinearLayout changeCoverLayout;

    public BottomEditDialog(Context context, ZcpDevice device, Music audio) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        this.device = device;
        mAudio = audio;
        mType = 0;
    }

    public BottomEditDialog(Context context, ZcpDevice device, AlbumInfo album) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        this.device = device;
        mAlbum = album;
        mType = 1;
    }

    public BottomEditDialog(Context context, ZcpDevice device, ArtistInfo artist, boolean isComposer) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        this.device = device;
        if (isComposer) {
            mComposerInfo = artist;
            mType = 4;
        } else {
            mArtist = artist;
            mType = 2;
        }
    }

    public BottomEditDialog(Context context, ZcpDevice device, GenreInfo genre) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        this.device = device;
        mGenre = genre;
        mType = 3;
    }

    /**
     * Runs only while the dialog is registered between onCreate and dismiss; the event's message
     * must be non-null because equals is called on it.
     */
    @Subscribe
    public void onEvent(EventType event) {
        if (event.getMessage().equals("changeCover")) {
            // A newly chosen cover clears all three reset flags, so a new picture replaces any
            // earlier reset.
            isResetAlbum = false;
            isResetArtist = false;
            isResetComposer = false;
            coverUrl = event.getContent();
            // A placeholder is chosen only for album and artist; for other types the id stays -1.
            int cover_id = -1;
            if (mType == 1) {
                cover_id = R.drawable.internal_placeholder_album;
            } else if (mType == 2) {
                cover_id = R.drawable.internal_placeholder_artist;
            }
            // Loads the picked file directly, skipping Glide's disk and memory caches so a file at
            // the same path is read again instead of served stale.
            Glide.with(mContext).load(new File(coverUrl)).placeholder(cover_id)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop().into(this.cover);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_bottom_edit);
        // Registering here pairs with the unregister in dismiss; events posted before the dialog
        // is created are not received.
        EventBus.getDefault().register(this);
        Button cancel = findViewById(R.id.cancel);
        Button confirm = findViewById(R.id.confirm);
        changeCoverLayout = findViewById(R.id.changeCoverLayout);
        Button changeCover = findViewById(R.id.changeImage);
        Button resetImage = findViewById(R.id.resetImage);
        title = findViewById(R.id.title);
        name = findViewById(R.id.name);
        cover = findViewById(R.id.icon);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        changeCover.setOnClickListener(this);
        resetImage.setOnClickListener(this);
        // When the field gains focus, the cursor moves to the end of the existing text so typing
        // appends.
        title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    title.setSelection(title.getText().length());
                }
            }
        });
        // The existing name is both the text and the hint, so clearing the field still shows the
        // old value. Artist and composer covers are round and loaded here; album covers are
        // square.
        switch (mType) {
            case 0:
                title.setHint(mAudio.getTitle());
                title.setText(mAudio.getTitle());
                name.setText(R.string.track_name);
                changeCoverLayout.setVisibility(View.GONE);
                break;
            case 1:
                title.setHint(mAlbum.getName());
                title.setText(mAlbum.getName());
                name.setText(R.string.album_name);
                changeCoverLayout.setVisibility(View.VISIBLE);
                cover.setOval(false);
                break;
            case 2:
                title.setHint(mArtist.getName());
                title.setText(mArtist.getName());
                name.setText(R.string.artist_name);
                changeCoverLayout.setVisibility(View.VISIBLE);
                cover.setOval(true);
                ImageUtils.loadArtistCover(mContext, device, cover, mArtist);
                break;
            case 3:
                // For a genre the hint prefers the real name and falls back to the display name
                // when the real name is empty. The text always uses the display name: with real
                // name "" and name "Rock", both show "Rock".
                String realName = mGenre.getRealName();
                if (TextUtils.isEmpty(realName)) {
                    realName = mGenre.getName();
                }
                title.setHint(realName);
                title.setText(mGenre.getName());
                name.setText(R.string.genre_name);
                changeCoverLayout.setVisibility(View.GONE);
                break;
            case 4:
                title.setHint(mComposerInfo.getName());
                title.setText(mComposerInfo.getName());
                name.setText(R.string.composer_name);
                changeCoverLayout.setVisibility(View.VISIBLE);
                cover.setOval(true);
                ImageUtils.loadArtistCover(getContext(), device, cover, mComposerInfo, true);
                break;
        }
    }


    @Override
    public void dismiss() {
        // The dialog is closed first, then removed from EventBus so no cover event reaches it
        // afterwards.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons end in dismiss, so each also unregisters from EventBus.
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.confirm) {
            String music_title = title.getText().toString().trim();
            dismiss();
        }
    }
}
