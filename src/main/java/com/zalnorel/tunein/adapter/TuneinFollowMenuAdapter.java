/*
 * Shows a list of OptionsDTO entries as RecyclerView rows, where each row displays only the
 * option's title in a single TextView.
 */
package com.zalnorel.tunein.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tunein.R;
import com.zalnorel.tuneinapi.bean.OptionsDTO;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class TuneinFollowMenuAdapter extends BaseRecyclerAdapter<OptionsDTO, TuneinFollowMenuAdapter.TuneinFollwMenuViewHolder> {

    @Override
    public TuneinFollwMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent so the row layout's root params are resolved, but with
        // attachToRoot false because RecyclerView attaches the row itself.
        return new TuneinFollwMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tunein_item_follow_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TuneinFollwMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OptionsDTO itemVo = getItem(position);
        holder.title.setText(itemVo.getTitle());
    }

    static class TuneinFollwMenuViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public TuneinFollwMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so each bind only has to set text.
            title = itemView.findViewById(R.id.title);
        }
    }
}
