/*
 * Lists folder contents as expandable rows: each group is a DirectoryMusic that is a back row, a
 * subdirectory, or a track or list whose tracks appear as child rows while the group is expanded.
 * setPlayMusic stores the current music and calls updatePlayingItem, which finds the matching
 * group and child adapter positions and redraws them. onBindViewHolder draws the playing mark and
 * remembers the playing group holder, so the next updatePlayingItem can redraw the row that
 * stopped playing. update and deleteAudio refresh or remove single rows after outside changes.
 * Menu and favourite taps go to the OnItemMenuListener.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.MusicUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.ExpandableAdapter;

public class FolderDirectoryDaoAdapter extends ExpandableAdapter<DirectoryMusic, Music, FolderDirectoryDaoAdapter.DirectoryDaoViewHolder> {
    private Context context;
    public  OnItemMenuListener onItemMenuListener;
    private ZcpDevice device;
    /**
     * The music whose group row gets the playing mark; null means no row is marked.
     */
    private Music playingMusic;
    /**
     * Zero-based track index that findPlayingChildPosition compares against each child's number
     * minus one; setPlayMusic resets it to -1.
     */
    private int trackIndex = -1;

    /**
     * playingGroupItem is set in onBindViewHolder when the playing group row is drawn.
     * updatePlayingItem reads both holders to find the rows marked last time, then sets them to
     * null.
     */
    private DirectoryDaoViewHolder playingGroupItem = null;
    private DirectoryDaoViewHolder playingChildItem = null;

    public FolderDirectoryDaoAdapter(Context context, ZcpDevice device){
        this.context = context;
        this.device = device;
    }

    public void setOnItemMenuListener(OnItemMenuListener listener) {
        this.onItemMenuListener = listener;
    }

    /**
     * Replaces the playing music, resets the track index and redraws the old and new playing rows
     * through updatePlayingItem.
     */
    public void setPlayMusic(Music music) {
        playingMusic = music;
        trackIndex = -1;
        updatePlayingItem();
    }

    /**
     * Removes the first group whose music id equals the given music's id, then passes the
     * shortened list to setGroups.
     */
    public void deleteAudio(Music music){
        // getGroupList builds a fresh list on every call, so removing from it changes nothing in
        // the adapter until setGroups below.
        List<DirectoryMusic> groupList = getGroupList();
        for (int i = 0; i < groupList.size(); i++) {
            DirectoryMusic group = groupList.get(i);
            if(group.getMusic().getId()==music.getId()){
                groupList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Runs whether or not a match was found, so an unknown id just reapplies the same groups.
        setGroups(groupList);
    }

    /**
     * Redraws the single row showing the given music. A song is looked up as a child of the group
     * whose music id equals the song's list id; anything else is looked up as a group row with the
     * same id.
     */
    public void update(Music audio) {
        if(audio.isSong()){
            long listId = audio.getListId();
            int groupIndex = -1;
            for (int i = 0; i < getGroupCount(); i++) {
                DirectoryMusic group = getGroup(i);
                if(group.getMusic().getId()==listId){
                    groupIndex = i;
                    break;
                }
            }
            // Child rows exist only while their group is expanded, so a song in a collapsed or
            // missing group redraws nothing.
            if(groupIndex != -1 && isGroupExpanded(groupIndex)){
                int childCount = getChildCount(groupIndex);
                for (int i = 0; i < childCount; i++) {
                    Music child = getChild(groupIndex, i);
                    if(child.equals(audio)){
                        // Children sit directly after their group row, so child i is at the
                        // group's adapter position plus i plus 1. For example, a group at position
                        // 5 and child 2 give position 8.
                        notifyItemChanged(getGroupPosition(groupIndex) + i + 1);
                        break;
                    }
                }
            }
        }else{
            long audioId = audio.getId();
            for (int i = 0; i < getGroupCount(); i++) {
                DirectoryMusic group = getGroup(i);
                if (audioId == group.getMusic().getId()) {
                    notifyItemChanged(getGroupPosition(i));
                    break;
                }
            }
        }
    }

    /**
     * Finds the first track group that is neither a directory nor a back row and matches the
     * playing music. If that group is expanded, it also finds the child row for trackIndex. It
     * then redraws the rows marked last time when they differ, and redraws the new ones.
     */
    private void updatePlayingItem(){
        int playingGroupPosition = -1;
        int playingChildPosition = -1;
        int playingChildIndex = -1;
        if (playingMusic != null) {
            for (int i = 0; i < getGroupCount(); i++) {
                DirectoryMusic childGroup = getGroup(i);
                if (!childGroup.isDirectory() && !childGroup.isBackup() && isAudioPlaying(childGroup.getMusic().getId())) {
                    playingGroupPosition = getGroupPosition(i);
                    if(isGroupExpanded(i)){
                        playingChildIndex = i;
                        playingChildPosition = findPlayingChildPosition(playingChildIndex, playingGroupPosition);
                    }
                    break;
                }
            }
        }

        // Old positions come from the remembered holders' current adapter positions, so they stay
        // right after inserts or removals; -1 means nothing was marked.
        int lastPlayingGroupPosition = playingGroupItem == null ? -1 : playingGroupItem.getAdapterPosition();
        int lastPlayingChildPosition = playingChildItem == null ? -1 : playingChildItem.getAdapterPosition();
        if(playingGroupPosition != lastPlayingGroupPosition){
            if(lastPlayingGroupPosition != -1){
                notifyItemChanged(lastPlayingGroupPosition);
            }
        }
        // Cleared before redrawing; binding the playing group row sets it again.
        playingGroupItem = null;
        notifyItemChanged(playingGroupPosition);
        if(playingChildPosition != lastPlayingChildPosition){
            if(lastPlayingChildPosition != -1){
                notifyItemChanged(lastPlayingChildPosition);
            }
        }
        playingChildItem = null;
        notifyItemChanged(playingChildPosition);
    }

    /**
     * Scans the children of the group at playingChildIndex. Returns the adapter position of the
     * first child whose number minus one equals trackIndex, or -1 if none does. For example,
     * trackIndex 2 matches the child numbered 3.
     */
    private int findPlayingChildPosition(int playingChildIndex, int playingGroupPosition) {
        int childCount = getChildCount(playingChildIndex);
        for (int j = 0; j < childCount; j++) {
            Music childMusic = getChild(playingChildIndex, j);
            if(trackIndex == childMusic.getNumber()-1){
                return playingGroupPosition + j + 1;
            }
        }
        return -1;
    }

    /**
     * Used for group rows only; a music of any type other than 1 never marks a row.
     */
    private boolean isAudioPlaying(long audioId){
        return playingMusic != null && playingMusic.getType() == 1 && playingMusic.getId() == audioId;
    }

    /**
     * Counts with super.getGroupCount, so the list holds only real groups and not the single group
     * getGroupCount reports when empty.
     */
    @Override
    public List<DirectoryMusic> getGroupList() {
        List<DirectoryMusic> groups = new ArrayList<>();
        int groupCount = super.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            groups.add(getGroup(i));
        }
        return groups;
    }

    @Override
    public DirectoryDaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DirectoryDaoViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_folder_dir_dao_linear : R.layout.dir_linear_child_dao_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A y of -1 selects view type 0, which onCreateViewHolder inflates with the group layout;
        // any other value uses the child layout.
        Point positions = getPositions(position);
        return positions.y == -1 ? 0 : 1;
    }

    /**
     * Reports one group when there are none, so at least one group row is always counted.
     * getGroupList reads super.getGroupCount instead to get the real number.
     */
    @Override
    public int getGroupCount() {
        int groupCount = super.getGroupCount();
        return groupCount == 0 ? 1 : groupCount;
    }

    @Override
    protected void onBindViewHolder(DirectoryDaoViewHolder holder, int groupPosition, int childPosition) {
        super.onBindViewHolder(holder, groupPosition, childPosition);
        //组试图绑定
        if (childPosition == -1) {
            // Only group rows are configured here; child rows get just the base class binding.
            DirectoryMusic group = getGroup(groupPosition);
            // A back row shows the back label, hides the favourite icon, arrow and details, and
            // its more button gets no listener.
            if(group.isBackup()){
                holder.icon.setImageResource(R.drawable.library_folder_add_ic_back_pressed);
                holder.favor.setVisibility(View.INVISIBLE);
                holder.title.setText(R.string.back);
                holder.subInfos.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.INVISIBLE);
                holder.setNotPlay();
                holder.more.setOnClickListener(null);
                return;
            }
            // A directory row shows its name and its child count followed by the song-count text,
            // with no playing mark and no menu.
            if(group.isDirectory()){
                holder.favor.setVisibility(View.INVISIBLE);
                holder.title.setText(group.getName());
                holder.icon.setImageResource(R.drawable.internal_placeholder_track);
                holder.subInfos.setVisibility(View.VISIBLE);
                holder.medias.setText(group.getChildCount() + context.getResources().getString(R.string.song_count));
                holder.mqaIcon.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.setNotPlay();
                holder.more.setOnClickListener(null);
                return;
            }
            boolean isPlaying = false;
            Music music = group.getMusic();
            long audioId = music.getId();
            // List entries expand, so they show the arrow and hide the favourite icon; single
            // tracks do the opposite.
            holder.favor.setVisibility(music.isList() ? View.INVISIBLE : View.VISIBLE);
            ImageUtils.loadTrackCover(context, device, holder.icon, music);
            holder.subInfos.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(music.isList() ? View.VISIBLE : View.INVISIBLE);
            holder.title.setText(group.getUri());
            holder.mqaIcon.setVisibility(music.isMQA() ? View.VISIBLE : View.GONE);
            holder.medias.setText(Html.fromHtml(MusicUtil.getMusicInfo(music)));
            // Recording this holder lets updatePlayingItem find and redraw this row when playback
            // moves elsewhere.
            if(isAudioPlaying(audioId)){
                isPlaying = true;
                playingGroupItem = holder;
                MusicState playMusicState = MusicManager.getInstance().getMusicState();
                if(playMusicState!=null){
                    boolean isStop = playMusicState.getZalnoRelPlayInfo().isPlaying();
                    // The animated mark shows while the state reports playing or preparing, or
                    // while its play info reports playing. Otherwise, or when no state exists yet,
                    // the still play icon is shown.
                    if(playMusicState.isPlayingOrPreparing() || isStop){
                        holder.setPlaying();
                    }else {
                        holder.setPlay();
                    }
                }else {
                    holder.setPlay();
                }
            }else{
                isPlaying = false;
            }
            if(!isPlaying){
                holder.setNotPlay();
            }

            holder.more.setOnClickListener(v -> {
                if(onItemMenuListener != null){
                    // The position is read at click time because the holder may have moved since
                    // binding. Negative positions and positions past the end are ignored.
                    // groupPosition and childPosition keep their bind-time values, and
                    // childPosition is always -1 here.
                    int currentPosition  = holder.getAdapterPosition();
                    if (currentPosition >= 0 && currentPosition < getItemCount())
                        onItemMenuListener.onItemMenuClick(v, currentPosition, groupPosition, childPosition);
                }
            });

            // The icon shows a filled or empty heart from the music's favourite flag; taps are
            // reported the same way as taps on the more button.
            holder.favor.setImageResource(music.isFavor() ? R.drawable.audio_internal_track_tag_like_s : R.drawable.audio_internal_track_tag_like_d);
            holder.favor.setOnClickListener(v -> {
                if(onItemMenuListener != null){
                    int currentPosition  = holder.getAdapterPosition();
                    if (currentPosition >= 0 && currentPosition < getItemCount())
                        onItemMenuListener.onItemFavorClick(v, currentPosition, groupPosition, childPosition);
                }
            });
        }
    }

    @Override
    protected void onItemFocusChange(View v, DirectoryDaoViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // Selection is set only when focus is gained and is not cleared here when focus is lost.
        if (hasFocus) {
            //设置滚动文字
            holder.title.setSelected(true);
        }
    }

    /**
     * One holder type serves both the group and the child layout, looking up the same view ids in
     * either one.
     */
    static class DirectoryDaoViewHolder extends RecyclerView.ViewHolder {
        private TextView title, medias;
        private ImageView icon,favor,more,arrow,mqaIcon,playing;
        private View playingLayout;
        private View subInfos;
        DirectoryDaoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            playing = itemView.findViewById(R.id.playing);
            arrow = itemView.findViewById(R.id.arrow);
            medias = itemView.findViewById(R.id.medias);
            mqaIcon = itemView.findViewById(R.id.isMQA);
            subInfos = itemView.findViewById(R.id.sub_infos);
            icon = itemView.findViewById(R.id.icon);
            favor = itemView.findViewById(R.id.favor);
            more = itemView.findViewById(R.id.more);
            playingLayout = itemView.findViewById(R.id.playingLayout);
        }

        /**
         * The background is cast to AnimationDrawable and started, so the playing drawable has to
         * be an animation drawable.
         */
        private void setPlaying() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.st_playing_music_white);
            AnimationDrawable animationDrawable = (AnimationDrawable) playing.getBackground();
            animationDrawable.start();
            playing.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the still play icon in the playing area, not the animated one.
         */
        private void setPlay() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.wyy_play1);
        }

        private void setNotPlay(){
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.INVISIBLE);
        }
    }

    public  interface OnItemMenuListener<T> {
        void onItemMenuClick(View v, int position, int groupPosition, int childPosition);
        void onItemFavorClick(View v, int position, int groupPosition, int childPosition);
    }

}
