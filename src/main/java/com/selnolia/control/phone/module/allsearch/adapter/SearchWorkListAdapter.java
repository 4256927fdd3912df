/*
 * Shows work search results as rows with a title and a source icon. Tapping a row for which
 * isPrestoMusic() is true parses its collection JSON and opens that list. In one orientation it
 * starts an activity. In the other it hands a new fragment to the listener given through
 * setFragmentListener. Rows of other kinds do nothing when tapped.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.image.GlideApp;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.pad.PrestoListFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchWorkListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchWorkListAdapter.SearchWorkViewHolder> {

    private Context context;
    private OnFragmentListener fragmentListener;

    public SearchWorkListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The source type serves as the view type, so RecyclerView reuses holders only among rows of
     * the same source; onCreateViewHolder ignores it and inflates one layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getFromType();
    }

    @NonNull
    @Override
    public SearchWorkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_work_list, viewGroup, false);
        return new SearchWorkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchWorkViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean item = getItem(position);

        holder.title.setText(item.getTitle());

        // A source type of 0 uses the bundled logo; other types load the icon URL uncached, so it
        // is fetched again on every bind.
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

        holder.itemView.setOnClickListener(v -> handleClick(holder, item, position));
    }

    /**
     * A collection that fails to parse is ignored. Both paths pass type 26, but the activity
     * receives getIntegerId() while the fragment receives getId().
     */
    private void handleClick(SearchWorkViewHolder holder, SearchContentBean.DataBean item, int position) {

        if (item.isPrestoMusic()) {
            PrestoMyCollection.Data collection = JsonUtils.covert(item.getResultJson(), PrestoMyCollection.Data.class);
            if (collection != null) {
                if(OrientationUtil.getOrientation()){
                    Intent intent = new Intent();
                    intent.setClass(context, PrestoListActivity.class);
                    intent.putExtra("title", collection.getName());
                    intent.putExtra("id", collection.getIntegerId());
                    intent.putExtra("type", 26);
                    context.startActivity(intent);
                }else {
                    // With no listener set, a tap in this orientation does nothing.
                    if(fragmentListener!=null){
                        fragmentListener.onClick(PrestoListFragment.newInstance(collection.getName(), 26, collection.getId(), ""));
                    }
                }
            }
        }
    }

    static class SearchWorkViewHolder extends RecyclerView.ViewHolder {
        private ImageView fromIcon;
        private TextView title;

        public SearchWorkViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }


    /**
     * Needed before any tap in the fragment orientation; the listener receives the fragment to
     * display.
     */
    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
}
