/*
 * Binds Album items into RecyclerView rows, choosing one of three layouts from isLine and
 * gridStyle when holders are created, then filling cover, name, singer, date and listen-count text
 * on each bind. The setters only change fields that are read later, so they take effect on the
 * next create or bind and do not redraw rows already shown. A non-empty searchKey switches binding
 * to highlighted name and singer text. Tapping a row opens the album as a QQMusicAlbumActivity, or
 * as a QQPadAlbumFragment when OrientationUtil.getOrientation() returns false.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.util.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Album;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQAlbumAdapter extends BaseRecyclerAdapter<Album, QQAlbumAdapter.QQAlbumViewHolder> {

    /**
     * When null, row taps on the fragment route go to QQPadMainFragment.getInstance() instead.
     */
    private QQSwitchFragmentListener fragmentListener;

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Read on bind: when false, the info line shows the publish date instead of singer names.
     */
    private boolean isShowArtist = true;
    /**
     * Read both at view creation (list layout vs grid layout) and on bind, so it must be set
     * before the adapter creates its first holder.
     */
    private boolean isLine = false;

    /**
     * 是否为搜索结果
     **/
    private String searchKey = "";

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setLine(boolean line) {
        isLine = line;
    }

    public void setShowArtist(boolean showArtist) {
        isShowArtist = showArtist;
    }

    /**
     * Long-audio mode allows two-line names and keeps the date and track count out of the row
     * text.
     */
    private boolean isLongAudio = false;

    public void setLongAudio(boolean longAudio) {
        isLongAudio = longAudio;
    }

    /**
     * 网格布局样式：0 使用 qqmusic_item_grid_album_1，其他使用 qqmusic_item_grid_album_2
     */
    private int gridStyle = 0;

    public void setGridStyle(int gridStyle) {
        this.gridStyle = gridStyle;
    }

    /**
     * The layout is fixed per holder at creation: isLine picks the list layout, otherwise
     * gridStyle 0 picks grid 1 and any other value picks grid 2, e.g. gridStyle 3 gives grid 2.
     */
    @NonNull
    @Override
    public QQAlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutRes;
        if (isLine) {
            layoutRes = R.layout.qqmusic_item_list_album;
        } else {
            layoutRes = gridStyle == 0 ? R.layout.qqmusic_item_grid_album_1 : R.layout.qqmusic_item_grid_album_2;
        }
        return new QQAlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QQAlbumViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        Album item = getItem(position);

        // The same theme resource serves as both placeholder and error image for the cover.
        int error = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);

        GlideApp.with(context).load(QQNormalUtils.getAlbumPic(item)).placeholder(error).error(error).centerCrop().into(holder.image);

        // The date string is computed once and lands in either the time line or the info line,
        // depending on the flags below.
        String time = TimeUtils.normalizeToDateString(item.getPublicTime());

        // Example without a search key: isShowArtist true, isLine false and isLongAudio false give
        // info = singer names and time = the date; with isShowArtist false the date moves into
        // info instead.
        if (TextUtils.isEmpty(searchKey)) {
            holder.name.setText(item.getName());
            holder.name.setMaxLines(isLongAudio ? 2 : 1);
            if (isShowArtist) {
                holder.info.setText(QQNormalUtils.getSingerName(item.getSingerList()));
                if (!isLine) {
                    if (!isLongAudio) {
                        holder.time.setText(time);
                    }
                }
            } else {
                if (!isLongAudio) {
                    holder.info.setText(time);
                }
            }
        } else {
            int normalColor = ThemeManager.getInstance().getColor(context, R.attr.qq_main_color);
            holder.name.setText(QQNormalUtils.highlightSmart(item.getName(), searchKey, normalColor));
            // In search mode info joins singers and the track count with a bullet, the count being
            // the qq_tracks_count string filled with getSongNum(); long-audio rows keep only the
            // singers.
            String info = isLongAudio
                    ? QQNormalUtils.getSingerName(item.getSingerList())
                    : QQNormalUtils.getSingerName(item.getSingerList()) + "   •   " + String.format(context.getString(R.string.qq_tracks_count), item.getSongNum());
            holder.info.setText(QQNormalUtils.highlightSmart(info, searchKey, normalColor));
        }
        // Visibility follows the text just set, so an empty singer string or date collapses its
        // line instead of leaving a blank gap.
        holder.info.setVisibility(TextUtils.isEmpty(holder.info.getText()) ? View.GONE : View.VISIBLE);
        holder.time.setVisibility(TextUtils.isEmpty(holder.time.getText()) ? View.GONE : View.VISIBLE);

        // The listen-count badge is handled only for grid layouts; empty count text hides it.
        if (!isLine) {
            String albumListenNumText = QQNormalUtils.getAlbumListenNumText(context, item);
            if (!TextUtils.isEmpty(albumListenNumText)) {
                holder.tvCount.setText(albumListenNumText);
                holder.tvCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(v -> {
            if (OrientationUtil.getOrientation()) {
                context.startActivity(new Intent(context, QQMusicAlbumActivity.class).putExtra("albumId", item.getId()).putExtra("albumMId", item.getMid()).putExtra("albumType", item.getAlbumType()));
            } else {
                try {
                    if (fragmentListener == null) {
                        // A null album type is passed to the fragment factory as 0.
                        QQPadMainFragment.getInstance().addFragment(QQPadAlbumFragment.newInstance(item.getAlbumType() != null ? item.getAlbumType().intValue() : 0, item.getId(), item.getMid()));
                    } else {
                        fragmentListener.onSwitchFragment(QQPadAlbumFragment.newInstance(item.getAlbumType() != null ? item.getAlbumType().intValue() : 0, item.getId(), item.getMid()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Caches the row views once per holder; every layout chosen in onCreateViewHolder is searched
     * with the same five ids.
     */
    public static class QQAlbumViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView name;
        private TextView info;
        private TextView time;
        private TextView tvCount;

        public QQAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            this.name = itemView.findViewById(R.id.name);
            this.info = itemView.findViewById(R.id.info);
            this.time = itemView.findViewById(R.id.time);
            this.tvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
