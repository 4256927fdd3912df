/*
 * Binds the play queue as expandable rows, where a group row is a queued track or a list and child
 * rows are the tracks inside an expanded list. The playing group index is held in the inherited
 * groupSelection, mirrored in selectPos, and is set from playback through setMusicState or from
 * outside through setSelectPos. Every bind reads that index to mark rows as played, current or
 * next and to dim earlier rows. Drag and swipe change the local list first and then forward the
 * change to MusicManager. Album data arrives through the AlbumJudge, which needs release when the
 * adapter is discarded.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.fragment.PlayQueueFragment;
import com.selnolia.control.phone.module.music.utils.AlbumJudge;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.FilterResult;

/**
 * 播放队列
 */
public class QueueAdapterV2 extends BaseMusicAdapter<Music, QueueAdapterV2.QueueViewHolder> {

    /**
     * Cast from the constructor argument, so passing any other fragment type throws
     * ClassCastException at construction.
     */
    private PlayQueueFragment fragment;
    private Context context;
    private SmartRefreshLayout smartRefreshLayout;
    private MusicImageLoader imageLoader;
    /**
     * Debounce flag for the remove button; set on a click and cleared 500 ms later, so a second
     * tap inside that window is dropped.
     */
    private boolean isRemoving = false;
    /**
     * Index of the playing group, kept equal to groupSelection; -1 means no group is selected yet.
     */
    private int selectPos = -1;
    private ZcpDevice device;

    /**
     * 是否显示的是音乐图片
     */
    private boolean hasMusicImage = true;
    /**
     * 是否正在拖拽
     */
    private boolean isDraging = false;
    /**
     * In history mode, playback updates are ignored, the remove button and tips are hidden, and no
     * row is highlighted or dimmed.
     */
    private boolean isHistory = false;

    public QueueAdapterV2(BaseFragment fragmentP, Context context, SmartRefreshLayout smartRefreshLayout, ZcpDevice device) {
        this.fragment = (PlayQueueFragment) fragmentP;
        this.context = context;
        this.smartRefreshLayout = smartRefreshLayout;
        imageLoader = MusicImageLoader.create(fragmentP);
        this.device = device;
    }

    public void release() {
        judge.release();
    }

    /**
     * Mode 0 shows artwork and a separate artist line; any other value shows the source logo and a
     * two-colour "title - artist" line. Every row is rebound because both the layout of each row
     * and its text change.
     */
    public void setShowMode(int showMode) {
        hasMusicImage = showMode == 0;
        notifyDataSetChanged();
    }

    /**
     * Sets both indices without notifying, so rows already on screen keep their old tip and
     * dimming until they are next bound.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        groupSelection = selectPos;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }


    /**
     * True when the group at pos has the given id; group rows are matched by id alone.
     */
    @Override
    protected boolean isGroup(int pos, long id) {
        return getGroup(pos).getId() == id;
    }

