/*
 * Creates the view holders for a TuneIn item list on the favorites screen. The view type decides
 * between a titled horizontal row and a square tile. Every holder it builds receives the adapter's
 * item-click and more-button listeners as they stand at creation time.
 */
package com.selnolia.control.phone.module.favorite.adapter.tunein;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.adapter.viewHolder.TuneinBaseViewHolder;
import com.zalnorel.tunein.adapter.viewHolder.TuneinSquareViewHolder;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.selnolia.control.phone.R;

import java.util.List;

public class TuneinFavoriteAdapter<T extends TuneinItemVo> extends TuneinItemAdapter<T> {

    public TuneinFavoriteAdapter() {
        super();
    }

    public TuneinFavoriteAdapter(List<T> list) {
        super(list);
    }

    @Override
    public TuneinBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TuneinBaseViewHolder viewHolder = null;
        // View type 6 gets a horizontal row holder, which hosts another instance of this adapter
        // for its tiles. Type 7 gets a square tile.
        if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_local_content_entries, parent, false);
            viewHolder = new TuneinHorizontalListViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tunein_item_favorite_square, parent, false);
            viewHolder = new TuneinSquareViewHolder(view);
        } else {
            // Any other view type fails here, so every item in the list must map to view type 6 or
            // 7.
            throw new IllegalArgumentException();
        }
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        viewHolder.setOnMoreClickListener(mOnMoreClickListener);
        return viewHolder;
    }
}
