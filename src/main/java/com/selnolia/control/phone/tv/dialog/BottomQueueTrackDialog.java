/*
 * Bottom menu dialog for one track in a device's play queue. It shows the track's cover art, title
 * and artist in the shared bottom menu layout and offers two menu entries. onCreate inflates the
 * binding before calling initView, because initView writes into the bound views.
 */
package com.selnolia.control.phone.tv.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.image.MusicImageLoader;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.databinding.DialogBottomMenuBinding;
import com.selnolia.streamer.player.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomQueueTrackDialog extends BottomMenuDialog {
    private Music mMusic;

    public BottomQueueTrackDialog(Context context, ZcpDevice device, Music music) {
        super(context, device);
        mMusic = music;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView runs, since initView sets the icon, title and
        // subInfo views.
        mBinding = DialogBottomMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // A non-empty album art string is loaded directly with Glide; a null or empty one falls
        // back to MusicImageLoader for the device. Both paths set the same placeholder drawable.
        String albumArt = mMusic.getAlbumArt();
        if (!TextUtils.isEmpty(albumArt)) {
            GlideApp.with(mContext)
                    .load(albumArt)
                    .placeholder(com.selnolia.control.phone.R.drawable.internal_placeholder_track)
                    .into(mBinding.icon);
        } else MusicImageLoader.create(mContext, device)
                .loadAlbum()
                .placeholder(com.selnolia.control.phone.R.drawable.internal_placeholder_track)
                .into(mBinding.icon);

        mBinding.title.setText(mMusic.getTitle());
        mBinding.subInfo.setText(mMusic.getArtist());
    }

    @Override
    protected List<MenuInfo> createMenus() {
        // Entries appear in list order, with id 30 first and id 5 second.
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(30, R.string.menu_move_sort));
        list.add(new MenuInfo(5, R.string.menu_remove_from_queue));
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice service, MenuInfo menu) {

    }
}
