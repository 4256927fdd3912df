/*
 * Shows a five-row list of the user's movie and TV favorite categories, each with a count from the
 * Emby server, and opens the matching item list when a row is tapped. getEmbyFavoriteCount fetches
 * the counts asynchronously through EmbyApi, and setFavoriteAdapter rebuilds the rows from the
 * shared countBean whenever a response arrives. The fetch runs on view creation, on every resume,
 * and on setLibraryId. Row taps and the settings button either start a separate activity or add a
 * fragment through the injected FragmentManager, depending on which activity hosts this fragment.
 * The fragment also registers with MusicManager for the whole time it is attached.
 */
package com.selnolia.control.phone.online.emby.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.selnolia.control.phone.online.emby.fragment.EmbyAlbumFragment;
import com.selnolia.control.phone.online.emby.fragment.SettingFragment;
import com.selnolia.control.phone.online.emby.jellyfit.JellySettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMyVideoFragment extends Fragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyFavoriteItem> {

    /**
     * View binding created in onCreateView; it stays null until then, so any count response that
     * lands earlier fails inside setFavoriteAdapter and is caught there.
     */
    private FragmentEmbyMyBinding myBinding;
    /**
     * Injected through setFragmentManager; the tablet-style branches of onClick and onPadItemClick
     * dereference it, so callers must set it before those branches can run.
     */
    private FragmentManager fragmentManager;
    private EmbyFavoriteAdapter favoriteAdapter;
    private EmbyMusicAdapter musicAdapter;
    private Call<EmbyMusicBean> musicCall;
    /**
     * Latest server counts, replaced on every successful fetch; setFavoriteAdapter reads it only
     * after the null check in onResponse.
     */
    private EmbyFavoriteCountBean countBean;
    private String currentMusicTitle = "";
    private String libraryId = "";
    private Handler mHandler = new Handler();

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, in which
     * case libraryId keeps its empty default.
     */
    public EmbyMyVideoFragment() {
    }

    public EmbyMyVideoFragment(String libraryId) {
        Log.i("2333","EmbyMyVideoFragment==================");
        this.libraryId = libraryId;
    }

    /**
     * Stores the id and immediately refreshes the counts, so the list can update without waiting
     * for the next onResume.
     */
    public void setLibraryId(String libraryId){
        this.libraryId = libraryId;
        getEmbyFavoriteCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("2333","EmbyMyVideoFragment onCreateView==================");
        myBinding = FragmentEmbyMyBinding.inflate(getLayoutInflater());
        init();
        return myBinding.getRoot();
    }
    /**
     * Only the layout manager is attached here; the adapter is attached once the first count
     * response arrives.
     */
    private void init() {
        favoriteAdapter=new EmbyFavoriteAdapter();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        myBinding.recyclerFavorite.setLayoutManager(layoutManager);
        favoriteAdapter.setOnItemClickListener(this);
        myBinding.settingLayout.setOnClickListener(this);
        getEmbyFavoriteCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for MusicManager callbacks such as onStateChanged; the matching detach in
        // onDetach keeps the manager from calling a detached fragment.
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
        getEmbyFavoriteCount();
    }

    /**
     * Runs asynchronously and may be called several times in a row (create, resume, setLibraryId);
     * each response simply rebuilds the whole list, so the last one to arrive wins.
     */
    private void getEmbyFavoriteCount(){
        EmbyApi.getInstance(getContext()).getEmbyFavoriteCount("").enqueue(new Callback<EmbyFavoriteCountBean>() {
            @Override
            public void onResponse(Call<EmbyFavoriteCountBean> call, Response<EmbyFavoriteCountBean> response) {
                // A response with no body, such as an error status, leaves countBean null and the
                // current rows unchanged.
                countBean = response.body();
                if (countBean != null){
                    setFavoriteAdapter();
                }
            }

            @Override
            public void onFailure(Call<EmbyFavoriteCountBean> call, Throwable t) {
                Log.i("2333","EmbyMyVideoFragment Throwable: "+t.getMessage());
            }
        });
    }

    /**
     * Row order defines the positions that onItemClick and onPadItemClick switch on (0 recent, 1
     * movies, 2 series, 3 box sets, 4 playlists), so reordering here means updating both methods.
     */
    private void setFavoriteAdapter() {

        // getContext() returns null if the response arrives after the fragment has detached; the
        // resulting exception is caught so a late callback cannot crash the app.
        try {
            List<EmbyFavoriteItem> list=new ArrayList<>();
            // Each count is placed into a format string; for example, a MoviePlayed value of 12
            // fills the emby_song_count pattern for the first row.
            list.add(new EmbyFavoriteItem(R.drawable.emby_icon_like_history, getContext().getString(R.string.emby_recent_play), getContext().getString(R.string.emby_song_count, countBean.getMoviePlayed())));
            list.add(new EmbyFavoriteItem(R.drawable.emby_icon_like_song, getContext().getString(R.string.emby_like_movie), getContext().getString(R.string.emby_song_count, countBean.getMovie())));
            list.add(new EmbyFavoriteItem(R.drawable.emby_icon_my_artist, getContext().getString(R.string.emby_like_tv), getContext().getString(R.string.emby_artist_count, countBean.getSeries())));
            list.add(new EmbyFavoriteItem(R.drawable.emby_icon_my_album, getContext().getString(R.string.emby_like_boxset), getContext().getString(R.string.emby_album_count, countBean.getBoxSet())));
            list.add(new EmbyFavoriteItem(R.drawable.emby_icon_my_list, getContext().getString(R.string.emby_like_play_list), getContext().getString(R.string.emby_play_list_count, countBean.getPlaylist())));

            // Setting the adapter again on every refresh is harmless, because the same adapter
            // instance is reused and only its list is replaced.
            myBinding.recyclerFavorite.setAdapter(favoriteAdapter);
            favoriteAdapter.setList(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The host check compares the activity's class name as text: a host whose name contains
        // EmbyHomeActivity or JellyHomeActivity gets a full settings activity, and any other host
        // gets a settings fragment added into its inner container.
        if (v.getId() == R.id.setting_layout) {
            String name = requireActivity().getClass().getName();
            if (name.contains("EmbyHomeActivity") || name.contains("JellyHomeActivity")){
                if (EmbyApi.isJellyfit())
                    startActivity(new Intent(getContext(), JellySettingActivity.class));
                else
                    startActivity(new Intent(getContext(), EmbySettingActivity.class));
            }else
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.right_in,R.anim.right_out)
                        .add(R.id.fragment_container_inner, SettingFragment.newInstance(EmbyApi.isJellyfit() ? 1 : 0))
                        .commitNow();
        }
    }


    /**
     * Called by MusicManager while attached; it only records the title of the playing track when
     * it differs from the last one seen.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        try {
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null) {
                if (!TextUtils.equals(playingMusic.getTitle(),currentMusicTitle)){
                    currentMusicTitle=playingMusic.getTitle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same host check as onClick: phone-style hosts open EmbyAlbumActivity, and other
     * hosts go to onPadItemClick; both pass the same title, type and contentType triple for a
     * given position.
     */
    @Override
    public void onItemClick(View view, List<EmbyFavoriteItem> list, int position) {
        try {

            String name = requireActivity().getClass().getName();
            if (name.contains("EmbyHomeActivity") || name.contains("JellyHomeActivity")){
                Intent intent = new Intent(getContext(), EmbyAlbumActivity.class);
                if (position == 0) {
                    intent.putExtra("title", getContext().getString(R.string.emby_recent_play));
                    // MovieHistory selects played items, and IsFavorite (used by rows 1 to 4)
                    // selects favorites, with contentType choosing the item kind.
                    intent.putExtra("type", "MovieHistory");
                    intent.putExtra("contentType", "Movie");
                } else if (position == 1) {
                    intent.putExtra("title", getContext().getString(R.string.emby_like_movie));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "Movie");
                } else if (position == 2) {
                    intent.putExtra("title", getContext().getString(R.string.emby_like_tv));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "Series");
                } else if (position == 3) {
                    intent.putExtra("title", getContext().getString(R.string.emby_like_boxset));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "BoxSet");
                } else if (position == 4) {
                    intent.putExtra("title", getContext().getString(R.string.emby_like_play_list));
                    intent.putExtra("type", "IsFavorite");
                    intent.putExtra("contentType", "Playlist");
                }
                startActivity(intent);
            }else{
                onPadItemClick(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same extras as the activity branch but as fragment arguments, and passes the
     * FragmentManager on so the album fragment can open further screens in the same container.
     */
    private void onPadItemClick(int position) {
        Bundle bundle=new Bundle();
        if (position == 0) {
            bundle.putString("title", getContext().getString(R.string.emby_recent_play));
            bundle.putString("type", "MovieHistory");
            bundle.putString("contentType", "Movie");
        } else if (position == 1) {
            bundle.putString("title", getContext().getString(R.string.emby_like_movie));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "Movie");
        } else if (position == 2) {
            bundle.putString("title", getContext().getString(R.string.emby_like_tv));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "Series");
        } else if (position == 3) {
            bundle.putString("title", getContext().getString(R.string.emby_like_boxset));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "BoxSet");
        } else if (position == 4) {
            bundle.putString("title", getContext().getString(R.string.emby_like_play_list));
            bundle.putString("type", "IsFavorite");
            bundle.putString("contentType", "Playlist");
        }
        // commitNow applies the add synchronously; the new fragment is added on top of this one
        // rather than replacing it, so this fragment keeps its state underneath.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.right_in,R.anim.right_out)
                .add(R.id.fragment_container_inner, EmbyAlbumFragment.newInstance(bundle).setFragmentManager(fragmentManager))
                .commitNow();
    }

    /**
     * Returns this so creation and injection can be chained, as this class itself does with
     * EmbyAlbumFragment.
     */
    public EmbyMyVideoFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager=fragmentManager;
        return this;
    }

}
