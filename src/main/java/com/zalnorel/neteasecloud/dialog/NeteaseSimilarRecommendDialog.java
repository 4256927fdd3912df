package com.zalnorel.neteasecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.NeteaseMenuAdapter;
import com.zalnorel.neteasecloud.bean.MenuInfo;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseAlbumDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseArtistDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * "Similar" for the playing song: the song's artists and its album, each opened as a screen
 * through the fragment listener (the caller shows it and closes its own menu).
 */
public class NeteaseSimilarRecommendDialog extends Dialog {

    private final Context context;
    private final ZcpDevice device;
    private final MusicInfo musicInfo;
    private NeteaseMusicDialog.ToFragmentListener fragmentListener;

    public NeteaseSimilarRecommendDialog(Context context, ZcpDevice device, MusicInfo musicInfo) {
        super(context, R.style.DefaultBottomDialog);
        this.context = context;
        this.device = device;
        this.musicInfo = musicInfo;
    }

    public void setFragmentListener(NeteaseMusicDialog.ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netease_dialog_list);
        ((TextView) findViewById(R.id.title)).setText(R.string.netease_similar_recommend);
        List<MenuInfo> menus = new ArrayList<>();
        List<Fragment> targets = new ArrayList<>();
        if (musicInfo.getArtists() != null) {
            for (Artist artist : musicInfo.getArtists()) {
                menus.add(new MenuInfo(MenuInfo.TYPE_VIEW_ARTIST, artist.getName()));
                targets.add(NeteaseArtistDetailFragment.newInstance(artist));
            }
        }
        if (musicInfo.getAlbum() != null) {
            menus.add(new MenuInfo(MenuInfo.TYPE_VIEW_ALBUM, musicInfo.getAlbum().getName()));
            targets.add(NeteaseAlbumDetailFragment.newInstance(musicInfo.getAlbum()));
        }
        NeteaseMenuAdapter adapter = new NeteaseMenuAdapter(context, menus);
        adapter.setOnItemClickListener((view, datas, position) -> {
            if (fragmentListener != null) {
                dismiss();
                fragmentListener.toFragment(targets.get(position));
            }
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }
}
