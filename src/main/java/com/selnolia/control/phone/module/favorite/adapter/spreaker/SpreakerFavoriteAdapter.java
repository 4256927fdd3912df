/*
 * Creates the view holder for each view type number used in favorites lists. Episodes and shows
 * get their own layouts and holders. Both list types inflate the same layout and differ only in
 * the holder class, which sets up a vertical or a horizontal child list. Each list holder builds
 * another instance of this adapter, so lists can nest. Every holder receives this adapter's
 * mNestedContext.
 */
package com.selnolia.control.phone.module.favorite.adapter.spreaker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnorel.mylibrary.adapter.common.NestedViewHolder;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vh.FavoriteEpisodeViewHolder;
import com.zalnorel.spreaker.common.vh.ShowViewHolder;
import com.selnolia.control.phone.R;

public class SpreakerFavoriteAdapter extends SpreakerAdapter {

    @Override
    public NestedViewHolder<SpreakerItemVo> onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        switch (viewType) {
            // episode
            case 110: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__favorite__item_episode, parent, false);
                return new FavoriteEpisodeViewHolder(view, mNestedContext);
            }

            // show
            case 101: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spreaker__favorite__item_show, parent, false);
                return new ShowViewHolder(view, mNestedContext);
            }

            // vertical list
            case 2: {
                // Same layout as case 1; VerticalListViewHolder resets its padding to zero and
                // lays items out vertically.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_local_content_entries, parent, false);
                return new VerticalListViewHolder(view, mNestedContext);
            }

            // horizontal list
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_local_content_entries, parent, false);
                return new HorizontalListViewHolder(view, mNestedContext);
            }

            default: {
                // The exception message contains only the unmatched number.
                throw new RuntimeException("viewType=" + viewType);
            }
        }
    }
}
