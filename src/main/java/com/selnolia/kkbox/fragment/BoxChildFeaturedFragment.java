package com.selnolia.kkbox.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.adapter.BoxChartAdapter;
import com.selnolia.kkbox.adapter.BoxFoundCardAdapter;
import com.selnolia.kkbox.adapter.BoxHistoryAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistTheme;
import com.selnolia.kkboxapi.bean.BoxSeedTrack;
import com.selnolia.kkboxapi.util.KKBoxUtil;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab "featured": playlists for this time of day (under the service's greeting), the
 * member's listening history, featured playlists and new hits. A card's play button plays its
 * playlist on the device.
 */
public class BoxChildFeaturedFragment extends BoxChildBaseFragment {
    private BoxFoundCardAdapter cardAdapter;
    private BoxHistoryAdapter historyAdapter;
    private BoxChartAdapter featuredAdapter;
    private BoxChartAdapter newHitsAdapter;

    @Override
    protected void loadData() {
        cardAdapter = new BoxFoundCardAdapter(requireContext());
        cardAdapter.setItemClickListener((playlist, position) -> openPlaylist(playlist));
        cardAdapter.setItemFocusedListener((playlist, position) -> playMusic(2, playlist.getId(), true, false, ""));
        historyAdapter = new BoxHistoryAdapter(requireContext());
        historyAdapter.setType(7);
        historyAdapter.setListener(this::switchFragment);
        featuredAdapter = new BoxChartAdapter(requireContext());
        featuredAdapter.setType(2);
        featuredAdapter.setListener(this::switchFragment);
        newHitsAdapter = new BoxChartAdapter(requireContext());
        newHitsAdapter.setType(2);
        newHitsAdapter.setListener(this::switchFragment);
        KKBoxDataApi api = KKBoxDataApi.getInstance(requireContext());
        api.getSessionPlaylists(0, 10).enqueue(new Callback<BoxPlaylistTheme>() {
            @Override
            public void onResponse(Call<BoxPlaylistTheme> call, Response<BoxPlaylistTheme> response) {
                BoxPlaylistTheme body = response.body();
                if (isAdded() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    cardAdapter.setList(body.getData());
                    addSection(body.getGreeting(), cardAdapter, horizontal(), null);
                }
                loaded();
            }

            @Override
            public void onFailure(Call<BoxPlaylistTheme> call, Throwable t) {
                loaded();
            }
        });
        api.getRecommendedSeedTracks(0, 10).enqueue(new Callback<BoxSeedTrack>() {
            @Override
            public void onResponse(Call<BoxSeedTrack> call, Response<BoxSeedTrack> response) {
                BoxSeedTrack body = response.body();
                if (isAdded() && body != null && body.getSeedTracks() != null && body.getSeedTracks().getData() != null
                        && !body.getSeedTracks().getData().isEmpty()) {
                    historyAdapter.setList(body.getSeedTracks().getData());
                    addSection(getString(R.string.box_your_history), historyAdapter, horizontal(), null);
                }
                loaded();
            }

            @Override
            public void onFailure(Call<BoxSeedTrack> call, Throwable t) {
                loaded();
            }
        });
        playlists(api.getNewThemePlaylists(0, 10), featuredAdapter, R.string.box_new_theme);
        playlists(api.getNewHitsPlaylists(), newHitsAdapter, R.string.box_new_hits);
    }

    private void playlists(Call<BoxPlaylistQuery> call, BoxChartAdapter adapter, int title) {
        call.enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                BoxPlaylistQuery body = response.body();
                if (isAdded() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    adapter.setList(body.getData());
                    addSection(getString(title), adapter, horizontal(), null);
                }
                loaded();
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
                loaded();
            }
        });
    }

    private RecyclerView.LayoutManager horizontal() {
        return new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
    }

    private void openPlaylist(BoxPlaylist playlist) {
        if (!OrientationUtil.getOrientation()) {
            switchFragment(KKBoxPlayListFragment.Companion.newInstance(2, playlist.getId(), playlist.getTitle(), null,
                    KKBoxUtil.getImageUrl(playlist), 0, null));
            return;
        }
        startActivity(new Intent(requireContext(), KKBoxPlayListActivity.class)
                .putExtra("type", 2)
                .putExtra("id", playlist.getId())
                .putExtra("title", playlist.getTitle())
                .putExtra("imageUrl", KKBoxUtil.getImageUrl(playlist)));
    }
}
