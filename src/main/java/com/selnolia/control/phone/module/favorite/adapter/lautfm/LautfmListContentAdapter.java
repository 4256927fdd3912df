/*
 * Binds favorite root entries to rows that each show a title, a visible more button and a
 * horizontal strip of station previews. Each bind builds a new LautFmListAdapter for the row's
 * nested list and fills it with the entry's stations, cut to the first ten. Station clicks go to
 * the item click listener with the station and its index, and the more button goes to the more
 * listener. Both listeners are optional and are read when the click happens, so they can be set
 * before or after rows are bound.
 */
package com.selnolia.control.phone.module.favorite.adapter.lautfm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.lautfm.bean.LautStationBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class LautfmListContentAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, LautfmListContentAdapter.PodcastListViewHolder> {
    /**
     * Used to inflate rows and to build each row's nested layout manager and adapter.
     */
    private Context context;
    /**
     * Null until set, and a more click does nothing while it is null.
     */
    private onFavoriteItemMoreListener onFavoriteItemMoreListener;
    /**
     * Null until set, and station clicks are dropped while it is null.
     */
    private onFavorItemClickListener onFavorItemClickListener;

    public LautfmListContentAdapter(Context context) {
        this.context = context;
    }

    public void setOnFavoriteItemMoreListener(LautfmListContentAdapter.onFavoriteItemMoreListener onFavoriteItemMoreListener) {
        this.onFavoriteItemMoreListener = onFavoriteItemMoreListener;
    }

    public void setOnFavorItemClickListener(onFavorItemClickListener onFavorItemClickListener) {
        this.onFavorItemClickListener = onFavorItemClickListener;
    }

    @NonNull
    @Override
    public PodcastListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LautfmListContentAdapter.PodcastListViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_content_entries, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull PodcastListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.more.setVisibility(View.VISIBLE);

        // A new layout manager and adapter are made on every bind, so a recycled holder's old
        // strip is replaced whole rather than updated.
        holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        LautFmListAdapter lautFmListAdapter = new LautFmListAdapter(context);
        // Binding throws if the entry has no lautfm result or the result has no station list,
        // because neither is checked for null.
        List<LautStationBean> stationBeanList = item.getLautFmResult().getStationBeanList();
        // subList gives a view over the entry's own list, not a copy. For example, 25 stations
        // show indices 0 to 9, and 7 stations show all 7.
        holder.contentList.setAdapter(lautFmListAdapter);
        // The preview row shows at most the first 10 stations
        lautFmListAdapter.setList(stationBeanList.size() > 10 ? stationBeanList.subList(0, 10) : stationBeanList);
        // The index is a position in the cut preview list, so it is always below 10 and matches
        // the same position in the entry's full list.
        lautFmListAdapter.setOnItemClickListener((v, dataList, index) -> {
            if (onFavorItemClickListener != null) {
                onFavorItemClickListener.onItemClick(dataList.get(index), index);
            }
        });
        // The more callback carries no entry or position, so whatever handles it cannot tell from
        // the call which row was tapped.
        holder.more.setOnClickListener(v -> {
            if (onFavoriteItemMoreListener != null) {
                onFavoriteItemMoreListener.onMoreItemClick();
            }
        });
    }

    /**
     * Caches the views of favorite_item_local_content_entries once per holder, so binds do not
     * repeat the view lookups.
     */
    public static class PodcastListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        public PodcastListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.more = itemView.findViewById(R.id.more);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.contentList = (RecyclerView) itemView.findViewById(R.id.contentList);
        }
    }

    /**
     * Implemented by the screen that opens a station chosen from a preview strip.
     */
    public interface onFavorItemClickListener {
        void onItemClick(LautStationBean data, int position);

    }

    /**
     * Implemented by the screen that opens the full station list behind a row.
     */
    public interface onFavoriteItemMoreListener {
        void onMoreItemClick();
    }
}
