package com.selnolia.kkbox.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxGenreRadioAdapter;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxGenre;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.selnolia.kkboxapi.bean.BoxRadioInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab "radio": genre stations (list type 35, play mode 8) and mood stations (34, mode 9).
 * A station plays on the device from its first track.
 */
public class BoxChildRadioFragment extends BoxChildBaseFragment {

    @Override
    protected void loadData() {
        KKBoxDataApi api = KKBoxDataApi.getInstance(requireContext());
        section(api.getGenreStations(0, 20), 35, 8, R.string.box_genre_station);
        section(api.getMoodStations(0, 20), 34, 9, R.string.box_mood_station);
    }

    private void section(Call<BoxGenreQuery> call, int type, int mode, int title) {
        BoxGenreRadioAdapter adapter = new BoxGenreRadioAdapter(requireContext());
        adapter.setType(type);
        adapter.setItemClickListener((station, position) -> playStation(station, mode));
        call.enqueue(new Callback<BoxGenreQuery>() {
            @Override
            public void onResponse(Call<BoxGenreQuery> call, Response<BoxGenreQuery> response) {
                BoxGenreQuery body = response.body();
                if (isAdded() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    adapter.setList(body.getData());
                    addSection(getString(title), adapter, new GridLayoutManager(requireContext(), 2), null);
                }
                loaded();
            }

            @Override
            public void onFailure(Call<BoxGenreQuery> call, Throwable t) {
                loaded();
            }
        });
    }

    private void playStation(BoxGenre station, int mode) {
        KKBoxDataApi api = KKBoxDataApi.getInstance(requireContext());
        (mode == 8 ? api.getGenreStationTracks(station.getId()) : api.getMoodStationTracks(station.getId()))
                .enqueue(new Callback<BoxRadioInfo>() {
                    @Override
                    public void onResponse(Call<BoxRadioInfo> call, Response<BoxRadioInfo> response) {
                        BoxRadioInfo info = response.body();
                        if (isAdded() && info != null && info.getTracks() != null && info.getTracks().getData() != null
                                && !info.getTracks().getData().isEmpty()) {
                            playMusic(mode, station.getId(), true, false, info.getTracks().getData().get(0).getId());
                        }
                    }

                    @Override
                    public void onFailure(Call<BoxRadioInfo> call, Throwable t) {
                    }
                });
    }
}
