/*
 * Shows an album's "explore" content in a single vertical list. onCreateView reads the album id
 * from the arguments, turns off pull-to-refresh and load-more, and sends one asynchronous request.
 * When the response has a body with a payload, a new adapter built from that payload is attached
 * to the list; on a missing payload or a failure the list stays without an adapter and nothing is
 * shown.
 */
package com.selnolia.prestomusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoAlbumExplore;
import com.selnolia.prestomusic.adapter.PrestoAlbumExploreAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoGridBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAlbumExploreFragment extends PrestoBaseFragment {
    private FragmentPrestoGridBinding binding;
    /**
     * -1 until set; onCreateView overwrites it with the value from the arguments.
     */
    private int albumId = -1;

    public PrestoAlbumExploreFragment(){}

    /**
     * albumId is kept in the arguments too, which a fragment the system recreates through the
     * no-arg constructor keeps.
     */
    public PrestoAlbumExploreFragment(int albumId) {
        this.albumId = albumId;
        Bundle args = new Bundle();
        args.putInt("albumId", albumId);
        setArguments(args);
    }

    public static PrestoAlbumExploreFragment newInstance(int albumId) {
        return new PrestoAlbumExploreFragment(albumId);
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
        // The same grid layout as other tabs is reused, so refresh and paging are switched off
        // since this tab loads once.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        PrestoDataApi.getInstance(requireContext()).getAlbumExplore(albumId).enqueue(new Callback<PrestoAlbumExplore>() {
            @Override
            public void onResponse(Call<PrestoAlbumExplore> call, Response<PrestoAlbumExplore> response) {
                PrestoAlbumExplore explore = response.body();
                if (explore != null && explore.getPayload() != null) {
                    // The adapter takes the whole payload at construction, so a new adapter is
                    // made for each response instead of updating one.
                    PrestoAlbumExploreAdapter adapter = new PrestoAlbumExploreAdapter(explore.getPayload());
                    binding.recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<PrestoAlbumExplore> call, Throwable t) {

            }
        });
    }
}
