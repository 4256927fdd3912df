/*
 * Shows two five-column grids of radio stations, genre and mood, each filled from a station-list
 * request whose callback passes the data to a BoxGenreAdapter. Tapping a station looks up its
 * first track in trackMap; on a miss getFirstTrack requests the station's tracks, caches element 0
 * and then plays it, using type 8 for genre and 9 for mood. The progress view pbLoad is shown
 * before each tap-triggered fetch and on refresh, and is hidden on each success, empty or failure
 * path. The fragment is registered with MusicManager between onAttach and onDetach so that
 * onStateChanged can pass play state to both adapters.
 */
package com.selnolia.tv_kkbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.selnolia.kkboxapi.bean.BoxRadioInfo;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxListActivity;
import com.selnolia.tv_kkbox.adapter.BoxGenreAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.FragmentBoxRadioBinding;
import com.selnolia.tv_kkbox.util.PlaylistImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxChildRadioFragment extends KKBoxBaseFragment implements View.OnClickListener {
    private Context mContext;
    private FragmentBoxRadioBinding mBinding;
    private BoxGenreAdapter moodAdapter;
    private BoxGenreAdapter genreAdapter;
    /**
     * Maps a station id to the first track of that station. Only getFirstTrack fills it and
     * nothing here clears it, so a repeated tap plays the cached track without a request. Genre
     * and mood ids share this one map.
     */
    private Map<String, BoxTrack> trackMap = new HashMap<>();

    /**
     * Ids of the last loaded mood and genre lists, rebuilt on each response. Below API 24 they
     * stay empty, because the fill uses List.forEach behind a version check.
     */
    private List<String> moodIds = new ArrayList<>();
    private List<String> geneIds = new ArrayList<>();

    public static BoxChildRadioFragment newInstance() {
        return new BoxChildRadioFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later onCreateView returns the existing root instead of inflating again, so initView
        // and its adapters are set up once per fragment instance.
        if(mBinding == null) {
            mBinding = FragmentBoxRadioBinding.inflate(getLayoutInflater());
            mContext = requireContext();
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lets MusicManager deliver @MusicView state to onStateChanged; onDetach
        // undoes it.
        MusicManager.getInstance().attach(this);
        // Both station lists are requested here and again by currentFresh; their callbacks write
        // into mBinding and the adapters.
        getRadioGenre();
        getRadioMoon();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }


    private void initView() {
        mBinding.genreMoreLayout.setOnClickListener(this);
        mBinding.moodMoreLayout.setOnClickListener(this);
        mBinding.styleMoreLayout.setOnClickListener(this);

        GridLayoutManager genreLayoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerGenre.setLayoutManager(genreLayoutManager);
        // With no item animator, list and play-state updates redraw without RecyclerView's default
        // change animations.
        mBinding.recyclerGenre.setItemAnimator(null);
        genreAdapter = new BoxGenreAdapter(mContext);
        // Only the genre adapter receives the drawables from initDrawables, and only while its
        // list is still empty.
        if (genreAdapter.drawables.isEmpty()) {
            genreAdapter.drawables.addAll(BoxGenreAdapter.initDrawables(mContext));
        }
        // 35 for genre and 34 for mood are the same codes that the matching "more" tile sends to
        // KKBoxListActivity.
        genreAdapter.setType(35);
        genreAdapter.setItemClickListener((genre, position) -> {
            // A tap on the tile that is already selected calls startDetailActivity2 and neither
            // refetches nor replays.
            if (position == genreAdapter.getSelectPosition()) {
                PlaylistImageUtil.startDetailActivity2();
                return;
            }
            mBinding.pbLoad.setVisibility(View.VISIBLE);
            // A cache hit plays at once; a miss fetches first, and getFirstTrack calls play on
            // success. Type 8 selects the genre track request and is also passed on to playMusic.
            if (trackMap.containsKey(genre.getId())) {
                play(genre.getId(), 8);
            } else {
                getFirstTrack(genre.getId(), 8);
            }
        });
        mBinding.recyclerGenre.setAdapter(genreAdapter);

        GridLayoutManager moodLayoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerMood.setLayoutManager(moodLayoutManager);
        mBinding.recyclerMood.setItemAnimator(null);
        moodAdapter = new BoxGenreAdapter(mContext);
        moodAdapter.setType(34);
        // Same flow as the genre grid but with type 9, which makes getFirstTrack use the mood
        // track request.
        moodAdapter.setItemClickListener((genre, position) -> {
            if (position == moodAdapter.getSelectPosition()) {
                PlaylistImageUtil.startDetailActivity2();
                return;
            }
            mBinding.pbLoad.setVisibility(View.VISIBLE);
            if (trackMap.containsKey(genre.getId())) {
                play(genre.getId(), 9);
            } else {
                getFirstTrack(genre.getId(), 9);
            }
        });
        mBinding.recyclerMood.setAdapter(moodAdapter);
    }

    /**
     * Hides pbLoad first so that both the cached and the fetched path clear it, then returns
     * without playing when no track is cached for itemId. Otherwise it passes the type, the
     * station id and the cached track id to playMusic, e.g. station "g1" with cached track "t5"
     * gives playMusic(8, "g1", false, false, "t5").
     */
    private void play(String itemId, int type) {
        mBinding.pbLoad.setVisibility(View.GONE);
        if(trackMap.get(itemId) == null){
            return;
        }
        playMusic(type, itemId, false, false, trackMap.get(itemId).getId());
        PlaylistImageUtil.startDetailActivity();
    }

    /**
     * Type 8 calls getGenreStationTracks and any other value calls getMoodStationTracks. When the
     * body's track list is non-empty, only its element 0 is cached. A null body, null tracks, an
     * empty list or a failed call hides pbLoad and plays nothing.
     */
    private void getFirstTrack(String id, final int type) {
        KKBoxDataApi api = KKBoxDataApi.getInstance(getContext());
        (type == 8 ? api.getGenreStationTracks(id) : api.getMoodStationTracks(id)).enqueue(new Callback<BoxRadioInfo>() {
            @Override
            public void onResponse(Call<BoxRadioInfo> call, Response<BoxRadioInfo> response) {
                BoxRadioInfo info = response.body();
                if (info != null && info.getTracks() != null && !info.getTracks().getData().isEmpty()) {
                    // The put must come before play, which reads the track back from trackMap and
                    // returns if it is absent.
                    trackMap.put(id, info.getTracks().getData().get(0));
                    play(id, type);
                } else {
                    mBinding.pbLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BoxRadioInfo> call, Throwable t) {
                mBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void currentFresh(){
        super.currentFresh();
        // mBinding is null until the first onCreateView, so the scroll and progress steps are
        // skipped then, while the two reloads still run.
        if(mBinding != null) {
            mBinding.scrollView.smoothScrollTo(0, 0);
            // Each of the two responses hides pbLoad, so it disappears when the first of them
            // returns.
            mBinding.pbLoad.setVisibility(View.VISIBLE);
        }
        getRadioGenre();
        getRadioMoon();
    }

    private boolean isMoodType(String id) {
        return moodIds.contains(id);
    }

    /**
     * Requests mood stations with the arguments 0 and 20 and loads the result into moodAdapter.
     */
    private void getRadioMoon() {
        KKBoxDataApi.getInstance(requireContext()).getMoodStations(0, 20).enqueue(new Callback<BoxGenreQuery>() {
            @Override
            public void onResponse(Call<BoxGenreQuery> call, Response<BoxGenreQuery> response) {
                // An exception while binding is only printed; pbLoad is still hidden below.
                try {
                    BoxGenreQuery genreQuery = response.body();
                    // tvMood is shown whenever the body and its data are non-null, even for an
                    // empty list; otherwise its visibility is left as it was.
                    if (genreQuery != null && genreQuery.getData() != null) {
                        mBinding.tvMood.setVisibility(View.VISIBLE);
                        moodAdapter.setList(genreQuery.getData());
                        moodIds.clear();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            genreQuery.getData().forEach(genre -> {
                                moodIds.add(genre.getId());
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BoxGenreQuery> call, Throwable t) {
                mBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Mirrors getRadioMoon for genre stations, filling genreAdapter, tvGenre and geneIds.
     */
    private void getRadioGenre() {
        KKBoxDataApi.getInstance(requireContext()).getGenreStations(0, 20).enqueue(new Callback<BoxGenreQuery>() {
            @Override
            public void onResponse(Call<BoxGenreQuery> call, Response<BoxGenreQuery> response) {
                try {
                    BoxGenreQuery genreQuery = response.body();
                    if (genreQuery != null && genreQuery.getData() != null) {
                        mBinding.tvGenre.setVisibility(View.VISIBLE);
                        genreAdapter.setList(genreQuery.getData());
                        geneIds.clear();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            genreQuery.getData().forEach(genre -> {
                                geneIds.add(genre.getId());
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BoxGenreQuery> call, Throwable t) {
                mBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the state in MusicManager and forwards it to each adapter; the null checks cover
     * calls that arrive before initView has created the adapters.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if(moodAdapter != null) {
            moodAdapter.setPlayState(musicState);
        }
        if(genreAdapter != null) {
            genreAdapter.setPlayState(musicState);
        }
    }

    @Override
    public void onClick(View v) {
        // Each "more" tile opens KKBoxListActivity with a title and a type: genre sends 35, mood
        // sends 34, and style sends 33 with the box_mood title.
        int id = v.getId();
        if (id == R.id.genre_more_layout) {
            getContext().startActivity(new Intent(getContext(), KKBoxListActivity.class)
                    .putExtra("title", getString(R.string.box_genre))
                    .putExtra("type", 35));
        } else if (id == R.id.mood_more_layout) {
            getContext().startActivity(new Intent(getContext(), KKBoxListActivity.class)
                    .putExtra("title", getString(R.string.box_mood))
                    .putExtra("type", 34));
        } else if (id == R.id.style_more_layout) {
            getContext().startActivity(new Intent(getContext(), KKBoxListActivity.class)
                    .putExtra("title", getString(R.string.box_mood))
                    .putExtra("type", 33));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
