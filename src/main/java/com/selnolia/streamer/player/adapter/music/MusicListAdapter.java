/*
 * Binds Music items into vertical list rows whose layout depends on a list type fixed at
 * construction. Each bind sets the same three-state play indicator as the grid adapter. It also
 * writes title highlighting, an artist or artist-album line, an HTML info line, a favor icon and
 * an MQA tag. The more and favor buttons forward clicks to the inherited onItemMenuListener with
 * the current list and position. Drag callbacks reorder or remove entries in the list from getList
 * and tell RecyclerView, and onMove also reports to an optional OnItemMoveListener. updateAudio,
 * deleteAudio and getPositionForSection follow the same id and pinyin rules as the grid adapter.
 */
package com.selnolia.streamer.player.adapter.music;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.MusicUtil;

import java.util.Collections;
import java.util.List;

//		歌曲线性列表适配器
//		用于竖向列表布局


public class MusicListAdapter extends BaseMusicAdapter<Music, MusicListAdapter.MusicListViewHolder> {

    private final Context context;
    private ZcpDevice device;
    /**
     * When true, the artist line is hidden even when an artist exists.
     */
    private boolean isArtistDetail;
    private String searchKey = "";
    /**
     * 0 selects the track-list layout; 1 selects the detail layout and the " - artist" format.
     */
    private int listType;
    private OnItemMoveListener onItemMoveListener;
    /**
     * Set by every onMove and cleared by onIdle when a drag ends.
     */
    private boolean hasMoved = false;

    public MusicListAdapter(Context context, ZcpDevice device, int type) {
        this.context = context;
        this.device = device;
        listType = type;
    }

    public void setArtistDetail(boolean artistDetail) {
        this.isArtistDetail = artistDetail;
    }

    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }

//	创建 ViewHolder - 根据 listType 选择 Item 布局
    @NonNull
    @Override
    public MusicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // listType never changes after construction, so every holder from one adapter shares one
        // layout.
        int resId = -1;
        if (listType == 0) {
//			普通播放列表项布局
            resId = R.layout.item_track_list;
        } else if (listType == 1) {
//			详情页歌曲列表项布局
            resId = R.layout.item_detail_song_list;
        }
        View view = LayoutInflater.from(context).inflate(resId, parent, false);
        return new MusicListViewHolder(view);
    }

    //	绑定 ViewHolder - 设置所有数据和监听器
    @Override
    public void onBindViewHolder(@NonNull MusicListViewHolder holder, int position) {
        // The base bind runs first; the fields below overwrite whatever the recycled row showed.
        super.onBindViewHolder(holder, position);
//		获取歌曲数据
        Music item = getItem(position);

//		设置播放状态显示
        if (position == selectedPosition) {
//			获取音乐状态
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
//				判断是否正在播放
                boolean bSupportGrandzi = musicState.getZalnoRelPlayInfo().isPlaying();
                // Either flag starts the animation; only when both are false does the selected row
                // show the static play icon.
                if (musicState.isPlayingOrPreparing()
                        || bSupportGrandzi) {
                    holder.setPlaying();
                } else {
                    holder.setPlay();
                }
            } else {
                holder.setNotPlay();
            }
        } else {
            holder.setNotPlay();
        }

//		设置标题（支持关键词高亮）
        String title = item.getTitle();
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(title);
        } else {
            SpannableString string =
                    DisplayUtil.highLight(context, title, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(string);
        }

//		设置艺术家和专辑信息
        String artist = item.getArtist();
        // Example: artist X with album Y shows "X  -  Y" in the normal list, or " - X" when
        // listType is 1; with no album the normal list shows just "X". A missing artist hides the
        // line whatever isArtistDetail says.
        if (!TextUtils.isEmpty(artist)) {
            if (listType == 1) {
                //				详情页：只显示艺术家
                holder.artist.setText(" - " + artist);
            } else {
//				非详情页：显示艺术家-专辑
                String album = item.getAlbum();
                if (TextUtils.isEmpty(album)) {
                    holder.artist.setText(artist);
                } else {
                    holder.artist.setText(String.format("%s  -  %s", artist, album));
                }
            }
            holder.artist.setVisibility(isArtistDetail ? View.GONE : View.VISIBLE);
        } else {
            holder.artist.setText("");
            holder.artist.setVisibility(View.GONE);
        }
//		设置歌曲信息标签（格式、采样率等）
        holder.info.setText(Html.fromHtml(MusicUtil.getMusicInfo(item)));

//		设置 Item 的 Tag（位置）
        holder.itemView.setTag(position);

//		设置更多按钮和收藏按钮的点击事件
        holder.more.setOnClickListener(view -> {
            // The listener is replaced on every bind and reads the position at click time, because
            // the bound position goes stale after moves or removals; getAdapterPosition gives -1
            // for a row with no position, and the range check drops it.
            if (onItemMenuListener != null) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < getItemCount())
                    onItemMenuListener.onItemMenuClick(view, getList(), pos);
            }
        });

