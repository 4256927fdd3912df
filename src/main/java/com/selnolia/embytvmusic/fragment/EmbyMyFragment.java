/*
 * Shows the user's "my" page: once the view is created it sets up a vertical list and asks the
 * server for favorite counts, and a non-null reply fills five fixed rows (recent plays, liked
 * songs, artists, albums, playlists), each with an icon, a label and a formatted count. Tapping a
 * row opens an album or list screen whose extras are chosen by the row's position, so the row
 * order built in setFavoriteAdapter must match the position checks in onItemClick. The settings
 * area opens one of two settings screens depending on EmbyApi.isJellyfit(). Between attach and
 * detach the fragment is registered with the MusicManager singleton to receive playback state, of
 * which it keeps only the current title.
 */
package com.selnolia.embytvmusic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.activity.EmbyAlbumActivity;
import com.selnolia.embytvmusic.activity.EmbyListActivity;
import com.selnolia.embytvmusic.activity.EmbySettingActivity;
import com.selnolia.embytvmusic.adapter.EmbyFavoriteAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyFavoriteCountBean;
import com.selnolia.embytvmusic.bean.EmbyFavoriteItem;
import com.selnolia.embytvmusic.databinding.FragmentEmbyMyBinding;
import com.selnolia.embytvmusic.jellyfit.JellySettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the settings area and as the row listener for the favorites
 * adapter.
 */
public class EmbyMyFragment extends Fragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyFavoriteItem> {
    private FragmentEmbyMyBinding myBinding;
    private EmbyFavoriteCountBean countBean;
    private EmbyFavoriteAdapter favoriteAdapter;
    private FragmentManager fragmentManager;
    private String libraryId = "";
    /**
     * Last playing title seen in onStateChanged; it starts empty and is compared with
     * TextUtils.equals, which also accepts null titles.
     */
    private String currentMusicTitle = "";

    public EmbyMyFragment() {
    }

    public EmbyMyFragment(String libraryId) {
        this.libraryId = libraryId;
    }

