/*
 * Builds a vertical list of discover sections, where each item's type picks one of four sections:
 * a five-entry shortcut grid, a horizontal row of recommended playlists, a vertical list of daily
 * recommended songs, and a horizontal row of radar playlists. Each section creates its own child
 * adapter on its first bind, wires its click handling there and starts one asynchronous fetch
 * whose callback fills that child adapter. Playback requests go to the device as OkGo GET calls
 * whose URLs are built from mDevice. Outside a NeteaseCloudActivity context, taps that would open
 * a screen are handed to playlistGridClickListener instead. The public music-state and favourite
 * setters only forward to the song-list child adapter.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.DiscoverItemBean;
import com.zalnorel.neteaseapi.bean.DiscoverModuleBean;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.NeteaseHiresContentActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastAllCategoryActivity;
import com.zalnorel.neteasecloud.activity.radio.NeteaseScenceRadioActivity;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistGridAdapter;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 发现入口适配器
 */
public class DiscoverEntriesAdapter extends BaseRecyclerAdapter<DiscoverItemBean, DiscoverEntriesAdapter.DiscoverEntriesViewHolder> {

    /**
     * Used to inflate views, read strings, start activities and show toasts; when it is a
     * NeteaseCloudActivity, taps open screens directly instead of going to
     * playlistGridClickListener.
     */
    private Context context;
    /**
     * Child adapter of the recommended-playlist section (type 1); it stays null until that section
     * is first bound, which is also when its data is requested.
     */
    private PlaylistGridAdapter playlistGridAdapter;
    /**
     * Child adapter of the radar-playlist section (type 3), filled by setRadarPlaylistData with at
     * most 20 playlists.
     */
    private PlaylistGridAdapter mRadarPlaylistGridAdapter;
    /**
     * Receives the taps that are not handled here by opening an activity; if it is null, those
     * taps do nothing.
     */
    private PlaylistGridClickListener playlistGridClickListener;
    private OnDiscoverEntriesMoreClickListener onDiscoverEntriesMoreClickListener;
    /**
     * Child adapter of the daily-recommend section (type 2); setMusicState and favorMusicInfo only
     * reach it after that section has been bound.
     */
    private MusicListAdapter musicListAdapter;
    /**
     * Target device: its address is the base of every playback request URL, and it is also handed
     * to MusicListAdapter.
     */
    private ZcpDevice mDevice;
    /**
     * Spacing values in pixels, computed once in the constructor and reused for the list padding
     * and item spacing of each section.
     */
    private int padding10;
    private int padding12;
    private int padding15;
    private int padding20;
    /**
     * Child adapter of the shortcut-grid section (type 0), created once with a fixed list of five
     * modules.
     */
    private DiscoverModuleAdapter discoverModuleAdapter;

