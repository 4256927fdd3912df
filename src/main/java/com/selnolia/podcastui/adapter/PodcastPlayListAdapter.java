/*
 * Shows the podcast play history as a plain list with no header, so list index and adapter
 * position match and BaseMusicAdapter's groupSelection can be compared directly with position to
 * colour the playing item. As in PodcastListAdapter, episodes are matched to the playing music by
 * the hash code of their enclosure URL. removeItem and resetPlayState let callers edit the list
 * and the highlight.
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
import com.selnolia.podcastui.bean.PodcastPlayHistoryBean;

public class PodcastPlayListAdapter extends BaseMusicAdapter<PodcastPlayHistoryBean, PodcastPlayListAdapter.ViewHolder> {
    private Context mContext;

    public PodcastPlayListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.podcast_play_list_item, parent, false);
        return new PodcastPlayListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PodcastPlayListAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastPlayHistoryBean item = getItem(position);
        holder.itemView.setTag(position);
        holder.title.setText(item.getTitle());

        int defResId = ThemeManager.getInstance().getResourceId(mContext, R.attr.rb_img_track_bg);
        Glide.with(mContext).load(item.getArtworkUrl())
                .placeholder(defResId).centerCrop().into(holder.image);

        holder.subtitle.setText(item.getPubDate());

        // The menu button goes through the base adapter's long-click handling for this row,
        // passing the button itself as the view.
        holder.menu.setOnClickListener(v -> onItemLongClick(v, holder));

        holder.title.setTextColor(groupSelection == position ? ThemeManager.getInstance().getColor(mContext, R.attr.podcast_playing_music_color)
                : ThemeManager.getInstance().getColor(mContext, R.attr.podcast_item_name_color));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView image;
        TextView subtitle;
        ImageView menu;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            subtitle = itemView.findViewById(R.id.subtitle);
            menu = itemView.findViewById(R.id.menu);
        }
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        try {
            return position < getList().size() && getItem(position).getEnclosureUrl().hashCode() == id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * pos must be a valid list index, since the check only skips an empty list; the final
     * notifyDataSetChanged rebinds every row, so position tags and highlight comparisons are
     * refreshed.
     */
    public void removeItem(int pos) {
        if (getList().size() > 0) {
            getList().remove(pos);
            notifyItemRemoved(pos);
            notifyItemChanged(pos, getItemCount());
            notifyDataSetChanged();
        }

    }

    /**
     * Highlights row 0 on the next bind and forgets the previous row, without notifying the view;
     * lastState is kept, so setMusicState still ignores an identical state sent again.
     */
    public void resetPlayState(){
        lastSelection = -1;
        groupSelection = 0;
    }
}
