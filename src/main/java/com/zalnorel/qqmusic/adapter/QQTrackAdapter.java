/*
 * Binds song entries into either a grid cell or a detail row, and marks the row that is currently
 * playing. Callers set display flags first; setList then resets the playing markers.
 * setCurrentPlayItem finds the playing row by song id and refreshes the old and new rows, and
 * setPlayState refreshes only that row so its animated marker starts or stops. onBindViewHolder
 * builds the cover or rank number, subtitle, badges and search highlight from those flags. The
 * more button opens a track menu whose result can edit the item or remove it from the list.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.TimeUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.dialog.QQAllSearchClickListener;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicTrackMenuDialog;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 可应用于歌曲/集合列表
 */
public class QQTrackAdapter extends BaseRecyclerAdapter<SongInfo, QQTrackAdapter.QQTrackViewHolder> {
    /**
     * UI控制
     */
    private boolean isShowImage     = false; // 是否展示封面
    private boolean isShowAlbum     = false; // 是否在副标题展示专辑信息
    private boolean isGrid          = false; // 是否网格模式
    /**
     * Compared against 3 in onBindViewHolder: only that value runs the playing animation, and any
     * other value stops it. It stays -1 until a state arrives after the last setList.
     */
    private int     currentState    = -1;    // 当前播放状态
    /**
     * An empty key shows plain title and subtitle; any other value sends both through
     * highlightSmart.
     */
    private String  searchKey       = "";    // 搜索关键词
    /**
     * Chart mode shows the cover next to the rank, drops the leading zero from rank numbers and
     * colours the first three ranks.
     */
    private boolean isChart         = false; // 是否是排行榜
    /**
     * 播放中内容
     */
    private int currentTrackId    = -1; // 当前播放歌曲 ID
    /**
     * Adapter index of the playing row, or -1 when the playing song is not in the list; it is the
     * only row refreshed on a state change.
     */
    private int currentPosition   = -1; // 当前播放歌曲位置

    /**
     * Passed to the track menu dialog each time it opens, together with folderId.
     */
    private long   singerId = -1;
    private String folderId = "";
    /**
     * Only the value 3 makes menu action 4 also remove the row from the list.
     */
    private int dataType;