    @NonNull
    @Override
    public QueueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a group row, and every other type uses the child layout.
        @LayoutRes int layoutId;
        switch (viewType) {
            case 0:
                layoutId = R.layout.item_queue;
                break;
            default:
                layoutId = R.layout.item_queue_child;
                break;
        }
        return new QueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A y of -1 means the row has no child index, so it is a group row.
        return getPositions(position).y == -1 ? 0 : 1;
    }


    @Override
    public void setMusicState(MusicState musicState) {
        // Skipped when the state carries no change and in history mode, so nothing below runs in
        // either case.
        if (isNotChanged(musicState)||isHistory) {
            return;
        }
        Music playingMusic = musicState.getPlayingMusic();
        final int pos = findMusicPosition(playingMusic);
        // While a drag is in progress the selection is left alone, so moved rows are not rebound
        // mid-gesture and onMove keeps the index in step instead.
        if (isDraging) {
            return;
        }
        // Rebinds from row 0 through one row past the later of the old and new index, which covers
        // the dimmed rows, both current rows and the new next row. For example, old 2 and new 5 in
        // a queue of 10 gives notifyItemRangeChanged(0, 7), which covers rows 0 to 6. When the new
        // index is the last group there is no next row, so only +1 is added.
        if (pos != selectPos){
            if (pos < getGroupCount() - 1) {
                if (pos > selectPos) {
                    notifyItemRangeChanged(0, pos + 2);
                } else {
                    notifyItemRangeChanged(0, selectPos + 2);
                }
            } else if (pos == getGroupCount() - 1) {
                if (pos > selectPos) {
                    notifyItemRangeChanged(0, pos + 1);
                } else {
                    notifyItemRangeChanged(0, selectPos + 1);
                }
            }
        }
        groupSelection = pos;
        selectPos = pos;
    }

    /**
     * 更新音乐信息
     */
    public void updateMusicInfo(Music music) {
        // Replaces the first group whose id matches with the given object and reports only that
        // index as changed; with no match, nothing happens.
        List<Music> groups = getGroupList();
        for (int i = 0; i < groups.size(); i++) {
            Music group = groups.get(i);
            if (group.getId() == music.getId()) {
                groups.set(i, music);
                List<Integer> changes = new ArrayList<>();
                changes.add(i);
                FilterResult<Music> filterResult = new FilterResult<>(groups, new ArrayList<>(), new ArrayList<>(), changes, -1, true);
                setList(filterResult);
                break;
            }
        }
    }

    public void deleteMusic(long id) {
        // Removes the first group with this id locally only: no MusicManager call is made and
        // groupSelection is not adjusted here.
        List<Music> groups = getGroupList();
        for (int i = 0; i < groups.size(); i++) {
            Music group = groups.get(i);
            if (group.getId() == id) {
                groups.remove(i);
                setGroups(groups);
                break;
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull QueueViewHolder holder, int parentPosition, int childPosition) {
        super.onBindViewHolder(holder, parentPosition, childPosition);
        Music music;
        boolean isSelect;
        // childPosition -1 means a group row; a group is selected when it is the playing group.
        if (childPosition == -1) {
            isSelect = parentPosition == groupSelection;
            music = getGroup(parentPosition);
            if (hasMusicImage) {
                holder.title.setText(music.getTitle());
            } else {
                SpannableString title = getTwoColorText(music, isSelect, parentPosition);
                if (title != null) {
                    holder.title.setText(title);
                } else {
                    holder.title.setText(music.getTitle());
                }
            }
            String format = music.getDisplayExtension();
            // Short labels get the larger size; for example, "MP3" is shown at 10 and "FLAC" at 8.
            if (format.length() < 4) {
                holder.extension.setTextSize(10);
            } else {
                holder.extension.setTextSize(8);
            }
            holder.extension.setText(format);
            // Lists show an expand or collapse arrow that follows their expanded state. Other MQA
            // tracks show the MQA badge, and all remaining rows hide the icon.
            if (music.isList()) {
                holder.expandCollapse.setVisibility(View.VISIBLE);
                if (isGroupExpanded(parentPosition)) {
                    holder.expandCollapse.setImageResource(R.drawable.ic_collapse);
                } else {
                    holder.expandCollapse.setImageResource(R.drawable.ic_expand);
                }
            } else if (music.isMQA()) {
                holder.expandCollapse.setVisibility(View.VISIBLE);
                holder.expandCollapse.setImageResource(R.drawable.mqa);
            } else {
                holder.expandCollapse.setVisibility(View.GONE);
            }
            // Artwork data not yet loaded is requested from the judge, whose onLoad rebinds this
            // row once it arrives.
            if (!music.isLoaded()) {
                judge.load(music, holder);
            }
        } else {
            // A child is selected only when both its group and its child index match the current
            // selection.
            isSelect = parentPosition == groupSelection && childPosition == childSelection;
            music = getChild(parentPosition, childPosition);
            // Child titles are prefixed with their number, for example "3.Intro".
            holder.title.setText(String.format("%s.%s", music.getNumber(), music.getTitle()));
            boolean isLast = childPosition == getChildCount(parentPosition) - 1;
            // The last child uses the bottom connector image so the tree line ends at that row.
            if (isLast) {
                holder.pre.setImageResource(R.drawable.img_sub_pre_bottom);
            } else {
                holder.pre.setImageResource(R.drawable.img_sub_pre);
            }
        }
        // Rounded 2dp corners, except for tracks flagged by either of the two source checks, which
        // get square corners.
        holder.image.setCornerRadius(!music.isSonyMusic() && !music.isPrestoMusic()?context.getResources().getDimension(R.dimen.sw_2dp):0);
        if (isHistory){
            holder.tvTip.setVisibility(View.GONE);
        }else if (parentPosition==0&& groupSelection>0){
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(R.string.played_track);
        }else if (parentPosition> -1&&parentPosition==groupSelection){
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(R.string.current_track);
        }else if (groupSelection>-1&&parentPosition== groupSelection+1){
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(R.string.next_track);
        }else {
            holder.tvTip.setVisibility(View.GONE);
            holder.tvTip.setText("");
        }
        // Groups before the playing one are drawn in white20. Other rows use colour state lists
        // that react to the selected state set below.
        if (parentPosition<groupSelection&&!isHistory){
            holder.title.setTextColor(context.getResources().getColor(R.color.white20));
            holder.artist.setTextColor(context.getResources().getColor(R.color.white20));
        }else {
            holder.title.setTextColor(ContextCompat.getColorStateList(context,R.color.st_music_title));
            holder.artist.setTextColor(ContextCompat.getColorStateList(context,R.color.st_music_subtitle));
        }
        holder.title.setSelected(isSelect && !isHistory);
        holder.artist.setSelected(isSelect && !isHistory);

        String artist = music.getArtist();
        // The artist line is shown only in artwork mode, because text mode already puts the artist
        // into the title span.
        if (!TextUtils.isEmpty(artist) && hasMusicImage) {
            holder.artist.setText(artist);
            holder.artist.setVisibility(View.VISIBLE);
        } else {
            holder.artist.setVisibility(View.GONE);
        }
        if (isHistory) {
            holder.remove.setVisibility(View.GONE);
        }else {
            holder.remove.setVisibility(View.VISIBLE);
        }


        // The listener captures parentPosition from this bind. It stays correct only because every
        // removal rebinds all rows.
        holder.remove.setOnClickListener((View v) -> {
            if (!isRemoving) {
                isRemoving = true;
                onSwipe(parentPosition);
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    isRemoving = false;
                },500);
            }
        });

        if (hasMusicImage) {
            // An explicit art URL goes straight to Glide. Otherwise the image loader resolves the
            // album art, and when it is null the view keeps its previous image.
            String image = music.getAlbumArt();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(context).load(image).placeholder(R.drawable.img_track_bg).into(holder.image);
            } else if (imageLoader != null) {
                imageLoader.music(music).loadAlbum()
                        .placeholder(R.drawable.img_track_bg)
                        .error(R.drawable.img_track_bg)
                        .into(holder.image);
            }
            // Type 3 rows get their source logo from the device with caching disabled. Other rows
            // clear any pending Glide request first, so a load started for a recycled row cannot
            // overwrite the internal logo.
            boolean isStream = music.getType() == 3;
            if (isStream) {
                Glide.with(context).load(getMusicSourceFromIcon(music.getSourceType()))
                        .placeholder(R.drawable.playqueue_coverlogo_d)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.icon);
            } else {
                Glide.with(context).clear(holder.icon);
                holder.icon.setImageResource(R.drawable.playqueue_coverlogo_internal);
            }
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // In text mode the main image shows the source logo centred instead of artwork, and
            // the small icon is hidden.
            boolean isStream = music.getType() == 3;
            if (isStream) {
                Glide.with(context).load(getMusicSourceFromIcon(music.getSourceType()))
                        .placeholder(R.drawable.playqueue_coverlogo_d)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerInside()
                        .into(holder.image);
            } else {
                Glide.with(context).clear(holder.image);
                holder.image.setImageResource(R.drawable.playqueue_coverlogo_internal);
            }
            holder.icon.setVisibility(View.GONE);
        }
    }

    /**
     * The first span covers the title and the second the " - artist" part, e.g. "Song - Band"
     * gives 0..4 and 4..11. Played rows are then recoloured white20 in full. Any exception yields
     * null, and the caller shows the plain title.
     */
    private SpannableString getTwoColorText(Music item, boolean isSelect, int position) {
        try {
            String startValue;
            String artist = item.getArtist();
            if (!TextUtils.isEmpty(artist)) {
                startValue = item.getTitle() + " - " + artist;
            } else {
                startValue = item.getTitle();
            }
            SpannableString strSpan = new SpannableString(startValue);
            strSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, isSelect&&!isHistory ? R.color.playing_music : R.color.item_title_color)), 0, item.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, isSelect&&!isHistory ? R.color.playing_music : R.color.item_subtitle_color)), item.getTitle().length(), startValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (position<groupSelection&&!isHistory){
                strSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white20)), 0, startValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return strSpan;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Only the two given positions are exchanged. If the playing group is one of them, the
        // selection follows it; for example, with selection 2, a move from 2 to 3 gives 3.
        Collections.swap(getList(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (groupSelection == toPosition) {
            groupSelection = fromPosition;
        } else if (groupSelection == fromPosition) {
            groupSelection = toPosition;
        }
        // The device queue receives the same move after the local swap, so both orders stay in
        // step.
        MusicManager.getAsync().playQueueDragSort(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // Out-of-range positions are ignored. Otherwise the device removal is requested first,
        // then the local list drops the row.
        if (getList().size() > position) {
            Music musicGroup = getGroup(position);
            MusicManager.getAsync().removePlayQueue(musicGroup.getId());
            getList().remove(position);
            // The selection shifts down only when the removed group was before it. For example,
            // with selection 3, removing 1 gives 2, while removing 3 leaves it at 3, so the
            // following group takes the current index.
            if (groupSelection-1 >=position) {
                groupSelection--;
            }
            // Rebinds every row, since expanded groups make group indices differ from row
            // positions, so tips, dimming and captured remove positions match the new indices.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDrag(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Pull-to-refresh and load-more are turned off during a drag so the vertical gesture only
        // moves rows, and isDraging makes setMusicState skip its update.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        isDraging = true;
    }

    @Override
    public void onIdle(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Restores both pull gestures and lets playback updates move the selection again.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        isDraging = false;
    }

    private String getMusicSourceFromIcon(int sourceType) {
        // Builds an absolute URL on the current device for the icon whose file name ends in the
        // source type number.
        return Utils.toUrl(device,"/SystemSettings/getItemSettingIcon?iconName=eversolotrack" + sourceType + ".png");
    }

    /**
     * Holds the views of both row layouts, and onBindViewHolder uses each field according to the
     * row kind.
     */
    static class QueueViewHolder extends RecyclerView.ViewHolder {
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

    private AlbumJudge judge = new AlbumJudge() {
        @Override
        protected void onLoad(@NonNull RecyclerView.ViewHolder holder) {
            // The holder may have been recycled or detached by the time loading finishes, so only
            // a position still inside the adapter is refreshed.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                notifyItemChanged(adapterPosition);
            }
        }
    };
}
