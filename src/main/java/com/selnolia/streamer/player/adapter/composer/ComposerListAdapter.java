/*
 * Shows ArtistInfo items as list rows with the composer's name and cover, and highlights the
 * search key inside the name when a key is set. Covers are loaded for the ZcpDevice given at
 * construction. Focus changes only the title's selected state and its colour. Helper methods find
 * the first item for an index letter and replace or delete one item by id.
 */
package com.selnolia.streamer.player.adapter.composer;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

/**
 * 作曲家列表
 */
public class ComposerListAdapter extends BaseMusicAdapter<ArtistInfo, ComposerListAdapter.AlbumListViewHolder> {

    /**
     * Used to inflate rows, resolve colours and load covers.
     */
    private final Context mContext;

    /**
     * An empty key means names are shown without highlighting.
     */
    private String searchKey = "";

    private ZcpDevice device;

    public ComposerListAdapter(Context context, ZcpDevice device){
        this.mContext = context;
        this.device = device;
    }

    /**
     * 高亮关键字
     * @param keyName
     */
    public void setHighLight(String keyName){
        // Takes effect only for rows bound afterwards; a null or empty key disables highlighting,
        // because TextUtils.isEmpty is true for both.
        searchKey = keyName;
    }

    @Override
    public AlbumListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_artist_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumListViewHolder holder, int position) {
        // The base binding runs before the name, cover and tag are applied.
        super.onBindViewHolder(holder, position);
        ArtistInfo model = getItem(position);
        String name = model.getName();
        // A non-empty key sends the name through DisplayUtil.highLight with the theme colour;
        // otherwise the raw name is used.
        if (TextUtils.isEmpty(searchKey)){
            holder.title.setText(name);
        } else {
            SpannableString spannableString = DisplayUtil.highLight(mContext, name, searchKey,
                    R.color.theme_color, 0, 0);
            holder.title.setText(spannableString);
        }
        ImageUtils.loadArtistCover(mContext, device, holder.icon, model,true);
        // Records the position this row was bound at on its view.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View view, @NonNull AlbumListViewHolder holder, boolean hasFocus) {
        // Focused rows get a selected white title; unfocused rows go back to the white80 colour.
        // No typeface change, overlay or animation is applied here.
        super.onItemFocusChange(view, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(mContext.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
    }

    /**
     * Scans from the start and returns the first index whose upper-cased pinyin initial equals
     * section, read as a char code, or -1 when none matches. For example, 90 ('Z') matches a
     * pinyin name of "zhou". An empty or null pinyin name cannot be handled, since charAt(0) is
     * unguarded.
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
     * @param albumInfo
     */
    public void updateComposer(ArtistInfo albumInfo, RecyclerView mRecyclerView){
        List<ArtistInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Matches by id and replaces only the first matching item.
            if(mList.get(i).getId() == albumInfo.getId()){
                mList.set(i, albumInfo);
                // Rebinds the row at once only if its holder is currently attached; an off-screen
                // row is not redrawn here.
                AlbumListViewHolder holder = (AlbumListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }
    /**
     * 删除某一个条目
     * @param albumInfo
     */
    public void deleteComposer(ArtistInfo albumInfo){
        List<ArtistInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Deletes the first item with that id and sends a single-item removal notification;
            // with no match, nothing is removed or notified.
            if(mList.get(i).getId() == albumInfo.getId()){
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Always hands the list back through setListWithoutRefresh, even when no item matched.
        setListWithoutRefresh(mList);
    }

    /**
     * Holds the title and cover views found once per inflated item_artist_list row.
     */
    static class AlbumListViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView icon;

        public AlbumListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }

}
