/*
 * Renders explore sections, each made of a title, a "view all" control and a nested horizontal
 * list handled by PrestoHomeExploreItemAdapter. Each section's type is passed to the inner
 * adapter, which uses it for image shape, scaling and item taps. The "view all" tap maps section
 * types 0 to 5 onto list types 38 to 43. It opens PrestoListActivity when
 * OrientationUtil.getOrientation() is true, and otherwise adds a PrestoListFragment to
 * PrestoMainFragment.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.prestoapi.bean.PrestoHomeExploreList;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.pad.PrestoListFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoHomeExploreListAdapter extends BaseRecyclerAdapter<PrestoHomeExploreList, PrestoHomeExploreListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_presto_explore_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoHomeExploreList item = getItem(position);
        holder.title.setText(item.getTitle());

        // The inner adapter lives on the nested RecyclerView, so a recycled holder reuses it. It
        // and its horizontal layout manager are created only the first time a holder is bound.
        PrestoHomeExploreItemAdapter adapter = (PrestoHomeExploreItemAdapter) holder.recyclerView.getAdapter();
        if(adapter == null) {
            adapter = new PrestoHomeExploreItemAdapter();
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false));
            holder.recyclerView.setAdapter(adapter);
        }
        // Type and shape are set before setList, so inner rows bound for the new data use this
        // section's settings. setIndex and setConductor are never called in this file, so both
        // stay false for these inner adapters.
        adapter.setType(item.getType());
        // Types 0, 1, 3 and 4 get round images; any other type, such as 2 or 5, gets square ones.
        adapter.setIsOval(item.getType() == 0 || item.getType() == 1 || item.getType() == 3 || item.getType() == 4 ? true : false);
        adapter.setList(item.getData());

        // The listener is replaced on each bind and captures this section, so a recycled holder
        // opens the right list.
        holder.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(OrientationUtil.getOrientation()){
                    handMoreClick(holder.itemView.getContext(), item);
                } else {
                    landHandMoreClick(holder.itemView.getContext(), item);
                }
            }
        });
    }

    /**
     * Each case opens PrestoListActivity with the section title and a list type 38 higher than the
     * section type, so section type 2 opens list type 40. Types outside 0 to 5 do nothing.
     */
    private void handMoreClick(Context context, PrestoHomeExploreList item) {
        switch (item.getType()) {
            case 0:{
                context.startActivity(new Intent(context, PrestoListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("type", 38));
                break;
            }
            case 1: {
                context.startActivity(new Intent(context, PrestoListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("type", 39));
                break;
            }
            case 2:{
                context.startActivity(new Intent(context, PrestoListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("type", 40));
                break;
            }
            case 3:{
                context.startActivity(new Intent(context, PrestoListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("type", 41));
                break;
            }
            case 4:{
                context.startActivity(new Intent(context, PrestoListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("type", 42));
                break;
            }
            case 5:{
                context.startActivity(new Intent(context, PrestoListActivity.class)
                        .putExtra("title", item.getTitle())
                        .putExtra("type", 43));
                break;
            }
            default:
                break;
        }
    }

    private void landHandMoreClick(Context context, PrestoHomeExploreList item) {
        try {
            // Each case from 0 to 5 replaces this with a PrestoListFragment built from the section
            // title, list type 38 to 43, id -1 and an empty string.
            PrestoBaseFragment baseFragment = new PrestoBaseFragment();
            switch (item.getType()) {
                case 0:{
                    baseFragment = PrestoListFragment.newInstance(item.getTitle(), 38, -1, "");
                    break;
                }
                case 1:{
                    baseFragment = PrestoListFragment.newInstance(item.getTitle(), 39, -1, "");
                    break;
                }
                case 2:{
                    baseFragment = PrestoListFragment.newInstance(item.getTitle(), 40, -1, "");
                    break;
                }
                case 3:{
                    baseFragment = PrestoListFragment.newInstance(item.getTitle(), 41, -1, "");
                    break;
                }
                case 4:{
                    baseFragment = PrestoListFragment.newInstance(item.getTitle(), 42, -1, "");
                    break;
                }
                case 5:{
                    baseFragment = PrestoListFragment.newInstance(item.getTitle(), 43, -1, "");
                    break;
                }
                default:
                    break;
            }
            // The fragment is added after the switch. Exceptions from getting PrestoMainFragment
            // or adding the fragment are printed and swallowed.
            PrestoMainFragment.getInstance().addFragment(baseFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout titleLayout;
        private TextView  title;
        private TextView  tvViewAll;
        private RecyclerView recyclerView;

        public ViewHolder( View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.title_layout);
            title = itemView.findViewById(R.id.title);
            tvViewAll = itemView.findViewById(R.id.tv_view_all);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }
}
