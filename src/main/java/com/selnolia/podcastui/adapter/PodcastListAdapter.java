/*
 * Shows podcast episodes with an optional header view at adapter position 0, which shifts every
 * data row down by one. It builds on BaseMusicAdapter's playing-row tracking: groupSelection
 * already holds a header-adjusted position, so binding compares it with the raw adapter position.
 * Episodes are matched to the playing music by the hash code of their enclosure URL.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastListBean;

public class PodcastListAdapter extends BaseMusicAdapter<PodcastListBean, PodcastListAdapter.PodcastViewHolder> {
    private View mHeaderView;
    private Context mContext;

    public PodcastListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only sets the flag and the view without notifying, so it belongs before the list is shown,
     * and nothing here removes the header again.
     */
    public void addHeader(View headerView) {
        isHasHeader = true;
        mHeaderView = headerView;
    }

    /**
     * View type 1 marks the header and 0 marks an episode row.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHasHeader && position == 0) {
            return 1;
        }
        return 0;
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }


    @Override
    public PodcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a header view, a type 1 request falls back to an inflated episode row.
        if (1 == viewType) {
            if (mHeaderView != null) {
                return new PodcastViewHolder(mHeaderView);
            }
        }
        return new PodcastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_podcast,
                parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        // The header row is left as created; only episode rows are bound.
        if (isHasHeader && pos == 0) {
        } else {
            int position = isHasHeader ? pos - 1 : pos;
            // itemView carries the list index, while the menu's tag carries the adapter position;
            // the two differ by one when a header is present.
            holder.itemView.setTag(position);
            PodcastListBean item = getItem(position);
            holder.title.setText(item.getTitle().trim());
            holder.subtitle.setText(item.getPubDate());

            int defResId = ThemeManager.getInstance().getResourceId(mContext, R.attr.rb_img_track_bg);
            Glide.with(mContext).load(item.getImageUrl())
                    .placeholder(defResId).centerCrop().into(holder.image);

            // pos is compared rather than position because setMusicState already added the header
            // offset to groupSelection.
            holder.title.setTextColor(groupSelection == pos ? ThemeManager.getInstance().getColor(mContext, R.attr.podcast_playing_music_color)
                    : ThemeManager.getInstance().getColor(mContext, R.attr.podcast_item_name_color));

            holder.menu.setTag(pos);
            // The menu button reuses the base adapter's long-click handling for the whole row.
            holder.menu.setOnClickListener(view -> onItemLongClick(holder.itemView, holder));
        }

    }

    public static class PodcastViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        ImageView menu;
        RoundedImageView image;


        public PodcastViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            menu = itemView.findViewById(R.id.menu);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Reports one row more than the base count when a header is added, reserving position 0 for it.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + (isHasHeader ? 1 : 0);
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        // The size check and the catch turn an out-of-range index or an episode without an
        // enclosure URL into no match; the int hash code is widened to long for the comparison.
        try {
            return position < getList().size() && getItem(position).getEnclosureUrl().hashCode() == id;
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
