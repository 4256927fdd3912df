/*
 * Shows composer search results in a RecyclerView and opens the composer's page when one is
 * tapped. Binding fills the title and cover only for Presto Music items, then sets the source
 * badge from the item's fromType. The tap handler parses the result JSON into a
 * PrestoMyCollection.Data and, depending on orientation, either starts PrestoArtistActivity or
 * passes a PrestoArtistFragment to the OnFragmentListener set through setFragmentListener.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestomusic.activity.PrestoArtistActivity;
import com.selnolia.prestomusic.pad.PrestoArtistFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchComposerListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchComposerListAdapter.SearchComposerViewHolder> {
    private Context context;
    private OnFragmentListener fragmentListener;

    public SearchComposerListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The view type is the item's fromType, so RecyclerView pools holders per source, although
     * onCreateViewHolder inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getFromType();
    }

    @Override
    public SearchComposerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchComposerViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_artist_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchComposerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean item = getItem(position);
        // Only Presto Music items get a title and cover here, and only they react to taps in
        // handleClick.
        if (item.isPrestoMusic()) {
            holder.title.setText(item.getTitle());
            // The cover placeholder is resolved from the current theme attribute, so it follows
            // the active theme.
            GlideApp.with(context)
                    .load(item.getAlbumUrl())
                    .placeholder(ThemeManager.getInstance().getResourceId(holder.coverImage.getContext(), R.attr.play_img_artist_default_icon))
                    .into(holder.coverImage);
        }
        // fromType 0 uses the bundled internal badge; any other value loads the source icon from
        // iconUrl with caching off.
        if (item.getFromType() == 0) {
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        } else {
            GlideApp.with(context)
                    .load(item.getIconUrl())
                    .placeholder(R.drawable.playqueue_coverlogo_d)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.fromIcon);
        }
        holder.itemView.setOnClickListener(v -> {
            handleClick(holder, item, position);
        });
    }

    /**
     * A tap does nothing if the item is not Presto Music or if parsing yields null.
     */
    private void handleClick(SearchComposerViewHolder holder, SearchContentBean.DataBean item, int position) {
        if (item.isPrestoMusic()) {
            PrestoMyCollection.Data bean = JsonUtils.covert(item.getResultJson(), PrestoMyCollection.Data.class);
            if (bean != null) {
                // When true, PrestoArtistActivity starts with the id and type "composer"; when
                // false, the same pair builds a fragment, and the tap is dropped if no
                // fragmentListener is set.
                if (OrientationUtil.getOrientation()) {
                    Intent starterIntent = new Intent();
                    starterIntent.setClass(context, PrestoArtistActivity.class);
                    starterIntent.putExtra("id", bean.getId());
                    starterIntent.putExtra("type", "composer");
                    context.startActivity(starterIntent);
                } else {
                    if (fragmentListener != null) {
                        fragmentListener.onClick(PrestoArtistFragment.newInstance(bean.getId(), "composer"));
                    }
                }
            }
        }
    }

    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Caches the cover, title and source badge views of one composer row.
     */
    static class SearchComposerViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView title;
        private ImageView fromIcon;

        public SearchComposerViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }
}
