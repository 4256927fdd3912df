/*
 * Builds a home screen as a list of sections, each a HomeItemBean whose type 0 to 4 selects the
 * content of its nested RecyclerView: random songs, starred songs, and album lists requested as
 * frequent, recent and newest. A section is set up only once per holder: while the nested list has
 * no adapter, its bind method creates a child adapter and layout manager and starts a network
 * request, and the request's callback later fills the child adapter or hides the section header.
 * Song sections that load data are recorded in mMusicListAdapters, and setMusicState pushes
 * playback state to them. Song child adapters take padListener and fragmentManager when they are
 * created, so setPadListener has to run before those sections bind for the values to reach them.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.bean.HomeItemBean;
import com.selnolia.navidrome_music.pad.NavidromeDetailsFragment;
import com.selnolia.navidrome_music.pad.PadListener;
import com.selnolia.navidrome_music.utils.NavidromePlayUtils;
import com.selnolia.navidrome_music.utils.Utils;
import com.selnolia.navidrome_music.view.SpaceItemDecoration;
import com.selnolia.navidrome_musicapi.bean.AlbumListBean;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;
import com.selnolia.navidrome_musicapi.bean.RandomSongBean;
import com.selnolia.navidrome_musicapi.bean.StarredBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.MapperUtil;
import com.selnolia.navidrome_musicapi.navidromeapi.BaseResponse;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeHomeAdapter extends BaseRecyclerAdapter<HomeItemBean, NavidromeHomeAdapter.NavidromeHomeViewHolder> {
    /**
     * Song-section child adapters that receive setMusicState. An adapter is added in a request
     * callback once its songs have loaded.
     */
    private final List<NavidromeSongAdapter> mMusicListAdapters = new ArrayList<>();
    /**
     * Pixel paddings computed once in the constructor and used by the album sections' padding and
     * spacing decoration.
     */
    private int padding10, padding12;
    private int padding15, padding20;
    private Context context;
    private ZcpDevice mDevice;
    private OnHomeMoreClickListener mOnHomeMoreClickListener;
    private PadListener padListener;
    private FragmentManager fragmentManager;

    public void setOnHomeMoreClickListener(OnHomeMoreClickListener listener) {
        this.mOnHomeMoreClickListener = listener;
    }

    public void setPadListener(PadListener padListener, FragmentManager fragmentManager) {
        this.padListener = padListener;
        this.fragmentManager = fragmentManager;
    }

    public NavidromeHomeAdapter(Context context, ZcpDevice zcpDevice) {
        this.context = context;
        this.mDevice = zcpDevice;
        // The true branch reads the sizes from sw_* dimension resources. The false branch passes
        // the plain numbers 10, 12, 15 and 20 to Utils.getDpSize.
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

    @Override
    public NavidromeHomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every section type inflates the same navidrome_item_home layout; only what the bind
        // methods put in its nested list differs.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.navidrome_item_home, viewGroup, false);
        return new NavidromeHomeViewHolder(view);
    }

    /**
     * The bind methods set up a holder's nested list only on first use, so a holder reused for
     * another type would keep its first section's content. Returning the type keeps each type in
     * its own pool.
     */
    @Override
    public int getItemViewType(int position) {
        // Holders are only recycled within the same section type.
        return getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(NavidromeHomeViewHolder holder, int position) {
        HomeItemBean item = getItem(position);
        // A type outside 0 to 4 matches no case, so its holder gets only the more listener and no
        // title or list setup.
        int type = item.getType();
        // The listener is replaced on each bind and captures the bound item, so "more" always
        // reports the current section.
        holder.more.setOnClickListener(v -> {
            if (mOnHomeMoreClickListener != null) {
                mOnHomeMoreClickListener.onMoreItemClick(item);
            }
        });
        // Failures while binding a section are ignored
        switch (type) {
            case 0: {
                try {
                    holder.title.setText(item.getTitle());
                    bindDiscoverViewHolder(holder);
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                try {
                    holder.title.setText(item.getTitle());
                    bindFavoriteSongViewHolder(holder);
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                try {
                    holder.title.setText(item.getTitle());
                    bindMostPlayedViewHolder(holder);
                } catch (Exception e) {
                }
                break;
            }
            case 3: {
                try {
                    holder.title.setText(item.getTitle());
                    bindRecentPlayViewHolder(holder);
                } catch (Exception e) {
                }
                break;
            }
            case 4: {
                try {
                    holder.title.setText(item.getTitle());
                    bindRecentAddViewHolder(holder);
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * Sets up the random-songs section: it requests 10 random songs and shows at most the first
     * five. Tapping a song plays it through NavidromePlayUtils.playSong with 0 as the third
     * argument.
     */
    private void bindDiscoverViewHolder(NavidromeHomeViewHolder holder) {
        // An adapter already on the nested list means this holder was set up earlier. Later binds
        // then change nothing and keep the content from the first request.
        if (holder.list.getAdapter() == null) {
            NavidromeSongAdapter adapter = new NavidromeSongAdapter(
                    context, OrientationUtil.getOrientation() ? 0 : 1, 0, padListener, fragmentManager
            );
            holder.list.setClipToPadding(false);
            if (OrientationUtil.getOrientation()) {
                // The true branch gives a vertical list. The false branch gives a horizontal grid
                // with span count 2, so songs fill two rows that scroll sideways.
                holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            } else {
                holder.list.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            }
            holder.list.setAdapter(adapter);
            Observable<BaseResponse<RandomSongBean>> randomSongs = NavidromeApiClient.getInstance().getApiService().getRandomSongs("10", "", "", "", "");
            adapter.setOnItemClickListener((view, songList, position) -> {
                NavidroSongBean bean = songList.get(position);
                NavidromePlayUtils.playSong(context, bean.getId(), 0, null, false);
            });
            NavidromeApiManager.request(randomSongs, new ApiCallback<RandomSongBean>() {
                @Override
                public void onSuccess(RandomSongBean data) {
                    List<RandomSongBean.SongBean> songList = null;
                    // A missing response, a missing song list or an empty song list hides the
                    // section header and leaves the child adapter empty.
                    if (data == null || data.getSong() == null || data.getSong().isEmpty()) {
                        holder.titleLayout.setVisibility(View.GONE);
                        return;
                    }
                    songList = data.getSong();
                    // Converts each random song into the NavidroSongBean that NavidromeSongAdapter
                    // displays.
                    List<NavidroSongBean> list = new ArrayList<>();
                    for (RandomSongBean.SongBean bean : songList) {
                        list.add(MapperUtil.mapToNavidroSong(bean));
                    }
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    // Caps the section at five songs: with 10 returned, maxCount is 5 and songs 0
                    // to 4 are shown; with 3 returned, all 3 are shown.
                    int maxCount = Math.min(list.size(), 5);
                    // Copies the subList view into its own ArrayList, so the adapter's list is not
                    // backed by the full converted list.
                    List<NavidroSongBean> list1 = new ArrayList<>(list.subList(0, maxCount));
                    adapter.resetPlayState();
                    adapter.setList(list1);
                    // Registered only after songs were set, so setMusicState reaches this adapter
                    // only once it has content.
                    mMusicListAdapters.add(adapter);
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    /**
     * Sets up the newest-albums section as one horizontal row. It requests 20 albums from offset 0
     * and shows up to 10.
     */
    private void bindRecentAddViewHolder(NavidromeHomeViewHolder holder) {
        if (holder.list.getAdapter() == null) {
            AlbumListAdapter adapter = new AlbumListAdapter(context, 0);
            if (OrientationUtil.getOrientation()) {
                // Horizontal padding is padding15 on the true branch and padding20 otherwise, with
                // no vertical padding.
                holder.list.setPadding(padding15, 0, padding15, 0);
            } else {
                holder.list.setPadding(padding20, 0, padding20, 0);
            }
            holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // The spacing decoration is added only when the list has none, so it is never stacked
            // on a list that already has one.
            if (holder.list.getItemDecorationCount() == 0) {
                holder.list.addItemDecoration(new SpaceItemDecoration(0, padding10, 0, padding12));
            }
            holder.list.setAdapter(adapter);
            Observable<BaseResponse<AlbumListBean>> randomSongs = NavidromeApiClient.getInstance().getApiService().getAlbumList("newest", "20", "0", "", "", "", "");
            NavidromeApiManager.request(randomSongs, new ApiCallback<AlbumListBean>() {
                @Override
                public void onSuccess(AlbumListBean data) {
                    List<AlbumListBean.AlbumBean> songList = null;
                    if (data == null || data.getAlbum() == null || data.getAlbum().isEmpty()) {
                        holder.titleLayout.setVisibility(View.GONE);
                        return;
                    }
                    songList = data.getAlbum();
                    holder.titleLayout.setVisibility(songList.isEmpty() ? View.GONE : View.VISIBLE);
                    // Caps the row at ten albums: 20 returned gives maxCount 10, and 4 returned
                    // shows all 4.
                    int maxCount = Math.min(songList.size(), 10);
                    List<AlbumListBean.AlbumBean> list1 = new ArrayList<>(songList.subList(0, maxCount));
                    adapter.setList(list1);
                }

                @Override
                public void onError(String error) {
                }
            });
            // On the true branch, a tap opens NavidromeDetailsActivity with "details_album" and
            // the album id. On the false branch, it builds a NavidromeDetailsFragment through
            // fragmentManager and passes it to padListener.toFragment. With no padListener, taps
            // on that branch do nothing. This lambda reads the padListener field at tap time, so a
            // later setPadListener still applies here.
            adapter.setOnItemClickListener((view, songList, position) -> {
                AlbumListBean.AlbumBean bean = songList.get(position);
                if (OrientationUtil.getOrientation()) {
                    NavidromeDetailsActivity.start(context, "details_album", bean.getId());
                } else {
                    if (padListener != null) {
                        padListener.toFragment(NavidromeDetailsFragment.start(fragmentManager, "details_album", bean.getId(), bean));
                    }
                }
            });
        }
    }

    /**
     * Sets up the recently played albums section the same way as the newest-albums section. Only
     * the list type passed to getAlbumList differs: recent instead of newest, with the same 20
     * requested and at most 10 shown.
     */
    private void bindRecentPlayViewHolder(NavidromeHomeViewHolder holder) {
        if (holder.list.getAdapter() == null) {
            AlbumListAdapter adapter = new AlbumListAdapter(context, 0);
            if (OrientationUtil.getOrientation()) {
                holder.list.setPadding(padding15, 0, padding15, 0);
            } else {
                holder.list.setPadding(padding20, 0, padding20, 0);
            }
            holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            if (holder.list.getItemDecorationCount() == 0) {
                holder.list.addItemDecoration(new SpaceItemDecoration(0, padding10, 0, padding12));
            }
            holder.list.setAdapter(adapter);
            // The first getAlbumList argument selects the list; the two arguments after it are the
            // count of 20 and offset 0.
            Observable<BaseResponse<AlbumListBean>> randomSongs = NavidromeApiClient.getInstance().getApiService().getAlbumList("recent", "20", "0", "", "", "", "");
            NavidromeApiManager.request(randomSongs, new ApiCallback<AlbumListBean>() {
                @Override
                public void onSuccess(AlbumListBean data) {
                    List<AlbumListBean.AlbumBean> songList = null;
                    if (data == null || data.getAlbum() == null || data.getAlbum().isEmpty()) {
                        holder.titleLayout.setVisibility(View.GONE);
                        return;
                    }
                    songList = data.getAlbum();
                    holder.titleLayout.setVisibility(songList.isEmpty() ? View.GONE : View.VISIBLE);
                    int maxCount = Math.min(songList.size(), 10);
                    List<AlbumListBean.AlbumBean> list1 = new ArrayList<>(songList.subList(0, maxCount));
                    adapter.setList(list1);
                }

                @Override
                public void onError(String error) {
                }
            });
            adapter.setOnItemClickListener((view, songList, position) -> {
                AlbumListBean.AlbumBean bean = songList.get(position);
                if (OrientationUtil.getOrientation()) {
                    NavidromeDetailsActivity.start(context, "details_album", bean.getId());
                } else {
                    if (padListener != null) {
                        padListener.toFragment(NavidromeDetailsFragment.start(fragmentManager, "details_album", bean.getId(), bean));
                    }
                }
            });
        }
    }

    /**
     * Sets up the most played albums section like the other album rows, requesting the frequent
     * list. Its cap, padding and click handling are the same.
     */
    private void bindMostPlayedViewHolder(NavidromeHomeViewHolder holder) {
        if (holder.list.getAdapter() == null) {
            AlbumListAdapter adapter = new AlbumListAdapter(context, 0);
            if (OrientationUtil.getOrientation()) {
                holder.list.setPadding(padding15, 0, padding15, 0);
            } else {
                holder.list.setPadding(padding20, 0, padding20, 0);
            }
            holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            if (holder.list.getItemDecorationCount() == 0) {
                holder.list.addItemDecoration(new SpaceItemDecoration(0, padding10, 0, padding12));
            }
            holder.list.setAdapter(adapter);
            Observable<BaseResponse<AlbumListBean>> randomSongs = NavidromeApiClient.getInstance().getApiService().getAlbumList("frequent", "20", "0", "", "", "", "");
            NavidromeApiManager.request(randomSongs, new ApiCallback<AlbumListBean>() {
                @Override
                public void onSuccess(AlbumListBean data) {
                    List<AlbumListBean.AlbumBean> songList = null;
                    if (data == null || data.getAlbum() == null || data.getAlbum().isEmpty()) {
                        holder.titleLayout.setVisibility(View.GONE);
                        return;
                    }
                    songList = data.getAlbum();
                    holder.titleLayout.setVisibility(songList.isEmpty() ? View.GONE : View.VISIBLE);
                    int maxCount = Math.min(songList.size(), 10);
                    List<AlbumListBean.AlbumBean> list1 = new ArrayList<>(songList.subList(0, maxCount));
                    adapter.setList(list1);
                }

                @Override
                public void onError(String error) {
                }
            });
            adapter.setOnItemClickListener((view, songList, position) -> {
                AlbumListBean.AlbumBean bean = songList.get(position);
                if (OrientationUtil.getOrientation()) {
                    NavidromeDetailsActivity.start(context, "details_album", bean.getId());
                } else {
                    if (padListener != null) {
                        padListener.toFragment(NavidromeDetailsFragment.start(fragmentManager, "details_album", bean.getId(), bean));
                    }
                }
            });
        }
    }

    /**
     * Sets up the starred-songs section. getStarred takes no count, so every starred song comes
     * back and only the first five are shown. Tapping a song plays it through
     * NavidromePlayUtils.playSong with 1 as the third argument, where the random-songs section
     * passes 0.
     */
    private void bindFavoriteSongViewHolder(NavidromeHomeViewHolder holder) {
        if (holder.list.getAdapter() == null) {
            NavidromeSongAdapter adapter = new NavidromeSongAdapter(
                    context, OrientationUtil.getOrientation() ? 0 : 1, 0,padListener, fragmentManager
            );
            holder.list.setClipToPadding(false);
            if (OrientationUtil.getOrientation()) {
                holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            } else {
                holder.list.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            }
            holder.list.setAdapter(adapter);
            Observable<BaseResponse<StarredBean>> randomSongs = NavidromeApiClient.getInstance().getApiService().getStarred();
            adapter.setOnItemClickListener((view, songList, position) -> {
                NavidroSongBean bean = songList.get(position);
                NavidromePlayUtils.playSong(context, bean.getId(), 1, null, false);
            });
            NavidromeApiManager.request(randomSongs, new ApiCallback<StarredBean>() {
                @Override
                public void onSuccess(StarredBean data) {
                    List<StarredBean.SongBean> songList = null;
                    // A missing or empty starred song list hides the section header, as in the
                    // random-songs section.
                    if (data == null || data.getSong() == null || data.getSong().isEmpty()) {
                        holder.titleLayout.setVisibility(View.GONE);
                        return;
                    }
                    songList = data.getSong();
                    List<NavidroSongBean> list = new ArrayList<>();
                    for (StarredBean.SongBean bean : songList) {
                        list.add(MapperUtil.mapToNavidroSong(bean));
                    }
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    // Same cap of five as the random-songs section: 12 starred songs show songs 0
                    // to 4.
                    int maxCount = Math.min(list.size(), 5);
                    List<NavidroSongBean> list1 = new ArrayList<>(list.subList(0, maxCount));
                    adapter.resetPlayState();
                    adapter.setList(list1);
                    mMusicListAdapters.add(adapter);
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    /**
     * Forwards the playback state to every song adapter recorded so far. Before any song section
     * has loaded, the list is empty and this call does nothing.
     */
    public void setMusicState(MusicState musicState) {
        for (NavidromeSongAdapter mAdapter : mMusicListAdapters) {
            mAdapter.setMusicState(musicState);
        }
    }


    /**
     * Called with the section's HomeItemBean when that section's "more" view is tapped.
     */
    public interface OnHomeMoreClickListener {
        void onMoreItemClick(HomeItemBean bean);
    }

    /**
     * Views of one home section. The nested list's adapter also marks whether the section has been
     * set up, and the request callbacks hide titleLayout when a section has no data.
     */
    public static class NavidromeHomeViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView more;
        private RecyclerView list;
        private View titleLayout;

        private View bgLayout;

        public NavidromeHomeViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            list = itemView.findViewById(R.id.list);
            titleLayout = itemView.findViewById(R.id.titleLayout);
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }
}
