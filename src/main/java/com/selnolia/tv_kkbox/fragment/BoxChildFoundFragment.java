/*
 * Fills a vertical list of home sections from several asynchronous KKBoxDataApi requests, and
 * starts playback when an item's play action fires. Each request callback writes into shared
 * fields (cardDataList and the three section beans), then advances the shared count and posts it
 * through countData. The countData observer rebuilds the section list once six callbacks have
 * landed, or shows errerMsg when the user-info call fails. A play request looks up a cached first
 * track in trackMap; when none is cached it asks FoundVm to fetch one, and FoundVm's LiveData
 * observers cache that track and start playback.
 */
package com.selnolia.tv_kkbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxHomeListBean;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistTheme;
import com.selnolia.kkboxapi.bean.BoxSeedTrack;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.kkboxapi.bean.BoxUser;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxLoginActivity;
import com.selnolia.tv_kkbox.activity.KKBoxMainActivity;
import com.selnolia.tv_kkbox.adapter.BoxHomeAdapter;
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment;
import com.selnolia.tv_kkbox.databinding.FragmentBoxFoundBinding;
import com.selnolia.tv_kkbox.util.ToastUtils;
import com.selnolia.tv_kkbox.viewmodel.FoundVm;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxChildFoundFragment extends KKBoxBaseFragment implements View.OnClickListener {
    /**
     * Card row data: index 0 holds the user's name, avatar and favourite count, index 1 the
     * daily-recommended card, and new-hit playlists are appended after these two.
     */
    private List<BoxPlaylist> cardDataList = new ArrayList<>();
    private BoxHomeListBean cardBean;
    private BoxHomeListBean homeNewBean;
    private BoxHomeListBean homePlayBean;
    private BoxHomeListBean homeHistoryBean;
    /**
     * Every load callback posts the new value of count here, and the observer in initView decides
     * from it when the list is ready; the value -1 signals a user-info failure instead of a tally.
     */
    private MutableLiveData<Integer> countData = new MutableLiveData<>();
    private volatile int count = 0;
    private FragmentBoxFoundBinding mBinding;
    /**
     * First track of each playlist, keyed by playlist id or by recommendID, so a second press
     * plays at once without another request.
     */
    private Map<String, BoxTrack> trackMap = new HashMap<>();
    /**
     * Key for the daily-recommended card, used both in trackMap and as that card's id.
     */
    private String recommendID = "recommend";
    private List<BoxHomeListBean> boxHomeListBeans = new ArrayList<>();
    private BoxHomeAdapter homeAdapter;
    private FoundVm foundVm;
    /**
     * Message from the last failed user-info request, shown by the -1 branch of the countData
     * observer.
     */
    private String errerMsg = "";

    public static BoxChildFoundFragment newInstance() {
        return new BoxChildFoundFragment();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers with MusicManager here and unregisters in onDetach, so the two calls stay
        // paired over the fragment's attachment.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView, with its observers and the
        // first load, runs only once per fragment instance.
        if (mBinding == null) {
            mBinding = FragmentBoxFoundBinding.inflate(getLayoutInflater());
            initView();
        }
        return mBinding.getRoot();
    }


    private void playBoxMusic(String playId) {
        // Passes type 1 for the daily-recommended key and 2 for any playlist; trackMap must
        // already hold playId, which the play listener checks and both observers below ensure by
        // storing the track first.
        playMusic(playId.equals(recommendID) ? 1 : 2, playId, false, false, trackMap.get(playId).getId());
    }

    private void initView() {
        foundVm = new ViewModelProvider(requireActivity()).get(FoundVm.class);
        // Result of FoundVm.getPlaylistTracks: its first track is cached under the playlist id,
        // then played.
        foundVm.getNewData().observe(this, trackQuery -> {
            mBinding.pbLoad.setVisibility(View.GONE);
            trackMap.put(trackQuery.getPlayId(), trackQuery.getData().get(0));
            playBoxMusic(trackQuery.getPlayId());
        });
        // Result of FoundVm.getDailyRecommended, cached under recommendID whatever id the query
        // itself carries.
        foundVm.getRecommendData().observe(this, trackQuery -> {
            mBinding.pbLoad.setVisibility(View.GONE);
            BoxTrack track = trackQuery.getData().get(0);
            trackMap.put(recommendID, track);
            playBoxMusic(recommendID);
        });
        homeAdapter = new BoxHomeAdapter(Collections.emptyList(), requireContext());
        homeAdapter.setItemType(0);
        homeAdapter.setOnPlayListener(new BoxHomeAdapter.OnPlayListener() {
            @Override
            public void play(BoxPlaylist data) {
                String key;
                // A card without an id is treated as the daily-recommended card.
                if (data.getId() == null) {
                    key = recommendID;
                } else {
                    key = data.getId();
                }
                if (trackMap.containsKey(key)) {
                    playBoxMusic(key);
                } else {
                    mBinding.pbLoad.setVisibility(View.VISIBLE);
                    // The FoundVm request runs on a pool thread; its result comes back through the
                    // two LiveData observers above, which also hide the progress bar.
                    Executors.newCachedThreadPool().execute(() -> {
                        // The daily-recommended card is recognised by the title
                        // getDailyRecommended gives it, not by its id.
                        if (getString(R.string.daily_recommended).equals(data.getTitle())) {
                            foundVm.getDailyRecommended(requireContext());
                        } else {
                            foundVm.getPlaylistTracks(requireContext(), key);
                        }
                    });
                }
            }

            @Override
            public void setSelectedPos(int pos) {
                ((KKBoxMainActivity) requireActivity()).setSelectedPos(pos);
            }
        });
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        mBinding.rlContent.setLayoutManager(layoutManager);
        mBinding.rlContent.setAdapter(homeAdapter);
        // Two placeholders for card 0 and card 1, added before refresh() starts the requests whose
        // callbacks call get(0) and get(1).
        cardDataList.add(new BoxPlaylist());
        cardDataList.add(new BoxPlaylist());
        countData.observe(this, integer -> {
            // Six is the number of calls refresh() starts. The first load also counts getNewMusic,
            // so with all seven answering the list is built at 6 and rebuilt at 7, picking up new
            // hits that arrived last. After currentFresh resets count, the list is built once, at
            // 6. A user-info failure posts -1 without advancing count, so later callbacks carry on
            // from the previous tally.
            if (integer >= 6) {
                uiHandler.post(() -> mBinding.pbLoad.setVisibility(View.GONE));
                cardBean = new BoxHomeListBean(cardDataList, null, null);
                boxHomeListBeans.clear();
                // Section order is card row, session playlists, history, new themes. A section
                // whose request failed is added as null on the first load, or as the bean left
                // from an earlier load.
                boxHomeListBeans.add(cardBean);
                boxHomeListBeans.add(homePlayBean);
                boxHomeListBeans.add(homeHistoryBean);
                boxHomeListBeans.add(homeNewBean);
                homeAdapter.submitList(boxHomeListBeans);
                try {
                    uiHandler.post(() -> {
                        if (homeAdapter != null) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (integer == -1) {
                uiHandler.post(() -> {
                    mBinding.pbLoad.setVisibility(View.GONE);
                    ToastUtils.toastLong(requireContext(), errerMsg);
                });

            }
        });
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        refresh();
        getNewMusic();
    }


    private void refresh() {
        // Restarts the tally so the observer waits for six fresh callbacks; getNewMusic is not
        // repeated here, so the cards it appended on the first load stay in cardDataList.
        count = 0;
        getUserInfo();
        getFavoriteTracks();
        getDailyRecommended();
        getSessionPlaylists();
        getHistoryTracks();
        getNewThemePlaylists();
    }

    @Override
    public void currentFresh() {
        super.currentFresh();
        if (mBinding != null) {
            // Scrolls back to the first section and shows progress before reloading.
            mBinding.rlContent.smoothScrollToPosition(0);
            mBinding.pbLoad.setVisibility(View.VISIBLE);
        }
        refresh();
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private void play(BoxPlaylist data, int type) {
        try {
            if (type == 1) {
                playMusic(1, data.getId(), false, false, data.getTracks().getData().get(0).getId());
            } else {
                mBinding.pbLoad.setVisibility(View.VISIBLE);
                KKBoxDataApi.getInstance(requireContext())
                        .getTrackListByPlaylistId(data.getId(), 0, 1)
                        .enqueue(new Callback<BoxTrackQuery>() {
                            @Override
                            public void onResponse(Call<BoxTrackQuery> call, Response<BoxTrackQuery> response) {
                                try {
                                    BoxTrackQuery trackQuery = response.body();
                                    if (trackQuery != null && trackQuery.getData().size() > 0) {
                                        playMusic(2, data.getId(), false, false, trackQuery.getData().get(0).getId());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mBinding.pbLoad.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<BoxTrackQuery> call, Throwable t) {
                                mBinding.pbLoad.setVisibility(View.GONE);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void getFavoriteTracks() {
        KKBoxDataApi.getInstance(getContext()).getFavoriteTracks(0, 1).enqueue(new Callback<BoxTrackQuery>() {
            @Override
            public void onResponse(Call<BoxTrackQuery> call, Response<BoxTrackQuery> response) {
                try {
                    BoxTrackQuery data = response.body();
                    if (data != null) {
                        // Card 0 is shared with getUserInfo: this callback sets the favourite
                        // total as its description, while that one sets the name and images.
                        BoxPlaylist byteFavoriteCount = cardDataList.get(0);
                        byteFavoriteCount.setDescription(String.valueOf(data.getSummary().getTotal()));
                        byteFavoriteCount.setTracks(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                countData.setValue(++count);
                checkLogin();
            }

            @Override
            public void onFailure(Call<BoxTrackQuery> call, Throwable t) {
                // A failure still advances the tally, so the list is built with card 0 lacking
                // favourites.
                countData.setValue(++count);
            }
        });
    }

    private void getNewMusic() {
        KKBoxDataApi.getInstance(getContext()).getNewHitsPlaylists().enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                BoxPlaylistQuery data = response.body();
                if (data != null && data.getData() != null) {
                    cardDataList.addAll(data.getData());
                }
                // Only a successful response advances the tally here; a failure leaves the first
                // load one short of seven, which still reaches six when all of refresh's calls
                // answer.
                countData.setValue(++count);
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {

            }
        });
    }

    private void getUserInfo() {
        KKBoxDataApi.getInstance(getContext()).getMe().enqueue(new Callback<BoxUser>() {
            @Override
            public void onResponse(Call<BoxUser> call, Response<BoxUser> response) {
                try {
                    BoxUser me = response.body();
                    if (me != null) {
                        BoxPlaylist byteUserInfo = cardDataList.get(0);
                        byteUserInfo.setTitle(me.getName());
                        byteUserInfo.setImages(me.getImages());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                countData.setValue(++count);
                checkLogin();
            }

            @Override
            public void onFailure(Call<BoxUser> call, Throwable t) {
                errerMsg = t.getMessage();
                // Posts -1 without touching count; the observer then hides progress and shows
                // errerMsg.
                countData.setValue(-1);
            }
        });
    }

    private void getNewThemePlaylists() {
        KKBoxDataApi.getInstance(getContext()).getNewThemePlaylists(0, 10).enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                try {
                    BoxPlaylistQuery data = response.body();
                    if (data != null) {
                        // Rebuilt on every successful load under the box_new_theme title.
                        homeNewBean = new BoxHomeListBean(data.getData(), getString(R.string.box_new_theme), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                countData.setValue(++count);
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
                countData.setValue(++count);
            }
        });
    }

    private void getHistoryTracks() {
        KKBoxDataApi.getInstance(getContext()).getRecommendedSeedTracks(0, 10).enqueue(new Callback<BoxSeedTrack>() {
            @Override
            public void onResponse(Call<BoxSeedTrack> call, Response<BoxSeedTrack> response) {
                try {
                    BoxSeedTrack data = response.body();
                    if (data != null && data.getSeedTracks() != null) {
                        // Seed tracks form the history section, so this bean carries a track list
                        // instead of playlists.
                        homeHistoryBean = new BoxHomeListBean(null, getString(R.string.box_your_history), data.getSeedTracks().getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                countData.setValue(++count);
            }

            @Override
            public void onFailure(Call<BoxSeedTrack> call, Throwable t) {
                countData.setValue(++count);
            }
        });
    }

    private void getSessionPlaylists() {
        KKBoxDataApi.getInstance(getContext()).getSessionPlaylists(0, 10).enqueue(new Callback<BoxPlaylistTheme>() {
            @Override
            public void onResponse(Call<BoxPlaylistTheme> call, Response<BoxPlaylistTheme> response) {
                try {
                    BoxPlaylistTheme data = response.body();
                    if (data != null) {
                        // The server's greeting becomes the section title.
                        homePlayBean = new BoxHomeListBean(data.getData(), data.getGreeting(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                countData.setValue(++count);
            }

            @Override
            public void onFailure(Call<BoxPlaylistTheme> call, Throwable t) {
                countData.setValue(++count);
            }
        });
    }

    private void getDailyRecommended() {

        KKBoxDataApi.getInstance(getContext()).getDailyRecommendedTracks(0, 1).enqueue(new Callback<BoxTrackQuery>() {
            @Override
            public void onResponse(Call<BoxTrackQuery> call, Response<BoxTrackQuery> response) {
                try {
                    BoxTrackQuery data = response.body();
                    if (data != null && data.getData() != null) {
                        // An empty track list throws at get(0); the catch swallows it and card 1
                        // keeps its previous content, while count still advances.
                        BoxTrack track = data.getData().get(0);
                        BoxPlaylist home = cardDataList.get(1);
                        // The recommendID id and the daily_recommended title together let the play
                        // listener route this card to FoundVm.getDailyRecommended.
                        home.setId(recommendID);
                        home.setImages(track.getAlbum().getImages());
                        home.setTitle(getString(R.string.daily_recommended));
                        home.setDescription(getString(R.string.box_playlist));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                countData.setValue(++count);
            }

            @Override
            public void onFailure(Call<BoxTrackQuery> call, Throwable t) {
                countData.setValue(++count);
            }
        });
    }


    @MusicView
    public void onStateChanged(MusicState musicState) {
        // Stores the new state in MusicManager and forwards it to the adapter so it can show the
        // play state.
        MusicManager.getInstance().setMusicState(musicState);
        homeAdapter.setPlayState(musicState);
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public void checkLogin() {
        // Reached after each user-info or favourites response, so it can run twice per load; the
        // isFinishing test stops the second call from starting the login page again once the first
        // has finished the activity.
        if (!KKBoxConfig.isLogin(getContext()) && !requireActivity().isFinishing()) {
            //没登录
            //跳转到登录页面
            startActivity(new Intent(requireActivity(), KKBoxLoginActivity.class));
            requireActivity().finish();
        }
    }
}
