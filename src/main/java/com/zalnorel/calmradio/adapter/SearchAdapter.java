/*
 * Reuses ChannelAdapter's cell binding, click and focus forwarding, and play indicator, but
 * inflates the search grid layout. That layout must provide the ids iv_cover, tv_name,
 * layout_playingAnim and view_playingAnim, which the holder looks up in its constructor.
 */
package com.zalnorel.calmradio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.adapter.vo.ChannelVo;
import com.valbedex.androidx.adapter.AbstractViewHolder;

public class SearchAdapter extends ChannelAdapter {

    @NonNull
    @Override
    public AbstractViewHolder<ChannelVo> onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.calmradio_item_grid_search, parent, false);
        return new ChannelVH(inflate);
    }
}