//		根据歌曲类型显示/隐藏收藏按钮
        if (item.getType() == 4) {
//			类型 4 隐藏收藏按钮
            holder.favor.setVisibility(View.GONE);
        } else {
//			根据收藏状态显示不同的收藏图标
            holder.favor.setVisibility(View.VISIBLE);
            // The icon reflects isFavor only at bind time; after a favor click it changes once the
            // item is replaced and rebound, for example through updateAudio.
            holder.favor.setImageResource(
                    item.isFavor() ?
                            R.drawable.audio_internal_track_tag_like_s :
                            R.drawable.audio_internal_track_tag_like_d
            );
            holder.favor.setOnClickListener(view -> {
                if (onItemMenuListener != null) {
                    int pos = holder.getAdapterPosition();
                    if (pos >= 0 && pos < getItemCount()) {
//						响应收藏按钮点击事件
                        onItemMenuListener.onItemFavorClick(view, getList(), pos);
                    }
                }
            });
        }

//		加载歌曲封面图片
        ImageUtils.loadTrackCover(context, device, holder.icon, item);

//		显示/隐藏 MQA 标签
        holder.isMQA.setVisibility(item.isMQA() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only colours and title selection change here; unlike the grid adapter there is no bold,
     * focus view or animation.
     */
    @Override
    protected void onItemFocusChange(View v, MusicListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
//		获取焦点时：
//		– 标题文字滚动
//		– 文字颜色更亮
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white80 : R.color.white60));
        holder.info.setTextColor(context.getResources().getColor(hasFocus ? R.color.white50 : R.color.white30));
    }

    /**
     * Mirrors the indicator logic in onBindViewHolder; both places must change together.
     */
    @Override
    protected void onPlayMusicViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicListViewHolder holder1 = (MusicListViewHolder) holder;
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean bSupportGrandzi = musicState.getZalnoRelPlayInfo().isPlaying();
                if (musicState.isPlayingOrPreparing()
                        || bSupportGrandzi) {
                    holder1.setPlaying();
                } else {
                    holder1.setPlay();
                }
            } else {
                holder1.setNotPlay();
            }
        } else {
            holder1.setNotPlay();
        }
        holder.itemView.setTag(position);
    }

    //	更新歌曲信息
//	参数：
//	– audioInfo: 更新后的歌曲对象
//	– recyclerView: RecyclerView 对象

