/*
 * Builds the recommendation home page as a vertical list of card shelves, with pull-to-refresh and
 * play-state highlighting. One home request yields a list that starts with a fixed shelf of four
 * entry cards, followed by the returned shelves and placeholder shelves for a user playlist (when
 * present), new albums and new songs. Follow-up requests then fill or patch those slots by index,
 * and recommendPos locates the user-playlist slot. Card taps come back through the adapter
 * listener to start playback or open the chart. The fragment registers with MusicManager from
 * onAttach to onDestroy so player state reaches the adapter, and setPlayInfo re-applies the stored
 * state after slots are replaced.
 */
package com.zalnorel.qqmusic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicRankActivity;
import com.zalnorel.qqmusic.adapter.QQHomeAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicBaseRecyclerBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.pad.QQPadRankFragment;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.util.RefreshUtils;
import com.zalnorel.qqmusic.view.CustomClassicsFooter;
import com.zalnorel.qqmusic.view.CustomClassicsHeader;
import com.zalnorel.qqmusic.viewmodel.QQHomeViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Card;
import com.tencent.qqmusic.openapisdk.model.HomepageRecommendation;
import com.tencent.qqmusic.openapisdk.model.Rank;
import com.tencent.qqmusic.openapisdk.model.RcItem;
import com.tencent.qqmusic.openapisdk.model.Shelf;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class QQMusicHomeRecommendFragment extends QQMusicBaseFragment {

    private QQHomeViewModel viewModel;
    private QqmusicBaseRecyclerBinding binding;
    private QQHomeAdapter adapter;
    /**
     * Songs from the personal recommendation result, played when the type-27 card is confirmed;
     * unplayable entries are filtered at play time, not here.
     */
    private List<SongInfo> youLikeSongs = new ArrayList<>();
    /**
     * Passed to the rank screen when a type-15 card is confirmed.
     */
    private Rank chartRank;
    /**
     * Adapter index of the user-playlist shelf, or of the last shelf before the placeholders when
     * there is none. The new-album and new-song shelves sit at +1 and +2.
     */
    private int recommendPos = -1;

    /**
     * Converted from dp for the list's bottom padding, and passed without conversion as the footer
     * inset.
     */
    private int paddingBottom = 100;
    /**
     * First RcItem from the last home result that carried one; its dirName titles the
     * user-playlist shelf.
     */
    private RcItem userRcItem;

    public static QQMusicHomeRecommendFragment newInstance() {
        return new QQMusicHomeRecommendFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QQHomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QqmusicBaseRecyclerBinding.inflate(getLayoutInflater());
        // Wiring and the first home request happen here, on every view creation.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        adapter = new QQHomeAdapter();
        adapter.setFragmentListener(listener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(getContext(), paddingBottom));
        binding.recyclerView.setAdapter(adapter);

        CustomClassicsHeader customClassicsHeader = new CustomClassicsHeader(getContext());
        customClassicsHeader.setEnableLastTime(false);
        RefreshUtils.setFavoriteClassicsHeader(binding.refreshLayout, customClassicsHeader, 0);
        binding.refreshLayout.setRefreshHeader(customClassicsHeader);
        binding.refreshLayout.setRefreshFooter(new CustomClassicsFooter(getContext())
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(12)
                .setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.qq_subtitle_text_color)));
        binding.refreshLayout.setFooterInsetStart(paddingBottom);
        // Load-more is switched off and marked as exhausted, so only pull-down refresh reloads the
        // page, through getHomeRecommend.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                viewModel.getHomeRecommend(getContext());
            }
        });
        viewModel.getHomeRecommendResult().observe(getViewLifecycleOwner(), new Observer<HomepageRecommendation>() {
            @Override
            public void onChanged(HomepageRecommendation homepageRecommendation) {
                binding.pbLoad.setVisibility(View.GONE);

                List<Shelf> list = new ArrayList<>();

                //ai推荐
                List<Card> aiList = new ArrayList<>();
                // Fixed first shelf of four entry cards with types 27, 26, 34 and 33 and no song
                // data. Slots 0 and 2 are later replaced by the personal-song and AI-card
                // observers, which rely on this order.
                aiList.add(new Card(0, "", "", "-100", "", "猜你喜欢", 27, 0, null));
                aiList.add(new Card(0, "", "", "-100", "", "每日30首", 26, 0, null));
                aiList.add(new Card(0, "", "", "-100", "", "百万收藏", 34, 0, null));
                aiList.add(new Card(0, "", "", "-100", "", "排行榜", 33, 0, null));
                list.add(new Shelf(aiList, ""));
                // A null result still yields a list: the fixed shelf plus the placeholders.
                if (homepageRecommendation != null)
                    list.addAll(homepageRecommendation.getShelfList());
                // Example: 3 returned shelves make 4 entries, so recommendPos is 3. With an RcItem
                // it becomes 4, the user shelf goes to 4, new albums to 5 and new songs to 6.
                // Without one, new albums land at 4 and new songs at 5, still +1 and +2. A null
                // result gives 0.
                recommendPos = list.size() - 1;
                if (homepageRecommendation != null && !homepageRecommendation.getRcItemList().isEmpty()) {
                    // Only the first RcItem is used; the first 20 songs of its playlist (offset 0)
                    // are requested to fill the placeholder added here.
                    RcItem rcItem = homepageRecommendation.getRcItemList().get(0);
                    if (rcItem != null) {
                        userRcItem = rcItem;
                        recommendPos++;
                        list.add(new Shelf(getEmptyList(true), userRcItem == null ? getContext().getString(R.string.qq_new_song) : userRcItem.getDirName()));
                        viewModel.getUserRecommendSongList(getContext(), rcItem.getDissId() + "", 0, 20);
                    }
                }
                //新碟首发
                list.add(new Shelf(getEmptyList(false), "新碟首发"));
                //新歌首发
                list.add(new Shelf(getEmptyList(true), "新歌首发"));
                // The adapter receives the list with its placeholders; the follow-up requests
                // below fill them in as their results arrive.
                adapter.setList(list);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.pbLoad.setVisibility(View.GONE);

                // These four requests feed the observers below, which patch card 0, card 2, and
                // the slots at recommendPos+1 and +2.
                viewModel.getRecommendPersonalSong(getContext());
                viewModel.getAIFolderList(getContext());
                viewModel.getNewAlbumByArea(getContext(), 1, 0, 12, -1);
                viewModel.getRecommendNewSong(getContext(), 1);
            }
        });

        adapter.setListener(new QQDialogClickListener<Integer>() {
            @Override
            public void onClick(boolean confirm, Integer type) {
                try {
                    // True means a card was chosen and type is its card type, of which only 27 and
                    // 15 act; false toggles play and pause of the current player.
                    if (confirm) {
                        if (type == 27) {
                            List<Long> ids = new ArrayList<>();
                            List<String> mids = new ArrayList<>();
                            for (SongInfo songInfo : youLikeSongs) {
                                // Only songs whose unplayable code is 0 are queued, and ids and
                                // mids are added together so they stay aligned index by index.
                                if (songInfo.getUnPlayableCode() == 0) {
                                    ids.add(songInfo.getSongId());
                                    mids.add(songInfo.getSongMid());
                                }
                            }
                            QQMusicPlayTool.playMusicList(getContext(), 14, ids, mids, -1);
                        } else if (type == 15) {
                            // When getOrientation is true, a separate rank activity opens with the
                            // rank as JSON. Otherwise the pad rank fragment is shown, through
                            // listener when one is set and through the pad main fragment when it
                            // is not.
                            if (OrientationUtil.getOrientation()) {
                                getContext().startActivity(new Intent(getContext(), QQMusicRankActivity.class).putExtra("rank", JsonUtils.toJson(chartRank)));
                            } else {
                                try {
                                    if (listener == null)
                                        QQPadMainFragment.getInstance().addFragment(QQPadRankFragment.newInstance(chartRank));
                                    else
                                        listener.onSwitchFragment(QQPadRankFragment.newInstance(chartRank).setListener(listener));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        MusicManager.getInstance().async().playOrPause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.getRecommendPersonalSongResult().observe(getViewLifecycleOwner(), new Observer<List<SongInfo>>() {
            @Override
            public void onChanged(List<SongInfo> songInfoList) {
                try {
                    youLikeSongs = songInfoList;
                    // Card 0 is rebuilt as the same type-27 card carrying the first song and is
                    // redrawn with notifyItemChanged(0).
                    SongInfo songInfo = QQNormalUtils.getOrNull(youLikeSongs, 0);
                    Shelf shelf = adapter.getItem(0);
                    if (shelf != null && !shelf.getCardList().isEmpty()) {
                        shelf.getCardList().set(0, new Card(0, "", "", "-100", "", "猜你喜欢", 27, 0, songInfo));
                        adapter.notifyItemChanged(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.getAiCard().observe(getViewLifecycleOwner(), new Observer<Card>() {
            @Override
            public void onChanged(Card card) {
                if (card != null) {
                    try {
                        Shelf shelf = adapter.getItem(0);
                        if (shelf != null && !shelf.getCardList().isEmpty()) {
                            // Index 2 is the third entry card, the type-34 slot; after a home
                            // load, item 0 is the fixed shelf with four cards.
                            shelf.getCardList().set(2, card);
                            // rebound, so the card's touch opens this folder
                            adapter.notifyItemChanged(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        viewModel.getNewAlbumListResult().observe(getViewLifecycleOwner(), new Observer<Shelf>() {
            @Override
            public void onChanged(Shelf shelf) {
                try {
                    if (adapter != null && shelf != null) {
                        // A null shelf leaves the placeholder in place; play info is re-applied
                        // either way so the highlight also covers the new cards.
                        adapter.setItem(recommendPos + 1, shelf);
                    }
                    setPlayInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.getNewSongListResult().observe(getViewLifecycleOwner(), new Observer<Shelf>() {
            @Override
            public void onChanged(Shelf shelf) {
                try {
                    if (adapter != null && shelf != null) {
                        // Same slot logic as new albums, one position further down.
                        adapter.setItem(recommendPos + 2, shelf);
                    }
                    setPlayInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.getUserSongs().observe(getViewLifecycleOwner(), new Observer<List<Card>>() {
            @Override
            public void onChanged(List<Card> cards) {
                try {
                    // A null or empty result keeps the three placeholder cards; otherwise the
                    // shelf is rebuilt under the RcItem's dirName.
                    if (adapter != null && !(cards == null || cards.isEmpty())) {
                        Shelf shelf = new Shelf(cards, userRcItem == null ? getContext().getString(R.string.qq_new_song) : userRcItem.getDirName());
                        adapter.setItem(recommendPos, shelf);
                        setPlayInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The progress bar stays visible until the first home result arrives.
        binding.pbLoad.setVisibility(View.VISIBLE);
        viewModel.getHomeRecommend(getContext());
    }

    /**
     * Receives player state from MusicManager while attached and stores it so setPlayInfo can read
     * it back later, then pushes the playing track and state to the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (adapter != null) {
            adapter.setCurrentMusic(musicState.getPlayingMusic());
            adapter.setPlayState(musicState.getState());
        }
    }

    /**
     * Re-applies the stored player state after shelves change. It returns early without an adapter
     * or a stored state, and clears the highlight with -1 when no track is playing or the track is
     * not a QQ one.
     */
    private void setPlayInfo() {
        try {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (adapter == null || musicState == null)
                return;
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic == null || !playingMusic.isQQMusic())
                adapter.setCurrentPlayItem(-1);
            else {
                adapter.setPlayState(musicState.getState());
                adapter.setCurrentMusic(playingMusic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns three placeholder cards that share one SongInfo: type 200 for song shelves, with
     * empty name and singer set, or type 500 for album shelves, where the SongInfo is left blank.
     */
    public  List<Card> getEmptyList(boolean isSong) {
        List<Card> list = new ArrayList<>();
        SongInfo songInfo = new SongInfo();
        if (isSong) {
            songInfo.setSongName("");
            songInfo.setSingerName("");
        }
        Card card;
        card = new Card(0, "", "", "", "", "", isSong ? 200 : 500, 0, songInfo);
        list.add(card);
        card = new Card(0, "", "", "", "", "", isSong ? 200 : 500, 0, songInfo);
        list.add(card);
        card = new Card(0, "", "", "", "", "", isSong ? 200 : 500, 0, songInfo);
        list.add(card);
        return list;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with detach in onDestroy; between these calls onStateChanged may run before the
        // adapter exists, which is why it checks for null.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        MusicManager.getInstance().detach(this);
        super.onDestroy();
    }

    @Override
    public void beComeMemberReFresh() {
        super.beComeMemberReFresh();
        // binding is null before the first view is created; autoRefresh fires the refresh
        // listener, which requests the home page again.
        if (binding != null)
            binding.refreshLayout.autoRefresh();
    }
}
