/*
 * Lists an album's tracks grouped under CD and work headers, highlights the track that is playing,
 * and opens a per-track menu. setList first records where each CD label and each work name first
 * appears, and which rows end a work group. onBindViewHolder then uses those records to show a
 * header only on a group's first row and to hide the connector lines at group edges. setPlayState
 * and setCurrentPlayItem turn the playing track id into a highlighted position, and refreshInit
 * clears it. Menu actions build an artist-list or album fragment and hand it to
 * OnSwitchFragmentListener.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.pad.SonyAlbumFragment;
import com.selnolia.sonymusic.pad.SonyListAcFragment;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SonyAlbumTrackAdapter extends SonyBaseRecyclerAdapter<SonyTrackBean, SonyAlbumTrackAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Maps the formatted CD label to the position that shows its header. setList fills this map
     * with the first position of each label.
     */
    private Map<String, Integer> cdMap = new HashMap<>();
    /**
     * Maps a work name to the first position of its group. Empty names are stored under the
     * unknown-work string.
     */
    private Map<String, Integer> workNameMap = new HashMap<>();
    /**
     * Holds the position just before each new work group, which is the last row of the previous
     * group. The first group adds -1, which matches no row.
     */
    private List<Integer> workNameLastItems = new ArrayList<>();
    private OnSwitchFragmentListener fragmentListener;

    /**
     * Attached to a track before its menu opens. It stays null if setAlbum was never called.
     */
    private SonyAlbumBean.Album album;
    /**
     * -1 means no track is highlighted. It is kept in step with selectPosition.
     */
    private int selectTrackId = -1;
    private int selectPosition = -1;
    public SonyAlbumTrackAdapter(Context context) {
        mContext = context;
    }

    public void setAlbum(SonyAlbumBean.Album album) {
        this.album = album;
    }

    /**
     * 清除选择状态
     */
    public void refreshInit(){
        // Both values are cleared before the notify, so the old row rebinds with normal colors.
        selectTrackId = -1;
        int lastPosition = selectPosition;
        selectPosition = -1;
        if (lastPosition != -1){
            notifyItemChanged(lastPosition);
        }
    }

    /**
     * 设置播放歌曲id
     * @param playState 播放状态
     */
    public void setPlayState(MusicState playState) {
        try{
            // With an empty list or no playing music, the current highlight is left as it is.
            if (getItemCount() == 0){
                return;
            }
            if (playState == null){
                return;
            }
            Music music = playState.getPlayingMusic();
            if (music == null){
                return;
            }
            // A null or non-numeric id throws NumberFormatException, which the catch prints, so
            // the highlight stays unchanged.
            setCurrentPlayItem(Integer.parseInt(music.getSonyMusicId()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnSwitchFragmentListener(OnSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
    public void setCurrentPlayItem(int currentPlayTrackId){
        // The same id twice does nothing. selectTrackId is reset to -1 when the track is not found.
        // An id missing from the list therefore clears the old highlight and is looked up again on
        // every call.
        if (currentPlayTrackId != selectTrackId){
            // Both the old and the new row are notified so each rebinds its colors. For example,
            // with the highlight at 2 and the new id at position 5, rows 2 and 5 redraw and
            // selectPosition becomes 5.
            int lastPosition = selectPosition;
            selectPosition = getPlayingPosition(currentPlayTrackId);
            if (lastPosition != -1){
                notifyItemChanged(lastPosition);
            }
            if (selectPosition != -1){
                notifyItemChanged(selectPosition);
                selectTrackId = currentPlayTrackId;
            }else {
                selectTrackId = -1;
            }

        }
    }

    /**
     * Linear scan that returns the first row with a matching id, or -1. Every getItem result must
     * be non-null.
     */
    public int getPlayingPosition(int currentPlayingTrackId) {
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            SonyTrackBean item = getItem(i);
            if (item.getId() == currentPlayingTrackId){
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sony_album_track, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        try {
            final SonyTrackBean item = getItem(position);
            /**
             * 处理cd标签
             */
            String cdNoValue = mContext.getString(R.string.cd_no, item.getCdNo());
            if (cdMap.containsKey(cdNoValue)){
                Integer cdFirstTrackPosition = cdMap.get(cdNoValue);
                // The Integer is unboxed for this comparison, so values are compared, not
                // references.
                if (cdFirstTrackPosition != null && cdFirstTrackPosition == position){
                    holder.tvCd.setVisibility(View.VISIBLE);
                    holder.tvCd.setText(cdNoValue);
                }else {
                    holder.tvCd.setVisibility(View.GONE);
                }
            }else {
                // A label missing from the map claims the current row as its first position.
                // setList normally fills every label beforehand.
                holder.tvCd.setVisibility(View.VISIBLE);
                holder.tvCd.setText(cdNoValue);
                cdMap.put(cdNoValue,position);
            }

            /**
             * 处理作品标题和作曲家
             */
            String workNameValue = item.getWorkName();
            if (TextUtils.isEmpty(workNameValue)){
                workNameValue = mContext.getString(R.string.unknown_work_name);
            }
            // Same first-row rule as the CD header, applied to the work title and composer. The
            // top connector is hidden only on a group's first row.
            if (workNameMap.containsKey(workNameValue)){
                Integer workNameFirstTrackPosition = workNameMap.get(workNameValue);
                if (workNameFirstTrackPosition != null && workNameFirstTrackPosition == position){
                    holder.tvWorkName.setVisibility(View.VISIBLE);
                    holder.tvComposer.setVisibility(View.VISIBLE);
                    holder.ivIndexTop.setVisibility(View.GONE);

                    //作曲家
                    String composerValue = item.getComposer();
                    if (TextUtils.isEmpty(composerValue)){
                        composerValue = mContext.getString(R.string.unknown);
                    }
                    //设置作品标题
                    holder.tvWorkName.setText(workNameValue);
                    //设置作曲家
                    holder.tvComposer.setText(mContext.getString(R.string.composer,composerValue));
                    // The name is already mapped to this position, so this put changes nothing.
                    workNameMap.put(workNameValue,position);
                }else {
                    holder.tvWorkName.setVisibility(View.GONE);
                    holder.tvComposer.setVisibility(View.GONE);
                    holder.ivIndexTop.setVisibility(View.VISIBLE);
                }
            }else {
                holder.tvWorkName.setVisibility(View.VISIBLE);
                holder.tvComposer.setVisibility(View.VISIBLE);
                holder.ivIndexTop.setVisibility(View.GONE);
                //作曲家
                String composerValue = item.getComposer();
                if (TextUtils.isEmpty(composerValue)){
                    composerValue = mContext.getString(R.string.unknown);
                }
                //设置作品标题
                holder.tvWorkName.setText(workNameValue);
                //设置作曲家
                holder.tvComposer.setText(mContext.getString(R.string.composer,composerValue));
                workNameMap.put(workNameValue,position);
            }

            //序号末尾不显示
            if (workNameLastItems.contains(position)){
                holder.ivIndexBottom.setVisibility(View.GONE);
            }else {
                holder.ivIndexBottom.setVisibility(View.VISIBLE);
            }

            //最后一项不显示
            if (position == getItemCount() - 1){
                holder.ivIndexBottom.setVisibility(View.GONE);
            }

            //设置音轨号
            holder.tvIndex.setText(String.valueOf(item.getTrackNo()));
            //设置歌名
            holder.trackName.setText(item.getName());
            //设置歌手名称
            holder.trackInfo.setText(item.getArtist());
            //更多按钮
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuDialog(item);
                }
            });
            //设置文字颜色
            holder.trackName.setTextColor(selectPosition == position ? SonyStyleExtKt.getStyleColor(mContext, R.attr.sony_online_press_color) : SonyStyleExtKt.getStyleColor(mContext, R.attr.play_color));
            holder.trackInfo.setTextColor(selectPosition == position ? SonyStyleExtKt.getStyleColor(mContext, R.attr.sony_online_press_color) : SonyStyleExtKt.getStyleColor(mContext, R.attr.sony_sub_text_color));
            holder.tvIndex.setTextColor(selectPosition == position ? SonyStyleExtKt.getStyleColor(mContext, R.attr.sony_online_press_color) : SonyStyleExtKt.getStyleColor(mContext, R.attr.sony_sub_text_color));

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showMenuDialog(SonyTrackBean sonyTrackBean) {
        // Mode 2 is passed to the dialog along with the track.
        sonyTrackBean.setAlbum(album);
        new SonyTrackMenuDialog(mContext).setSonyTrack(sonyTrackBean, 2)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean rightBtn, String... values) {
                        try {
                            // values[0] is the action code. Missing or non-numeric values throw
                            // and are caught. Codes other than 5 and 9 are ignored, as are cases
                            // with no second value or no fragment listener.
                            int type = Integer.parseInt(values[0]);
                            switch (type){
                                // 艺术家
                                case 5:
                                    if (values.length > 1 && fragmentListener != null){
                                        String artistId = values[1];
                                        Bundle bundle = new Bundle();
                                        // The artist id from values[1] is passed as "title",
                                        // together with type 21.
                                        bundle.putSerializable("type", 21);
                                        bundle.putSerializable("title", artistId);
                                        SonyListAcFragment sonyListAcFragment = new SonyListAcFragment();
                                        sonyListAcFragment.setArguments(bundle);
                                        fragmentListener.switchFragment(sonyListAcFragment);
                                    }
                                    break;
                                // 专辑
                                case 9:
                                    if (values.length > 1 && fragmentListener != null){
                                        // The album id must be numeric, or the parse throws into
                                        // the catch.
                                        int id = Integer.parseInt(values[1]);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("albumId", id);
                                        SonyAlbumFragment sonyAlbumFragment = new SonyAlbumFragment();
                                        sonyAlbumFragment.setArguments(bundle);
                                        fragmentListener.switchFragment(sonyAlbumFragment);
                                    }
                                    break;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                })
                .show();
    }

    @Override
    public void setList(List<SonyTrackBean> list) {
        // The group records are cleared and rebuilt before the base adapter takes the list, so
        // rows bound afterwards see fresh data. A null list throws at size().
        workNameLastItems.clear();
        workNameMap.clear();
        cdMap.clear();
        for (int i = 0; i < list.size(); i++) {
            SonyTrackBean sonyTrackBean = list.get(i);
            String cdNo = mContext.getString(R.string.cd_no, sonyTrackBean.getCdNo());
            if (!cdMap.containsKey(cdNo)){
                cdMap.put(cdNo,i);
            }
            String workName = sonyTrackBean.getWorkName();
            if (TextUtils.isEmpty(workName)){
                workName = mContext.getString(R.string.unknown_work_name);
            }
            if (!workNameMap.containsKey(workName)){
                // Records i - 1 as the end of the previous group the first time a name appears.
                workNameLastItems.add(i - 1);
                workNameMap.put(workName,i);
            }
        }
        super.setList(list);
    }

    /**
     * Caches the views of item_sony_album_track.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLayout;
        private TextView tvCd,tvWorkName,tvComposer,tvIndex,trackName,trackInfo;
        private ImageView ivMore,ivIndexTop,ivIndexBottom,ivPlaying;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.title_layout);
            tvCd = itemView.findViewById(R.id.tv_cd);
            tvWorkName = itemView.findViewById(R.id.tv_work_name);
            tvComposer = itemView.findViewById(R.id.tv_composer);
            tvIndex = itemView.findViewById(R.id.tv_index);
            trackName = itemView.findViewById(R.id.track_name);
            trackInfo = itemView.findViewById(R.id.track_info);
            ivMore = itemView.findViewById(R.id.iv_more);
            ivIndexTop = itemView.findViewById(R.id.iv_index_top);
            ivIndexBottom = itemView.findViewById(R.id.iv_index_bottom);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
        }
    }


    /**
     * Receives the fragment built from a menu action so the host can show it.
     */
    public interface OnSwitchFragmentListener{
        void switchFragment(Fragment fragment);
    }
}
