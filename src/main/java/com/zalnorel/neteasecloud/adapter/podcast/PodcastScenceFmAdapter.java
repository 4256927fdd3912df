/*
 * Shows scene names as a carousel that appears endless. While any scenes are held, the item count
 * is Integer.MAX_VALUE, and each adapter position maps to a scene by taking it modulo the number
 * of scenes. The selected position is a raw adapter position, not a scene index, so only that
 * exact row gets the larger title in the theme's title colour. getSelectSceneVO maps the selected
 * position back to a scene in the same way.
 */
package com.zalnorel.neteasecloud.adapter.podcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.SceneVO;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastScenceFmAdapter extends BaseRecyclerAdapter<SceneVO, PodcastScenceFmAdapter.PodcastScenceFmViewHolder> {

    private Context context;
    /**
     * Compared with raw adapter positions in onBindViewHolder; starts at 0.
     */
    private int selectPosition = 0;

    public PodcastScenceFmAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The number of scenes held; getItemCount reports more, as the list wraps around.
     */
    private int getDataSize() {
        return getList() == null ? 0 : getList().size();
    }

    public SceneVO getSelectSceneVO() {
        // With 5 scenes and selectPosition 12, 12 % 5 = 2 returns the third scene; with no scenes,
        // the raw position is passed to getItem.
        int dataSize = getDataSize();
        if (dataSize > 0) {
            return getItem(selectPosition % dataSize);
        }
        return getItem(selectPosition);
    }

    // Effectively endless list: positions wrap around the data
    @Override
    public int getItemCount() {
        int dataSize = getDataSize();
        if (dataSize > 0) {
            return Integer.MAX_VALUE;
        }
        return dataSize;
    }

    @Override
    public SceneVO getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public PodcastScenceFmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcastScenceFmViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_podcast_scence_fm, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastScenceFmViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int dataSize = getDataSize();
        // Uses the same mapping as getSelectSceneVO, so the row at position 7 with 5 scenes also
        // shows the third scene. Only the row equal to selectPosition is highlighted.
        SceneVO sceneVO = dataSize > 0 ? getItem(position % dataSize) : getItem(position);
        holder.title.setText(sceneVO.getSceneName());
        if (selectPosition == position) {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_item_title_color));
            // setTextSize(float) works in sp: 16 for the selected row and 13 for the rest.
            holder.title.setTextSize(16f);
        } else {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_item_subtitle_color));
            holder.title.setTextSize(13f);
        }
    }
    
    static class PodcastScenceFmViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        
        public PodcastScenceFmViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
    
}
