/*
 * Binds internet radio stations to list rows, marks the row that is playing and forwards row taps
 * to a listener. A station's stream URL serves as its identity: getPlayPosition matches its hash
 * code against a play id, and deleteList removes stations by it. The row equal to the inherited
 * groupSelection shows the playing layout, animated while the player is playing or preparing, and
 * all other rows are reset. Play taps and long presses go through OnItemMenuListener with the
 * current list and position, and removeItem and deleteList keep the list and the displayed rows in
 * step.
 */
package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.util.AnimationUtil;

import java.util.List;

public class StationsListAdapter extends BaseMusicAdapter<LautStationBean, StationsListAdapter.StationViewHolder> {
    private final Context mContext;

    public StationsListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected boolean getPlayPosition(int position, long positionPlayId) {
        // Returns false for an index beyond the list and, through the catch, for any exception,
        // such as a station whose stream URL is null.
        boolean isPlayPosition = false;
        try {
            if (position < getList().size()) {
                isPlayPosition = getItem(position).getStream_url().hashCode() == positionPlayId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPlayPosition;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.laut_item_station_new_list, parent, false);
        return new StationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position tag is refreshed on each bind, and removeItem rebinds the following rows so
        // their tags stay current.
        holder.itemView.setTag(position);
        LautStationBean stationModel = getItem(position);
        // Every branch sets all the play views, because recycled holders keep the state of the row
        // they showed before.
        if (groupSelection == position) {
            boolean isPlaying = MusicManager.getInstance().getMusicState().isPlayingOrPreparing();
            holder.playingLayout.setVisibility(View.VISIBLE);
            if (isPlaying) {
                holder.playing.setBackgroundResource(R.drawable.st_playing_music);
                ((AnimationDrawable) holder.playing.getBackground()).start();
                holder.playing.setVisibility(View.VISIBLE);
                // With the image alpha at 0 only the background resource of the play button shows,
                // and that background is what switches between the pause and play icons.
                holder.play.setImageAlpha(0);
                holder.play.setBackgroundResource(R.drawable.laut_icon_pause);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setBackgroundResource(R.drawable.wyy_play1);
                holder.play.setImageAlpha(0);
                holder.play.setBackgroundResource(R.drawable.laut_icon_play);
            }
        } else {
            holder.play.setImageAlpha(0);
            holder.play.setBackgroundResource(R.drawable.laut_icon_play);
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
        holder.tv_title.setText(stationModel.getDisplay_name());
        String description = stationModel.getLocation();
        holder.tv_sub.setText(stationModel.getLocation());
        // TextUtils.isEmpty is also true for null, so a station without a location hides the
        // subtitle line.
        holder.tv_sub.setVisibility(TextUtils.isEmpty(description)? View.GONE : View.VISIBLE);
        // The placeholder comes from a theme attribute so it follows the current theme, and it is
        // also shown when loading fails.
        int placeholderRes = ThemeManager.getInstance().getResourceId(mContext, R.attr.laut_placeholder);
        Glide.with(mContext).load(stationModel.getImageUrl()).placeholder(placeholderRes).error(placeholderRes).centerCrop().into(holder.icon);
        holder.play.setOnClickListener(view -> {
            if (onItemMenuListener != null) {
                // The position is read at click time rather than captured from the bind, so it
                // stays right after items above were removed; -1, meaning no position, is skipped.
                int listPosition = holder.getAdapterPosition();
                if (listPosition >= 0 && listPosition < getItemCount()) {
                    onItemMenuListener.onItemPlayClick(view, getList(), listPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            if (onItemMenuListener != null) {
                int listPosition = holder.getAdapterPosition();
                if (listPosition >= 0 && listPosition < getItemCount()) {
                    onItemMenuListener.onItemDelete(view, getList(), listPosition);
                }
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    public OnItemMenuListener<LautStationBean> onItemMenuListener;

    public void setOnItemMenuListener(OnItemMenuListener<LautStationBean> listener) {
        this.onItemMenuListener = listener;
    }

    public interface OnItemMenuListener<T> {
        void onItemPlayClick(View view, List<T> dataList, int position);
        void onItemFavorClick(View view, List<T> dataList, int position);
        void onItemDelete(View view, List<T> dataList, int position);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < getList().size()) {
            getList().remove(position);
            notifyItemRemoved(position);
            // Rows from the removed index onward are rebound so that their position tags and bound
            // data follow the shift.
            notifyItemRangeChanged(position, getList().size());
        }
    }

    private boolean isAnimating;

    /** Whether a row grows while it has the focus (the TV grids). */
    public void setIsAnimating(boolean isAnimating) {
        this.isAnimating = isAnimating;
    }

    @Override
    protected void onItemFocusChange(View view, StationViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        // Only when enabled by setIsAnimating, which defaults to false.
        if (isAnimating) {
            AnimationUtil.showItemViewAnimation(holder.itemView, hasFocus);
        }
    }

    /** Takes the stations with this stream URL out of the list. */
    public void deleteList(String streamUrl) {
        // Walks from the end so removals don't shift indices still to be checked; for stations A,
        // B, A, removing A deletes i=2 and then i=0, and B stays.
        for (int i = getList().size() - 1; i >= 0; i--) {
            if (TextUtils.equals(getItem(i).getStream_url(), streamUrl)) {
                removeItem(i);
            }
        }
    }

    public static class StationViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView tv_title;
        TextView tv_sub;
        ImageView play;
        ImageView playing;
        RelativeLayout playingLayout;

        public StationViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub = itemView.findViewById(R.id.tv_sub);
            play = itemView.findViewById(R.id.play);
            playing = itemView.findViewById(R.id.playing);
            playingLayout = itemView.findViewById(R.id.playingLayout);
        }
    }

}
