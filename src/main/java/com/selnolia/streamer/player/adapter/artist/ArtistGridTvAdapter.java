/*
 * Grid adapter for artists built on the item_artist_grid_tv layout. It binds each artist's name,
 * highlighted when a search key is set, and a cover loaded through ImageUtils with the stored
 * device. On focus it runs the oval animation before restyling the title and overlay. It also
 * reports each row's position as its item id. The section lookup, update and delete methods edit
 * the list held by BaseMusicAdapter and then refresh or notify the RecyclerView.
 */
package com.selnolia.streamer.player.adapter.artist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class ArtistGridTvAdapter extends BaseMusicAdapter<ArtistInfo, ArtistGridTvAdapter.ArtistGridViewHolder> {

    private final Context context;
    /**
     * Empty by default, which keeps the plain-text branch of onBindViewHolder in use.
     */
    private String searchKey = "";
    private ZcpDevice device;

    public ArtistGridTvAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }

    @Override
    public ArtistGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ArtistGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_artist_grid_tv, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ArtistGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ArtistInfo info = getItem(position);
        String name = info.getName();
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(name);
        } else {
            // The highlight colour is theme_color; the text is the artist's full name with
            // searchKey marked inside it.
            SpannableString spannableString = DisplayUtil.highLight(context, name, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(spannableString);
        }
        ImageUtils.loadArtistCover(context, device, holder.icon, info);
        // The tag records the position at bind time, which lets a listener on the view find its
        // artist.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View v, ArtistGridTvAdapter.ArtistGridViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // The animation starts first, then the title gets selected state, bold or normal type and
        // white or white80 colour, and the focus overlay is shown or hidden.
        AnimationUtil.showGridOvalItemAnimation(holder.itemView, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置.
     */
    public int getPositionForSection(int section) {
        // Linear scan returning the first index whose upper-cased name begins with the char equal
        // to section, else -1; e.g. section 'M' (77) finds "madonna" at whatever index it first
        // appears.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getName().toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }

    public void updateArtist(ArtistInfo musicAlbum, RecyclerView recyclerView) {
        List<ArtistInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            // Matching is by id only, and the loop stops at the first match.
            if (list.get(i).getId() == musicAlbum.getId()) {
                list.set(i, musicAlbum);
                ArtistGridTvAdapter.ArtistGridViewHolder holder = (ArtistGridTvAdapter.ArtistGridViewHolder)
                        recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    // Rebinds the visible cell in place; an off-screen row is not notified and
                    // shows the new entry when it is next bound.
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    public void deleteArtist(ArtistInfo musicAlbum) {
        List<ArtistInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            // list.remove(i) shifts later entries down one place, and notifyItemRemoved(i) reports
            // that single removal.
            if (list.get(i).getId() == musicAlbum.getId()) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so two artists at the same index get the same id over time.
        return position;
    }

    /**
     * Holds the title, cover and focus views looked up once from the inflated TV layout.
     */
    static class ArtistGridViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RoundedImageView icon;
        View focus;

        public ArtistGridViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            focus = view.findViewById(R.id.focus);
        }
    }
}
