/*
 * Shows one row per chart category, and each row holds its own nested track list. It highlights
 * the row and track that match what is currently playing. Playback updates enter through
 * setPlayState, which reads the playing track's id and parent id and passes them to
 * setCurrentPlayItem. That method finds the matching category row with getPlayingPosition and
 * rebinds it through selectParentPosition. During binding only the row at selectPosition gets
 * selectMusicState and selectTrackId in its child adapter, and every other row's child is reset.
 * Tapping a track in a child list sends a play request for that category and track through
 * playMusic.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.pad.OnFragmentClickListener;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyChartBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.selnolia.tv_kkbox.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class SonyChartAdapter extends SonyBaseRecyclerAdapter<SonyChartBean.Category, SonyChartAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Row index of the category that holds the playing track; -1 means no row is highlighted.
     */
    private int selectPosition = -1;
    private MusicState selectMusicState = null;
    /**
     * Id of the playing track, forwarded to the highlighted row's child adapter; -1 when nothing
     * is selected.
     */
    private int selectTrackId = -1;
    private OnFragmentClickListener fragmentClickListener;
    /**
     * Passed unchanged as the mode argument of playMusic when a track in any row is tapped.
     */
    private int type;

    public SonyChartAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Rebinds the previously highlighted row; that bind then calls refreshInit on its child list,
     * because selectPosition no longer matches it.
     */
    public void refreshInit() {
        selectTrackId = -1;
        selectMusicState = null;
        int oldPosition = selectPosition;
        selectPosition = -1;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
    }

    public void setPlayState(MusicState musicState) {
        try {
            // The state is stored before the track checks, so a later bind of the selected row can
            // still use it even when no track id follows.
            if (getItemCount() == 0) return;
            if (musicState == null) return;
            this.selectMusicState = musicState;

            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic == null) return;

            String sonyMusicId = playingMusic.getSonyMusicId();
            if (!TextUtils.isEmpty(sonyMusicId)) {
                // The id arrives as a string; a non-numeric value makes parseInt throw, the
                // surrounding catch absorbs it, and the selection stays as it was.
                setCurrentPlayItem(playingMusic.getParentId(), Integer.parseInt(sonyMusicId));
            }
        } catch (Exception e) {

        }
    }

    //播放来源item，播放项位置,子播放列表重新赋值
    public void setCurrentPlayItem(int sourceId, int trackId) {
        // Only a new track id triggers the search and rebind; a repeated call for the same track
        // stores its state in setPlayState but refreshes no row.
        if (trackId != selectTrackId) {
            selectTrackId = trackId;
            getPlayingPosition(sourceId);
        }
    }

    /**
     * Rebinds the target row even when it is already selected, because selectTrackId may have
     * changed and the child list must receive the new id. When the selection moves, the old row is
     * rebound too, which clears its child highlight. Example: with selectPosition 2, a call with 0
     * rebinds rows 0 and 2 and leaves selectPosition at 0.
     */
    public void selectParentPosition(int position) {
        if (position != -1) {
            notifyItemChanged(position);
        }
        if (selectPosition != position) {
            int oldPosition = selectPosition;
            selectPosition = position;
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
        }
    }

    /**
     * Takes the first category whose album category id equals the given id. With category ids 7, 9
     * and 12 and id 9, row 1 is selected. When nothing matches, the selection stays unchanged even
     * though selectTrackId has already moved on.
     */
    public void getPlayingPosition(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getAlbumCatetory().getId() == id) {
                selectParentPosition(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_sony_chart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        try {
            SonyChartBean.Category item = getItem(position);
            String title = item.getAlbumCatetory().getName();
            // One of four fixed category names picks a themed title drawable; any other name sets
            // none, so a recycled holder keeps its earlier title image.
            if (TextUtils.equals(title, "古典")) {
                holder.ivTitle.setImageResource(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(),R.attr.sony_charts_title_classical));
            } else if (TextUtils.equals(title, "流行")) {
                holder.ivTitle.setImageResource(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(),R.attr.sony_charts_title_pop));
            } else if (TextUtils.equals(title, "爵士")) {
                holder.ivTitle.setImageResource(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(),R.attr.sony_charts_title_jazz));
            } else if (TextUtils.equals(title, "其他")) {
                holder.ivTitle.setImageResource(SonyStyleExtKt.getStyleDrawableResId(holder.itemView.getContext(),R.attr.sony_charts_title_other));
            }

            SonyTrackAdapter trackAdapter = (SonyTrackAdapter) holder.recyclerView.getAdapter();
            // The child adapter and layout manager are created once per holder and reused when the
            // holder is recycled, so the click listener is registered only once.
            if (trackAdapter == null) {
                trackAdapter = new SonyTrackAdapter(mContext);
                trackAdapter.setType(4);
                trackAdapter.setLayoutId(R.layout.item_sony_chart_track);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setAdapter(trackAdapter);
                trackAdapter.setItemClickListener(new ItemClickListener<SonyTrackBean>() {
                    @Override
                    public void itemClick(SonyTrackBean data, int position) {
                        // The row is read from the holder at click time, because by then the
                        // holder may show another category. NO_POSITION means the holder is
                        // detached or waiting for layout.
                        int rowPosition = holder.getAdapterPosition();
                        if (rowPosition == RecyclerView.NO_POSITION) return;
                        int categoryId = getItem(rowPosition).getAlbumCatetory().getId();
                        if (OrientationUtil.getOrientation()) {
                            if (CheckGradeUtil.checkGrade(mContext,data)){
                                playMusic(type,categoryId,false,false,data.getId());
                            }
                        } else {
                            if (CheckGradeUtil.checkGrade(mContext, data,fragmentClickListener)){
                                playMusic(type,categoryId,false,false,data.getId());
                            }
                        }
                    }
                });
            }
            // When the track page or its content is null, the child adapter keeps whatever list it
            // held before.
            if (item.getTrackPage() != null && item.getTrackPage().getContent() != null) {
                trackAdapter.setList(item.getTrackPage().getContent());
            }
            // Only the highlighted row receives the play state and track id; every other row is
            // reset so a recycled holder shows no old highlight.
            if (selectPosition == position) {
                trackAdapter.setPlayState(selectMusicState);
                trackAdapter.setCurrentPlayItem(selectTrackId);
            } else {
                trackAdapter.refreshInit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes a row by OrientationUtil.getOrientation(): when true the row is full width and 258dp
     * tall, otherwise it is sw_380dp wide and full height. Side margins are 15dp, except that the
     * first row gets 30dp on the left in the false case and the last row gets a 75dp bottom margin
     * in the true case.
     */
    private void setMargin(ViewHolder holder, int position) {
        RelativeLayout.LayoutParams params;
        if (OrientationUtil.getOrientation()) {
            params = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 258));
        } else {
            params = new RelativeLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.sw_380dp), RecyclerView.LayoutParams.MATCH_PARENT);
        }
        if (!OrientationUtil.getOrientation() && position == 0) {
            params.setMargins(DensityUtil.dp2px(mContext, 30), 0, DensityUtil.dp2px(mContext, 15), 0);
        } else if (position == getItemCount() - 1 && OrientationUtil.getOrientation()) {
            params.setMargins(DensityUtil.dp2px(mContext, 15), 0, DensityUtil.dp2px(mContext, 15), DensityUtil.dp2px(mContext, 75));
        } else {
            params.setMargins(DensityUtil.dp2px(mContext, 15), 0, DensityUtil.dp2px(mContext, 15), 0);
        }
        holder.itemView.setLayoutParams(params);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivTitle;
        private ImageView ivRight;
        private RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            ivRight = itemView.findViewById(R.id.iv_right);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    public void playMusic(int mode, int itemId, boolean isChange , boolean isShuffle, int trackId){
        // convertSuccess parses the response body with Gson into SonyDeviceBase. onSuccess shows a
        // toast only when the status is 200, so any other status gives no feedback.
        SonyDeviceApi.getInstance(mContext).playSonyMusic(mode, itemId, isChange, isShuffle, trackId, new AbsCallback<SonyDeviceBase>() {
            @Override
            public void onSuccess(SonyDeviceBase base, Call call, Response response) {
                if (base!=null&& base.getStatus()==200){
                    ToastUtils.toastLong(mContext, com.zalnorel.mylibrary.R.string.operate_success);
                }
            }

            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(),SonyDeviceBase.class);
            }
        });
    }
    public void setFragmentClickListener(OnFragmentClickListener fragmentClickListener) {
        this.fragmentClickListener = fragmentClickListener;
    }
}
