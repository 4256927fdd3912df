/*
 * Shows podcasts as grid cards in one of four item layouts, chosen by the type number and
 * favourites flag given at construction. Binding fills each card's cover image, play count and
 * name. Type 0 cards add the category as an outlined tag beside the name, and other types show the
 * episode count instead. updatePodcast, addPodcast and deletePodcast edit the list from getList by
 * podcast id and send a per-row change notice rather than a full refresh.
 */
package com.zalnorel.neteasecloud.adapter.podcast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.aurumix.util.NumberUtil;
import com.view.text.config.TagConfig;
import com.view.text.config.Type;
import com.view.text.view.TagTextView;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastGridAdapter extends BaseRecyclerAdapter<Podcast, PodcastGridAdapter.PodcastGridViewHolder> {

    private Context context;
    /**
     * 0, 1 and 2 each select a layout in onCreateViewHolder; type 0 also decides which views
     * onBindViewHolder fills.
     */
    private int type = 0;
    /**
     * Only matters together with type 0, where it picks the favourites layout and a larger tag
     * text size.
     */
    private boolean fromFavor = false;

    public PodcastGridAdapter(Context context) {
        this.context = context;
    }

    public PodcastGridAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public PodcastGridAdapter(Context context, int type, boolean fromFavor) {
        this.context = context;
        this.type = type;
        this.fromFavor = fromFavor;
    }

    /**
     * Replaces the first entry whose id equals the given podcast's id and redraws only that row;
     * if no id matches, nothing changes.
     */
    public void updatePodcast(Podcast podcast) {
        List<Podcast> podcastList = getList();
        for (int i = 0; i < podcastList.size(); i++) {
            Podcast ps = podcastList.get(i);
            if (ps.getId() == podcast.getId()) {
                podcastList.set(i, podcast);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Inserts at the head so the new podcast appears first; setListWithoutRefresh stores the list
     * without a full redraw, and notifyItemInserted(0) then animates just the new row.
     */
    public void addPodcast(Podcast podcast) {
        List<Podcast> podcastList = getList();
        podcastList.add(0, podcast);
        setListWithoutRefresh(podcastList);
        notifyItemInserted(0);
    }

    /**
     * Removes only the first entry with a matching id and notifies that row; the list is stored
     * back even when no id matched.
     */
    public void deletePodcast(Podcast podcast) {
        List<Podcast> podcastList = getList();
        for (int i = 0; i < podcastList.size(); i++) {
            Podcast ps = podcastList.get(i);
            if (ps.getId() == podcast.getId()) {
                podcastList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(podcastList);
    }

    @Override
    public PodcastGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = -1;
        // The favourites check must come first, because plain type 0 is also matched by the last
        // branch; in the reverse order the favourites layout would never be chosen.
        if (type == 0 && fromFavor) {
            layoutId = R.layout.netease_item_podcast_favorite_grid;
        } else if (type == 1) {
            layoutId = R.layout.netease_item_podcast_all_grid;
        } else if (type == 2) {
            layoutId = R.layout.netease_item_podcast_detail_grid;
        } else if (type == 0) {
            layoutId = R.layout.netease_item_podcast_grid;
        }
        return new PodcastGridViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Podcast podcast = getItem(position);
        long playCount = podcast.getPlayCount();
        // A count of zero or less hides the label instead of showing an empty count.
        if (playCount > 0) {
            holder.playCount.setVisibility(View.VISIBLE);
            holder.playCount.setText(NumberUtil.getAudioPlayCount(context, playCount));
        } else {
            holder.playCount.setVisibility(View.GONE);
        }
        GlideApp.with(context).load(podcast.getPicUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
        // Type 0 layouts show the name in the tag text view; the other types fill the title and
        // info views.
        if (type == 0) {
            holder.tagTitle.setText(podcast.getName());
            String category = podcast.getCategory();
            if (!TextUtils.isEmpty(category)) {
                TagConfig tagConfig = new TagConfig(Type.TEXT);
                tagConfig.setText(category);
                tagConfig.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                tagConfig.setRadius(6);
                tagConfig.setStrokeColor(context.getResources().getColor(R.color.netease_tag_border_color));
                tagConfig.setTextColor(context.getResources().getColor(R.color.netease_tag_text_color));
                tagConfig.setMarginRight(10);
                tagConfig.setLeftPadding(11);
                tagConfig.setRightPadding(11);
                tagConfig.setTopPadding(4);
                tagConfig.setBottomPadding(4);
                // Favourites get 28 (14 * 2) and other type 0 cards get 26 (13 * 2).
                tagConfig.setTextSize(fromFavor ? 14 * 2 : 13 * 2);
                tagConfig.setStrokeWidth(2);
                holder.tagTitle.addTag(tagConfig);
            }
        } else {
            holder.title.setText(podcast.getName());
            // The count is followed by the fixed suffix "个声音", so a podcast with 12 programs reads
            // "12个声音".
            holder.info.setText(podcast.getProgramCount() + "个声音");   
        }
    }
    
    static class PodcastGridViewHolder extends RecyclerView.ViewHolder {

        TagTextView tagTitle;
        TextView info;
        TextView title;
        TextView playCount;
        ImageView coverImage;
        
        public PodcastGridViewHolder(View itemView) {
            super(itemView);
            tagTitle = itemView.findViewById(R.id.tagTitle);
            info = itemView.findViewById(R.id.info);
            title = itemView.findViewById(R.id.title);
            playCount = itemView.findViewById(R.id.playCount);
            coverImage = itemView.findViewById(R.id.coverImage);
        }
    }
    
}
