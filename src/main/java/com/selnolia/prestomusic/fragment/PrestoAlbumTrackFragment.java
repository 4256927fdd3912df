/*
 * Lists an album's works and their tracks, starts playback of a tapped track on the device, and
 * marks the playing track. The fragment registers with the shared MusicManager from onAttach until
 * onDestroy, and onStateChanged passes each MusicState on to the manager and the adapter.
 * onCreateView reads the album id from the arguments, builds the adapter with the album image and
 * loads the works with one asynchronous request. A track tap sends a play request whose answer is
 * ignored, so the display changes only through onStateChanged.
 */
package com.selnolia.prestomusic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoAlbumTracks;
import com.selnolia.prestoapi.bean.PrestoTrack;
import com.selnolia.prestoapi.bean.PrestoWork;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.adapter.PrestoAlbumWorkAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoGridBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAlbumTrackFragment extends PrestoBaseFragment {
    private FragmentPrestoGridBinding binding;
    private PrestoAlbumWorkAdapter workAdapter;
    private int albumId = -1;
    /**
     * An empty string until setAlbumImage is called; it is handed to the adapter when the view is
     * built.
     */
    private String  albumImage = "";

    public PrestoAlbumTrackFragment() {
    }

    /**
     * albumId is kept in the arguments too, which a fragment the system recreates through the
     * no-arg constructor keeps.
     */
    public PrestoAlbumTrackFragment(int albumId) {
        this.albumId = albumId;
        Bundle args = new Bundle();
        args.putInt("albumId", albumId);
        setArguments(args);
    }

    /**
     * Can be called before or after onCreateView: before, the image is held and given to the
     * adapter in initView; after, the adapter gets it at once.
     */
    public void setAlbumImage(String  image) {
        this.albumImage = image;
        if (workAdapter != null) {
            workAdapter.setImage(image);
        }
        Log.i("2333", "PrestoAlbumTrackFragment setAlbumImage albumImage: " + albumImage);
    }
    public static PrestoAlbumTrackFragment newInstance(int albumId) {
        return new PrestoAlbumTrackFragment(albumId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration lasts from attach to destroy, so state callbacks can arrive while the view
        // is gone; onStateChanged therefore checks the adapter for null.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        MusicManager.getInstance().detach(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPrestoGridBinding.inflate(getLayoutInflater());
        // Throws if no arguments were set, as with the no-arg constructor alone.
        albumId = requireArguments().getInt("albumId");
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // The shared grid layout is reused, so refresh and paging are off since the works load
        // once.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        workAdapter = new PrestoAlbumWorkAdapter(requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // 10 is also the first argument passed to playPrestoMusic below.
        workAdapter.setType(10);
        Log.i("2333", "PrestoAlbumTrackFragment initView albumImage: " + albumImage);
        workAdapter.setImage(albumImage);
        binding.recyclerView.setAdapter(workAdapter);

        PrestoDataApi.getInstance(requireContext()).getAlbumTracks(albumId).enqueue(new Callback<PrestoAlbumTracks>() {
            @Override
            public void onResponse(Call<PrestoAlbumTracks> call, Response<PrestoAlbumTracks> response) {
                PrestoAlbumTracks tracks = response.body();
                if (tracks != null && tracks.getPayload() != null) {
                    // Only the works list from the payload is used; a missing body or payload, or
                    // a failure, leaves the list empty.
                    workAdapter.setList(tracks.getPayload().getWorks());
                }
            }

            @Override
            public void onFailure(Call<PrestoAlbumTracks> call, Throwable t) {

            }
        });
        workAdapter.setOnInnerItemClickListener(new PrestoAlbumWorkAdapter.InnerItemClickListener() {
            @Override
            public void onItemClick(PrestoWork prestoWork, PrestoTrack track) {
                // Sends the album id and the tapped track's id, with both flags false; both
                // callbacks are empty, so no local state changes on success or failure.
                PrestoDeviceApi.getInstance(requireContext()).playPrestoMusic(10,  albumId, false, false, track.getTrackID()).enqueue(new Callback<PrestoDeviceToken>() {
                    @Override
                    public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {

                    }

                    @Override
                    public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Returns the adapter's own list, or a new empty list when the view has not been built yet, so
     * callers never get null from here.
     */
    public List<PrestoWork> getWorkList() {
        if (workAdapter != null) {
            return  workAdapter.getList();
        }
        return new ArrayList<>();
    }

    /**
     * The state is stored in the manager even when no adapter exists, so the shared state stays
     * current while this fragment has no view.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (workAdapter != null) {
            workAdapter.setPlayState(state);
        }
    }
}
