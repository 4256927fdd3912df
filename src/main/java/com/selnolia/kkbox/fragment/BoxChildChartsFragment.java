package com.selnolia.kkbox.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxChart2Adapter;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab "charts": the territory's chart playlists; one opens as a playlist, its play button
 * plays it on the device.
 */
public class BoxChildChartsFragment extends BoxChildBaseFragment {
    private BoxChart2Adapter chartAdapter;

    @Override
    protected void loadData() {
        chartAdapter = new BoxChart2Adapter(requireContext());
        chartAdapter.setType(2);
        chartAdapter.setFragmentListener(this::switchFragment);
        chartAdapter.setItemFocusedListener((playlist, position) -> playMusic(2, playlist.getId(), true, false, ""));
        KKBoxDataApi.getInstance(requireContext()).getTopPlaylist().enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                BoxPlaylistQuery body = response.body();
                if (isAdded() && body != null && body.getData() != null) {
                    chartAdapter.setList(body.getData());
                    addSection(getString(R.string.box_charts), chartAdapter, new GridLayoutManager(requireContext(), 2), null);
                }
                loaded();
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
                loaded();
            }
        });
    }
}