    /**
     * While this is null, the menu dialog gets no singer or album navigation handler.
     */
    private QQSwitchFragmentListener fragmentListener;

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setChart(boolean chart) {
        isChart = chart;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setSearchKey(String text) {
        searchKey = text;
    }

    // ==================================================数据变更================================================== //

    public void setShowImage(boolean showImage) {
        // None of these flag setters notify the adapter, so a change shows only on rows bound
        // afterwards.
        isShowImage = showImage;
    }

    public void setShowAlbum(boolean showAlbum) {
        isShowAlbum = showAlbum;
    }

    public void setSingerId(long singerId) {
        this.singerId = singerId;
    }

    /**
     * Read only in onCreateViewHolder, so holders already inflated keep their layout; set it
     * before the list is shown.
     */
    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    /**
     * Only the playing row is refreshed, and only when the state differs, so repeated reports of
     * the same state cause no rebind.
     */
    public void setPlayState(int playState) {
        if (playState != currentState) {
            currentState = playState;
            // 暂停刷新
            notifyItemChanged(currentPosition);
        }
    }

    /**
     * Example: id 12 plays at index 4, then id 30 arrives. Row 4 is refreshed to drop its marker,
     * findPositionByTrackId returns the index of 30 (or -1 if absent), and that row is refreshed
     * to show it. Passing -1 clears the marker; the same id again does nothing.
     */
    public void setCurrentPlayItem(int trackId) {

        if (trackId == -1) {
            // 停止播放时
            currentTrackId = trackId;
            notifyItemChanged(currentPosition);
            // The queued rebind runs after this reset, so the old row sees position !=
            // currentPosition and hides its marker.
            currentPosition = -1;
        } else if (currentTrackId != trackId) {
            // 切换播放歌曲时
            currentTrackId = trackId;
            // Same ordering: the old row is queued before currentPosition moves, and binds later
            // without the marker.
            if (currentPosition != -1) {
                notifyItemChanged(currentPosition);
            }
            currentPosition = findPositionByTrackId(trackId);
            if (currentPosition != -1) {
                notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Linear scan comparing getSongId with the int id. It returns the first match, so duplicate
     * ids map to the earliest row, and it returns -1 for no match or for id -1.
     */
    public int findPositionByTrackId(int trackId) {
        if (trackId == -1) {
            return -1;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getSongId() == trackId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setList(List<SongInfo> list) {
        // Indices from the old list mean nothing for the new one, so id, state and index are
        // cleared; the caller must call setCurrentPlayItem again to mark a row.
        currentTrackId  = -1;
        currentState    = -1;
        currentPosition = -1;
        super.setList(list);
    }

    // ==================================================列表数据================================================== //

    @Override
    public QQTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // isGrid picks the layout for the whole adapter; viewType is not consulted.
        if (isGrid) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_grid_track, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_detail_track, parent, false);
        }
        return new QQTrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQTrackViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final SongInfo item = getItem(position);
        // The song version is boxed, so null is checked before comparing. Version 7 takes the
        // isAlbum branches below: publish time as subtitle, duration shown, the long-audio VIP
        // badge and no timbre badge.
        boolean isAlbum = item.getSongVersion() != null && item.getSongVersion() == 7;
        Context context = holder.itemView.getContext();

        // 歌曲可访问性处理
        int unPlayableCode = item.getUnPlayableCode();
        // Only codes 0, 2 and 110 count as playable. Any other code dims the whole row to 45%
        // opacity, but clicks stay enabled.
        boolean trackEnable = unPlayableCode == 0 || unPlayableCode == 2 || unPlayableCode == 110;
        holder.mainLayout.setAlpha(trackEnable ? 1f : 0.45f);

        if (isShowImage) {
            // 展示大图标 左
            holder.iconLayout.setVisibility(View.VISIBLE);
            holder.numberLayout.setVisibility(View.GONE);
            // List rows get 15dp of left padding beside the cover; grid cells get none.
            holder.mainLayout.setPadding(isGrid ? 0 : context.getResources().getDimensionPixelSize(R.dimen.sw_15dp), 0, 0, 0);

            // 获取默认图标
            int defResId = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
            GlideApp.with(context)
                    .load(QQNormalUtils.getSongPic(item))
                    .placeholder(defResId)
                    .error(defResId)
                    .centerCrop()
                    .into(holder.icon);

            // 正在播放的图标
            if (position == currentPosition) {
                holder.iconPlayingLayout.setVisibility(View.VISIBLE);
                holder.iconPlaying.setVisibility(View.VISIBLE);
                // 控制图片
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.iconPlaying.getDrawable();
                // The cast requires the playing ImageView's drawable to be an AnimationDrawable.
                // State 3 runs the frames; any other state stops them on the current frame.
                if (currentState == 3) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            } else {
                // Every marker view is reset here because a reused holder may still show the
                // marker from the row it bound before.
                holder.iconPlayingLayout.setVisibility(View.GONE);
                holder.iconPlaying.clearAnimation();
                holder.iconPlaying.setVisibility(View.GONE);
            }

        } else {
            // 展示小图标排行榜 左
            holder.iconLayout.setVisibility(isChart ? View.VISIBLE : View.GONE);
            holder.numberLayout.setVisibility(View.VISIBLE);
            holder.mainLayout.setPadding(0, 0, 0, 0);

            // Ranks at positions 0 to 2 take the main colour; all later ranks take the subtitle
            // colour.
            if (isChart) {
                // 排行值染色
                holder.number.setTextColor(ThemeManager.getInstance().getColor(context, position < 3 ? R.attr.qq_main_color : R.attr.qq_subtitle_text_color));

                // 获取默认图标
                int defResId = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
                GlideApp.with(context).load(QQNormalUtils.getSongPic(item)).placeholder(defResId).error(defResId).centerCrop().into(holder.icon);
            }

            // 拼接排行序号
            String number = "";
            // Outside chart mode, ranks below 10 get a leading zero: position 4 gives "05" and
            // position 9 gives "10". In chart mode, position 4 gives "5".
            if (position + 1 < 10 && !isChart) {
                number = "0";
            }
            number += (position + 1);
            holder.number.setText(number);

            if (position == currentPosition) {
                // The playing row hides its rank number and shows the animated marker in its
                // place.
                holder.number.setVisibility(View.GONE);
                holder.numberPlayingLayout.setVisibility(View.VISIBLE);
                holder.numberPlaying.setVisibility(View.VISIBLE);
                // 控制图片
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.numberPlaying.getDrawable();
                if (currentState == 3) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            } else {
                holder.number.setVisibility(View.VISIBLE);
                holder.numberPlayingLayout.setVisibility(View.GONE);
                holder.numberPlaying.clearAnimation();
                holder.numberPlaying.setVisibility(View.GONE);
            }
        }

        // 歌手信息
        StringBuilder stringBuilder = new StringBuilder();
        // The subtitle is the main singer, then "/" and the getSingerName result for the other
        // singers, then " - " and the album name when album display is on and the list is not in
        // grid mode.
        if (!isAlbum) {
            stringBuilder.append(item.getSingerName());
            if (item.getOtherSingerList() != null && !item.getOtherSingerList().isEmpty()) {
                stringBuilder.append("/");
                stringBuilder.append(QQNormalUtils.getSingerName(item.getOtherSingerList()));
            }
            if (isShowAlbum && !TextUtils.isEmpty(item.getAlbumName()) && !isGrid) {
                stringBuilder.append(" - ");
                stringBuilder.append(item.getAlbumName());
            }
        } else {
            // Album-type entries show the publish time instead of singers.
            stringBuilder.append(item.getPublicTime());
        }
        // Highlighting covers both the title and the assembled subtitle, so a key that matches a
        // singer or album name is coloured too.
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(item.getSongName());
            holder.artist.setText(stringBuilder.toString());
        } else {
            int searchColor = ThemeManager.getInstance().getColor(context, R.attr.qq_main_color);
            holder.title.setText(QQNormalUtils.highlightSmart(item.getSongName(), searchKey, searchColor));
            holder.artist.setText(QQNormalUtils.highlightSmart(stringBuilder.toString(), searchKey, searchColor));
        }

        // Posted to the view's message queue, so the artist view asks for layout again after the
        // current pass, with its new text in place.
        holder.artist.post(() -> holder.artist.requestLayout());

        // 专辑时长
        if (isAlbum && item.getSongPlayTime() != null) {
            holder.ivTime.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.VISIBLE);
            // The play time is multiplied by 1000 and passed with the pattern mm:ss, so it is
            // handed over in milliseconds; a value of 215 becomes 215000.
            holder.duration.setText(TimeUtils.getDate(item.getSongPlayTime() * 1000L, "mm:ss"));
        } else {
            holder.ivTime.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
        }

        // VIP标记
        if (isAlbum) {
            // Boxed value checked for null; only 1 shows the long-audio badge, and the plain VIP
            // badge is always hidden here.
            holder.ivListenVip.setVisibility(item.getLongAudioVip() != null && item.getLongAudioVip() == 1 ? View.VISIBLE : View.GONE);
            holder.ivVip.setVisibility(View.GONE);
        } else {
            holder.ivVip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
            holder.ivListenVip.setVisibility(View.GONE);
        }

        // 音质标记
        if (!isAlbum) {
            // A result of 0 means there is no timbre resource, which hides the badge.
            int timbreResId = QQNormalUtils.getTimbreResId(context, item);
            if (timbreResId == 0) {
                holder.ivTimbre.setVisibility(View.GONE);
            } else {
                holder.ivTimbre.setVisibility(View.VISIBLE);
                holder.ivTimbre.setImageResource(timbreResId);
            }
        } else {
            holder.ivTimbre.setVisibility(View.GONE);
        }

        // 更多菜单
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQMusicTrackMenuDialog dialog = new QQMusicTrackMenuDialog(context)
                        .setIsAlbum(isShowAlbum)
                        .setSingerId(singerId)
                        .setUserFolderId(folderId)
                        .setTrackInfo(item)
                        .setListener(new QQDialogClickListener<Integer>() {
                            @Override
                            public void onClick(boolean isSure, Integer type) {
                                if (isSure) {
                                    try {
                                        // type is an Integer. Unboxing a null would throw and be
                                        // caught below, like any error thrown while removing a
                                        // row.
                                        final int item_type = type;
                                        switch (item_type) {
                                            // Action 4 sets hot to 0 on the item; when dataType is
                                            // 3 the row is also removed and its removal animated.
                                            case 4 -> {
                                                item.setHot(0);
                                                if (dataType == 3) {
                                                    int itemIndex = getList().indexOf(item);
                                                    getList().remove(itemIndex);
                                                    notifyItemRemoved(itemIndex);
                                                }
                                            }
                                            // Action 6 removes the row in any list; indexOf uses
                                            // equals, so the first equal item is the one removed.
                                            case 6 -> {
                                                int removeIndex = getList().indexOf(item);
                                                getList().remove(removeIndex);
                                                notifyItemRemoved(removeIndex);
                                            }
                                            // Action 3 sets hot to 1 and leaves the row in place;
                                            // any other type changes nothing.
                                            case 3 -> item.setHot(1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                // Singer and album navigation are wired only when a fragment listener is set. Each
                // new fragment gets the same listener so it can open further pages.
                if (fragmentListener != null) {
                    dialog.setAllSearchListener(new QQAllSearchClickListener() {
                        @Override
                        public void onClickViewSinger(Singer singer) {          // 展示Singer信息
                            fragmentListener.onSwitchFragment(QQPadArtistFragment.newInstance(singer).setListener(fragmentListener));
                        }

                        @Override
                        public void onClickViewAlbum(String albumId, String albumMid) {         // 展示Album信息
                            fragmentListener.onSwitchFragment(QQPadAlbumFragment.newInstance(0,albumId, albumMid).setListener(fragmentListener));
                        }
                    });

                }
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    // ==================================================单项数据================================================== //

    public static class QQTrackViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout         mainLayout;            // 整体模块
        private RelativeLayout       numberLayout;          // 数字区域
        private TextView             number;                // 歌曲顺序
        private RelativeLayout       numberPlayingLayout;   // 播放数字区域
        private ImageView            numberPlaying;         // 播放中标记
        private RelativeLayout       iconLayout;            // 封面区域
        private RoundedImageView     icon;                  // 歌曲封面图标
        private RelativeLayout       iconPlayingLayout;     // 播放封面区域
        private ImageView            iconPlaying;           // 播放中标记
        private TextView             title;                 // 歌曲名称
        private LinearLayout         infoLayout;            // 信息区域
        private ImageView            ivVip;                 // VIP标记
        private ImageView            ivListenVip;           // VIP标记
        private ImageView            ivTime;                // 时长标记
        private ImageView            ivTimbre;              // 音质标记
        private TextView             artist;                // 歌手名
        private TextView             duration;              // 专辑时长
        private ImageView            more;                  // 更多按钮
        private View                 line;                  // 间距线

        /**
         * Grid and detail layouts share this holder, so each must provide every id the bind uses.
         */
        public QQTrackViewHolder(View itemView) {
            super(itemView);
            mainLayout          = itemView.findViewById(R.id.main_layout);
            numberLayout        = itemView.findViewById(R.id.number_layout);
            number              = itemView.findViewById(R.id.number);
            numberPlayingLayout = itemView.findViewById(R.id.number_playing_layout);
            numberPlaying       = itemView.findViewById(R.id.number_playing);
            iconLayout          = itemView.findViewById(R.id.icon_layout);
            icon                = itemView.findViewById(R.id.icon);
            iconPlayingLayout   = itemView.findViewById(R.id.icon_playing_layout);
            iconPlaying         = itemView.findViewById(R.id.icon_playing);
            title               = itemView.findViewById(R.id.title);
            infoLayout          = itemView.findViewById(R.id.info_layout);
            ivVip               = itemView.findViewById(R.id.iv_vip);
            ivTimbre            = itemView.findViewById(R.id.iv_timbre);
            artist              = itemView.findViewById(R.id.artist);
            duration            = itemView.findViewById(R.id.duration);
            more                = itemView.findViewById(R.id.more);
            line                = itemView.findViewById(R.id.line);
            ivListenVip         = itemView.findViewById(R.id.iv_listen_vip);
            ivTime              = itemView.findViewById(R.id.iv_time);
        }
    }
}
