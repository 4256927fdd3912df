/*
 * Shows new-hit playlists from KKBoxDataApi in a five-column grid through BoxChartAdapter,
 * fetching them again every time the fragment resumes.
 */
package com.selnolia.tv_kkbox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.tv_kkbox.adapter.BoxChartAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.FragmentBoxNewMusicBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxChildMyFragment extends KKBoxBaseFragment {
    private BoxChartAdapter newMusicAdapter;
    private FragmentBoxNewMusicBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and adapter are built once and kept across view recreation.
        if (mBinding == null) {
            mBinding = FragmentBoxNewMusicBinding.inflate(getLayoutInflater());
            initView();
        }
        return mBinding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Progress shows only while the grid is empty, so reloads after a successful first load
        // happen without the spinner; the request itself is sent on every resume.
        if (newMusicAdapter == null || newMusicAdapter.getItemCount() == 0) {
            mBinding.pbLoad.setVisibility(View.VISIBLE);
        }
        getNewMusicPlaylist();
    }

    private void initView() {
        GridLayoutManager newMusicLayout = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
        mBinding.recyclerNewMusic.setLayoutManager(newMusicLayout);
        newMusicAdapter = new BoxChartAdapter(getContext());
        mBinding.recyclerNewMusic.setAdapter(newMusicAdapter);
    }


    private void getNewMusicPlaylist() {
        KKBoxDataApi.getInstance(getContext()).getNewHitsPlaylists().enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                BoxPlaylistQuery data = response.body();
                if (data != null && data.getData() != null) {
                    // A null body or null data list leaves the previous items in place.
                    newMusicAdapter.setList(data.getData());
                }
                mBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
                // On failure only the progress bar is hidden, so any earlier list stays visible.
                mBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }
}
