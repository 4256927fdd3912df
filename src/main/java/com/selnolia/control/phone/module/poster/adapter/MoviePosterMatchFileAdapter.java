/*
 * Lists the files found for a media source and lets the user decide, for each one, whether to
 * match it, ignore it or clear it, and edit its season and episode. Each choice is written
 * straight into the bound MovieSourceAdjust.Adjust item as an operate code: 1 for match, 0 for
 * ignore, -1 for clear. The row is then redrawn in place through setHolder, without notifying the
 * adapter. The edit button opens MovieRematchFileEditDialog, which writes the new season and
 * episode back into the same item, so whoever reads the list later sees all the changes.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieSourceAdjust;
import com.selnolia.control.phone.module.poster.dialog.MovieRematchFileEditDialog;

public class MoviePosterMatchFileAdapter extends BaseRecyclerAdapter<MovieSourceAdjust.Adjust, MoviePosterMatchFileAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_movie_match_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MovieSourceAdjust.Adjust item = getItem(position);
        setHolder(item, holder);
        // Listeners are set again on every bind, so a recycled row acts on its new item rather
        // than on the item it showed before.
        holder.matchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setOperate(1);
                setHolder(item, holder);
            }
        });
        holder.ignoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setOperate(0);
                setHolder(item, holder);
            }
        });
        holder.clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setOperate(-1);
                setHolder(item, holder);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEpisodeEditDialog(holder.itemView.getContext(), item);
            }
        });
    }

    /**
     * Makes the status icon and the three option buttons show the item's current operate code;
     * only one of the three buttons is selected at a time.
     */
    private void setHolder(MovieSourceAdjust.Adjust item, ViewHolder holder) {
        holder.path.setText(item.getName());
        switch (item.getOperate()) {
            case -1:
                holder.select.setImageResource(R.drawable.poster_pop_match_search_delete);
                break;
            case 0:
                holder.select.setImageResource(R.drawable.poster_pop_match_search_default);
                break;
            case 1:
                holder.select.setImageResource(R.drawable.poster_pop_info_class_selected_s);
                break;
        }
        holder.matchLayout.setSelected(item.getOperate() == 1);
        holder.ignoreLayout.setSelected(item.getOperate() == 0);
        holder.clearLayout.setSelected(item.getOperate() == -1);
        // Editing is offered only when both a season and an episode number are known; -1 in either
        // one hides the button.
        if (item.getSeasonNumber() != -1 && item.getEpisodeNumber() != -1) {
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog changes only the item's data; the row is not redrawn, so the new numbers appear
     * the next time it is bound.
     */
    private void showEpisodeEditDialog(Context context, MovieSourceAdjust.Adjust item) {
        new MovieRematchFileEditDialog(context).setInfo(item).setOnChangeListener(new MovieRematchFileEditDialog.OnChangeListener() {
            @Override
            public void onChange(int season, int episode) {
                item.setSeasonNumber(season);
                item.setEpisodeNumber(episode);
            }
        }).show();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView select;
        private TextView path;
        private LinearLayout matchLayout;
        private ImageView ivMatch;
        private LinearLayout ignoreLayout;
        private ImageView ivIgnore;
        private LinearLayout clearLayout;
        private ImageView ivClear;
        private ImageView edit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.select);
            path = itemView.findViewById(R.id.path);
            matchLayout = itemView.findViewById(R.id.match_layout);
            ivMatch = itemView.findViewById(R.id.iv_match);
            ignoreLayout = itemView.findViewById(R.id.ignore_layout);
            ivIgnore = itemView.findViewById(R.id.iv_ignore);
            clearLayout = itemView.findViewById(R.id.clear_layout);
            ivClear = itemView.findViewById(R.id.iv_clear);
            edit = itemView.findViewById(R.id.edit);
        }
    }
}
