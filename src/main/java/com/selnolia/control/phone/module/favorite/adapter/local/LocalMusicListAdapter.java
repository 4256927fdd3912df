/*
 * Binds Music rows for a favorites track list: a title, an optional artist, an info line, themed
 * colors that mark the row at groupSelection, a cover image and, in device-play mode, a source
 * icon. The isDevicePlay flag steers several branches at once: it hides the favourite toggle,
 * shows the source icon and is handed to MusicMenuDialog. Choices made in that dialog are relayed
 * with their Music through OnDialogMenuListener. Favourite taps go straight to MusicManager and
 * then rebind the row.
 */
package com.selnolia.control.phone.module.favorite.adapter.local;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;

public class LocalMusicListAdapter extends BaseOnlineMusicAdapter<Music, LocalMusicListAdapter.MusicListViewHolder> {

    /**
     * Built with a fixed track placeholder, but each bind overrides both placeholder and error
     * with the themed default icon.
     */
    private final MusicImageLoader imageLoader;
    /**
     * Read on every bind. setDevicePlay makes no notify call, so a change only shows as rows are
     * rebound.
     */
    private boolean isDevicePlay = false;
    private Context context;
    private BaseFragment fragment;
    private OnDialogMenuListener menuListener;

    public LocalMusicListAdapter(Context context, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.imageLoader = MusicImageLoader.create(fragment)
                .placeholder(R.drawable.img_track_bg)
                .error(R.drawable.img_track_bg);
    }

    public void setDevicePlay(boolean devicePlay) {
        isDevicePlay = devicePlay;
    }

    @NonNull
    @Override
    public MusicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicListViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_track_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Music music = getItem(position);
        int sourceType = music.getSourceType();
        holder.title.setText(music.getTitle());
        if (!TextUtils.isEmpty(music.getArtist())) {
            holder.artist.setVisibility(View.VISIBLE);
            holder.artist.setText(music.getArtist());
        } else {
            holder.artist.setVisibility(View.GONE);
        }
        // Source type 0 gets its info line from MusicUtils; any other source type shows the album
        // name instead.
        if (music.getSourceType() == 0) {
            MusicUtils.setupAdapterInfo(holder.info, music);
        } else {
            holder.info.setText(music.getAlbum());
        }
        holder.favor.setVisibility(isDevicePlay ? View.GONE : View.VISIBLE);

        // The row whose position equals groupSelection gets play_main_color on all three texts,
        // while other rows use the 80 and 40 color variants.
        holder.title.setTextColor(ThemeManager.getInstance().getColor(context,
                (groupSelection == position ? R.attr.play_main_color : R.attr.play_color80)));
        holder.artist.setTextColor(ThemeManager.getInstance().getColor(context,
                (groupSelection == position ? R.attr.play_main_color : R.attr.play_color40)));
        holder.info.setTextColor(ThemeManager.getInstance().getColor(context,
                groupSelection == position ? R.attr.play_main_color : R.attr.play_color40));

        int resourceId = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon);

        String albumArt = music.getAlbumArt();
        // A non-empty album-art string is loaded directly by Glide. Otherwise MusicImageLoader
        // resolves the album cover from the Music itself, with the themed icon as placeholder and
        // error image.
        if (!TextUtils.isEmpty(albumArt)) {
            GlideApp.with(context).load(albumArt).placeholder(resourceId).into(holder.coverImage);
        } else {
            imageLoader.music(music)
                    .loadAlbum()
                    .placeholder(resourceId)
                    .error(resourceId)
                    .into(holder.coverImage);
        }


        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicMenuDialog musicMenuDialog = new MusicMenuDialog(context, fragment, music, isDevicePlay);
                // The dialog's menu choice is forwarded together with this row's Music. If no
                // listener has been set, the choice is dropped.
                musicMenuDialog.setOnDialogMenuListener(menuInfo -> {
                    if (menuListener != null) {
                        menuListener.onDialogMenu(menuInfo, music);
                    }
                });
                musicMenuDialog.show();
            }
        });
        holder.favor.setSelected(music.isFavor());
        holder.favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model and MusicManager both get the inverse of the toggle's selected state,
                // so a selected heart sets favor to false. notifyItemChanged then rebinds the row,
                // and the rebind copies music.isFavor() back into the selected state.
                music.setFavor(!holder.favor.isSelected());
                MusicManager.getAsync().favor(music, !holder.favor.isSelected());
                notifyItemChanged(position);
            }
        });
        if (isDevicePlay) {
            holder.fromIcon.setVisibility(View.VISIBLE);
            if (sourceType == 0) {
                // Clearing first cancels any Glide load left from an earlier binding of this
                // recycled view. Such a load could otherwise finish later and replace the internal
                // logo.
                GlideApp.with(context).clear(holder.fromIcon);
                holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
            } else {
                // Other source types load their logo from a device URL built from the saved device
                // and the source type. Memory and disk caching are both off, so every bind fetches
                // the logo again.
                GlideApp.with(context)
                        .load(Utils.toUrl(SPUtil.getDevice(context), sourceType))
                        .placeholder(R.drawable.playqueue_coverlogo_d)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.fromIcon);
            }
        } else {
            holder.fromIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        // Reports whether the item at position has the given id. A position at or past the end of
        // the list returns false. Any exception while reading the item is printed and also yields
        // false.
        try {
            if(position < getList().size()){
                return getItem(position).getId() == id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Receives menu choices from MusicMenuDialog for every row. The field is read at click time,
     * so the listener may be set after rows are bound.
     */
    public void setMenuListener(OnDialogMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public static class MusicListViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView artist;
        private TextView info;
        private ImageView coverImage;
        private ImageView more;
        private ImageView favor;
        private RoundedImageView fromIcon;

        public MusicListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            info = itemView.findViewById(R.id.info);
            coverImage = itemView.findViewById(R.id.coverImage);
            more = itemView.findViewById(R.id.more);
            favor = itemView.findViewById(R.id.favor);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }

    /**
     * Callback for a dialog menu choice, paired with the Music whose more button opened the
     * dialog.
     */
    public interface OnDialogMenuListener {
        void onDialogMenu(MenuInfo menuInfo, Music music);
    }

}
