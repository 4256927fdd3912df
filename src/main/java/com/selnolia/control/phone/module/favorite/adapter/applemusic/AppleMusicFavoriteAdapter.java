/*
 * Creates view holders for the favorites lists by mapping each view type to a layout and a holder
 * class. Each new holder then gets this adapter and the adapter's listeners. The vertical and
 * horizontal list holders each build their own instance of this adapter for a nested list, so
 * nested rows use the same mapping.
 */
package com.selnolia.control.phone.module.favorite.adapter.applemusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vh.ArtistItemViewHolder;
import com.zalnorel.applemusic.common.vh.HorizontalListItemViewHolder;
import com.zalnorel.applemusic.common.vh.SongItemViewHolder;
import com.selnolia.control.phone.R;

public class AppleMusicFavoriteAdapter extends ItemAdapter {
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 3: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__vertical_list, parent,
                        false);
                viewHolder = new VerticalListViewHolder(itemView);
            }
            break;
            case 1: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_local_content_entries, parent,
                        false);
                viewHolder = new HorizontalListViewHolder(itemView);
            }
            break;
            case 10: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__favorite__horizontrol_list_item, parent,
                        false);
                viewHolder = new HorizontalListItemViewHolder(itemView);
            }
            break;
            case 21: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item, parent,
                        false);
                viewHolder = new SongItemViewHolder(itemView);
            }
            break;
            case 23: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__favorite__artist_item, parent,
                        false);
                viewHolder = new ArtistItemViewHolder(itemView);
            }
            break;
            default: {
                // Any view type other than 3, 1, 10, 21 or 23 throws and names the type, so each
                // new item kind needs a case here.
                throw new RuntimeException("viewType=" + viewType);
            }
        }

        // The adapter is set first because the list holders' more-click reports
        // mAdapter.getList(), so it must already be present.
        viewHolder.setAdapter(this);
        // Listeners reach the holder only here, at creation; the list holders pass them on to
        // their nested adapters.
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        viewHolder.setOnItemMoreListener(mOnItemMoreListener);

        viewHolder.setOnItemChildViewCLickListener(mOnItemChildViewClickListener);
        viewHolder.setOnItemMenuListener(mOnItemMenuListener);
        viewHolder.setOnItemVideoListener(mOnItemVideoListener);
        return viewHolder;
    }
}
