/*
 * Lists the entries of one music folder for browsing: a back entry, sub-directories and tracks,
 * where a track can expand into child tracks through the grouping kept by BaseMusicAdapter. Each
 * group row is styled by its kind in onBindViewHolder, and child rows show a numbered title with a
 * tree connector image. Directory rows fetch a thumbnail off the UI thread: LoadImageRunnable
 * queries MusicManager using the folder passed to setFolder, then posts back through mHandler, and
 * the icon's tag guards against rows that were recycled in the meantime. setFolder must therefore
 * be called before any directory row is bound.
 */
package com.selnolia.control.old.phone.module.music.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.selnolia.control.phone.module.music.fragment.sub.FolderMusicFragment;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.old.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends BaseMusicAdapter<DirectoryMusic, DirectoryAdapter.DirectoryViewHolder> {
    private MusicImageLoader imageLoader;
    /**
     * Bound to the Looper of the thread that constructs the adapter; LoadImageRunnable posts its
     * view updates here so they leave the pool thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Read by LoadImageRunnable to name the folder in the MusicManager query; stays null until
     * setFolder is called.
     */
    private MusicFolder mFolder;
    private FolderMusicFragment fragment;
    public DirectoryAdapter(FolderMusicFragment fragment) {
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
    }

    /**
     * Collects only playable tracks in display order, skipping back and directory entries, so a
     * caller gets the folder's songs without the navigation rows.
     */
    public List<Music> getMusics() {
        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < getGroupCount(); i++) {
            DirectoryMusic group = getGroup(i);
            if (!group.isBackup() && !group.isDirectory()) {
                musics.add(group.getMusic());
            }
        }
        return musics;
    }

    @Override
    protected boolean isGroup(int groupPosition, int id) {
        // Matches on the music id, which LoadImageRunnable overwrites from the database id for the
        // tracks it loads.
        return getGroup(groupPosition).getMusic().getId() == id;
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // getItemViewType returns 0 for group rows and 1 for child rows.
        if (viewType == 0) {
            layout = R.layout.old_app_item_music;
        } else {
            layout = R.layout.old_app_item_music_child;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new DirectoryViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A y of -1 marks a group row, matching the childPosition of -1 that onBindViewHolder
        // receives for groups.
        return getPositions(position).y == -1 ? 0 : 1;
    }

    @Override
    public int getGroupCount() {
        int groupCount = super.getGroupCount();
        // Reports at least one group, so a base count of 0 becomes 1.
        return groupCount == 0 ? 1 : groupCount;
    }

    public void setFolder(MusicFolder folder) {
        mFolder = folder;
    }

    @Override
    protected void onBindViewHolder(DirectoryViewHolder holder, int groupPosition, int childPosition) {
        super.onBindViewHolder(holder, groupPosition, childPosition);
        boolean select;
        if (childPosition == -1) {
            // The icon is reset on every group row because holders are recycled; a directory row
            // sets it again, while other rows must not show a stale thumbnail or keep a stale tag.
            // The view may be absent from the inflated layout, hence the null check.
            if (holder.icon != null) {
                holder.icon.setVisibility(View.GONE);
                holder.icon.setImageDrawable(null);
                holder.icon.setTag(null);
            }
            select = groupPosition == groupSelection;
            DirectoryMusic group = getGroup(groupPosition);
            // The back entry is checked before the directory and track cases and takes precedence
            // over them.
            if (group.isBackup()) {
                holder.title.setText(R.string.old_app_back);
                holder.artist.setVisibility(View.GONE);
                holder.pre.setVisibility(View.INVISIBLE);
                holder.extension.setVisibility(View.VISIBLE);
                holder.extension.setBackgroundResource(R.drawable.old_app_ic_music_dir_back_p);
                // Text is cleared because for navigation rows the extension view only carries a
                // background image.
                holder.extension.setText("");
                holder.expandCollapse.setVisibility(View.GONE);
            } else if (group.isDirectory()) {
                holder.title.setText(group.getName());
                holder.artist.setVisibility(View.GONE);
                holder.pre.setVisibility(View.INVISIBLE);
                holder.extension.setVisibility(View.VISIBLE);
                holder.extension.setBackgroundResource(R.drawable.folder_icon_card_file_folder);
                holder.extension.setText("");
                holder.expandCollapse.setVisibility(View.VISIBLE);
                holder.expandCollapse.setImageResource(R.drawable.old_app_img_right);
                if (holder.icon != null) {
                    // The tag records which entry this icon currently belongs to;
                    // LoadImageRunnable compares against it before drawing.
                    holder.icon.setTag(group);
                    ThreadPoolFactory.getInstance().getThreadPool().execute(new LoadImageRunnable(holder.icon, group));
                }
            } else {
                Music music = group.getMusic();
                holder.pre.setVisibility(View.INVISIBLE);
                holder.extension.setVisibility(View.VISIBLE);
                holder.extension.setBackgroundResource(R.drawable.music_record_background);
                // Only list-type tracks get the expand arrow.
                holder.expandCollapse.setVisibility(music.isList() ? View.VISIBLE : View.GONE);
                // An expanded group shows old_app_ic_expand and a collapsed one shows
                // old_app_ic_collapse.
                holder.expandCollapse.setImageResource(isGroupExpanded(groupPosition) ?
                        R.drawable.old_app_ic_expand : R.drawable.old_app_ic_collapse);
                holder.title.setText(group.getUri());
                if (!TextUtils.isEmpty(music.getArtist())) {
                    holder.artist.setVisibility(View.VISIBLE);
                    holder.artist.setText(music.getArtist());
                } else {
                    holder.artist.setVisibility(View.GONE);
                }
                // Longer labels get a smaller font: "flac" (4 characters) gets 9sp, "mp3" gets
                // 10sp.
                if (music.getDisplayExtension().length() > 3) {
                    holder.extension.setTextSize(9f);
                } else {
                    holder.extension.setTextSize(10f);
                }
                holder.extension.setText(music.getDisplayExtension());
            }
        } else {
            // A child row counts as selected only when both the group and the child index match
            // the current selection.
            select = groupPosition == groupSelection && childPosition == childSelection;
            Music child = getChild(groupPosition, childPosition);
            // For example, number 3 and title "Intro" give "3. Intro".
            String title = child.getNumber() + ". " + child.getTitle();
            holder.title.setText(title);
            if (!TextUtils.isEmpty(child.getArtist())) {
                holder.artist.setVisibility(View.VISIBLE);
                String artist = " - " + child.getArtist();
                holder.artist.setText(artist);
            } else {
                holder.artist.setVisibility(View.GONE);
            }
            // The last child uses the bottom connector image so the tree line ends at that row.
            boolean last = childPosition == getChildCount(groupPosition) - 1;
            holder.pre.setVisibility(View.VISIBLE);
            holder.pre.setImageResource(last ? R.drawable.old_app_img_sub_pre_bottom_2 : R.drawable.old_app_img_sub_pre_2);
        }
        // Selection state is applied to both text views for group and child rows alike.
        holder.title.setSelected(select);
        holder.artist.setSelected(select);
    }

    class DirectoryViewHolder extends RecyclerView.ViewHolder {
        private TextView title, artist, extension;
        private ImageView pre, icon;
        private final ImageView expandCollapse;

        DirectoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            extension = itemView.findViewById(R.id.extension);
            pre = itemView.findViewById(R.id.pre);
            icon = itemView.findViewById(R.id.icon);
            expandCollapse = itemView.findViewById(R.id.expand_collapse);
        }
    }

    /**
     * Runs on a pool thread and holds the target ImageView together with the directory entry whose
     * thumbnail it should show.
     */
    class LoadImageRunnable implements Runnable {
        ImageView icon;
        DirectoryMusic directoryAudio;

        public LoadImageRunnable(ImageView icon, DirectoryMusic directoryAudio) {
            this.icon = icon;
            this.directoryAudio = directoryAudio;
        }

        @Override
        public void run() {
            // Show the album art of the first track found in the sub-directory
            List<DirectoryMusic> list = MusicManager.getInstance().getDirectoryMusic(mFolder.getId(), directoryAudio.getUri(), 0, 20).getList();
            // Stops at the first entry that is neither a directory nor the back entry; if the
            // returned list has none, nothing is posted and the icon stays hidden from the reset
            // done at bind time.
            for (DirectoryMusic direct : list) {
                if (!direct.isDirectory() && !direct.isBackup()) {
                    Music audio = direct.getMusic();
                    // Sets the id from the database id, narrowed to int, before the track is
                    // handed to the image loader.
                    audio.setId((int) audio.getDatabaseId());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Identity check on the tag: if the holder was rebound to another
                            // entry while the query ran, the result is dropped instead of drawing
                            // the wrong art.
                            if (icon.getTag() != directoryAudio) {
                                return;
                            }
                            icon.setVisibility(View.VISIBLE);
                            imageLoader.music(audio).loadAlbum().into(icon);
                        }
                    });
                    break;
                }
            }
        }
    }
}
