/*
 * Shows a folder's contents as expandable rows. Group rows are a back entry, subdirectories or
 * tracks, and child rows are the entries under an expanded track. Group and child rows use
 * different layouts, chosen by whether the base adapter's position pair has a child index of -1.
 * Directory thumbnails are fetched with Glide from a device address built from the folder set by
 * setFolder. Track art and favorites go through the image loader and the music manager.
 * LoadImageRunnable offers another route to a directory thumbnail by finding the first track
 * inside it.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.fragment.sub.FolderMusicFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐文件夹
 *
 */
public class DirectoryAdapter extends BaseMusicAdapter<DirectoryMusic, DirectoryAdapter.DirectoryViewHolder> {

    /**
     * Supplies the device used to build directory image addresses and the context used for sizing.
     */
    private FolderMusicFragment fragment;
    /**
     * Created with the default constructor, so posted work runs on the looper of the thread that
     * built the adapter.
     */
    private Handler             mHandler  = new Handler();
    private MusicFolder mFolder;
    private MusicImageLoader imageLoader;

    public DirectoryAdapter(FolderMusicFragment fragment) {
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
    }

    /**
     * Collects, in display order, the track of each group row that is neither the back entry nor a
     * directory. Child rows are not included.
     */
    public List<Music> getMusics() {
        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < getGroupCount(); i++) {
            DirectoryMusic music = getGroup(i);
            if (!music.isBackup() && !music.isDirectory()) {
                musics.add(music.getMusic());
            }
        }
        return musics;
    }

    /**
     * A group matches when its track id equals y.
     */
    @Override
    protected boolean isGroup(int positions, long y) {
        return getGroup(positions).getMusic().getId() == y;
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = viewType == 0 ? R.layout.item_folder_music : R.layout.item_music_child;
        return new DirectoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return getPositions(position).y == -1 ? 0 : 1;
    }

    /**
     * Reports at least one group even when the base adapter holds none.
     */
    @Override
    public int getGroupCount() {
        int count = super.getGroupCount();
        return count == 0 ? 1 : count;
    }

    /**
     * Must be set before any directory row binds, because binding and LoadImageRunnable read its
     * id.
     */
    public void setFolder(MusicFolder folder) {
        this.mFolder = folder;
    }

    @Override
    protected void onBindViewHolder(DirectoryViewHolder holder, int positions, int y) {
        super.onBindViewHolder(holder, positions, y);
        holder.itemView.setTag(positions);
        // Favorite and menu are hidden first because holders are reused, and only a group track
        // that is not a list shows them again.
        holder.favor.setVisibility(View.GONE);
        holder.menu.setVisibility(View.GONE);
        boolean isSelected = false;
        if (y != -1) {
            // A child row is highlighted only when both the group selection and the child
            // selection match.
            isSelected = positions == groupSelection && y == childSelection;
            Music child = getChild(positions, y);
            holder.title.setText(child.getNumber() + ". " + child.getTitle());
            if (!TextUtils.isEmpty(child.getArtist())) {
                holder.artist.setVisibility(View.VISIBLE);
                holder.artist.setText(" - " + child.getArtist());
            } else {
                holder.artist.setVisibility(View.GONE);
            }
            // The last child of a group gets the bottom connector image.
            holder.pre.setImageResource(y == getChildCount(positions) - 1 ?
                    R.drawable.img_sub_pre_bottom_2 : R.drawable.img_sub_pre_2);
        } else {
            // Clears the previous picture before the group branch sets a new one.
            holder.icon.setImageDrawable(null);
            isSelected = positions == groupSelection;
            DirectoryMusic music = getGroup(positions);
            if (music.isBackup()) {
                holder.title.setText(R.string.back);
                holder.artist.setVisibility(View.GONE);
                // Cancels any pending Glide load so it cannot later replace the back icon.
                Glide.with(holder.icon).clear(holder.icon);
                holder.icon.setImageResource(ThemeManager.getInstance().getResourceId(
                        holder.icon.getContext(), R.attr.play_folder_back_icon));
                holder.expandCollapse.setVisibility(View.GONE);
            } else if (music.isDirectory()) {
                holder.title.setText(music.getName());
                holder.artist.setVisibility(View.GONE);
                String uri = music.getUri();
                // The path is encoded as UTF-8 for the query string, and if encoding throws, the
                // raw path is used.
                try {
                    uri = URLEncoder.encode(uri, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = Utils.toUrl(fragment.getDevice(), "/SelnoliaMusicControl/v2/getDirectoryImage?path="
                        + uri + "&folderId=" + mFolder.getId());
                // Images are decoded at 40 dp square and center-cropped.
                int size = ScreenUtils.dp2px(fragment.getContext(),40);
                int placeholderResId = ThemeManager.getInstance().getResourceId(holder.icon.getContext(), R.attr.play_folder_card_icon);
                Glide.with(holder.icon).load(url)
                        .placeholder(placeholderResId)
                        .error(placeholderResId)
                        .centerCrop()
                        .override(size,size)
                                .into(holder.icon);
                holder.expandCollapse.setVisibility(View.VISIBLE);
                holder.expandCollapse.setImageResource(ThemeManager.getInstance().getResourceId(holder.icon.getContext(), R.attr.play_folder_arrow_icon));
            } else {
                Music audio = music.getMusic();
                // The expand arrow shows only for tracks that are lists.
                holder.expandCollapse.setVisibility(audio.isList() ? View.VISIBLE : View.GONE);
                holder.expandCollapse.setImageResource(ThemeManager.getInstance().getResourceId(holder.icon.getContext(), R.attr.play_folder_arrow_icon));
                holder.title.setText(music.getUri());
                MusicUtils.setupAdapterInfo(holder.artist, audio);
                holder.artist.setVisibility(View.VISIBLE);
                if (!audio.isList()) {
                    holder.favor.setVisibility(View.VISIBLE);
                    holder.menu.setVisibility(View.VISIBLE);
                }
                int backgroundResId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(),
                        R.attr.play_img_track_default_icon);
                imageLoader.audio(audio.getId()).loadAlbum().placeholder(backgroundResId)
                        .error(backgroundResId).into(holder.icon);
                holder.favor.setSelected(audio.isFavor());
                // The new state is the opposite of the icon's current selection. It is written to
                // the track and sent through the async music manager, then the row is rebound from
                // the track's new favor flag. The position is read at click time because the row
                // may have moved since binding.
                holder.favor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audio.setFavor(!holder.favor.isSelected());
                        MusicManager.getAsync().favor(audio, !holder.favor.isSelected());
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
                holder.menu.setOnClickListener(v -> onItemLongClick(v, holder));
            }
        }
        holder.title.setSelected(isSelected);
        holder.artist.setSelected(isSelected);
    }

    /**
     * Asks the music manager for the directory's entries with arguments 0 and 20 and takes the
     * first one that is a real track. It then posts a load of that track's album art to mHandler,
     * so the view is touched on that handler's thread. If no track is found, the icon is left as
     * it is.
     */
    class LoadImageRunnable implements Runnable {
        DirectoryMusic directoryAudio;

        ImageView      icon;

        public LoadImageRunnable(ImageView icon, DirectoryMusic directoryAudio) {
            this.icon = icon;
            this.directoryAudio = directoryAudio;
        }

        @Override
        public void run() {
            for (DirectoryMusic item : MusicManager.getInstance().getDirectoryMusic(mFolder.getId(),
                    directoryAudio.getUri(), 0, 20).getList()) {
                if (!item.isDirectory() && !item.isBackup()) {
                    Music audio = item.getMusic();
                    // The track id is replaced with its database id, cast to int, before the
                    // loader uses it.
                    audio.setId((int) audio.getDatabaseId());
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            icon.setVisibility(View.VISIBLE);
                            imageLoader.music(audio).loadAlbum().into(icon);
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Row views for both layouts, and any id missing from the inflated layout leaves its field
     * null.
     */
    class DirectoryViewHolder extends RecyclerView.ViewHolder {
        private TextView  title;
        private TextView  artist;
        private ImageView pre;
        private ImageView icon;
        private final ImageView expandCollapse;
        private ImageView favor;
        private ImageView menu;

        DirectoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            pre = itemView.findViewById(R.id.pre);
            icon = itemView.findViewById(R.id.image);
            expandCollapse = itemView.findViewById(R.id.expand_collapse);
            favor = itemView.findViewById(R.id.favor);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