//	更新后：
//	– 在列表中找到对应的歌曲并替换
//	– 通过 ViewHolder 重新绑定 UI 以更新显示
    public void updateAudio(Music audioInfo, RecyclerView recyclerView) {
        // Replaces the first id match only; an off-screen row gets a null holder, so only its data
        // changes until it is next bound.
        List<Music> audios = getList();
        for (int i = 0; i < audios.size(); i++) {
            if (audios.get(i).getId() != audioInfo.getId())
                continue;
            audios.set(i, audioInfo);
            MusicListViewHolder holder = (MusicListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null)
                onBindViewHolder(holder, i);
            break;
        }
    }

    /**
     * Removes the first id match with a removal animation; with no match the list is passed back
     * unchanged.
     */
    public void deleteAudio(Music audioInfo) {
        List<Music> audios = getList();
        for (int i = 0; i < audios.size(); i++) {
            if (audios.get(i).getId() == audioInfo.getId()) {
                audios.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(audios);
    }

    public void deleteAudio(List<Music> audioInfo) {
        for (Music music : audioInfo) {
            // getList is re-read per song because each removal shifts later positions: for A,B,C
            // and input A,C, C is notified at 1, not 2.
            List<Music> audios = getList();
            for (int i = 0; i < audios.size(); i++) {
                if (audios.get(i).getId() == music.getId()) {
                    Log.i("zxs", "deleteAudio: i  =  " + i);
                    audios.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
            setListWithoutRefresh(audios);
        }
    }

    //	根据首字母获取位置（用于字母索引条）
//	参数：
//	– section: 字母的ASCII码（如 65 代表 A）

//	返回：
//	– 返回该字母首次出现的位置，如果未找到返回 -1

//	注意：
//	– 依赖 getItem(i).getPinyinName().toUpperCase().charAt(0)
//	– 某项转换出错时跳过该项
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            try {
                // The char is compared as an int, so section 65 matches a name whose pinyin
                // upper-cases to start with A; a null or empty name throws and that item is passed
                // over.
                if (getItem(i).getPinyinName().toUpperCase().charAt(0) == section) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    //	处理拖拽排序（移动 Item）
//	参数：
//	– fromPosition: 原位置
//	– toPosition: 目标位置

//	处理流程：
//	– 标记已拖动
//	– 在数据列表中交换两个位置的歌曲
//	– 通知 RecyclerView 更新显示
//	– 回调通知接收方
    @Override
    public void onMove(int fromPosition, int toPosition) {
        try {
            hasMoved = true;
            // Collections.swap exchanges the two entries, which equals a one-step move when the
            // positions are adjacent, such as 3 to 4. If an index is out of range, the swap throws
            // before notifyItemMoved and the exception is caught, so neither the view nor the
            // listener is told.
            Collections.swap(getList(), fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // The listener hears of the move only after both the list and the view are updated,
            // and it gets the same two positions.
            if (onItemMoveListener != null)
                onItemMoveListener.onMove(fromPosition, toPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwipe(int position) {
        // Removes the entry and animates it away without calling onItemMoveListener.
        getList().remove(position);
        notifyItemRemoved(position);
    }

    //	拖拽开始时调用
//	更改背景为拖拽样式（虚线背景）
    @Override
    public void onDrag(RecyclerView.ViewHolder viewHolder) {
        // A null holder passes the cast, so the null check is what guards the background change.
        MusicListViewHolder holder = (MusicListViewHolder) viewHolder;
        if (holder != null) {
            holder.itemView.setBackgroundResource(R.drawable.shape_queue_item_dash_bg_corner);
        }
    }

    //	拖拽结束时调用
//	恢复背景为正常样式
    @Override
    public void onIdle(RecyclerView.ViewHolder viewHolder) {
        MusicListViewHolder holder = (MusicListViewHolder) viewHolder;
        if (holder != null) {
            holder.itemView.setBackgroundResource(R.drawable.st_queue_item_corner);
            // hasMoved is cleared only when a holder is passed in.
            if (hasMoved) {
                hasMoved = false;
            }
        }
    }

    public void setSelectMode(boolean selectMode) {
    }

    public void setIsAllSelect(boolean isAllSelect) {
    }

    public void setUnSelectList(List<Long> unselectIds) {
    }

    public void setSelectList(List<Long> ids) {
    }

    //	ViewHolder - 缓存 Item 视图
    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView artist;
        TextView info;
        ImageView icon;
        ImageView playing;
        ImageView favor;
        ImageView more;
        ImageView isMQA;
        ImageView arrow;
        View playingLayout;

        /**
         * One holder class serves both layouts, so a view missing from either layout leaves its
         * field null.
         */
        public MusicListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            icon = itemView.findViewById(R.id.icon);
            playing = itemView.findViewById(R.id.playing);
            favor = itemView.findViewById(R.id.favor);
            more = itemView.findViewById(R.id.more);
            artist = itemView.findViewById(R.id.artist);
            isMQA = itemView.findViewById(R.id.isMQA);
            arrow = itemView.findViewById(R.id.arrow);
            playingLayout = itemView.findViewById(R.id.playingLayout);
        }

        //	设置正在播放状态（显示动画图标）
        //	动作：
        //	- 显示播放布局
        //	- 设置播放图标为白色
        //	- 启动动画效果
        //	- 显示播放图标
        private void setPlaying() {
            playingLayout.setVisibility(View.VISIBLE);
            // The background is set first so getBackground returns it, and the cast requires this
            // resource to inflate as an AnimationDrawable.
            playing.setBackgroundResource(R.drawable.st_playing_music_white);
            ((AnimationDrawable) playing.getBackground()).start();
            playing.setVisibility(View.VISIBLE);
        }

        //	设置暂停状态（显示静态图标）
        private void setPlay() {
            playingLayout.setVisibility(View.VISIBLE);
            // clearAnimation affects only view animations; the frame animation stops showing once
            // the background is replaced below.
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.audio_play1);
        }

        //	设置未播放状态（隐藏播放图标）
        //	动作：
        //	- 隐藏播放布局
        //	- 清除动画
        //	- 隐藏播放图标
        private void setNotPlay() {
            // The background is left in place; hiding both views keeps any frame of it from
            // showing.
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
        }
    }

    /**
     * Only onMove calls this listener; swipes do not.
     */
    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * Receives the same positions that were swapped in the list.
     */
    public interface OnItemMoveListener {
        void onMove(int fromPosition, int toPosition);
    }

}
