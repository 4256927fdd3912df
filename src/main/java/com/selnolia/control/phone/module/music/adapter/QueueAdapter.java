/*
 * Shows the play queue of a device, or a history list, as expandable rows, tracking which group is
 * playing so earlier rows are dimmed and the playing and next rows get labels. Playback updates
 * arrive through setMusicState, which rebinds rows from the top to just past the playing one.
 * Drags and swipes change the local list first and then report the change through MusicManager.
 * Rows are drawn with cover art or in a text-only mode chosen by setShowMode, and missing album
 * data is fetched through an AlbumJudge whose callback rebinds the row.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.image.GlideRequest;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.dialog.PlayQueueDialog;
import com.selnolia.control.phone.module.music.utils.AlbumJudge;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.FilterResult;

/**
 * @describe 播放队列
 */
public class QueueAdapter extends BaseMusicAdapter<Music, QueueAdapter.QueueViewHolder> {
    private PlayQueueDialog playQueueDialog;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set while a remove tap is handled and cleared 500 ms later on the main thread, so repeated
     * taps in that window remove only one row.
     */
    private boolean isRemoving = false;
    /**
     * Group index last reported as playing, -1 until known; setMusicState compares against it to
     * choose which rows to rebind.
     */
    private int selectPos = -1;
    private MusicImageLoader imageLoader;
    private ZcpDevice device;
    /**
     * True shows cover art with title and artist on separate lines; false is the text-only mode.
     */
    private boolean hasMusicImage = true;
    /**
     * True from onDrag to onIdle; while true, setMusicState neither rebinds rows nor moves the
     * selection.
     */
    private boolean isDraging = false;
    private Context context;
    private ThemeManager themeManager;
    /**
     * Pixel size of the sw_45dp dimension, passed to both cover loaders so images are requested at
     * that size.
     */
    private int imageSize;
    /**
     * In history mode the tips, remove buttons, dimming and selection highlight are off, and
     * setMusicState does nothing.
     */
    private boolean isHistory = false;

    public QueueAdapter(PlayQueueDialog queueDialog, SmartRefreshLayout smartRefreshLayout, ZcpDevice device) {
        this.playQueueDialog = queueDialog;
        this.smartRefreshLayout = smartRefreshLayout;
        this.imageLoader = MusicImageLoader.create(queueDialog.getFragment());
        this.device = device;
        this.context = queueDialog.getContext();
        this.themeManager = ThemeManager.getInstance();
        this.imageSize = context.getResources().getDimensionPixelSize(R.dimen.sw_45dp);
    }



    /**
     * Passes release on to the AlbumJudge that fetches missing album data.
     */
    public void release() {
        judge.release();
    }

    public void setShowMode(int showMode) {
        // Mode 0 shows covers and any other value switches to text-only; every row is rebound
        // because title, artist and icons are laid out differently in each mode.
        hasMusicImage = showMode == 0;
        notifyDataSetChanged();
    }

    @Override
    protected boolean isGroup(int position, long condition) {
        return getGroup(position).getId() == condition;
    }