    /**
     * Stores the id and immediately re-requests the counts, so the list is rebuilt when the reply
     * arrives.
     */
    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
        getEmbyFavoriteCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, so the inflater and container
        // passed in are not used.
        myBinding = FragmentEmbyMyBinding.inflate(getLayoutInflater());
        init();
        return myBinding.getRoot();
    }

    private void init() {
        favoriteAdapter = new EmbyFavoriteAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myBinding.recyclerFavorite.setLayoutManager(layoutManager);
        favoriteAdapter.setOnItemClickListener(this);
        myBinding.settingLayout.setOnClickListener(this);

        // The adapter is not attached here; the list stays empty until the count request succeeds
        // and setFavoriteAdapter runs.
        getEmbyFavoriteCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with the removal in onDetach; playback callbacks can therefore
        // arrive while no view exists, which is why onStateChanged only updates a field.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getEmbyFavoriteCount() {
        // The request runs asynchronously through Retrofit's enqueue. A failure is ignored, and a
        // response without a body leaves the current list as it is.
        EmbyApi.getInstance(getContext())
                .getEmbyFavoriteCount("")
                .enqueue(new Callback<EmbyFavoriteCountBean>() {
                    @Override
                    public void onResponse(Call<EmbyFavoriteCountBean> call, Response<EmbyFavoriteCountBean> response) {
                        countBean = response.body();
                        if (countBean != null) {
                            setFavoriteAdapter();
                        }
                    }

                    @Override
                    public void onFailure(Call<EmbyFavoriteCountBean> call, Throwable t) {

                    }
                });
    }

    private void setFavoriteAdapter() {
        // Any exception, such as getContext() returning null after the fragment is detached, is
        // caught and printed, and the list is left unchanged. For example, with getPlayed() equal
        // to 12, the first row's subtitle is emby_song_count formatted with 12.
        try {
            List<EmbyFavoriteItem> items = new ArrayList<>();
            items.add(new EmbyFavoriteItem(R.drawable.emby_icon_like_history,
                    getContext().getString(R.string.emby_recent_play),
                    getContext().getString(R.string.emby_song_count, countBean.getPlayed())));
            items.add(new EmbyFavoriteItem(R.drawable.emby_icon_like_song,
                    getContext().getString(R.string.emby_like_song),
                    getContext().getString(R.string.emby_song_count, countBean.getAudio())));
            items.add(new EmbyFavoriteItem(R.drawable.emby_icon_my_artist,
                    getContext().getString(R.string.emby_like_artist),
                    getContext().getString(R.string.emby_artist_count, countBean.getMusicArtist())));
            items.add(new EmbyFavoriteItem(R.drawable.emby_icon_my_album,
                    getContext().getString(R.string.emby_like_album),
                    getContext().getString(R.string.emby_album_count, countBean.getMusicAlbum())));
            items.add(new EmbyFavoriteItem(R.drawable.emby_icon_my_list,
                    getContext().getString(R.string.emby_like_play_list),
                    getContext().getString(R.string.emby_play_list_count, countBean.getPlaylist())));
            // The adapter is set again on every successful reply before the new five-item list
            // replaces the old one.
            myBinding.recyclerFavorite.setAdapter(favoriteAdapter);
            favoriteAdapter.setList(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the settings layout is registered with this listener, so no other id reaches this
        // method.
        if (v.getId() == R.id.setting_layout) {
            if (EmbyApi.isJellyfit()) {
                startActivity(new Intent(getContext(), JellySettingActivity.class));
            } else {
                startActivity(new Intent(getContext(), EmbySettingActivity.class));
            }
        }

    }

    /**
     * Receives playback state and records the playing title only when it changed; when no music is
     * playing, the previous title is kept.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        try {
            Music music = state.getPlayingMusic();
            if (music != null && !TextUtils.equals(music.getTitle(), currentMusicTitle)) {
                currentMusicTitle = music.getTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, List<EmbyFavoriteItem> embyFavoriteItems, int position) {
        // Positions follow the row order built in setFavoriteAdapter. Position 2, for example,
        // opens EmbyListActivity with type IsFavorite and contentType MusicArtist. Positions 0 and
        // 1 open EmbyAlbumActivity for Audio, and any position outside 0 to 4 leaves intent null
        // so nothing is started.
        Intent intent = null;
        try {
            if (position == 0) {
                intent = new Intent(getContext(), EmbyAlbumActivity.class);
                intent.putExtra("title", getContext().getString(R.string.emby_recent_play));
                intent.putExtra("type", "History");
                intent.putExtra("contentType", "Audio");

            } else if (position == 1) {
                intent = new Intent(getContext(), EmbyAlbumActivity.class);
                intent.putExtra("title", getContext().getString(R.string.emby_like_song));
                intent.putExtra("type", "IsFavorite");
                intent.putExtra("contentType", "Audio");

            } else if (position == 2) {
                intent = new Intent(getContext(), EmbyListActivity.class);
                intent.putExtra("title", getContext().getString(R.string.emby_like_artist));
                intent.putExtra("type", "IsFavorite");
                intent.putExtra("contentType", "MusicArtist");
            } else if (position == 3) {
                intent = new Intent(getContext(), EmbyListActivity.class);
                intent.putExtra("title", getContext().getString(R.string.emby_like_album));
                intent.putExtra("type", "IsFavorite");
                intent.putExtra("contentType", "MusicAlbum");
            } else if (position == 4) {
                intent = new Intent(getContext(), EmbyListActivity.class);
                intent.putExtra("title", getContext().getString(R.string.emby_like_play_list));
                intent.putExtra("type", "IsFavorite");
                intent.putExtra("contentType", "Playlist");
            }
            if (intent != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public EmbyMyFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }
}
