/*
 * Binds a queue of Music items to RecyclerView rows, labelling the rows before, at and after the
 * inherited selectedPosition and marking the current row with a play indicator driven by
 * MusicManager's state. Rows use a cover or a small layout chosen by displayMode, load art through
 * Glide or the MusicImageLoader fallback, and show a source icon fetched from the local device for
 * web music. Reordering goes through onMove along two paths. In edit (sort) mode items are swapped
 * with partial refreshes and focus follows the moved row. On the drag path items are swapped with
 * move animations and hasMoved is set, so that onIdle calls saveMusicQueueSort. onDrag clears edit
 * mode and the sort row, so moves that follow it take the drag path.
 */
package com.selnolia.control.phone.tv.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.custom.cpu.ZSystemInfoTool;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 播放列表adapter
 *
 */
public class MusicPlayQueueAdapter extends BaseMusicAdapter<Music, MusicPlayQueueAdapter.MusicPlayQueueViewHolder> {
    private Context context;

    /**
     * 是否是排序模式
     */
    private boolean isEdit = false;

    /**
     * Set by each drag-path move in onMove and cleared in onIdle after saveMusicQueueSort, so the
     * save runs once per drag that actually reordered something.
     */
    private boolean hasMoved = false;

    private ZcpDevice mDevice;
    /**
     * Fallback for cover art when an item has no album art URL; built from the fragment in the
     * constructor.
     */
    private MusicImageLoader imageLoader;

    /**
     * 0 selects the cover layout and shows covers; any other value selects the small layout and
     * hides covers. It is returned as the view type for every row.
     */
    private int displayMode = 0;
    /**
     * The list this adapter feeds, used by onMove to find the moved row's holder and give it
     * focus.
     */
    private RecyclerView mList;

    /**
     * Screen density, read once in the constructor and used to turn dp sizes into pixels; at
     * density 2.0 a 365 dp width becomes 730 px.
     */
    private float density;

    private boolean canRemoveQueue = true;

    /**
     * Adapter position of the row being sorted in edit mode, which is drawn with a dashed
     * background; -1 means no row.
     */
    private int sortItemPosition = -1;

    private boolean isCurrent = false;


