/*
 * Binds radio station rows: a Glide-loaded icon, the name, short details with a country flag sized
 * to the text, tags, a favorite star and a click-trend arrow. It reads the inherited
 * currentPosition to mark the playing row. The marker is animated or static depending on the
 * global MusicManager state. getPlayPosition matches a row when its station uuid's hashCode equals
 * the given id. updateFavorItem inserts or removes a station when its favorite flag changes.
 */
package com.selnolia.online.rb.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.online.R;
import com.selnolia.online.utils.CountryFlagsLoader;

import java.util.List;

public class ItemAdapterStation extends BaseStationAdapter<RBHomeListDetailBean.DataRadioStation, ItemAdapterStation.StationListViewHolder> {

    @NonNull
    @Override
    public StationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new StationListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StationListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RBHomeListDetailBean.DataRadioStation item = this.getItem(position);
        holder.itemView.setTag(position);
        Context context = holder.itemView.getContext();
        // Read on every bind so a change to the trend-icon preference shows on the next redraw.
        SharedPreferences sharedPreferencesCompat = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (item.hasIcon()) {
            holder.imageViewIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.imageViewIcon)
                    .load(item.favicon)
                    .placeholder(R.drawable.icon_rad_item_bg)
                    .error(R.drawable.icon_rad_item_bg)
                    .into(holder.imageViewIcon);
        } else {
            // Clearing cancels any Glide load still pending for a recycled view, so an older
            // station's icon can't land here after the placeholder is set.
            Glide.with(holder.imageViewIcon).clear(holder.imageViewIcon);
            holder.imageViewIcon.setImageResource(R.drawable.icon_rad_item_bg);
        }

        // Every branch sets the marker views, because a recycled holder may still show the marker
        // from another row.
        if (currentPosition == position) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            if (MusicManager.getInstance().getMusicState().isPlayingOrPreparing()) {
                holder.playing.setBackgroundResource(R.drawable.st_playing_music_white);
                AnimationDrawable drawable = (AnimationDrawable) holder.playing.getBackground();
                // An AnimationDrawable does not run until start() is called.
                drawable.start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setBackgroundResource(R.drawable.wyy_play1);
            }
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }

        holder.starredStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current adapter position is used, not the bound one, since rows may
                // have shifted since binding.
                int tmp = holder.getAdapterPosition();
                notifyItemChanged(tmp);
            }
        });
        holder.textViewTags.setVisibility(View.VISIBLE);

        holder.textViewTitle.setText(item.name);
        holder.textViewShortDescription.setText(item.getShortDetails(context));
        // Adds a space after each comma; e.g. "pop,rock" becomes "pop, rock".
        holder.textViewTags.setText(item.getTags().replace(",", ", "));
        holder.starredStatusIcon.setImageResource(item.favor ? R.drawable.music_icon_collection_selected : R.drawable.music_icon_collection_default);
        // The arrow is hidden when the preference is off or the station is custom; otherwise the
        // sign of clicktrend picks down, up or flat.
        if (!sharedPreferencesCompat.getBoolean("click_trend_icon_visible", true) || item.custom) {
            holder.imageTrend.setVisibility(View.GONE);
        } else {
            holder.imageTrend.setVisibility(View.VISIBLE);
            if (item.clicktrend < 0) {
                holder.imageTrend.setImageResource(R.drawable.ic_trending_down_black_24dp);
            } else if (item.clicktrend > 0) {
                holder.imageTrend.setImageResource(R.drawable.ic_trending_up_black_24dp);
            } else {
                holder.imageTrend.setImageResource(R.drawable.ic_trending_flat_black_24dp);
            }
        }

        final Drawable flag = CountryFlagsLoader.getInstance().getFlag(context, item.countrycode);
        if (flag != null) {
            // scale the flag to the text height, keeping its aspect ratio
            float ratio = ((float) flag.getMinimumWidth()) / flag.getMinimumHeight();
            float h = holder.textViewShortDescription.getTextSize();
            float w = ratio * h;
            // E.g. a 60x40 flag with 30px text gives a ratio of 1.5 and bounds of 45x30.
            flag.setBounds(0, 0, (int) w, (int) h);
        }
        // A null flag clears the start drawable, so a recycled row can't keep the previous
        // station's flag.
        holder.textViewShortDescription.setCompoundDrawablesRelative(flag, null, null, null);

        if (holder.viewDetails != null) {
            holder.viewDetails.setVisibility(View.GONE);
        }
    }


    @Override
    protected boolean getPlayPosition(int i, long id) {
        boolean result = false;
        try {
            // An out-of-range index, a null uuid or any exception all give false.
            if (i < getList().size() && getItem(i).stationuuid != null) {
                // The int hash is widened to long, so this matches only when id equals that hash
                // value.
                result = getItem(i).stationuuid.hashCode() == id;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * A favorited station not yet listed is put at the top; an unfavorited one that is listed is
     * removed. Any other combination leaves the list as it is.
     */
    public void updateFavorItem(RBHomeListDetailBean.DataRadioStation radioStation) {
        List<RBHomeListDetailBean.DataRadioStation> datas = getList();
        int position = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).stationuuid.equals(radioStation.stationuuid)) {
                position = i;
                break;
            }
        }
        if (radioStation.favor) {
            if (position == -1) {
                datas.add(0, radioStation);
                notifyDataSetChanged();
            }
        } else {
            if (position != -1) {
                datas.remove(position);
                notifyItemRemoved(position);
                // Rows after the removed one are rebound so the position tags set in
                // onBindViewHolder stay correct.
                notifyItemRangeChanged(position, datas.size() - position);
            }

        }
    }

    /**
     * Finds each child view once per inflated row so binding only sets content.
     */
    static class StationListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutMain;
        RelativeLayout frameLayout;
        ImageView imageViewIcon;
        ImageView imageTrend;
        ImageView starredStatusIcon;
        TextView textViewTitle;
        TextView textViewShortDescription;
        TextView textViewTags;
        ImageView deleteStatusIcon;
        ImageView editStatusIcon;
        View viewDetails;
        RelativeLayout playingLayout;
        ImageView playing;
        View viewForeground;

        private StationListViewHolder(View itemView) {
            super(itemView);

            viewForeground = itemView.findViewById(R.id.station_foreground);
            layoutMain = itemView.findViewById(R.id.layoutMain);
            frameLayout = itemView.findViewById(R.id.icon_layout);
            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
            imageTrend = itemView.findViewById(R.id.trendStatusIcon);
            starredStatusIcon = itemView.findViewById(R.id.starredStatusIcon);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewShortDescription = itemView.findViewById(R.id.textViewShortDescription);
            textViewTags = itemView.findViewById(R.id.textViewTags);
            deleteStatusIcon = itemView.findViewById(R.id.deleteStatusIcon);
            editStatusIcon = itemView.findViewById(R.id.editStatusIcon);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            playing = itemView.findViewById(R.id.playing);
        }
    }
}
