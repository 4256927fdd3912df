/*
 * Lists lyric search results, each showing song name, singer and album with the search key
 * highlighted in the theme's main color, plus a lyric excerpt around the match. The host reports
 * the current track and play state; the adapter maps the track id to a row index and redraws only
 * the rows whose playing indicator changes. The more button on each row opens the track menu for
 * that row's item.
 */
package com.zalnorel.qqmusic.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.dialog.QQMusicTrackMenuDialog;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.tencent.qqmusic.openapisdk.model.LyricInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQLyricAdapter extends BaseRecyclerAdapter<LyricInfo, QQLyricAdapter.QQLyricViewHolder> {

    /**
     * Empty until set; setSearchKey does not redraw rows, so a new key appears only on rows bound
     * afterwards.
     */
    private String searchKey = "";
    /**
     * -1 means no current track; currentPosition is the row found for that id, or -1 when it is
     * not in the list.
     */
    private int currentTrackId = -1;
    private int currentState = -1;
    private int currentPosition = -1;


    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }


    /**
     * Redraws only when the state changes, and only the current row, since no other row shows the
     * indicator.
     */
    public void setPlayState(int state) {
        if (state != currentState) {
            this.currentState = state;
            // 通知当前播放项更新
            notifyItemChanged(currentPosition);
        }
    }

    /**
     * An id of -1 clears the current track and redraws the row that had it. A different id
     * triggers a lookup and redraws the old and new rows, skipping either one that is -1: moving
     * from a track at row 2 to one at row 5 refreshes rows 2 and 5. Passing the id that is already
     * current does nothing.
     */
    public void setCurrentPlayItem(int trackId) {
        if (trackId == -1) {
            this.currentTrackId = trackId;
            int last = currentPosition;
            currentPosition = -1;
            notifyItemChanged(last);
        } else {
            if (this.currentTrackId != trackId) {
                this.currentTrackId = trackId;
                int last = currentPosition;
                currentPosition = findPositionByTrackId(trackId);
                if (last != -1)
                    notifyItemChanged(last);
                if (currentPosition != -1)
                    notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Linear scan of every row; with duplicate song ids the earliest row is returned, and -1 when
     * nothing matches.
     */
    public int findPositionByTrackId(int trackId) {
        if (trackId == -1) return -1;
        for (int i = 0; i < getItemCount(); i++) {
            LyricInfo info = getItem(i);
            if (info.getSongId() == trackId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public QQLyricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_track_lyric, parent, false);
        return new QQLyricViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQLyricViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LyricInfo item = getItem(position);
        int color = ThemeManager.getInstance().getColor(holder.itemView.getContext(), R.attr.qq_main_color);
        holder.title.setText(QQNormalUtils.highlightSmart(item.getSongName(), searchKey, color));
        holder.artist.setText(QQNormalUtils.highlightSmart(item.getSingerName() + " • " + item.getAlbumName(), searchKey, color));
        // The raw lyric is cleaned first, then searchLyricContext takes the part around the search
        // key and highlights it.
        holder.tvLyric.setText(QQNormalUtils.searchLyricContext(QQNormalUtils.cleanLrc(item.getLyric()), searchKey, color));

        holder.more.setOnClickListener(v -> {
            QQMusicTrackMenuDialog dialog = new QQMusicTrackMenuDialog(v.getContext());
            dialog.setLyricInfo(item);
            dialog.show();
        });
        if (position == currentPosition) {
            holder.numberLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.numberPlaying.getDrawable();
            // 3: playing
            if (currentState == 3) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        } else {
            // Holders are reused, so rows that are not current hide the indicator that an earlier
            // bind as the current row may have shown.
            holder.numberLayout.setVisibility(View.GONE);
            holder.numberPlaying.clearAnimation();
        }
    }

    public static class QQLyricViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public RelativeLayout numberLayout;
        public ImageView numberPlaying;
        public TextView title;
        public LinearLayout infoLayout;
        public ImageView ivVip, ivTimbre;
        public TextView artist;
        public TextView tvLyric;
        public ImageView more;
        public View line;

        public QQLyricViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_layout);
            numberLayout = itemView.findViewById(R.id.number_layout);
            numberPlaying = itemView.findViewById(R.id.number_playing);
            title = itemView.findViewById(R.id.title);
            infoLayout = itemView.findViewById(R.id.info_layout);
            ivVip = itemView.findViewById(R.id.iv_vip);
            ivTimbre = itemView.findViewById(R.id.iv_timbre);
            artist = itemView.findViewById(R.id.artist);
            more = itemView.findViewById(R.id.more);
            tvLyric = itemView.findViewById(R.id.tv_lyric);
            line = itemView.findViewById(R.id.line);
        }
    }
}
