package com.selnolia.soundcloud.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundAddPlaylistAdapter;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundCreatePlaylist;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;
import com.selnolia.soundcloudapi.bean.SoundUpdatePlaylist;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a track to one of the user's SoundCloud playlists: lists them, and on a tap sends the
 * playlist's track list with the track added at its end.
 */
public class SoundAddToPlaylistDialog extends SoundBaseDialog {

    private final Context context;
    private final SoundAddPlaylistAdapter adapter;
    private final ProgressBar pbLoad;
    private final TextView tvEmpty;
    private String trackId;

    public SoundAddToPlaylistDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundAddToPlaylistDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_sound_add_playlist);
        pbLoad = findViewById(R.id.pb_load);
        tvEmpty = findViewById(R.id.tv_empty);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        RecyclerView list = findViewById(R.id.playlist_list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SoundAddPlaylistAdapter(context, new ArrayList<>());
        list.setAdapter(adapter);
        adapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundTrackInfo>() {
            @Override
            public void onClick(SoundTrackInfo item, int position) {
                addToPlaylist(item.getId() + "");
            }
        });
    }

    public SoundAddToPlaylistDialog setTrackId(String trackId) {
        this.trackId = trackId;
        getPlaylists();
        return this;
    }

    private void getPlaylists() {
        pbLoad.setVisibility(View.VISIBLE);
        SoundCloudApi.getInstance(context).getUserPlaylists(45).enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                pbLoad.setVisibility(View.GONE);
                SoundTrackQuery body = response.body();
                if (body != null) {
                    adapter.setList(body.getCollection());
                }
                tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<SoundTrackQuery> call, Throwable t) {
                pbLoad.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void addToPlaylist(String playlistId) {
        pbLoad.setVisibility(View.VISIBLE);
        SoundCloudApi.getInstance(context).getUpdatePlaylist(playlistId).enqueue(new Callback<SoundUpdatePlaylist>() {
            @Override
            public void onResponse(Call<SoundUpdatePlaylist> call, Response<SoundUpdatePlaylist> response) {
                SoundUpdatePlaylist result = response.body();
                if (result == null) {
                    addTip(false);
                    return;
                }
                List<SoundCreatePlaylist.Playlist.Track> tracks = new ArrayList<>(result.getTracks());
                tracks.add(new SoundCreatePlaylist.Playlist.Track(Long.parseLong(trackId)));
                SoundCreatePlaylist params = new SoundCreatePlaylist();
                SoundCreatePlaylist.Playlist playlist = new SoundCreatePlaylist.Playlist();
                playlist.setTitle(result.getTitle());
                playlist.setTracks(tracks);
                params.setPlaylist(playlist);
                SoundCloudApi.getInstance(context).updatePlaylist(playlistId, params).enqueue(new Callback<SoundPlaylistInfo>() {
                    @Override
                    public void onResponse(Call<SoundPlaylistInfo> call, Response<SoundPlaylistInfo> response) {
                        addTip(response.body() != null);
                    }

                    @Override
                    public void onFailure(Call<SoundPlaylistInfo> call, Throwable t) {
                        addTip(false);
                    }
                });
            }

            @Override
            public void onFailure(Call<SoundUpdatePlaylist> call, Throwable t) {
                addTip(false);
            }
        });
    }

    private void addTip(boolean isSuccess) {
        pbLoad.setVisibility(View.GONE);
        ToastUtil.showToast(context, context.getString(isSuccess ? R.string.sound_add_success : R.string.sound_add_fail));
        if (isSuccess) {
            dismiss();
        }
    }
}
