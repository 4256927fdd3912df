/*
 * Shows ArtistInfo items in a compact grid layout with each composer's name and cover, loading
 * covers for the ZcpDevice supplied at construction. Unlike the other composer adapters, it never
 * highlights a search key. Focus only marks the title as selected and switches its colour. Callers
 * can find the first item for an index letter and can replace or remove one item by id.
 */
package com.selnolia.streamer.player.adapter.composer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

/**
 * 作曲家紧凑网格列表
 */
public class ComposerListGridAdapter extends BaseMusicAdapter<ArtistInfo, ComposerListGridAdapter.ComposerListGridViewHolder> {

    /**
     * Used to inflate cells, resolve colours and load covers.
     */
    private final Context context;
    /**
     * Passed to every cover load.
     */
    private ZcpDevice device;

    public ComposerListGridAdapter(Context context, ZcpDevice device){
        this.context = context;
        this.device = device;
    }

    @Override
    public ComposerListGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComposerListGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_artist_list_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComposerListGridViewHolder holder, int position) {
        // The base binding runs first.
        super.onBindViewHolder(holder, position);
        ArtistInfo model = getItem(position);
        String name = model.getName();
        // The plain name is always shown, with no search highlighting.
        holder.title.setText(name);
        ImageUtils.loadArtistCover(context, device, holder.icon, model,true);
        // Records the position this cell was bound at on its view.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View view, @NonNull ComposerListGridViewHolder holder, boolean hasFocus) {
        // Focused cells show a selected white title; unfocused cells use the white80 colour.
        super.onItemFocusChange(view, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
    }

    /**
     * Returns the first index whose upper-cased pinyin initial equals section as a char code, or
     * -1 when none does; for example, 67 ('C') matches a pinyin name of "chen". Every pinyin name
     * must be non-null and non-empty, since its first character is read directly.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            ArtistInfo info = getItem(i);
            String name = info.getPinyinName();
            char up = name.toUpperCase().charAt(0);
            if (up == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新某一个条目
     * @param artistInfo
     */
    public void updateComposer(ArtistInfo artistInfo, RecyclerView mRecyclerView){
        List<ArtistInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Items are matched by id, and only the first match is replaced.
            if(mList.get(i).getId() == artistInfo.getId()){
                mList.set(i, artistInfo);
                // Only a holder attached at position i is rebound directly; if the cell is off
                // screen, nothing is redrawn here.
                ComposerListGridViewHolder holder = (ComposerListGridViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }
    /**
     * 删除某一个条目
     * @param artistInfo
     */
    public void deleteComposer(ArtistInfo artistInfo){
        List<ArtistInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Removes the first item with the same id and notifies just that position; with no
            // match, the list is unchanged and no notification is sent.
            if(mList.get(i).getId() == artistInfo.getId()){
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Called in every case, whether or not an item was removed.
        setListWithoutRefresh(mList);
    }

    /**
     * Finds the title and cover views once per inflated item_artist_list_grid cell.
     */
    static class ComposerListGridViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView icon;

        public ComposerListGridViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }

}
