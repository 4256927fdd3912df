/*
 * Shows one music service's favourites as rows, each titled from a FavoriteRootInfo and holding a
 * horizontal strip of collection items. The row's tag string decides which list of the row's
 * presto result fills the strip, and which numeric type is reported. getTypeByTag maps each tag to
 * the same number passed as the first constructor argument of that tag's nested adapter. Taps on
 * the row's more button, and on strip items when OrientationUtil.getOrientation returns false, go
 * to the listener set through setOnFavorItemClickListener together with that type.
 */
package com.selnolia.control.phone.module.favorite.adapter.presto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestomusic.adapter.PrestoAllCollectItemAdapter;

import java.util.List;

public class PrestoFavoriteAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, PrestoFavoriteAdapter.PrestoViewHolder> {
    private Context context;
    private ZcpDevice device;
    private OnFavorItemClickListener listener;
    /**
     * There is one field per tag. Each field holds only the nested adapter from the latest bind of
     * a row with that tag, because every bind replaces it.
     */
    private PrestoAllCollectItemAdapter purchaseAdapter;
    private PrestoAllCollectItemAdapter labelAdapter;
    private PrestoAllCollectItemAdapter articleAdapter;
    private PrestoAllCollectItemAdapter albumAdapter;
    private PrestoAllCollectItemAdapter artistAdapter;
    private PrestoAllCollectItemAdapter playlistAdapter;
    private PrestoAllCollectItemAdapter composerAdapter;
    private PrestoAllCollectItemAdapter userPlaylistAdapter;

    public PrestoFavoriteAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * The listener is read at tap time, so setting it after rows are bound still takes effect.
     * Leaving it null drops every forward.
     */
    public void setOnFavorItemClickListener(OnFavorItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PrestoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the constructor's context. attachToRoot is false so that
        // RecyclerView attaches the view itself.
        return new PrestoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.favorite_item_local_content_entries, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrestoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        // The more button is made visible on every bind, so a recycled row always shows it.
        holder.more.setVisibility(View.VISIBLE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // item is captured by the handler, so the tap reports the row as last bound.
                    // The type comes from getTypeByTag, for example 3 for "composers" and -1 for
                    // an unrecognised tag.
                    listener.onMoreClick(item, getTypeByTag(item.getTag()));
                }
            }
        });
        // A new horizontal LinearLayoutManager is set on each bind, replacing whatever a recycled
        // row carried.
        holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Switching on a null tag throws NullPointerException. A tag that matches no case leaves
        // the strip with whatever adapter it already had.
        switch (item.getTag()) {
            case "albums":
                // Every case follows the same order: build the nested adapter with this tag's type
                // number, attach it to the strip, wire item clicks, then hand it the list.
                albumAdapter = new PrestoAllCollectItemAdapter(0, false, true);
                holder.contentList.setAdapter(albumAdapter);
                // Item clicks are wired only when getOrientation returns false. Otherwise taps on
                // strip items reach no listener from this adapter.
                if (!OrientationUtil.getOrientation()) {
                    albumAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                // The list is supplied last, after the adapter is attached and its click handler
                // is set.
                albumAdapter.setList(item.getPrestoResult().getAlbums());
                break;
            case "playlists":
                playlistAdapter = new PrestoAllCollectItemAdapter(1, false, true);
                holder.contentList.setAdapter(playlistAdapter);
                if (!OrientationUtil.getOrientation()) {
                    playlistAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                playlistAdapter.setList(item.getPrestoResult().getPlaylists());
                break;
            case "my_playlists":
                userPlaylistAdapter = new PrestoAllCollectItemAdapter(2, false, true);
                holder.contentList.setAdapter(userPlaylistAdapter);
                if (!OrientationUtil.getOrientation()) {
                    userPlaylistAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                userPlaylistAdapter.setList(item.getPrestoResult().getPlaylists());
                break;
            case "composers":
                // Composers and artists are the only two cases that pass true as the second
                // constructor argument; the others pass false.
                composerAdapter = new PrestoAllCollectItemAdapter(3, true, true);
                holder.contentList.setAdapter(composerAdapter);
                if (!OrientationUtil.getOrientation()) {
                    composerAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                composerAdapter.setList(item.getPrestoResult().getComposers());
                break;
            case "artists":
                // Same steps as the cases above, with type 4 and the artists list.
                artistAdapter = new PrestoAllCollectItemAdapter(4, true, true);
                holder.contentList.setAdapter(artistAdapter);
                if (!OrientationUtil.getOrientation()) {
                    artistAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                artistAdapter.setList(item.getPrestoResult().getArtists());
                break;
            case "labels":
                labelAdapter = new PrestoAllCollectItemAdapter(5, false, true);
                holder.contentList.setAdapter(labelAdapter);
                if (!OrientationUtil.getOrientation()) {
                    labelAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                labelAdapter.setList(item.getPrestoResult().getLabels());
                break;
            case "articles":
                articleAdapter = new PrestoAllCollectItemAdapter(6, false, true);
                holder.contentList.setAdapter(articleAdapter);
                if (!OrientationUtil.getOrientation()) {
                    articleAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                articleAdapter.setList(item.getPrestoResult().getArticles());
                break;
            case "purchases":
                // Type 7 is the highest number used, matching the "purchases" branch of
                // getTypeByTag.
                purchaseAdapter = new PrestoAllCollectItemAdapter(7, false, true);
                holder.contentList.setAdapter(purchaseAdapter);
                if (!OrientationUtil.getOrientation()) {
                    purchaseAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data>() {
                        @Override
                        public void onItemClick(View view, List<PrestoMyCollection.Data> data, int position) {
                            if (listener != null) {
                                listener.onItemClick(data.get(position), getTypeByTag(item.getTag()), null);
                            }
                        }
                    });
                }
                purchaseAdapter.setList(item.getPrestoResult().getPurchases());
                break;
        }
    }

    /**
     * Maps a tag to the number that onBindViewHolder passes as the first constructor argument for
     * the same tag. For example, "labels" gives 5, matching new PrestoAllCollectItemAdapter(5,
     * ...). Any other non-null tag gives -1, and a null tag throws NullPointerException.
     */
    private int getTypeByTag(String tag) {
        switch (tag) {
            case "artists":
                return 4;
            case "composers":
                return 3;
            case "articles":
                return 6;
            case "purchases":
                return 7;
            case "labels":
                return 5;
            case "playlists":
                return 1;
            case "albums":
                return 0;
            case "my_playlists":
                return 2;
        }
        return -1;
    }

    /**
     * Looks up the row's views once per inflation, so each bind reuses them instead of searching
     * the layout again.
     */
    public static class PrestoViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        public PrestoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }

    public interface OnFavorItemClickListener {
        /**
         * type is the row's getTypeByTag value, or -1 when its tag is unrecognised.
         */
        void onMoreClick(FavoriteRootInfo info, int type);

        /**
         * Every call from this adapter passes null for fragment, so implementations must accept a
         * null third argument.
         */
        void onItemClick(PrestoMyCollection.Data item, int type, Fragment fragment);

    }
}