    @NonNull
    @Override
    public QueueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_queue
                : R.layout.item_queue_child, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        int childPosition = getPositions(position).y;
        return childPosition == -1 ? 0 : 1;
    }

    @Override
    public void setMusicState(MusicState state) {
        // Returns early when the base class reports the state unchanged, and always in history
        // mode.
        if (isNotChanged(state)) return;
        if (isHistory) return;
        int position = findMusicPosition(state.getPlayingMusic());

        if (!isDraging) {
            // Rows from 0 are rebound because dimming depends on being before the selection, up to
            // one past the larger of the old and new index so the next-track tip moves too. E.g.
            // selectPos 2 and new position 5 among 10 groups rebinds rows 0 to 6; when the new
            // position is the last group the range ends at the larger index itself, since no row
            // follows it.
            if (position != selectPos) {
                if (position < getGroupCount() - 1) {
                    if (position > selectPos) {
                        notifyItemRangeChanged(0, position + 2);
                    } else {
                        notifyItemRangeChanged(0, selectPos + 2);
                    }
                } else if (position == getGroupCount() - 1) {
                    if (position > selectPos) {
                        notifyItemRangeChanged(0, position + 1);
                    } else {
                        notifyItemRangeChanged(0, selectPos + 1);
                    }
                }
            }
            // The new index is stored even when no rows were rebound, but only while no drag is in
            // progress.
            groupSelection = position;
            selectPos = position;
        }
    }

    public void setSelectPos(int selectPos) {
        // Sets both fields without rebinding any row.
        this.selectPos = selectPos;
        groupSelection = selectPos;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    protected void onBindViewHolder(@NonNull QueueViewHolder holder, int groupPosition, int childPosition) {
        super.onBindViewHolder(holder, groupPosition, childPosition);

        Music music;

        boolean isSelected;

        if(childPosition == -1) {
            // A group row is selected when it is the playing group; a child row also needs the
            // playing child index held by the base class.
            isSelected = groupPosition == groupSelection;
            music = getGroup(groupPosition);

            // In text-only mode title and artist share one two-coloured span; a null result falls
            // back to the plain title.
            if(hasMusicImage){
                holder.title.setText(music.getTitle());
            }else {
                SpannableString spannableString = getTwoColorText(music, isSelected, groupPosition);
                if (spannableString != null) {
                    holder.title.setText(spannableString);
                } else {
                    holder.title.setText(music.getTitle());
                }
            }

            // List entries show an expand or collapse icon by expansion state, tracks flagged by
            // isMQA() reuse the same view for the mqa badge, and all others hide it.
            if (music.isList()) {
                holder.expandCollapse.setVisibility(View.VISIBLE);
                if (isGroupExpanded(groupPosition)) {
                    themeManager.setImageResource(holder.expandCollapse,R.attr.playqueue_iv_collapse);
                }else {
                    themeManager.setImageResource(holder.expandCollapse,R.attr.playqueue_iv_expend);
                }
            } else if (music.isMQA()) {
                holder.expandCollapse.setVisibility(View.VISIBLE);
                holder.expandCollapse.setImageResource(R.drawable.mqa);
            } else {
                holder.expandCollapse.setVisibility(View.GONE);
            }

            // Unloaded group rows are handed to the AlbumJudge, whose onLoad callback rebinds the
            // row when the data arrives.
            if(!music.isLoaded()) {
                judge.load(music, holder);
            }
        } else {
            isSelected = groupPosition == groupSelection && childPosition == childSelection;
            music = getChild(groupPosition, childPosition);
            // Child titles join number and title with a dot, and the last child gets the bottom
            // connector image.
            holder.title.setText(String.format("%s.%s", music.getNumber(), music.getTitle()));

            boolean isLast =  childPosition == getChildCount(groupPosition) - 1;
            holder.pre.setImageResource(isLast ? R.drawable.img_sub_pre_bottom : R.drawable.img_sub_pre);
        }

        float defaultRadius = holder.image.getContext().getResources().getDimension(R.dimen.sw_2dp);
        // Cover corners are square for the two music kinds checked here and rounded by sw_2dp
        // otherwise.
        float radius = (music.isSonyMusic() || music.isPrestoMusic()) ? 0 : defaultRadius;
        holder.image.setCornerRadius(radius);

        //是否历史记录页面
        if (isHistory){
            holder.tvTip.setVisibility(View.GONE);
        }else{
            // Row 0 shows the played-track label whenever a later group is playing, and that test
            // comes first; if group 0 is playing it shows current-track and row 1 next-track. E.g.
            // groupSelection 3 gives row 0 played, row 3 current, row 4 next, others blank.
            if (groupPosition == 0 && groupSelection > 0){
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText(R.string.played_track);
            }else if (groupPosition > -1 && groupPosition == groupSelection){
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText(R.string.current_track);
            }else if (groupSelection > -1 && groupPosition == groupSelection + 1){
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText(R.string.next_track);
            }else{
                holder.tvTip.setVisibility(View.GONE);
                holder.tvTip.setText("");
            }
        }

        //播放列表已经播放的部分，颜色修改
        if (groupPosition<groupSelection && !isHistory){
            // Rows before the playing group are dimmed with play_color20; all others get the
            // st_music_title and st_music_subtitle colour lists on every bind, so a recycled row
            // does not keep the dim colour.
            themeManager.setTextColor(holder.title, R.attr.play_color20);
            themeManager.setTextColor(holder.artist, R.attr.play_color20);
        }else {
            holder.title.setTextColor(ContextCompat.getColorStateList(playQueueDialog.getContext(), R.color.st_music_title));
            holder.artist.setTextColor(ContextCompat.getColorStateList(playQueueDialog.getContext(), R.color.st_music_subtitle));
        }

        //是否历史记录页面
        if (isSelected && !isHistory){
            holder.title.setSelected(true);
            holder.artist.setSelected(true);
        }else {
            holder.title.setSelected(false);
            holder.artist.setSelected(false);
        }

        String artist = music.getArtist();
        // The artist line is hidden in text-only mode, where getTwoColorText already appends the
        // artist to the title.
        if (!TextUtils.isEmpty(artist) && hasMusicImage) {
            holder.artist.setText(artist);
            holder.artist.setVisibility(View.VISIBLE);
        } else {
            holder.artist.setVisibility(View.GONE);
        }

        if (isHistory){
            holder.remove.setVisibility(View.GONE);
        }else {
            // Tracks from the three sources checked here get no remove button.
            if(music.isQplayMusic() || music.isNAAMusic() || music.isOnlineAppMusic()) {
                holder.remove.setVisibility(View.GONE);
            } else {
                holder.remove.setVisibility(View.VISIBLE);
            }
        }

        // Removes the group at this row's bind-time index, with isRemoving blocking further taps
        // for 500 ms.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRemoving) {
                    isRemoving = true;
                    onSwipe(groupPosition);

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isRemoving = false;
                        }
                    }, 500);
                }
            }
        });

        //这是有封面的情况
        if (hasMusicImage) {
            int placeImageRes = ThemeManager.getInstance().getImageResource(holder.image, R.attr.play_img_track_default_icon);
            String albumArt = music.getAlbumArt();
            if (!TextUtils.isEmpty(albumArt)) {
                if (albumArt.startsWith("content://")) {
                    albumArt = getSpotifyQueueCover(albumArt);
                }
                GlideRequest<Drawable> glideRequest = GlideApp.with(playQueueDialog.getContext())
                        .load(albumArt)
                        .placeholder(placeImageRes)
                        .centerCrop();
                glideRequest.override(imageSize,imageSize).into(holder.image);
            } else {
                // Without an album art address, MusicImageLoader resolves the cover from the Music
                // itself, using the default icon as placeholder and on error.
                if(imageLoader != null) {
                    MusicImageLoader loader = imageLoader.music(music)
                            .loadAlbum()
                            .placeholder(placeImageRes)
                            .error(placeImageRes)
                            .centerCrop();
                    loader.override(imageSize,imageSize).into(holder.image);
                }
            }

            //加载音源图标
            if (music.getType() == 3) {
                // Type 3 tracks get a source icon fetched from the device with disk and memory
                // caching off, so each bind requests it again; other tracks get the
                // internal-source drawable after any Glide load left on this recycled view is
                // cleared, so a late result cannot replace it.
                GlideApp.with(playQueueDialog.getContext())
                        .load(getMusicSourceFromIcon(music.getSourceType()))
                        .placeholder(R.drawable.playqueue_coverlogo_d)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.icon);
            } else {
                //设置播放内部歌曲的图标
                GlideApp.with(playQueueDialog.getContext()).clear(holder.icon);
                holder.icon.setImageResource(R.drawable.playqueue_coverlogo_internal);
            }

            // The small source icon is hidden for the two music kinds checked here.
            holder.icon.setVisibility(music.isSonyMusic() || music.isOnlineAppMusic() ? View.GONE : View.VISIBLE);
        } else {
            //无封面的情况
            //加载音源图标
            if (music.getType() == 3) {
                // In text-only mode the source icon takes the cover's place, centred inside rather
                // than cropped, and the small icon view is hidden.
                GlideApp.with(playQueueDialog.getContext())
                        .load(getMusicSourceFromIcon(music.getSourceType()))
                        .placeholder(R.drawable.playqueue_coverlogo_d)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerInside()
                        .into(holder.image);
            } else {
                //设置播放内部歌曲的图标
                GlideApp.with(playQueueDialog.getContext()).clear(holder.image);
                holder.image.setImageResource(R.drawable.playqueue_coverlogo_internal);
            }

            holder.icon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds title - artist, or the bare title, with the title part in the main colour when
     * selected outside history and the title colour otherwise, and the rest in the main or
     * subtitle colour. Played rows get a later full-length play_color20 span over both. Any
     * exception gives null, and the caller then shows the plain title.
     */
    private SpannableString getTwoColorText(Music music, boolean isSelected, int pos) {
        try {
            String text;
            if (!TextUtils.isEmpty(music.getArtist())){
                text = music.getTitle() + " - " + music.getArtist();
            }else {
                text = music.getTitle();
            }
            SpannableString spannableString = new SpannableString(text);
            // Theme attributes are resolved to colour resource ids here, then to colours with
            // ContextCompat in each span.
            int mainColorResId = themeManager.getResourceId(context, R.attr.play_main_color);
            int titleColorResId = themeManager.getResourceId(context, R.attr.play_item_title_color);
            int subtitleColorResId = themeManager.getResourceId(context, R.attr.play_item_subtitle_color);
            int defaultResId = themeManager.getResourceId(context, R.attr.play_color20);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(playQueueDialog.getContext(), isSelected&& !isHistory ? mainColorResId : titleColorResId)),0, music.getTitle().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(playQueueDialog.getContext(), (!isSelected || isHistory)? subtitleColorResId : mainColorResId)),music.getTitle().length(),text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //播放列表已经播放的部分，颜色修改
            if (pos<groupSelection && !isHistory){
                // Added after the other two spans and covering the whole text, so played rows show
                // in play_color20.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(playQueueDialog.getContext(), defaultResId)),0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新音乐信息
     */
    public void updateMusicInfo(Music newMusic) {
        // Replaces the first group with the same id and hands the base class a FilterResult
        // listing that index; nothing happens when no id matches.
        List<Music> groups = getGroupList();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId() == newMusic.getId()) {
                groups.set(i, newMusic);
                ArrayList<Integer> ret = new ArrayList<>();
                ret.add(i);

                FilterResult<Music> result = new FilterResult<>(groups, new ArrayList<>(), new ArrayList<>(), ret, -1,true);

                setList(result);
                break;
            }
        }
    }

    /**
     * 删除一个音乐
     */
    public void deleteMusic(long id) {
        // Removes the first group with this id and resets the groups; unlike onSwipe it does not
        // notify MusicManager.
        List<Music> groups = getGroupList();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId() == id) {
                groups.remove(i);
                setGroups(groups);
                break;
            }
        }
    }

    /**
     * fromPos is the index where the current drag began and toPos its latest target; both are -1
     * between drags.
     */
    private int fromPos = -1, toPos = -1;

    @Override
    public void onMove(int from, int to) {
        // Swaps the two entries and keeps groupSelection on the playing item when it is one of
        // them. fromPos is set on the first move only, so moves 2 to 3 then 3 to 4 leave fromPos 2
        // and toPos 4.
        Collections.swap(getList(), from, to);
        notifyItemMoved(from, to);
        if (groupSelection == to) {
            groupSelection = from;
        } else if (groupSelection == from) {
            groupSelection = to;
        }
        if(fromPos == -1) {
            fromPos = from;
        }
        toPos = to;
    }

    @Override
    public void onSwipe(int position) {
        // A position past the end of the list is ignored. MusicManager is told first, then the
        // local entry is removed; groupSelection drops by one when the removed row was before it,
        // e.g. removing 2 with 4 playing gives 3, while removing the playing row keeps the index,
        // now on the following track.
        if (getList().size() > position) {
            Music music = getGroup(position);
            MusicManager.getAsync().removePlayQueue(music.getId());

            getList().remove(position);

            if (groupSelection - 1 >= position) {
                groupSelection--;
            }

            // Every row is rebound, since expanded groups make group indices differ from row
            // positions, so positions, tips and dimming match the new indices.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDrag(RecyclerView.ViewHolder viewHolder) {
        // Pull refresh and load-more stay off during a drag and are switched back on in onIdle.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        isDraging = true;
    }

    @Override
    public void onIdle(RecyclerView.ViewHolder viewHolder) {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        // Only after a drag that moved something: rebinds the rows between start and end, e.g. 2
        // and 4 gives rows 2 to 4, sends the net move to MusicManager once, then resets the
        // markers.
        if (isDraging && fromPos != -1) {
            notifyItemRangeChanged(Math.min(fromPos, toPos), Math.abs(fromPos - toPos) + 1);
            MusicManager.getAsync().playQueueDragSort(fromPos, toPos);
            fromPos = -1;
            toPos = -1;
        }
        isDraging = false;
    }

    /**
     * The holder's current position is range-checked before rebinding, so a holder no longer in
     * range is ignored.
     */
    private final AlbumJudge judge = new AlbumJudge() {
        @Override
        protected void onLoad(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();

            if (position < 0 || position >= getItemCount()) return;

            QueueAdapter.this.notifyItemChanged(position);
        }
    };

    class QueueViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView artist;
        private final TextView extension;
        private final ImageView pre;

        private final ImageView expandCollapse;

        private final ImageView remove;

        private final TextView tvTip;

        private final RoundedImageView image;
        private final RoundedImageView icon;

        QueueViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            extension = itemView.findViewById(R.id.extension);
            pre = itemView.findViewById(R.id.pre);
            expandCollapse = itemView.findViewById(R.id.expand_collapse);
            remove = itemView.findViewById(R.id.remove);
            tvTip = itemView.findViewById(R.id.tv_tip);
            image = itemView.findViewById(R.id.image);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    private String getMusicSourceFromIcon(int sourceType) {
        // The icon file name ends in the source type and .png; Utils.toUrl turns the path into a
        // full address for this device.
        String iconUrl = "/SystemSettings/getItemSettingIcon" + "?iconName=eversolotrack" + sourceType + ".png";
        return Utils.toUrl(device, iconUrl);
    }

    private String getSpotifyQueueCover(String url) {
        try {
            // If encoding or address building throws, the original content address is returned
            // unchanged.
            url = Utils.toUrl(device, "/SelnoliaMusicControl/v2/getImage?content=" + URLEncoder.encode(url, "UTF-8"));
        } catch (Exception e) {

        }
        return url;
    }
}
