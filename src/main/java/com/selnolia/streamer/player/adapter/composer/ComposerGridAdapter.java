/*
 * Binds ArtistInfo items into grid cells showing each composer's name and cover, and restyles a
 * cell as it gains or loses focus. The name is drawn plainly or with the current search key
 * highlighted, depending on the key stored through setHighLight. Covers are loaded for the
 * ZcpDevice passed in at construction. Callers can find the first item for an index letter, and
 * can replace or remove a single item by id without resetting the whole list.
 */
package com.selnolia.streamer.player.adapter.composer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;

import java.util.List;

/**
 * 作曲家网格列表
 */
public class ComposerGridAdapter extends BaseMusicAdapter<ArtistInfo, ComposerGridAdapter.AlbumGridViewHolder> {

    /**
     * Used to inflate cells, resolve colours and load covers.
     */
    private final Context mContext;

    /**
     * An empty key means names are shown without highlighting.
     */
    private String searchKey = "";

    private ZcpDevice device;

    /**
     * Both arguments are stored as given; the device is passed to every cover load.
     */
    public ComposerGridAdapter(Context context, ZcpDevice device){
        this.mContext = context;
        this.device = device;
    }

    /**
     * 高亮关键字
     * @param keyName
     */
    public void setHighLight(String keyName){
        // Only rows bound after this call use the new key; rows already on screen keep their text
        // until they are bound again. A null or empty key turns highlighting off, since
        // TextUtils.isEmpty treats both the same.
        searchKey = keyName;
    }

    @Override
    public AlbumGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumGridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_artist_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumGridViewHolder holder, int position) {
        // The base binding runs first, then the name, cover and tag are set here.
        super.onBindViewHolder(holder, position);
        ArtistInfo model = getItem(position);
        String name = model.getName();
        // With a key such as "ba", the name goes through DisplayUtil.highLight with the theme
        // colour; with no key it is set unchanged.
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
    protected void onItemFocusChange(View view, @NonNull AlbumGridViewHolder holder, boolean hasFocus) {
        // When focused, the title is bold and white and the focus overlay is shown; when not, the
        // title is regular in the white80 colour and the overlay is gone. The oval grid animation
        // runs in both directions.
        super.onItemFocusChange(view, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT); //设置字体
        holder.title.setTextColor(mContext.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        AnimationUtil.showGridOvalItemAnimation(holder.itemView, hasFocus);
    }

    /**
     * Returns the index of the first item whose upper-cased pinyin initial equals section as a
     * char code, or -1 if none does; for example section 66 ('B') matches an item whose pinyin
     * name is "bach". Each pinyin name must be non-null and non-empty, since charAt(0) is read
     * without a check.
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
                // Only a holder currently attached at position i is rebound directly; when that
                // row is off screen, nothing is redrawn here.
                AlbumGridViewHolder holder = (AlbumGridViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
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
            // Removes only the first item with the same id and notifies that single removal. When
            // nothing matches, the list is unchanged and no notification is sent.
            if(mList.get(i).getId() == artistInfo.getId()){
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // The list is handed back through setListWithoutRefresh whether or not an item was
        // removed.
        setListWithoutRefresh(mList);
    }

    /**
     * Looks up the title, the rounded cover view and the focus overlay once per inflated
     * item_artist_grid cell.
     */
    static class AlbumGridViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        RoundedImageView icon;
        View focus;

        public AlbumGridViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            focus = itemView.findViewById(R.id.focus);
        }
    }

}
