/*
 * Binds album entries into list rows, showing each album's name, artist and cover, with a themed
 * placeholder while the cover loads or if it fails. Some configurations also fill a nested
 * horizontal list of label badges through SonyAlbumIconAdapter. The layout is the default album
 * row unless a non-zero layoutId is set, and setLayoutId has to run before rows are created. A
 * click opens SonyAlbumActivity or hands a SonyAlbumFragment to the click listener, depending on
 * OrientationUtil.getOrientation(). The favorites constructor fixes its own layout and type and
 * also recolors the text.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.pad.OnFragmentClickListener;
import com.selnolia.sonymusic.pad.SonyAlbumFragment;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.tv_kkbox.util.ToastUtils;

public class SonyAlbumAdapter extends SonyBaseRecyclerAdapter<SonyAlbumBean.Album, SonyAlbumAdapter.ViewHolder> {
    /**
     * Compared only against 22 in onBindViewHolder, where 22 turns the badge list on for a custom
     * layout. The favorites constructor sets 11.
     */
    private int type;
    /**
     * Zero means the default item_sony_album row. Any other value is inflated as the row layout
     * instead.
     */
    private int layoutId = 0;
    protected Context mContext;
    private OnFragmentClickListener clickListener;
    private boolean isAllFavorite = false;//原有功能默认为false,在favorite模块赋值为TRUE[用于修改专辑下的label显示]


    public SonyAlbumAdapter(Context context) {
        mContext = context;
    }


    /**
     * Favorites mode uses its own layout with type 11. Badges still show because isAllFavorite
     * alone satisfies the badge condition in onBindViewHolder.
     */
    public SonyAlbumAdapter(Context context, boolean isAllFavorite) {
        mContext = context;
        this.isAllFavorite = isAllFavorite;
        this.type = 11;
        layoutId = R.layout.item_sony_album_all_favorite;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Already created holders keep the view they were inflated with, so a later setLayoutId
        // only affects new rows.
        if (layoutId != 0) {
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sony_album, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyAlbumBean.Album item = getItem(position);
        // An early return leaves a recycled holder showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        holder.name.setText(item.getName());
        holder.artist.setText(item.getArtist());
        // getIcons() must be non-null here, or binding throws.
        Glide.with(mContext)
                .load(item.getIcons().getNormal())
                .placeholder(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(), R.attr.sony_placeholder2))
                .error(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(), R.attr.sony_placeholder2))
                .centerCrop()
                .into(holder.image);

        // The badge list is filled for the default layout, for type 22, or in favorites mode.
        // Other custom layouts never touch recycler_view, so they need not contain one. For
        // example, after setLayoutId(x) with type left at 0, the badges are skipped.
        if (layoutId == 0 || type == 22 || isAllFavorite) {
            // The nested adapter is created once per holder and reused on every rebind, so only
            // the label list changes. The cast assumes any adapter already on this view is a
            // SonyAlbumIconAdapter.
            SonyAlbumIconAdapter sonyAlbumIconAdapter = (SonyAlbumIconAdapter) holder.recyclerView.getAdapter();
            if (sonyAlbumIconAdapter == null) {
                sonyAlbumIconAdapter = new SonyAlbumIconAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setAdapter(sonyAlbumIconAdapter);
            }
            sonyAlbumIconAdapter.setList(item.getLabelList());
        }

        // Only favorites mode sets text colors. Other modes keep the colors from their layout.
        if (isAllFavorite) {
            holder.name.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
            holder.artist.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_subtitle_color));
        }
    }

    @Override
    protected void onItemClick(View v, ViewHolder holder, SonyAlbumBean.Album item, int position) {
        super.onItemClick(v, holder, item, position);
        // An album id of 0 counts as an unavailable resource: a toast is shown and nothing opens.
        if (item == null || item.getId() == 0) {
            ToastUtils.toastLong(mContext, R.string.sony_resource_null);
            return;
        }
        // When true, the album goes to SonyAlbumActivity under the "album" extra. Otherwise a
        // fragment is built and passed to the listener with the row position, and nothing happens
        // if no listener is set.
        if (OrientationUtil.getOrientation()) {
            mContext.startActivity(new Intent(mContext, SonyAlbumActivity.class).putExtra("album", item));
        } else {
            if (clickListener != null) {
                clickListener.onClick(SonyAlbumFragment.Companion.newInstance(item, null, 0), position);
            }
        }
    }

    /**
     * Caches the row's views. recyclerView is null when the inflated layout has no recycler_view,
     * and it is read only under the badge condition.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name, artist;
        private RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            artist = itemView.findViewById(R.id.artist);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Used only in the fragment branch of onItemClick.
     */
    public void setClickListener(OnFragmentClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
