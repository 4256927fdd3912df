/*
 * Shows a row of tab titles and highlights one selected position. The adapter keeps the selected
 * index in selectPos. setSelectPos moves the highlight and refreshes only the old and new rows.
 * onBindViewHolder then compares each row's position with selectPos to set its selected state.
 */
package com.selnolia.control.phone.module.music.fragment.playui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlayMusicTabAdapter extends BaseRecyclerAdapter<PlayMusicTabAdapter.Tab, PlayMusicTabAdapter.PlayMusicTabViewHolder> {
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted before any call to setSelectPos.
     */
    private int selectPos = 0;

    public PlayMusicTabAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does nothing when pos equals the current selection. Otherwise it refreshes both rows, so the
     * old one loses its highlight and the new one gains it; for example, moving from 0 to 2
     * rebinds rows 0 and 2 only.
     */
    public void setSelectPos(int pos) {
        if (pos == selectPos) {
            return;
        }
        int selectOldPos = selectPos;
        selectPos = pos;
        notifyItemChanged(selectOldPos);
        notifyItemChanged(selectPos);
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Item model for one tab; this adapter only reads the title, and type is kept for callers.
     */
    public static class Tab {
        private int type;
        private String title;

        public Tab(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public PlayMusicTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayMusicTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_music_home_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayMusicTabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Tab tab = getItem(position);
        holder.title.setText(tab.getTitle());
        // The selected flag is set on every bind, true or false, so a recycled row never keeps a
        // stale highlight.
        holder.rootLayout.setSelected(selectPos == position);
    }

    static class PlayMusicTabViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RelativeLayout rootLayout;

        PlayMusicTabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }
}
