/*
 * Binds radio station records to list rows, each showing a title, a details line with a country
 * flag sized to the text, tags, a logo loaded through Glide, a click-trend arrow, and favourite,
 * edit and delete buttons. The inherited groupSelection decides which row's title is tinted as
 * playing, and getPlayPosition matches a row to it by the hashCode of the station's stationuuid.
 * Button taps either change the bound station object or pass it to an OnFavorStateChangeListener.
 * updateFavorItem and onMove edit the list returned by getList() in place and send the matching
 * RecyclerView change notices so the rows stay in step with it.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.utils.CountryFlagsLoader;

import java.util.Collections;
import java.util.List;

public class ItemAdapterStation extends BaseOnlineMusicAdapter<RBHomeListDetailBean.DataRadioStation, ItemAdapterStation.StationListViewHolder> {

    /**
     * Receives favourite toggles and delete and edit taps; it may be null, and every call site
     * checks for that before using it.
     */
    private OnFavorStateChangeListener onFavorStateChangeListener;

    public ItemAdapterStation(boolean useStarredFavorites, OnFavorStateChangeListener onFavorStateChangeListener) {
        this.onFavorStateChangeListener = onFavorStateChangeListener;
    }

    @Override
    public StationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StationListViewHolder svh = new StationListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_station, parent, false));
        return svh;
    }

    @Override
    public void onBindViewHolder(StationListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final RBHomeListDetailBean.DataRadioStation station = getItem(position);
        // The tag holds the position as it was at bind time and is only refreshed when this row is
        // bound again.
        holder.itemView.setTag(position);
        Context context = holder.itemView.getContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // Only the row whose position equals groupSelection gets the playing colour; every other
        // row is set back to the normal colour, which also resets a recycled holder.
        if (groupSelection == position) {
            holder.textViewTitle.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.rb_playing_music_color));
        } else {
            holder.textViewTitle.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.rb_item_title_color));
        }

        int errorResId = ThemeManager.getInstance().getResourceId(context, R.attr.rb_img_track_bg);
        // Without an icon, the pending Glide request for this view is cleared first, so a load
        // started for the station this holder showed before cannot replace the fallback image.
        if (station.hasIcon()) {
            holder.imageViewIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.imageViewIcon).load(station.favicon).placeholder(errorResId).error(errorResId).into(holder.imageViewIcon);
        } else {
            Glide.with(holder.imageViewIcon).clear(holder.imageViewIcon);
            holder.imageViewIcon.setImageResource(errorResId);
        }
        holder.starredStatusIcon.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            notifyItemChanged(pos);
        });

        holder.textViewTags.setVisibility(View.VISIBLE);

        holder.textViewTitle.setText(station.name);
        holder.textViewShortDescription.setText(station.getShortDetails(context));
        // A space is added after each comma, so "jazz,blues" becomes "jazz, blues".
        holder.textViewTags.setText(station.getTags().replace(",", ", "));

        holder.starredStatusIcon.setImageResource(station.favor ? ThemeManager.getInstance().getResourceId(context,R.attr.play_music_icon_collection_selected) : ThemeManager.getInstance().getResourceId(context,R.attr.play_music_icon_collection_default));

        // The arrow shows only when the click_trend_icon_visible preference is on (it defaults to
        // true) and the station is not custom. The sign of clicktrend picks the icon: -3 gives
        // down, 0 gives flat, and 5 gives up.
        boolean showClickTrendIcon = sp.getBoolean("click_trend_icon_visible", true);
        if (showClickTrendIcon && !station.custom) {
            holder.imageTrend.setVisibility(View.VISIBLE);
            if (station.clicktrend < 0) {
                holder.imageTrend.setImageResource(R.drawable.ic_trending_down_black_24dp);
            } else if (station.clicktrend > 0) {
                holder.imageTrend.setImageResource(R.drawable.ic_trending_up_black_24dp);
            } else {
                holder.imageTrend.setImageResource(R.drawable.ic_trending_flat_black_24dp);
            }
        } else {
            holder.imageTrend.setVisibility(View.GONE);
        }
        Drawable drawable = CountryFlagsLoader.getInstance().getFlag(context, station.countrycode);
        if (drawable != null) {
            // The flag keeps its aspect ratio and takes the text height: a 64x48 flag with 42px
            // text gives a scale of 1.333 and bounds of 56x42.
            float scale = ((float) drawable.getMinimumWidth()) / drawable.getMinimumHeight();
            float size = holder.textViewShortDescription.getTextSize();
            drawable.setBounds(0, 0, (int) (size * scale), (int) size);
        }
        // This runs even when no flag was found, so a null drawable clears any flag left from the
        // previous station.
        holder.textViewShortDescription.setCompoundDrawablesRelative(drawable, null, null, null);

        if (holder.viewDetails != null) {
            holder.viewDetails.setVisibility(View.GONE);
        }

        // Flips favor on the shared station object and swaps the star image directly instead of
        // rebinding the row, then reports the new state to the listener.
        holder.starredStatusIcon.setOnClickListener(v -> {
            station.favor=!station.favor;
            holder.starredStatusIcon.setImageResource(station.favor?ThemeManager.getInstance().getResourceId(context,R.attr.play_music_icon_collection_selected):ThemeManager.getInstance().getResourceId(context,R.attr.play_music_icon_collection_default));
            if (onFavorStateChangeListener != null) {
                onFavorStateChangeListener.onFavorStateChange(station);
            }
        });
        // Edit and delete buttons appear only for custom stations; tapping either one just
        // forwards the station to the listener.
        holder.deleteStatusIcon.setVisibility(station.custom?View.VISIBLE:View.GONE);
        holder.deleteStatusIcon.setOnClickListener(view -> {
            if (onFavorStateChangeListener != null) {
                onFavorStateChangeListener.onDelete(station);
            }
        });

        holder.editStatusIcon.setVisibility(station.custom?View.VISIBLE:View.GONE);
        holder.editStatusIcon.setOnClickListener(view -> {
            if (onFavorStateChangeListener != null) {
                onFavorStateChangeListener.onEdit(station);
            }
        });
    }

    @Override
    public int getItemCount() {
        // When isHasHeader is set, one extra slot is counted beyond the base count.
        return isHasHeader?super.getItemCount()+1:super.getItemCount();
    }

    @Override
    protected boolean getPlayPosition(int position, long groupSelection) {
        // Returns true only when the position is inside the list, the item has a stationuuid, and
        // that uuid's hashCode equals groupSelection. An out-of-range position or any exception
        // gives false.
        try {
            if (position < getList().size() && getItem(position).stationuuid != null) {
                return getItem(position).stationuuid.hashCode() == groupSelection;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Finds the station by stationuuid with a linear scan. A newly favoured station that is not
     * yet listed is added at the top with a full refresh, and an unfavoured station that is listed
     * is removed. Every other case changes nothing.
     */
    public void updateFavorItem(RBHomeListDetailBean.DataRadioStation station) {
        List<RBHomeListDetailBean.DataRadioStation> list = this.getList();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).stationuuid.equals(station.stationuuid)) {
                index = i;
                break;
            }
        }
        if (station.favor) {
            if (index == -1) {
                list.add(0, station);
                notifyDataSetChanged();
            }
        } else {
            if (index != -1) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the rows that moved up: removing index 2 from five rows leaves four, so
                // positions 2 and 3 are rebound.
                notifyItemRangeChanged(index, list.size() - index);
            }
        }
    }

    public interface OnFavorStateChangeListener {
        void onFavorStateChange(RBHomeListDetailBean.DataRadioStation station);

        void onDelete(RBHomeListDetailBean.DataRadioStation station);
        void onEdit(RBHomeListDetailBean.DataRadioStation station);
    }

    class StationListViewHolder extends RecyclerView.ViewHolder{
        View viewForeground;
        LinearLayout layoutMain;
        RelativeLayout frameLayout;
        ImageView imageViewIcon;
        ImageView imageTrend;
        ImageView starredStatusIcon;
        TextView textViewTitle;
        TextView textViewShortDescription;
        TextView textViewTags;
        View viewDetails;
        ImageView editStatusIcon;
        ImageView deleteStatusIcon;
        public StationListViewHolder(View view) {
            super(view);
            viewForeground = view.findViewById(R.id.station_foreground);
            layoutMain = view.findViewById(R.id.layoutMain);
            frameLayout = view.findViewById(R.id.icon_layout);
            imageViewIcon = view.findViewById(R.id.imageViewIcon);
            imageTrend = view.findViewById(R.id.trendStatusIcon);
            starredStatusIcon = view.findViewById(R.id.starredStatusIcon);
            textViewTitle = view.findViewById(R.id.textViewTitle);
            textViewShortDescription = view.findViewById(R.id.textViewShortDescription);
            textViewTags = view.findViewById(R.id.textViewTags);

            deleteStatusIcon =itemView.findViewById(R.id.deleteStatusIcon);
            editStatusIcon =itemView.findViewById(R.id.editStatusIcon);
        }
    }

    public void onDrag(RecyclerView.ViewHolder viewHolder) {}
    /**
     * This is the drag-to-reorder step. A start position of -1 is ignored; otherwise the two
     * entries in the backing list are swapped (moving 1 to 2 swaps those two elements), the move
     * is animated, and it is forwarded to onMoveListener if one is set.
     */
    public void onMove(int fromPosition, int toPosition) {
        if(fromPosition == -1) return;
        Collections.swap(getList(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (onMoveListener != null) {
            onMoveListener.onMove(fromPosition, toPosition);
        }
    }
    public void onIdle(RecyclerView.ViewHolder viewHolder) {}
    public void onSwipe(int position) {}

    private OnMoveListener onMoveListener;
    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }
    public interface OnMoveListener {
        void onMove(int fromPosition, int toPosition);
    }
}
