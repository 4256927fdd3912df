/*
 * Drives a vertical list of HiFi zone sections, each either a banner carousel or a titled
 * horizontal strip of playlists, songs or albums, chosen by the view type each item reports.
 * updateData replaces every item at once. onBindViewHolder sends each section to a bind method.
 * The first time a holder is bound, that method installs an inner adapter, layout manager, padding
 * and spacing on the holder's nested list; on later binds it only refreshes the data and the click
 * handler. OrientationUtil.getOrientation() chooses between two layouts, and also decides whether
 * a tap opens a detail activity or goes to a listener. Tapping a song sends a play request to the
 * device, and song adapters are kept so playback state and likes can be pushed to them later.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.HiFiBannerImage;
import com.zalnorel.neteaseapi.bean.HiFiItem;
import com.zalnorel.neteaseapi.bean.HiFiZoneBean;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.album.NeteaseAlbumDetailActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistGridAdapter;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HiFiZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view-type values that items return from getViewType; onCreateViewHolder separates only
     * TYPE_BANNER, and every other value gets the entries layout.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_PLAYLIST = 1;
    public static final int TYPE_SONG = 2;
    public static final int TYPE_ALBUM = 3;
    /**
     * Device that play requests are addressed to; it is also handed to every MusicListAdapter
     * created here.
     */
    private ZcpDevice mDevice;
    private final Context context;

    /**
     * Owned by this adapter; updateData copies into it, so later changes to the caller's list are
     * not seen.
     */
    private List<HiFiItem<?>> items = new ArrayList<>();

    public HiFiZoneAdapter(Context context, ZcpDevice device) {
        this.context = context;
        mDevice = device;
        // When getOrientation() is true, the spacings come from sw dimension resources; otherwise
        // they are fixed dp values converted to pixels.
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

    /**
     * Declared after the constructor but with no initialisers, so the values the constructor
     * assigns are kept.
     */
    private int padding10;
    private int padding12;
    private int padding15;
    private int padding20;


    private PlaylistGridClickListener playlistGridClickListener;
    private AlbumGridClickListener albumGridClickListener;

    public void setPlaylistGridClickListener(PlaylistGridClickListener playlistGridClickListener) {
        this.playlistGridClickListener = playlistGridClickListener;
    }

    public void setAlbumGridClickListener(AlbumGridClickListener albumGridClickListener) {
        this.albumGridClickListener = albumGridClickListener;
    }

    /**
     * Clears before copying, so a null argument throws with the old items already gone;
     * notifyDataSetChanged rebinds every row.
     */
    public void updateData(List<HiFiItem<?>> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself; a value other than the four constants inflates an
        // entries row that the switch in onBindViewHolder leaves unbound.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Playlist, song and album rows share one layout with a title row, a "more" view and a
        // nested RecyclerView, but they keep separate view types.
        if (viewType == TYPE_BANNER) {
            View view = inflater.inflate(R.layout.netease_item_hifi_banner, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.netease_item_discover_entries, parent, false);
            return new HiFiViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HiFiItem<?> item = items.get(position);
        int viewType = getItemViewType(position);

        // Each strip case shows the title row, hides "more" with INVISIBLE so it keeps its space,
        // and casts getData() unchecked, so an item's type must match the element class of its
        // data.
        switch (viewType) {
            case TYPE_BANNER:
                bindBannerData(item, (BannerViewHolder) holder);
                break;
            case TYPE_PLAYLIST: {
                HiFiViewHolder hiFiHolder = (HiFiViewHolder) holder;

                hiFiHolder.titleLayout.setVisibility(View.VISIBLE);
                hiFiHolder.more.setVisibility(View.INVISIBLE);
                hiFiHolder.title.setText(item.getTitle());
                bindPlaylist((List<Playlist>) item.getData(), hiFiHolder);
                ThemeManager.getInstance().setBackgroundResource(((HiFiViewHolder) holder).bgLayout, R.attr.netease_discover_item_bg);
                break;
            }
            case TYPE_SONG: {
                HiFiViewHolder hiFiHolder = (HiFiViewHolder) holder;
                ThemeManager.getInstance().setBackgroundResource(hiFiHolder.bgLayout, R.attr.netease_discover_item_bg);
                hiFiHolder.titleLayout.setVisibility(View.VISIBLE);
                hiFiHolder.more.setVisibility(View.INVISIBLE);
                hiFiHolder.title.setText(item.getTitle());
                bindMusic((List<MusicInfo>) item.getData(), hiFiHolder);
                break;
            }
            case TYPE_ALBUM: {
                HiFiViewHolder hiFiHolder = (HiFiViewHolder) holder;
                ThemeManager.getInstance().setBackgroundResource(hiFiHolder.bgLayout, R.attr.netease_discover_item_bg);
                hiFiHolder.titleLayout.setVisibility(View.VISIBLE);
                hiFiHolder.more.setVisibility(View.INVISIBLE);
                hiFiHolder.title.setText(item.getTitle());
                bindAlbum((List<Album>) item.getData(), hiFiHolder);
                break;
            }
        }
    }

    private void bindMusic(List<MusicInfo> data, HiFiViewHolder holder) {

        // RecyclerView reuses a holder only for the same view type, so an existing adapter here is
        // a MusicListAdapter; null means a fresh holder that still needs its one-time setup.
        MusicListAdapter musicAdapter = (MusicListAdapter) holder.list.getAdapter();
        if (OrientationUtil.getOrientation()) {
            if (musicAdapter == null) {
                musicAdapter = new MusicListAdapter(context, mDevice, 0);
                musicAdapter.setFragmentListener(fragmentListener);
                holder.list.setClipToPadding(false);
                holder.list.setOverScrollMode(View.OVER_SCROLL_NEVER);
                holder.list.setHorizontalScrollBarEnabled(false);

                // Five rows laid out horizontally; PagerSnapHelper makes a fling stop on a page
                // boundary.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 5, RecyclerView.HORIZONTAL, false);
                holder.list.setLayoutManager(layoutManager);

                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(holder.list);

                // Zero on the left and 20dp on the right; with clipToPadding off, the last column
                // can scroll clear of the edge.
                int paddingLeft = Utils.dpToPx(context, 0);

                int paddingRight = Utils.dpToPx(context, 20);

                holder.list.setPadding(paddingLeft, 0, paddingRight, 0);

                holder.list.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int pos = parent.getChildAdapterPosition(view);
                        // Views with no adapter position, such as those being removed, get no
                        // offsets.
                        if (pos == -1) return;

                        outRect.left = 0;
                        outRect.right = 0;

                    }
                });

                holder.list.setAdapter(musicAdapter);
                // Registered only when created, so each song holder adds exactly one entry to
                // mMusicListAdapters.
                mMusicListAdapters.add(musicAdapter);
            }

        } else {
            if (musicAdapter == null) {
                // The other orientation uses three rows and padding20 on both sides, and drops the
                // list's first decoration so that only one SpaceItemDecoration applies.
                musicAdapter = new MusicListAdapter(context, mDevice, 3);
                holder.list.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false));
                holder.list.setPadding(padding20, 0, padding20, 0);
                if (holder.list.getItemDecorationCount() != 0) {
                    holder.list.removeItemDecorationAt(0);
                }
                if (holder.list.getItemDecorationCount() == 0) {
                    holder.list.addItemDecoration(new SpaceItemDecoration(0, padding15, 0, padding15));
                }
                holder.list.setAdapter(musicAdapter);
                mMusicListAdapters.add(musicAdapter);
            }
        }
        // Data and click listener are set on every bind, so the lambda always reads the strip's
        // current list.
        musicAdapter.setList(data);
        musicAdapter.setOnItemClickListener((adapter, datas, position) -> {
            MusicInfo musicInfo = datas.get(position);
            String songId = musicInfo.getId();
            String songLevel = musicInfo.getPlLevel();
            // The tapped song starts playback of the whole strip: every id in the list, the tapped
            // id and its level, with shuffle off.
            List<String> musicIdList = MusicUtil.getMusicIdList(datas);
            playNeteaseHiFiTracks(musicIdList, songId, songLevel, false);
        });
    }

    public void bindPlaylist(List<Playlist> playlists, HiFiViewHolder holder) {

        // Same lazy setup as bindMusic: configuration runs only while the holder has no adapter
        // yet.
        PlaylistGridAdapter musicAdapter = (PlaylistGridAdapter) holder.list.getAdapter();
        if (musicAdapter == null) {
            musicAdapter = new PlaylistGridAdapter(context, 0);
            if (OrientationUtil.getOrientation()) {
                holder.list.setPadding(padding15, 0, padding15, 0);
            } else {
                holder.list.setPadding(padding20, 0, padding20, 0);
            }
            holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            if (holder.list.getItemDecorationCount() == 0) {
                // Added only if the list has no decoration, so rebinding never stacks spacing.
                holder.list.addItemDecoration(new SpaceItemDecoration(0, padding10, 0, padding12));
            }
            holder.list.setAdapter(musicAdapter);
        }
        musicAdapter.setList(playlists);
        musicAdapter.setOnItemClickListener((adapter, datas, position) -> {
            Playlist playlist = datas.get(position);
            // In one orientation the Playlist travels as the "playlist" extra to its detail
            // activity; in the other it goes to playlistGridClickListener with from 0, and the tap
            // is dropped if no listener is set.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context, NeteasePlaylistDetailActivity.class);
                intent.putExtra("playlist", playlist);
                context.startActivity(intent);
            } else {
                if (playlistGridClickListener != null) {
                    playlistGridClickListener.onPlaylistItemClick(playlist, 0);
                }
            }
        });
    }

    private void bindAlbum(List<Album> data, HiFiViewHolder holder) {
        AlbumGridAdapter albumAdapter = (AlbumGridAdapter) holder.list.getAdapter();
        if (albumAdapter == null) {
            albumAdapter = new AlbumGridAdapter(context, 1);
            if (OrientationUtil.getOrientation()) {
                holder.list.setPadding(padding15, 0, padding15, 0);
            } else {
                holder.list.setPadding(padding20, 0, padding20, 0);
            }
            // Clears any earlier decoration first, so exactly one SpaceItemDecoration with
            // padding15 on each side remains.
            if (holder.list.getItemDecorationCount() != 0) {
                holder.list.removeItemDecorationAt(0);
            }
            if (holder.list.getItemDecorationCount() == 0) {
                holder.list.addItemDecoration(new SpaceItemDecoration(0, padding15, 0, padding15));
            }
            holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            holder.list.setAdapter(albumAdapter);
        }
        albumAdapter.setList(data);
        albumAdapter.setOnItemClickListener((adapter, datas, position) -> {
            Album album = datas.get(position);
            // Mirrors the playlist handler: the detail activity gets the "album" extra, or
            // albumGridClickListener is called with from 0.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(context, NeteaseAlbumDetailActivity.class);
                intent.putExtra("album", album);
                context.startActivity(intent);
            } else {
                if (albumGridClickListener != null) {
                    albumGridClickListener.onAlbumItemClick(album, 0);
                }
            }
        });
    }

    private void bindBannerData(HiFiItem<?> item, BannerViewHolder bannerHolder) {
        List<?> data = item.getData();

        // For null or empty data the method returns at once, so a recycled banner keeps whatever
        // adapter it had before.
        if (data == null || data.isEmpty()) return;

        List<HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean> nonLinkList = new ArrayList<>();

        // Keeps only resources whose type is not "LINK", compared ignoring case; each bean must
        // have a non-null getRes().
        for (HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean bean : (List<HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean>) data) {
            if (!"LINK".equalsIgnoreCase(bean.getRes().getResourceType())) {
                nonLinkList.add(bean);
            }
        }

        // In this orientation each banner page holds one resource, so a page position indexes
        // nonLinkList directly.
        if (OrientationUtil.getOrientation()) {
            HiFiBannerAdapter bannerAdapter = new HiFiBannerAdapter(context, nonLinkList);

            bannerHolder.banner.setAdapter(bannerAdapter)
                    .setIndicator(new RectangleIndicator(context))
                    .addPageTransformer(new com.youth.banner.transformer.AlphaPageTransformer());

            bannerAdapter.setOnBannerImageClickListener(position -> {
                if (onBannerClickListener != null) {
                    HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean bean = nonLinkList.get(position);
                    onBannerClickListener.onBannerClick(bean, position);
                }
            });
        } else {
            int total = nonLinkList.size();
            // Returns if every resource was a LINK.
            if (total == 0) return;

            // 每2个一页
            int pageCount = (total % 2 == 0) ? (total / 2) : (total / 2 + 1);
            List<HiFiBannerImage> bannerImages = new ArrayList<>();

            // Example with total 5: pageCount is 3; pages 0 and 1 pair items 0–1 and 2–3, and on
            // page 2 the check (2+1)*2=6>5 leaves item 4 alone.
            for (int i = 0; i < pageCount; i++) {
                // True only on the last page, and only when total is odd.
                if ((i + 1) * 2 > total) {
                    // 只有一项（最后一页）
                    HiFiBannerImage image = new HiFiBannerImage();
                    image.setBackground1((nonLinkList.get(i * 2)).getRes().getBackground());
                    image.setTitle1((nonLinkList.get(i * 2)).getRes().getTitle());
                    bannerImages.add(image);
                } else {
                    // 两项
                    HiFiBannerImage image = new HiFiBannerImage();
                    image.setBackground1((nonLinkList.get(i * 2)).getRes().getBackground());
                    image.setTitle1((nonLinkList.get(i * 2)).getRes().getTitle());
                    image.setBackground2((nonLinkList.get(i * 2 + 1)).getRes().getBackground());
                    image.setTitle2((nonLinkList.get(i * 2 + 1)).getRes().getTitle());
                    bannerImages.add(image);
                }
            }

            // Each page of this adapter carries up to two backgrounds and titles taken from the
            // paired resources.
            HiFiBannerV2Adapter bannerAdapter = new HiFiBannerV2Adapter(context, bannerImages);

            // A new adapter and indicator are built on every bind of this row.
            bannerHolder.banner.setAdapter(bannerAdapter)
                    .setIndicator(new RectangleIndicator(context))
                    .addPageTransformer(new com.youth.banner.transformer.AlphaPageTransformer());

            // Banner 图点击监听
            bannerAdapter.setOnBannerImageClickListener(position -> {
                if (onBannerClickListener != null) {
                    HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean bean = nonLinkList.get(position);
                    onBannerClickListener.onBannerClick(bean, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per section item, counting the banner.
        return items.size();
    }

    /**
     * Receives the selected resource for banner taps in both orientations; taps are ignored while
     * it is null.
     */
    private OnBannerClickListener onBannerClickListener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    /**
     * Holds the banner view that bindBannerData fills on each bind.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Views are looked up once per holder; list is the nested RecyclerView that each bind method
     * configures.
     */
    static class HiFiViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView more;
        private RecyclerView list;
        private View titleLayout;
        private View bgLayout;

        public HiFiViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            list = itemView.findViewById(R.id.list);
            titleLayout = itemView.findViewById(R.id.titleLayout);
            bgLayout = itemView.findViewById(R.id.bgLayout);
        }
    }

    /**
     * This adapter always passes 0 as from.
     */
    public interface PlaylistGridClickListener {
        void onPlaylistItemClick(Playlist playlist, int from);
    }

    public interface AlbumGridClickListener {
        void onAlbumItemClick(Album album, int from);
    }

    public interface OnBannerClickListener {
        void onBannerClick(HiFiZoneBean.ModuleBaseInfosBean.ResourcesBean bannerBean, int position);
    }

    /**
     * The request goes to the device as a GET; ids are serialised by Gson as a JSON array, and the
     * other values are appended as strings.
     */
    private void playNeteaseHiFiTracks(List<String> ids, String songId, String songLevel, boolean shufflePlay) {
        String urlStr = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=0&musicIds=" + new Gson().toJson(ids) + "&songId=" + songId + "&plLevel=" + songLevel + "&isShufflePlay=" + shufflePlay + "&isOpenDetail=true";

        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(mDevice, urlStr)).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject bodyJsonObject = new JSONObject(body);
                    // Only status -2 has an effect, showing the server's message as a toast; other
                    // statuses are ignored, and bodies that are not JSON or lack the field are
                    // only printed.
                    int status = bodyJsonObject.getInt("status");
                    if (status == -2) {
                        String message = bodyJsonObject.getString("message");
                        ToastUtil.showToast(context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds one MusicListAdapter for each song holder ever set up; nothing here removes entries.
     */
    private final List<MusicListAdapter> mMusicListAdapters = new ArrayList<>();

    /**
     * Pushes the state to every registered song adapter, including ones whose rows are off screen.
     */
    public void setMusicState(MusicState musicState) {
        for (MusicListAdapter mMusicListAdapter : mMusicListAdapters) {
            mMusicListAdapter.setMusicState(musicState);
        }
    }

    /**
     * Forwards a like change to every registered song adapter, and each one decides whether it
     * holds that song.
     */
    public void favorMusicInfo(String songId, boolean isLiked) {
        for (MusicListAdapter mMusicListAdapter : mMusicListAdapters) {
            mMusicListAdapter.favorMusicInfo(songId, isLiked);
        }
    }

    /**
     * Only song adapters created while getOrientation() is true receive this listener, and it is
     * copied at creation, so it has to be set before those rows first bind.
     */
    private NeteaseMusicDialog.ToFragmentListener fragmentListener;

    public void setFragmentListener(NeteaseMusicDialog.ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
}
