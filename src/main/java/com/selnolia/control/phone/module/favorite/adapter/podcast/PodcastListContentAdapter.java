/*
 * Shows favourite groups as rows, each with a title and a nested grid of subscribed podcasts. For
 * each bound row, onBindViewHolder takes the FavoriteRootInfo at that position from
 * BaseRecyclerAdapter. It picks a grid width from OrientationUtil and builds a fresh
 * PodcastLocalAdapter filled from the row's podcast result. Taps inside the nested grid go to the
 * two optional listeners registered through the setters. Those listeners are read only when a tap
 * happens, so they can be set before or after binding.
 */
package com.selnolia.control.phone.module.favorite.adapter.podcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.podcastui.adapter.PodcastLocalAdapter;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastListContentAdapter
        extends BaseRecyclerAdapter<FavoriteRootInfo, PodcastListContentAdapter.PodcastListViewHolder> {

    private Context context;
    /**
     * Both listeners may stay null. Each forward checks for null first, so taps are then simply
     * dropped.
     */
    private onFavoriteItemMoreListener onFavoriteItemMoreListener;
    private onFavorItemClickListener onFavorItemClickListener;

    public PodcastListContentAdapter(Context context) {
        this.context = context;
    }

    public void setOnFavoriteItemMoreListener(onFavoriteItemMoreListener onFavoriteItemMoreListener) {
        this.onFavoriteItemMoreListener = onFavoriteItemMoreListener;
    }

    public void setOnFavorItemClickListener(onFavorItemClickListener onFavorItemClickListener) {
        this.onFavorItemClickListener = onFavorItemClickListener;
    }

    @NonNull
    @Override
    public PodcastListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context. attachToRoot is false so that RecyclerView can
        // add the row view itself.
        return new PodcastListViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.favorite_item_podcast_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PodcastListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());

        // Three columns when getOrientation returns true, five otherwise. A new layout manager is
        // set on every bind, so a recycled row picks up the current value.
        if (OrientationUtil.getOrientation()) {
            holder.contentList.setLayoutManager(
                    new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        } else {
            holder.contentList.setLayoutManager(
                    new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        }
        // getPodcastResult is dereferenced without a check, so every row bound here is expected to
        // carry a podcast result.
        List<SubscribedPodcastBean> subscribedPodcast = item.getPodcastResult().getSubscribedPodcast();
        // A new nested adapter is made on each bind. It starts with an empty list, is attached to
        // the grid, and is then filled by setData.
        PodcastLocalAdapter podcastLocalAdapter = new PodcastLocalAdapter(context, new ArrayList<SubscribedPodcastBean>());
        holder.contentList.setAdapter(podcastLocalAdapter);
        podcastLocalAdapter.setData(subscribedPodcast);
        podcastLocalAdapter.setOnItemClickListener(new PodcastLocalAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, SubscribedPodcastBean podcastBean) {
                if (onFavorItemClickListener != null) {
                    // The position forwarded is the outer row's position, not the podcast's index
                    // within the grid.
                    onFavorItemClickListener.onPodcastItemClick(podcastBean, position);
                }
            }

            @Override
            public void onItemLongClick(View view, SubscribedPodcastBean podcastBean, int position) {

            }

            @Override
            public void onAddItemClick(View v) {
                if (onFavoriteItemMoreListener != null) {
                    onFavoriteItemMoreListener.onAddItemClick();
                }
            }

        });
    }

    public static class PodcastListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        public PodcastListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }

    public interface onFavoriteItemMoreListener {
        void onAddItemClick();
    }

    public interface onFavorItemClickListener {
        void onPodcastItemClick(SubscribedPodcastBean podcastBean, int position);
    }
}
