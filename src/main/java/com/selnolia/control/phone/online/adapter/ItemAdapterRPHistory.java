/*
 * Shows previously played songs with title, artist, album, listener rating, a rating icon and a
 * cover image. The row at the inherited groupSelection index is drawn in the theme's main color.
 * setMusic moves that selection to the song whose id matches the given Music and rebinds only the
 * old and new rows. Cover paths are appended to the string given to setBaseUrl, so it must be set
 * before rows are bound. A tap on a row's vote area hands that song to the OnFavoriteClickListener
 * set through setOnMenuClickListener.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.online.R;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.radioparadise.utils.BitmapUtil;

import java.util.List;

public class ItemAdapterRPHistory extends BaseOnlineMusicAdapter<RPHistoryBean.DataBean.SongBean, ItemAdapterRPHistory.RPHistoryListViewHolder> {
    private OnFavoriteClickListener onMenuClickListener;
    private boolean isHasHeader = false;

    @Override
    public RPHistoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RPHistoryListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rp_history,
                parent, false));
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    private String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void onBindViewHolder(final RPHistoryListViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final RPHistoryBean.DataBean.SongBean category = getItem(position);
        holder.itemView.setTag(position);
        holder.title.setText(category.getTitle());
        holder.artist.setText(category.getArtist());
        holder.album.setText(category.getAlbum());
        // Appending an empty string makes the argument a String, so the text overload of setText
        // is used rather than the one taking a resource id.
        holder.vote.setText(category.getListener_rating() + "");
        Context context = holder.itemView.getContext();
        // All three text colors switch to the main color only for the selected row and fall back
        // to their themed colors otherwise.
        holder.title.setTextColor(ThemeManager.getInstance().getColor(context, (groupSelection == position) ? R.attr.play_main_color : R.attr.play_item_title_color));
        holder.artist.setTextColor(ThemeManager.getInstance().getColor(context, (groupSelection == position) ? R.attr.play_main_color : R.attr.play_item_subtitle_color));
        holder.album.setTextColor(ThemeManager.getInstance().getColor(context, (groupSelection == position) ? R.attr.play_main_color : R.attr.play_item_subtitle_color));
        // A result of 0 means there is no drawable for this rating, so the themed default rating
        // icon is shown instead.
        int icon = BitmapUtil.getDrawable(category.getRating());
        if (icon != 0) {
            holder.favorite.setImageResource(icon);
        } else {
            holder.favorite.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.rp_rating_default_icon));
        }
        int image = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon);
        // The same themed default serves as the placeholder while loading and as the image if the
        // load fails.
        Glide.with(holder.imageViewIcon).load(baseUrl + category.getCover_small()).placeholder(image).error(image).into(holder.imageViewIcon);
        // Replaced on every bind so that a recycled row reports the song it now shows.
        // setOnMenuClickListener must have been called before any tap.
        holder.vote_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClickListener.onFavoriteClick(category);
            }
        });
    }

    public void setOnMenuClickListener(OnFavoriteClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setMusic(Music music) {
        List<RPHistoryBean.DataBean.SongBean> songBeans = getList();
        for (int i = 0; i < songBeans.size(); i++) {
            RPHistoryBean.DataBean.SongBean songBean = songBeans.get(i);
            // Compares as strings: an rpSongId of 123 becomes "123" and matches a song_id of
            // "123". The loop has no break, so with duplicate ids the last match stays selected.
            if (("" + music.getRpSongId()).equals(songBean.getSong_id())) {
                // Nothing is redrawn when the song is already selected. Otherwise both the
                // previously highlighted row and the new one are rebound to swap their colors.
                if (groupSelection != i) {
                    int groupSelectionOld = groupSelection;
                    groupSelection = i;
                    notifyItemChanged(groupSelectionOld);
                    notifyItemChanged(groupSelection);
                }
            }
        }
    }

    public int getItemCount() {
        // Reports one extra row while isHasHeader is true.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        // Always reports no match; the highlighted row comes only from setMusic.
        return false;
    }

    class RPHistoryListViewHolder extends RecyclerView.ViewHolder {
        TextView title, album, artist, vote;
        ImageView imageViewIcon, favorite;
        View vote_layout;

        private RPHistoryListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            album = (TextView) itemView.findViewById(R.id.album);
            artist = (TextView) itemView.findViewById(R.id.artist);
            vote = (TextView) itemView.findViewById(R.id.vote);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
            favorite = itemView.findViewById(R.id.favorite);
            vote_layout = itemView.findViewById(R.id.vote_layout);
        }
    }

    public interface OnFavoriteClickListener {
        void onFavoriteClick(RPHistoryBean.DataBean.SongBean subBean);
    }
}