    public MusicPlayQueueAdapter(Context context, BaseFragment fragment, ZcpDevice device, RecyclerView mList) {
        this.context = context;
        this.mDevice = device;
        this.imageLoader = MusicImageLoader.create(fragment);
        this.mList = mList;
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 更新播放的歌曲信息
     */
    public void updateMusic(Music audioInfo, RecyclerView list) {
        // Replaces the first item whose id matches and rebinds its row in place if it is on
        // screen, without any notify call; an off-screen row picks up the new item on its next
        // bind, and no match leaves the list unchanged.
        List<Music> dataSource = getList();
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).getId() == audioInfo.getId()) {
                dataSource.set(i, audioInfo);
                MusicPlayQueueViewHolder viewHolder = (MusicPlayQueueViewHolder) list.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    onBindViewHolder(viewHolder, i);
                }
                break;
            }
        }
    }

    /**
     * Stays -1 until onCreateViewHolder picks a layout or setLayoutId sets one; after that every
     * new holder inflates this same layout, whatever the view type.
     */
    private int layoutId = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置排序模式
     */
    public void setEditMode(int fromPosition, boolean isEdit) {
        // The rows are refreshed with payload 1 so that each one redraws its sort background: the
        // dashed outline moves to fromPosition, or goes away when isEdit is false.
        this.isEdit = isEdit;
        this.sortItemPosition = fromPosition;
        //通知刷新
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    /**
     * 是否是排序模式
     */
    public boolean isEditMode() {
        return isEdit;
    }

    public void setLayoutId(int id) {
        layoutId = id;
    }

    /**
     * 设置布局显示类型
     */
    public void setDisplayMode(int mode) {
        // Changing the mode changes getItemViewType for all rows. Once layoutId is fixed, new
        // holders still inflate the cached layout, but cover visibility follows the new mode on
        // the next bind.
        displayMode = mode;
        //通知刷新
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        return displayMode;
    }

    @Override
    public MusicPlayQueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen only on the first call: view type 0 gives the cover item layout and
        // anything else gives the small one.
        if (layoutId == -1) {
            if (viewType == 0) {
                layoutId = R.layout.musicqueue_queue_item_cover;
            } else {
                layoutId = R.layout.musicqueue_queue_item_small;
            }
        }
        return new MusicPlayQueueViewHolder(LayoutInflater.from(context)
                .inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicPlayQueueViewHolder holder, int position) {
        // The base class bind runs first. Everything below is wrapped, so an exception in one row
        // is printed and leaves that row partly bound instead of crashing the list.
        super.onBindViewHolder(holder, position);
        try {
            Music audioInfo = getItem(position);

            String audioMusicTitle = audioInfo.getTitle();
            String audioMusicArtist = audioInfo.getArtist();
            String audioMusicAlbum = audioInfo.getAlbum();


            if (audioInfo.isMQA()) {
                holder.isMQA.setVisibility(View.VISIBLE);
            } else {
                holder.isMQA.setVisibility(View.GONE);
            }

            // A null artist becomes empty. Example: artist "A" and album "B" give "A - B"; an
            // empty album gives "A"; an empty artist with album "B" gives "B"; both empty give an
            // empty subtitle, which is hidden.
            audioMusicArtist = TextUtils.isEmpty(audioMusicArtist) ? "" : audioMusicArtist;
            if (TextUtils.isEmpty(audioMusicAlbum)) {
                audioMusicAlbum = audioMusicArtist;
            } else {
                if (!TextUtils.isEmpty(audioMusicArtist)) {
                    audioMusicAlbum = String.format("%s - %s", audioMusicArtist, audioMusicAlbum);
                }
            }

            // Section headers are placed around selectedPosition. With selectedPosition 3, row 0
            // reads last tracks, row 3 current track and row 4 next tracks. With 0, row 0 is the
            // current track and row 1 starts the next tracks; with -1 no header shows.
            if (position == 0 && selectedPosition > 0) {
                holder.parentTitle.setVisibility(View.VISIBLE);
                holder.parentTitle.setText(R.string.play_queue_last_tracks);
            } else if (selectedPosition > -1 && position == selectedPosition) {
                holder.parentTitle.setVisibility(View.VISIBLE);
                holder.parentTitle.setText(R.string.play_queue_current_track);
            } else if (selectedPosition > -1 && position == selectedPosition + 1) {
                holder.parentTitle.setVisibility(View.VISIBLE);
                holder.parentTitle.setText(R.string.play_queue_next_tracks);
            } else {
                holder.parentTitle.setVisibility(View.GONE);
                holder.parentTitle.setText("");
            }

            // Rows before the current one, that is tracks already played, are drawn at half
            // opacity.
            if (position < selectedPosition && selectedPosition > -1) {
                holder.infoLayout.setAlpha(0.5f);
            } else {
                holder.infoLayout.setAlpha(1f);
            }

            holder.title.setText(audioMusicTitle);
            // Audio music rows keep room for the quality info by capping the subtitle at 365 dp;
            // other rows hide the info and allow 665 dp.
            if (audioInfo.isAudioMusic()) {
                holder.subTitle.setMaxWidth((int) (365 * density));
            } else {
                holder.info.setText("");
                holder.info.setVisibility(View.GONE);
                holder.subTitle.setMaxWidth((int) (665 * density));
            }
            if (TextUtils.isEmpty(audioMusicAlbum)) {
                holder.subTitle.setVisibility(View.GONE);
                holder.subTitle.setText(audioMusicAlbum);
            } else {
                holder.subTitle.setVisibility(View.VISIBLE);
                holder.subTitle.setText(audioMusicAlbum);
            }

            if (layoutId == -1) {
                if (position == 0) {
                    holder.parentTitle.setPadding(0, 0, 0, 0);
                } else {
                    holder.parentTitle.setPadding(0, (int) (26 * density), 0, 0);
                }

                if (position == selectedPosition) {
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                    holder.subTitle.setTextColor(context.getResources().getColor(R.color.white70));
                    holder.info.setTextColor(context.getResources().getColor(R.color.white50));
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.white80));
                    holder.subTitle.setTextColor(context.getResources().getColor(R.color.white40));
                    holder.info.setTextColor(context.getResources().getColor(R.color.white30));
                }
            }

            // Only the current row shows a play indicator. It is animated while playing or
            // preparing, or when the ZalnoRel play info reports playing, and static otherwise.
            // With no music state it is hidden.
            if (position == selectedPosition) {
                MusicState musicState = MusicManager.getInstance().getMusicState();
                if (musicState != null) {
                    boolean isPlayer = musicState.getZalnoRelPlayInfo().isPlaying();
                    if (musicState.isPlayingOrPreparing() || isPlayer) {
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

            // In cover mode the album art URL is loaded directly. Without one, MusicImageLoader
            // resolves the album art from the Music item and shows the track placeholder on error.
            if (displayMode == 0) {
                holder.cover.setVisibility(View.VISIBLE);
                String url = audioInfo.getAlbumArt();
                if (!TextUtils.isEmpty(url)) {
                    GlideApp.with(context)
                            .load(url)
                            .placeholder(R.drawable.internal_placeholder_track)
                            .centerCrop()
                            .into(holder.cover);
                } else {
                    if (this.imageLoader != null) {
                        this.imageLoader
                                .music(audioInfo)
                                .loadAlbum()
                                .placeholder(R.drawable.internal_placeholder_track)
                                .error(R.drawable.internal_placeholder_track)
                                .centerCrop()
                                .into(holder.cover);
                    }
                }
            } else {
                holder.cover.setVisibility(View.GONE);
            }

            // Web music shows a per-source icon served by the device, with disk and memory caching
            // both turned off so each bind requests it again; other music shows a bundled logo.
            if (audioInfo.isWebMusic()) {
                int type = audioInfo.getSourceType();
                String url = getMusicSourceFromIcon(type);
                GlideApp.with(context)
                        .load(url)
                        .placeholder(R.drawable.playqueue_coverlogo_d)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.icon);
            } else {
                GlideApp.with(context)
                        .load(R.drawable.playqueue_coverlogo_internal)
                        .into(holder.icon);
            }

            // The divider is hidden only under the last row.
            holder.line.setVisibility((position == getItemCount() - 1) ? View.GONE : View.VISIBLE);

            // The row being sorted in edit mode gets a dashed outline over a transparent item
            // background. All other rows get the normal backgrounds, which also resets recycled
            // rows.
            if (isEdit && position == sortItemPosition) {
                holder.itemLayout.setBackgroundResource(R.color.transparent);
                holder.rootView.setBackgroundResource(R.drawable.shape_queue_item_dash_bg_corner);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.musicqueue_queue_dialog_item_bg);
                holder.rootView.setBackgroundResource(R.drawable.st_queue_item_corner);
            }
            holder.itemView.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Refreshes only the play indicator and the position tag, leaving the text and images as
        // they were bound.
        MusicPlayQueueViewHolder viewHolder = (MusicPlayQueueViewHolder) holder;
        // Unlike a full bind, the ZalnoRel playing flag counts here only when that info reports
        // LMS.
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            boolean isPlayer = false;
            if (musicState != null) {
                MusicState.ZalnoRelPlayInfoBean bean = musicState.getZalnoRelPlayInfo();
                if (bean.isLMS()) {
                    isPlayer = bean.isPlaying();
                }
                if (musicState.isPlayingOrPreparing() || isPlayer) {
                    viewHolder.setPlaying();
                } else {
                    viewHolder.setPlay();
                }
            } else {
                viewHolder.setNotPlay();
            }
        } else {
            viewHolder.setNotPlay();
        }
        holder.itemView.setTag(position);
    }

    private String getMusicSourceFromIcon(int origin) {
        // Builds a URL on the device's own IP and App.ZCP_PORT. The icon name is a fixed prefix
        // plus the source type and .png, so source type 3 requests an icon name ending in 3.png.
        String ip = ZSystemInfoTool.getIp();
        return "http://" + ip + ":" + App.ZCP_PORT + "/SystemSettings/getItemSettingIcon?iconName=eversolotrack" + origin + ".png";
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // selectedPosition follows the swap: with from 2 and to 3, a selected 2 becomes 3 and a
        // selected 3 becomes 2; any other selection stays.
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;
        } else if (selectedPosition == toPosition) {
            selectedPosition = fromPosition;
        }
        // Edit mode swaps the items and rebinds the span between the two positions with payload 1;
        // for example, from 5 to 2 rebinds 4 rows starting at 2. The sort marker moves to
        // toPosition, and focus follows it if that row's holder is found.
        if (isEdit) {
            Collections.swap(getList(), fromPosition, toPosition);
            if (fromPosition < toPosition) {
                notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1, 1);
            } else {
                notifyItemRangeChanged(toPosition, fromPosition - toPosition + 1, 1);
            }
            sortItemPosition = toPosition;
            RecyclerView.ViewHolder holder = mList.findViewHolderForAdapterPosition(toPosition);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        } else {
            // The drag path swaps with a move animation and marks hasMoved so that onIdle saves
            // the order.
            sortItemPosition = -1;
            hasMoved = true;
            Collections.swap(getList(), fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onSwipe(int adapterPosition) {
        // Removes the swiped item from the backing list and animates the removal of its row.
        getList().remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }

    @Override
    public void onDrag(RecyclerView.ViewHolder viewHolder) {
        // Starting a drag ends edit mode and clears the sort row, so later onMove calls take the
        // drag path; the dragged row gets the dashed outline.
        isEdit = false;
        sortItemPosition = -1;
        MusicPlayQueueViewHolder holder = (MusicPlayQueueViewHolder) viewHolder;
        if (holder != null) {
            holder.rootView.setBackgroundResource(R.drawable.shape_queue_item_dash_bg_corner);
        }
    }

    @Override
    public void onIdle(RecyclerView.ViewHolder viewHolder) {
        // When the row settles, this restores the normal outline and saves the order once if the
        // drag moved anything. A null holder skips both steps and leaves hasMoved set.
        MusicPlayQueueViewHolder holder = (MusicPlayQueueViewHolder) viewHolder;
        if (holder != null) {
            holder.rootView.setBackgroundResource(R.drawable.st_queue_item_corner);
            if (hasMoved) {
                saveMusicQueueSort();
                hasMoved = false;
            }
        }
    }

    /**
     * 保存队列排序
     */
    public void saveMusicQueueSort() {
        for (int i = 0; i < getList().size(); i++) {
            Music mData = getList().get(i);
            if (playingMusic == null) {
                return;
            }
            if (mData.getId() == playingMusic.getId()) {
                return;
            }
        }
    }

    public void setCanRemoveQueue(boolean canRemoveQueue) {
        this.canRemoveQueue = canRemoveQueue;
    }

    /**
     * 从列表中删除歌曲
     */
    public void deleteMusic(long id) {
        // Removes the first item with the given id, hands the list back without a full refresh and
        // animates just that row out; no match does nothing.
        List<Music> list = getList();
        for (int i = 0; i < list.size(); i++) {
            Music music = list.get(i);
            if (music.getId() == id) {
                list.remove(i);
                setListWithoutRefresh(list);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void setIsCurrent(boolean current) {
        isCurrent = current;
    }

    public void setMusicState(MusicState musicState) {
        // Stores the state and refreshes only the selected row when isNotChanged reports false;
        // otherwise nothing is redrawn.
        if (!isNotChanged(musicState)) {
            this.lastState = musicState;
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Holds the views of one queue row, looked up once per inflation; an id missing from the
     * chosen layout leaves its field null.
     */
    static class MusicPlayQueueViewHolder extends RecyclerView.ViewHolder {
        //标题栏
        TextView parentTitle;

        ImageView cover;

        //歌曲名称
        TextView title;
        //歌手名称
        TextView subTitle;
        //音质信息
        TextView info;
        //是否为当前播放的歌曲
        ImageView playing;
        ImageView isMQA;
        //编辑
        ImageView moveQueue;
        //删除
        ImageView remove;

        View line;

        View rootView;
        ImageView icon;
        View infoLayout;
        View itemLayout;

        MusicPlayQueueViewHolder(View itemView) {
            super(itemView);
            // Rows must be focusable so that d-pad navigation and the requestFocus call in onMove
            // can land on them.
            itemView.setFocusable(true);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subtitle);
            info = itemView.findViewById(R.id.info);
            parentTitle = itemView.findViewById(R.id.parentTitle);
            playing = itemView.findViewById(R.id.playing);
            isMQA = itemView.findViewById(R.id.isMQA);
            remove = itemView.findViewById(R.id.remove);

            rootView = itemView.findViewById(R.id.root_view);
            moveQueue = itemView.findViewById(R.id.move);
            cover = itemView.findViewById(R.id.cover);
            icon = itemView.findViewById(R.id.icon);
            infoLayout = itemView.findViewById(R.id.infoLayout);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            line = itemView.findViewById(R.id.line);
        }

        private void setPlaying() {
            // Sets the frame animation as the background and starts it; the cast relies on that
            // drawable being an animation list.
            playing.setBackgroundResource(R.drawable.musicqueue_playing_anim);
            AnimationDrawable anim = (AnimationDrawable) playing.getBackground();
            anim.start();
            playing.setVisibility(View.VISIBLE);
        }

        private void setPlay() {
            // Shows a static play icon in place of the animated background.
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.audio_play1);
        }

        private void setNotPlay() {
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
        }
    }

}
