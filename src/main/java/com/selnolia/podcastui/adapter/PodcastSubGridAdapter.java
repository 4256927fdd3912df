/*
 * Shows subscribed podcasts as a grid, followed by one extra tile inflated from the add layout.
 * getItemCount reports one more than the list size, and getItemViewType gives type 0 to that last
 * position and type 1 to podcasts. Binding fills cover art (via Glide) and title only for type 1.
 * Focus changes the title's weight and colour, shows a focus overlay and runs a grid animation.
 * deleteSubList removes a podcast by feed URL with an item-removal animation.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastSubGridAdapter extends BaseRecyclerAdapter<SubscribedPodcastBean, PodcastSubGridAdapter.PlaylistGridViewHolder> {
    private Context context;
    private OnItemMenuListener onItemMenuListener;

    public PodcastSubGridAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemMenuListener(OnItemMenuListener onItemMenuListener) {
        this.onItemMenuListener = onItemMenuListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an item before it is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields a count of 1, which is just the add tile.
        return getList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits at index list.size(), one past the last podcast. With 3 podcasts,
        // positions 0 to 2 get type 1 and position 3 gets type 0.
        if (position == getList().size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public PlaylistGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistGridViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.item_podcast_add : R.layout.item_podcast_grid_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The add tile has no backing item, so it is skipped here. getItem is only called for real
        // podcast positions.
        if (getItemViewType(position) == 1) {
            SubscribedPodcastBean item = getItem(position);
            Glide.with(context).load(item.getArtworkUrl())
                    .placeholder(R.drawable.internal_placeholder_album)
                    .centerCrop()
                    .into(holder.icon);
            holder.title.setText(item.getTitle());
            // The tag records the position at bind time. Rows after a removed item keep their old
            // tag until they are rebound.
            holder.itemView.setTag(position);
        }
    }

    @Override
    protected void onItemFocusChange(View v, PlaylistGridViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // Selected state, bold typeface, white colour and the focus overlay all follow focus
        // together and are reversed when focus leaves.
        holder.title.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);
    }

    public void deleteSubList(SubscribedPodcastBean dataBean) {
        List<SubscribedPodcastBean> list = getList();
        for (int i = 0; i < list.size(); i++) {
            // Items are matched by feed URL, and only the first match is removed. If nothing
            // matches, the list is left unchanged and no removal is notified.
            if (list.get(i).getFeedUrl().equals(dataBean.getFeedUrl())) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Stores the edited list without a full refresh, so the notifyItemRemoved animation above
        // is not replaced by a complete rebind.
        setListWithoutRefresh(list);
    }

    /**
     * Callback that receives the anchor view, the podcast list and the chosen position.
     */
    public interface OnItemMenuListener {
        void onItemMenuClick(View parent, List<SubscribedPodcastBean> data, int position);
    }

    static class PlaylistGridViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon;
        TextView title;
        View focus;

        public PlaylistGridViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            focus = itemView.findViewById(R.id.focus);
        }
    }
}
