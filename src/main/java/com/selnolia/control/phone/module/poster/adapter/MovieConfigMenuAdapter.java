/*
 * Drives a reusable RecyclerView list of filter or choice options, showing directors, actors,
 * genres, people search results, certifications or episodes from one generic adapter. Which item
 * is marked as chosen is tracked in two ways: a list of numeric ids for items that have ids, and a
 * single title string for certifications and episodes. checkSelectId changes that state when a row
 * is tapped and then asks RecyclerView to redraw, and onBindViewHolder reads the same state to set
 * the selected look. Callers set single-choice mode and an optional custom row layout before the
 * rows are created, then read the chosen ids, title or episode position back out.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.ActorInfo;
import com.zalnorel.mylibrary.posterbean.DirectorInfo;
import com.zalnorel.mylibrary.posterbean.EpisodeInfo;
import com.zalnorel.mylibrary.posterbean.GenreInfo;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieConfig;
import com.selnolia.control.phone.module.poster.bean.MovieSearchPeople;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the item type; each row's behaviour is chosen at run time with instanceof checks,
 * so an item of any other type shows an empty title and no id.
 */
public class MovieConfigMenuAdapter<T> extends BaseRecyclerAdapter<T, MovieConfigMenuAdapter.MovieMenuViewHolder> {

    /**
     * Ids of the chosen items; both single and multi choice use this list for items that carry an
     * id.
     */
    private List<Integer> selectIds = new ArrayList<>();
    /**
     * Chosen value for items without an id, either a certification text or an episode number
     * written as text.
     */
    private String selectTitle = "";
    private boolean isSingle = false;
    /**
     * -1 means the default row layout with a selectable icon; any other value is a custom layout
     * resource that uses the id -100 rule in onBindViewHolder.
     */
    private int layoutId = -1;
    private int selectPosition = -1;
    /**
     * The given list is stored as it is, not copied, so later taps add to or remove from the
     * caller's own list.
     */
    public void setSelectIds(List<Integer> ids) {
        this.selectIds = ids;
        notifyDataSetChanged();
    }

    public void setSelectTitle(String title) {
        this.selectTitle = title;
        notifyDataSetChanged();
    }

    /**
     * In single mode, a certification replaces selectTitle, and tapping the one already chosen
     * changes nothing. A people item either becomes the only chosen id or, if it was already
     * chosen, clears the choice. The whole list is redrawn because the previous choice may be on
     * any row. In multi mode only the tapped id is toggled, so only that row is redrawn.
     */
    public void checkSelectId(int pos) {
        T t = getItem(pos);
        if (isSingle) {
            if (t instanceof MovieConfig.Certification) {
                MovieConfig.Certification entity = (MovieConfig.Certification) t;
                String certification = entity.getCertification();
                if (TextUtils.equals(certification, selectTitle)) {
                    return;
                }
                selectTitle = certification;
            } else if (t instanceof MovieSearchPeople.Item) {
                MovieSearchPeople.Item item = (MovieSearchPeople.Item) t;
                int id = item.getId();
                if(!selectIds.contains(id)) {
                    selectIds.clear();
                    selectIds.add(id);
                } else {
                    selectIds.clear();
                }
            }
            notifyDataSetChanged();
        } else {
            // Item types not listed below keep id 0 and toggle 0 in the list.
            int id = 0;
            if (t instanceof DirectorInfo) {
                DirectorInfo entity = (DirectorInfo) t;
                id = entity.getId();
            } else if (t instanceof ActorInfo) {
                ActorInfo entity = (ActorInfo) t;
                id = entity.getId();
            } else if (t instanceof GenreInfo) {
                GenreInfo entity = (GenreInfo) t;
                id = entity.getId();
            } else if (t instanceof MovieSearchPeople.Item) {
                MovieSearchPeople.Item item = (MovieSearchPeople.Item) t;
                id = item.getId();
            }
            if (selectIds.contains(id)) {
                // The cast makes this remove the value, not the element at index id; for example,
                // with ids [5, 12], tapping id 12 removes 12 rather than trying index 12.
                selectIds.remove((Integer)id);
            } else {
                selectIds.add(id);
            }
            notifyItemChanged(pos);
        }
    }

    public List<Integer> getSelectIds() {
        return selectIds;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    /**
     * Finds the first episode whose number, as text, equals selectTitle; for selectTitle "3" that
     * is the episode with number 3. If nothing matches, the result found by an earlier call is
     * returned, or -1 if none was ever found.
     */
    public int getSelectPosition() {
        for(int i = 0;i<getItemCount();i++) {
            T t = getItem(i);
            if(t instanceof EpisodeInfo) {
                EpisodeInfo episodeInfo = (EpisodeInfo) t;
                EpisodeInfo.Aggregation aggregation = episodeInfo.getAggregation();
                if(aggregation != null && TextUtils.equals(String.valueOf(aggregation.getEpisodeNumber()),selectTitle)) {
                    selectPosition = i;
                    break;
                }
            }
        }
        return selectPosition;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public MovieMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A layout set after rows are created only affects rows inflated later.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId == -1 ? R.layout.item_poster_movie_menu_config : layoutId, parent, false);
        return new MovieMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        T t = getItem(position);
        String title = "";
        // Stays -1 for certifications and episodes, which sends them to the title comparison in
        // single mode.
        int id = -1;
        if (t instanceof DirectorInfo) {
            DirectorInfo entity = (DirectorInfo) t;
            title = entity.getName();
            id = entity.getId();
        } else if (t instanceof ActorInfo) {
            ActorInfo entity = (ActorInfo) t;
            title = entity.getName();
            id = entity.getId();
        } else if (t instanceof GenreInfo) {
            GenreInfo entity = (GenreInfo) t;
            title = entity.getName();
            id = entity.getId();
        } else if (t instanceof MovieSearchPeople.Item) {
            MovieSearchPeople.Item item = (MovieSearchPeople.Item) t;
            title = item.getName();
            id = item.getId();
            // Only people search rows change the icon image; the others keep whatever image the
            // layout gives them.
            holder.icon.setImageResource(R.drawable.poster_add_btn_selector);
        } else if (t instanceof MovieConfig.Certification) {
            MovieConfig.Certification entity = (MovieConfig.Certification) t;
            title = entity.getCertification();
        } else if (t instanceof EpisodeInfo) {
            EpisodeInfo episodeInfo = (EpisodeInfo) t;
            EpisodeInfo.Aggregation aggregation = episodeInfo.getAggregation();
            // Episodes without aggregation data are hidden but still take a position in the list.
            if(aggregation != null) {
                title = String.valueOf(aggregation.getEpisodeNumber());
                holder.itemView.setSelected(TextUtils.equals(selectTitle,title));
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }
        holder.name.setText(title);
        // With the default layout the icon shows whether the row is chosen. With a custom layout,
        // a row whose id is -100 shows only the icon and every other row shows only its name.
        if (layoutId == -1) {
            if (isSingle) {
                if (id != -1) {
                    holder.icon.setSelected(selectIds.contains(id));
                } else {
                    holder.icon.setSelected(TextUtils.equals(title, selectTitle));
                }
            } else {
                holder.icon.setSelected(selectIds.contains(id));
            }
        } else {
            if (id == -100) {
                holder.name.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.name.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
            }
        }
    }

    public static class MovieMenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        public MovieMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
