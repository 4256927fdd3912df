/*
 * Backs a grid of top-podcast tiles: each row shows its item's title and artwork, which Glide
 * loads with a default drawable shown until the image arrives. Focus changes restyle the tile.
 * Gaining focus shows the focus view, marks the title selected, turns it full white and runs the
 * grid animation. Losing focus reverses each of those steps.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.TopPodcastListBean;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastHomeAdapter extends BaseRecyclerAdapter<TopPodcastListBean, PodcastHomeAdapter.PodcastViewHolder> {
    private final Context mContext;

    public PodcastHomeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PodcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_podcast_grid_tv, parent, false);
        return new PodcastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PodcastViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is read by position from the list held by the base adapter, after the base
        // class has done its own binding.
        TopPodcastListBean pItemBean = getItem(position);
        holder.title.setText(pItemBean.getTitle());
        Glide.with(mContext)
                .load(pItemBean.getArtworkUrl())
                .placeholder(R.drawable.music_podcast_default)
                .centerCrop()
                .into(holder.icon);
    }


    @Override
    protected void onItemFocusChange(View v, PodcastViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // Focused titles use white and unfocused ones use white80. Each focus change sets the
        // colour in both directions, so a recycled tile never keeps the wrong one.
        holder.title.setTextColor(mContext.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);
    }

    /**
     * Caches the three child views once per inflated row, so binding does no repeated lookups.
     */
    public static class PodcastViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon;
        TextView title;
        View focus;

        public PodcastViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            focus = view.findViewById(R.id.focus);
        }
    }
}