    public DiscoverEntriesAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.mDevice = device;
        // When getOrientation() is true (the same branch that later opens MusicPlayingActivity
        // rather than the Land variant), sizes come from sw_ dimension resources; otherwise they
        // are converted from plain dp values.
        if (OrientationUtil.getOrientation()) {
            padding10 = Utils.getDisplayPixelSize(context, R.dimen.sw_10dp);
            padding12 = Utils.getDisplayPixelSize(context, R.dimen.sw_12dp);
            padding15 = Utils.getDisplayPixelSize(context, R.dimen.sw_15dp);
            padding20 = Utils.getDisplayPixelSize(context, R.dimen.sw_20dp);
        } else {
            padding10 = Utils.getDpSize(context, 10);
            padding12 = Utils.getDpSize(context, 12);
            padding15 = Utils.getDpSize(context, 15);
            padding20 = Utils.getDpSize(context, 20);
        }
    }

    public void setOnDiscoverEntriesMoreClickListener(OnDiscoverEntriesMoreClickListener onDiscoverEntriesMoreClickListener) {
        this.onDiscoverEntriesMoreClickListener = onDiscoverEntriesMoreClickListener;
    }

    public void setPlaylistGridClickListener(PlaylistGridClickListener playlistGridClickListener) {
        this.playlistGridClickListener = playlistGridClickListener;
    }

    /**
     * 收藏歌单
     *
     * @param playlist
     */
    public void updateRecommendPlaylist(Playlist playlist) {
        // Only the recommended-playlist row is updated; the radar row has its own adapter and is
        // left unchanged. Calls made before type 1 is bound are dropped.
        if (playlistGridAdapter != null)
            playlistGridAdapter.updatePlaylist(playlist);
    }

    /**
     * 设置正在播放音乐状态
     *
     * @param musicState
     */
    public void setMusicState(MusicState musicState) {
        if (musicListAdapter != null)
            musicListAdapter.setMusicState(musicState);
    }

    /**
     * 设置心动
     *
     * @param musicId
     * @param favored
     */
    public void favorMusicInfo(String musicId, boolean favored) {
        // Dropped while musicListAdapter is still null, that is, before the daily section has been
        // bound.
        if (musicListAdapter != null)
            musicListAdapter.favorMusicInfo(musicId, favored);
    }

    @Override
    public DiscoverEntriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every section type inflates the same layout; the type only changes how onBindViewHolder
        // sets up the title, the background and the inner list.
        return new DiscoverEntriesViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_discover_entries, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the section type as the view type means holders are only recycled within the
        // same section, so each holder's inner list keeps the adapter that was set up for its
        // section.
        return getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(DiscoverEntriesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        DiscoverItemBean data = getItem(position);

        // Set again on every bind, so the listener receives the bean at this position. The more
        // label is visible only for types 1 and 2, so in practice only those sections report taps.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoverEntriesMoreClickListener != null) {
                    onDiscoverEntriesMoreClickListener.onMoreItemClick(data);
                }
            }
        });

        // Types 0 to 3 each select a section; any other type leaves the holder's views as they
        // were inflated.
        switch (data.getType()) {
            case 0:
                //发现模块
                ThemeManager.getInstance().setBackgroundResource(holder.bgLayout, R.attr.netease_discover_item_bg_corner);
                holder.more.setVisibility(View.INVISIBLE);
                holder.titleLayout.setVisibility(View.GONE);
                holder.title.setText("");
                // Setup runs once per adapter instance. Later binds of this section skip it and
                // rely on holder.list still holding discoverModuleAdapter.
                if (discoverModuleAdapter == null) {
                    this.discoverModuleAdapter = new DiscoverModuleAdapter(context);
                    // Five columns for five modules puts all the shortcuts in a single row.
                    holder.list.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
                    holder.list.setAdapter(discoverModuleAdapter);
                    if (OrientationUtil.getOrientation()) {
                        holder.list.setPadding(padding10, 0, padding10, 0);
                    } else {
                        holder.list.setPadding(padding15, 0, padding15, 0);
                    }
                    holder.list.setClipToPadding(true);
                    // The module type numbers 0 to 4 must match both the icon switch in
                    // DiscoverModuleAdapter and the click switch below.
                    List<DiscoverModuleBean> list = new ArrayList<>();
                    list.add(new DiscoverModuleBean(0, context.getString(R.string.netease_private_fm), context.getString(R.string.netease_private_fm_tips)));
                    list.add(new DiscoverModuleBean(1, context.getString(R.string.netease_scence_radio), context.getString(R.string.netease_scence_radio_tips)));
                    list.add(new DiscoverModuleBean(2, context.getString(R.string.netease_hot_artists), context.getString(R.string.netease_hot_artists_tips)));
                    list.add(new DiscoverModuleBean(3, context.getString(R.string.netease_podcast_audio_book), ""));
                    list.add(new DiscoverModuleBean(4, "Hi-Res专区", "畅享临场级音乐体验"));
                    discoverModuleAdapter.setList(list);
                    discoverModuleAdapter.setOnItemClickListener(new OnItemClickListener<DiscoverModuleBean>() {
                        @Override
                        public void onItemClick(View view, List<DiscoverModuleBean> list, int i) {
                            int type = list.get(i).getType();
                            // Inside NeteaseCloudActivity each module acts directly. In any other
                            // context only the private FM is played here, and types 1 to 4 are
                            // forwarded to the listener.
                            if (context instanceof NeteaseCloudActivity) {
                                switch (type) {
                                    case 0:
                                        //播放私人fm
                                        playNeteasePrivateFmSongList(false);
                                        break;
                                    case 1:
                                        //场景电台
                                        Intent intent1 = new Intent(context, NeteaseScenceRadioActivity.class);
                                        context.startActivity(intent1);
                                        break;
                                    case 2:
                                        //热门歌手
                                        Intent intent2 = new Intent(context, NeteaseArtistActivity.class);
                                        context.startActivity(intent2);
                                        break;
                                    case 3:
                                        //电台
                                        Intent intent4 = new Intent(context, NeteasePodcastAllCategoryActivity.class);
                                        intent4.putExtra("type", 2);
                                        context.startActivity(intent4);
                                        break;
                                    case 4:
                                        Intent intent = new Intent(context, NeteaseHiresContentActivity.class);
                                        context.startActivity(intent);
                                        break;
                                }
                            } else {
                                if (type == 0) {
                                    //播放私人fm
                                    playNeteasePrivateFmSongList(false);
                                } else {
                                    if (playlistGridClickListener != null) {
                                        // A null playlist together with the module type (1 to 4)
                                        // tells the listener that a shortcut was tapped; playlist
                                        // taps instead pass a playlist with type 0.
                                        playlistGridClickListener.onPlayItemClick(null, type);
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case 1:
                //推荐歌单
                ThemeManager.getInstance().setBackgroundResource(holder.bgLayout, R.attr.netease_discover_item_bg);
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.title.setText(data.getTitle());
                holder.more.setVisibility(View.VISIBLE);
                // Created once. The request below runs only on this first bind, and the row shows
                // data only after the callback of getRecommendPlaylist calls
                // setRecommendPlaylistData.
                if (playlistGridAdapter == null) {
                    this.playlistGridAdapter = new PlaylistGridAdapter(context, 0);
                    if (OrientationUtil.getOrientation()) {
                        holder.list.setPadding(padding15, 0, padding15, 0);
                    } else {
                        holder.list.setPadding(padding20, 0, padding20, 0);
                    }
                    // With clipping off, horizontally scrolled cards draw into the side padding,
                    // while the first and last cards still rest inset from the edges.
                    holder.list.setClipToPadding(false);
                    holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    holder.list.addItemDecoration(new SpaceItemDecoration(0, padding10, 0, padding12));
                    holder.list.setAdapter(playlistGridAdapter);
                    playlistGridAdapter.setOnItemClickListener(new OnItemClickListener<Playlist>() {

                        @Override
                        public void onItemClick(View view, List<Playlist> list, int i) {
                            Playlist playlist = list.get(i);
                            if (context instanceof NeteaseCloudActivity) {
                                Intent intent = new Intent(context, NeteasePlaylistDetailActivity.class);
                                intent.putExtra("playlist", playlist);
                                context.startActivity(intent);
                            } else {
                                if (playlistGridClickListener != null) {
                                    // Type 0 with a non-null playlist marks this as a playlist tap
                                    // rather than a shortcut tap.
                                    playlistGridClickListener.onPlayItemClick(playlist, 0);
                                }
                            }
                        }
                    });

                    getRecommendPlaylist();

                }
                break;
            case 2:
                //每日推荐
                ThemeManager.getInstance().setBackgroundResource(holder.bgLayout, R.attr.netease_discover_item_bg);
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.title.setText(data.getTitle());
                holder.more.setVisibility(View.VISIBLE);
                // Created once per adapter instance. fragmentListener is handed over only here, so
                // setFragmentListener must be called before this section is first bound if it is
                // to reach the song list.
                if (musicListAdapter == null) {
                    musicListAdapter = new MusicListAdapter(context, mDevice, 0);
                    musicListAdapter.setFragmentListener(fragmentListener);
                    holder.list.setClipToPadding(false);
                    holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    holder.list.setAdapter(musicListAdapter);
                    musicListAdapter.setOnItemClickListener(new OnItemClickListener<MusicInfo>() {

                        @Override
                        public void onItemClick(View view, List<MusicInfo> list, int i) {
                            // Playback starts from the tapped song, passing its id and play level
                            // to the device.
                            MusicInfo musicInfo = list.get(i);
                            String songId = musicInfo.getId();
                            String playLevel = musicInfo.getPlLevel();
                            playNeteaseDailyRecommendSongList(songId, playLevel, false);
                        }
                    });

                    getDailyRecommendMusicList();
                }
                break;
            case 3:
                //雷达歌单
                ThemeManager.getInstance().setBackgroundResource(holder.bgLayout, R.attr.netease_discover_item_bg);
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.title.setText(data.getTitle());
                // The radar row has no more label, unlike types 1 and 2.
                holder.more.setVisibility(View.INVISIBLE);
                // Same setup as the recommended row, but with its own adapter and its own data
                // source, so updateRecommendPlaylist does not affect it.
                if (mRadarPlaylistGridAdapter == null) {
                    this.mRadarPlaylistGridAdapter = new PlaylistGridAdapter(context, 0);
                    if (OrientationUtil.getOrientation()) {
                        holder.list.setPadding(padding15, 0, padding15, 0);
                    } else {
                        holder.list.setPadding(padding20, 0, padding20, 0);
                    }
                    holder.list.setClipToPadding(false);
                    holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    holder.list.addItemDecoration(new SpaceItemDecoration(0, padding10, 0, padding12));
                    holder.list.setAdapter(mRadarPlaylistGridAdapter);
                    mRadarPlaylistGridAdapter.setOnItemClickListener(new OnItemClickListener<Playlist>() {

                        @Override
                        public void onItemClick(View view, List<Playlist> list, int i) {
                            Playlist playlist = list.get(i);
                            if (context instanceof NeteaseCloudActivity) {
                                Intent intent = new Intent(context, NeteasePlaylistDetailActivity.class);
                                intent.putExtra("playlist", playlist);
                                context.startActivity(intent);
                            } else {
                                if (playlistGridClickListener != null) {
                                    playlistGridClickListener.onPlayItemClick(playlist, 0);
                                }
                            }
                        }
                    });

                    getRadarPlaylist();
                }
                break;
        }
    }

    /**
     * 播放私人fm
     *
     * @param isShufflePlay
     */
    private void playNeteasePrivateFmSongList(boolean isShufflePlay) {
        // Differs from the daily-recommend request in playType (4 here, 6 there) and carries no
        // song id or play level.
        String api = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=4" + "&isShufflePlay=" + isShufflePlay + "&isOpenDetail=true";
        // Utils.toUrl builds the URL from mDevice. Only onSuccess is overridden, so a failed
        // request gets no handling in this callback.
        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(mDevice, api)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // Status -2 comes with a message that is shown as a toast, and no player
                    // screen opens. Any other status, including unknown ones, opens the player
                    // screen.
                    if (status == -2) {
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(context, message);
                    } else {
                        // The player activity is started by class name, and the Land variant is
                        // used when getOrientation() is false. FLAG_ACTIVITY_SINGLE_TOP reuses an
                        // instance already on top instead of stacking a second one.
                        if (OrientationUtil.getOrientation()) {
                            Intent intent = new Intent();
                            intent.setClassName(context, "com.selnolia.control.phone.module.music.activity.MusicPlayingActivity");
                            intent.putExtra("SHOW_DETAIL", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClassName(context, "com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity");
                            intent.putExtra("SHOW_DETAIL", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 播放每日推荐
     *
     * @param songId
     * @param plLevel
     * @param isShufflePlay
     */
    private void playNeteaseDailyRecommendSongList(String songId, String plLevel, boolean isShufflePlay) {
        // Unlike the private FM call, a successful reply opens no screen; the reply is only
        // checked for status -2.
        String api = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=6&songId=" + songId + "&plLevel=" + plLevel + "&isShufflePlay=" + isShufflePlay + "&isOpenDetail=true";
        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(mDevice, api)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == -2) {
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwarded only once, when the daily section is first bound.
     */
    private NeteaseMusicDialog.ToFragmentListener fragmentListener;

    public void setFragmentListener(NeteaseMusicDialog.ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Holds the views of one section row; all four section types use the same fields.
     */
    static class DiscoverEntriesViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView more;
        private RecyclerView list;
        private View titleLayout;
        private View bgLayout;

        public DiscoverEntriesViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            list = itemView.findViewById(R.id.list);
            titleLayout = itemView.findViewById(R.id.titleLayout);
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }

    /**
     * Receives taps made outside NeteaseCloudActivity: a playlist with type 0 from either playlist
     * row, or null with module type 1 to 4 from the shortcut grid.
     */
    public interface PlaylistGridClickListener {
        void onPlayItemClick(Playlist playlist, int type);
    }

    /**
     * Receives the bound bean when the more label of a section is tapped.
     */
    public interface OnDiscoverEntriesMoreClickListener {
        void onMoreItemClick(DiscoverItemBean data);
    }

    /**
     * Null data, a null or empty record list, or a section that has not been bound yet all leave
     * the row unchanged, so an empty response never clears playlists already shown.
     */
    private void setRecommendPlaylistData(MultiPlaylists multiPlaylists) {
        if (multiPlaylists == null) {
            return;
        }
        List<Playlist> records = multiPlaylists.getRecords();
        if (playlistGridAdapter != null && records != null && !records.isEmpty()) {
            playlistGridAdapter.setList(records);
        }
    }

    private void setDailyRecommendMusicList(List<MusicInfo> musicInfoList) {
        if (musicListAdapter != null && musicInfoList != null && !musicInfoList.isEmpty()) {
            // Keeps at most the first five songs: 20 results show songs 0 to 4, while 3 results
            // show all three. subList returns a view backed by the response list.
            musicListAdapter.setList(musicInfoList.subList(0, Math.min(5, musicInfoList.size())));
        }
    }

    private void setRadarPlaylistData(List<Playlist> list) {
        if (mRadarPlaylistGridAdapter != null && list != null && !list.isEmpty()) {
            List<Playlist> finalList;
            // Caps the row at 20 playlists, so 25 results become the first 20. Both branches pass
            // a new list, so the adapter never holds the response list itself.
            if (list.size() > 20) {
                finalList = new ArrayList<>(list.subList(0, 20));
            } else {
                finalList = new ArrayList<>(list);
            }
            mRadarPlaylistGridAdapter.setList(finalList);
        }
    }


    /**
     * Runs asynchronously. The result arrives in onNext and goes to setRecommendPlaylistData,
     * which checks the adapter again before using it.
     */
    private void getRecommendPlaylist() {
        NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback = new NeteaseCloudApiCallback<ApiResult<MultiPlaylists>>() {
            @Override
            public void onNext(ApiResult<MultiPlaylists> apiResult) {
                if (apiResult != null) {
                    MultiPlaylists multiPlaylists = apiResult.getData();
                    setRecommendPlaylistData(multiPlaylists);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base callback, so the row stays empty.
                super.onError(e);
            }
        };

        NeteaseApi.getInstance(context)
                .getRecommendApiModel()
                .loadRecommendPlaylist(callback, 20, 0);
    }

    /**
     * Fetches the daily recommended songs; setDailyRecommendMusicList then puts at most five of
     * them into the list.
     */
    private void getDailyRecommendMusicList() {
        NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>> callback = new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(ApiResult<List<MusicInfo>> apiResult) {
                if (apiResult != null) {
                    List<MusicInfo> musicInfoList = apiResult.getData();
                    setDailyRecommendMusicList(musicInfoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        NeteaseApi.getInstance(context)
                .getRecommendApiModel()
                .loadDailyRecommendPlaylist(callback, 20);
    }

    /**
     * Fetches radar playlists from the my-playlist API model rather than the recommend one, and
     * hands the result to setRadarPlaylistData.
     */
    private void getRadarPlaylist() {
        NeteaseCloudApiCallback<ApiResult<List<Playlist>>> callback = new NeteaseCloudApiCallback<ApiResult<List<Playlist>>>() {
            @Override
            public void onNext(ApiResult<List<Playlist>> apiResult) {
                if (apiResult != null) {
                    List<Playlist> list = apiResult.getData();
                    setRadarPlaylistData(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        NeteaseApi.getInstance(context)
                .getMyPlaylistApiModel()
                .getRadarPlaylist(callback, true);
    }

}
