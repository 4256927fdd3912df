/*
 * Builds the "my" page of the music library: five summary rows (recent plays, liked songs,
 * artists, albums, playlists), each with a count fetched from the server. Counts are requested on
 * every onResume and on setLibraryId, and each non-null reply rebuilds the rows through
 * setFavoriteAdapter. Tapping a row or the settings entry opens a new screen. When the hosting
 * activity's class name contains EmbyHomeActivity or JellyHomeActivity, it starts an activity.
 * Otherwise it adds a fragment into fragment_container_inner through the FragmentManager handed in
 * with setFragmentManager, which must be set before such a tap. Between onAttach and onDetach the
 * fragment is registered with MusicManager to receive playback state.
 */
package com.selnolia.control.phone.online.emby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbyMyBinding;
import com.selnolia.control.phone.online.emby.activity.EmbyAlbumActivity;
import com.selnolia.control.phone.online.emby.activity.EmbySettingActivity;
import com.selnolia.control.phone.online.emby.adapter.EmbyFavoriteAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyFavoriteCountBean;
import com.selnolia.control.phone.online.emby.bean.EmbyFavoriteItem;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.jellyfit.JellySettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMyFragment extends Fragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyFavoriteItem> {

    private FragmentEmbyMyBinding myBinding;
    private EmbyFavoriteAdapter favoriteAdapter;
    private EmbyMusicAdapter musicAdapter;
    /**
     * Supplied by the host via setFragmentManager; used only on the path where the host is not one
     * of the two home activities.
     */
    private FragmentManager fragmentManager;
    private String libraryId = "";

    /**
     * Last count reply. setFavoriteAdapter reads it, so it must be non-null before that call.
     */
    private EmbyFavoriteCountBean countBean;
    private Call<EmbyMusicBean> musicCall;
    /**
     * Title of the most recent playing track reported through onStateChanged.
     */
    private String currentMusicTitle = "";
    private Handler mHandler = new Handler();

    /**
     * Public no-argument constructor, which the fragment framework uses when it re-creates the
     * fragment; libraryId then keeps its empty default.
     */
    public EmbyMyFragment() {

    }

    public EmbyMyFragment(String libraryId) {
        this.libraryId = libraryId;
        Log.i("2333","EmbyMyFragment==================");
    }

    /**
     * Refetches the counts right away as well as storing the id.
     */
    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
        getEmbyFavoriteCount();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("2333","EmbyMyFragment onCreateView==================");
        myBinding = FragmentEmbyMyBinding.inflate(getLayoutInflater());
        init();
        return myBinding.getRoot();
    }

    private void init() {

        favoriteAdapter = new EmbyFavoriteAdapter();
        // The adapter is not set on the list here. setFavoriteAdapter attaches it after the first
        // count reply, so the list stays empty until then.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        myBinding.recyclerFavorite.setLayoutManager(linearLayoutManager1);
        favoriteAdapter.setOnItemClickListener(this);
        myBinding.settingLayout.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for @MusicView callbacks such as onStateChanged. It is paired with detach in
        // onDetach, so registration spans the attached lifetime.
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
        // Refetching on every resume refreshes the counts when the user comes back from an album
        // or settings screen.
        getEmbyFavoriteCount();
    }

    //获取 我喜爱的数量
    private void getEmbyFavoriteCount() {
        // A failed request leaves the previous rows as they were.
        EmbyApi.getInstance(getContext()).getEmbyFavoriteCount("").enqueue(new Callback<EmbyFavoriteCountBean>() {
            @Override
            public void onResponse(Call<EmbyFavoriteCountBean> call, Response<EmbyFavoriteCountBean> response) {
                // A null body is stored but leaves the rows untouched.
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
        try {
            // Row order here is what onItemClick and onPadItemClick rely on: 0 recent plays, 1
            // liked songs, 2 artists, 3 albums, 4 playlists. Any reordering must be matched in
            // both methods.
            List<EmbyFavoriteItem> data = new ArrayList<>();
            EmbyFavoriteItem item1 = new EmbyFavoriteItem(R.drawable.emby_icon_like_history, getContext().getString(R.string.emby_recent_play), getContext().getString(R.string.emby_song_count, countBean.getPlayed()));
            EmbyFavoriteItem item2 = new EmbyFavoriteItem(R.drawable.emby_icon_like_song, getContext().getString(R.string.emby_like_song), getContext().getString(R.string.emby_song_count, countBean.getAudio()));
            EmbyFavoriteItem item3 = new EmbyFavoriteItem(R.drawable.emby_icon_my_artist, getContext().getString(R.string.emby_like_artist), getContext().getString(R.string.emby_artist_count, countBean.getMusicArtist()));
            EmbyFavoriteItem item4 = new EmbyFavoriteItem(R.drawable.emby_icon_my_album, getContext().getString(R.string.emby_like_album), getContext().getString(R.string.emby_album_count, countBean.getMusicAlbum()));
            EmbyFavoriteItem item5 = new EmbyFavoriteItem(R.drawable.emby_icon_my_list, getContext().getString(R.string.emby_like_play_list), getContext().getString(R.string.emby_play_list_count, countBean.getPlaylist()));
            data.add(item1);
            data.add(item2);
            data.add(item3);
            data.add(item4);
            data.add(item5);
            // The adapter is attached here, after counts exist, and the list of five replaces any
            // previous rows on each reply.
            myBinding.recyclerFavorite.setAdapter(favoriteAdapter);
            favoriteAdapter.setList(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_layout) {
            // The host is told apart by its class name. The two home activities start a full
            // settings activity, and any other host gets a fragment stacked into
            // fragment_container_inner.
            String name = requireActivity().getClass().getName();
            if (name.contains("EmbyHomeActivity") || name.contains("JellyHomeActivity")) {
                if (EmbyApi.isJellyfit()) {
                    startActivity(new Intent(getContext(), JellySettingActivity.class));
                } else {
                    startActivity(new Intent(getContext(), EmbySettingActivity.class));
                }
            } else {
                // SettingFragment receives 1 for the Jellyfit flavour and 0 otherwise. commitNow
                // applies the transaction synchronously.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                        .add(R.id.fragment_container_inner, SettingFragment.newInstance(EmbyApi.getInstance(getContext()).isJellyfit() ? 1 : 0))
                        .commitNow();
            }
        }
    }

    /**
     * Called by MusicManager with playback state while attached. A state with no playing track is
     * ignored, and any exception is logged rather than thrown back to the caller.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        try {
            Music playingMusic = state.getPlayingMusic();
            if (playingMusic == null) {
                return;
            }
            if (!TextUtils.equals(playingMusic.getTitle(), currentMusicTitle)) {
                currentMusicTitle = playingMusic.getTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //recyclerView 跳转界面
    @Override
    public void onItemClick(View v, List<EmbyFavoriteItem> data, int position) {
        try {
            String name = requireActivity().getClass().getName();
            if (name.contains("EmbyHomeActivity") || name.contains("JellyHomeActivity")) {
                Intent intent = new Intent(getContext(), EmbyAlbumActivity.class);
                // Each position sets a display title, a query type (History or IsFavorite) and a
                // contentType for EmbyAlbumActivity. For example, position 2 asks for favourite
                // MusicArtist items. A position outside 0–4 starts the activity with no extras.
                if (position == 0) {
                    intent.putExtra("title",getContext().getString(R.string.emby_recent_play));
                    intent.putExtra("type", "History");
                    intent.putExtra("contentType", "Audio");
                } else if (position == 1) {
                    intent.putExtra("title",getContext().getString(R.string.emby_like_song));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "Audio");
                } else if (position == 2) {
                    intent.putExtra("title",getContext().getString(R.string.emby_like_artist));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "MusicArtist");
                } else if (position == 3) {
                    intent.putExtra("title",getContext().getString(R.string.emby_like_album));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "MusicAlbum");
                } else if (position == 4) {
                    intent.putExtra("title",getContext().getString(R.string.emby_like_play_list));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "Playlist");
                }
                startActivity(intent);
            } else {
                onPadItemClick(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //recyclerView 跳转界面  横屏
    private void onPadItemClick(int position) {
        Bundle bundle = new Bundle();
        if (position == 0) {
            bundle.putString("title",getContext().getString(R.string.emby_recent_play));
            bundle.putString("type", "History");
            bundle.putString("contentType", "Audio");
        } else if (position == 1) {
            bundle.putString("title",getContext().getString(R.string.emby_like_song));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "Audio");
        } else if (position == 2) {
            bundle.putString("title",getContext().getString(R.string.emby_like_artist));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "MusicArtist");
        } else if (position == 3) {
            bundle.putString("title",getContext().getString(R.string.emby_like_album));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "MusicAlbum");
        } else if (position == 4) {
            bundle.putString("title",getContext().getString(R.string.emby_like_play_list));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "Playlist");
        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                .add(R.id.fragment_container_inner, EmbyAlbumFragment
                        .newInstance(bundle)
                        .setFragmentManager(fragmentManager))
                .commitNow();
    }


    /**
     * Returns this so it can be chained right after construction.
     */
    public EmbyMyFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }
}
