/*
 * Binds artist entries to recycler rows, picking a layout from play mode, size and the stored
 * theme preference. Each row's picture is loaded as either an artist or a composer image,
 * depending on artistType. Two flags steer the final load call: setFresh sends every row through
 * intoNoDisk, while freshItem does so only for the row whose index matches the given artist.
 * removeItemById drops the first row with a matching id. LoadImgRunnable is a nested task that
 * loads an artist image only while its position is visible in mList, and records the position in
 * loadedPosition once the image is ready.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArtistAdapter extends BaseOnlineMusicAdapter<ArtistInfo, ArtistAdapter.ArtistViewHolder> {
    private MusicImageLoader imageLoader;
    private boolean isBig = false;
    /**
     * Read on every bind; setArtistType sends no notification, so rows already on screen keep the
     * previous kind of image until they are rebound.
     */
    private int artistType = 0;

    int[] ic = {
            R.drawable.icon_album_1,
            R.drawable.icon_album_3,
            R.drawable.icon_album_2,
            R.drawable.icon_album_3,
            R.drawable.icon_album_2
    };
    private RecyclerView mList;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<Integer> loadedPosition = new ArrayList<>();
    private boolean isPlay = false;
    /**
     * When true, every bound row takes the intoNoDisk path, whatever freshPosition holds.
     */
    private boolean isFresh = false;

    public ArtistAdapter(OnlineBaseFragment fragment, boolean big, RecyclerView mList) {
        isBig = big;
        this.mList = mList;
        imageLoader = MusicImageLoader.create(fragment);
    }

    public ArtistAdapter(BaseFragment fragment, boolean big, RecyclerView mList) {
        isBig = big;
        this.mList = mList;
        imageLoader = MusicImageLoader.create(fragment);
    }

    /**
     * Set by freshItem and kept until replaced; only its getIndex() is compared with the bind
     * position.
     */
    private ArtistInfo freshPosition;

    public void freshItem(ArtistInfo artist) {
        freshPosition = artist;
        notifyItemChanged(artist.getIndex());
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    /**
     * Stops at the first matching id, so duplicates beyond the first stay; an unknown id leaves
     * the list and notifications untouched.
     */
    public void removeItemById(long id) {
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            ArtistInfo artistInfo = getItem(i);
            if (artistInfo.getId() == id) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            getList().remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The theme is read from SPUtil each time a holder is created, so holders made after the
        // preference changes use the new theme.
        boolean isDefaultTheme = SPUtil.isDefaultTheme(viewGroup.getContext());
        // isPlay true always yields play_music_artist_item; otherwise, for example, isBig false
        // with a non-default theme yields play_music_fragment_artist_item.
        int id = !isPlay ? (isBig ? (isDefaultTheme ? R.layout.music_artist_big_item : R.layout.play_music_artist_big_item) : (isDefaultTheme ? R.layout.music_artist_item : R.layout.play_music_fragment_artist_item)) : R.layout.play_music_artist_item;
        return new ArtistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(id, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ArtistViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        final ArtistInfo item = getItem(position);
        holder.name.setText(item.getName());
        // Rewritten on every bind so a recycled row never carries the position of its previous
        // item.
        holder.itemView.setTag(position);
        // Resolved once per bind from the current theme and shared by all four load branches.
        int id = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_artist_default_icon);
        // Types 0 and 2 show artist images, all others composer images
        if (isFresh || (freshPosition != null && freshPosition.getIndex() == position)) {
            if (artistType == 0 || artistType == 2) {
                imageLoader.artist(item).loadArtist().placeholder(id).intoNoDisk(holder.icon);
            } else {
                imageLoader.composer(item).loadComposer().placeholder(id).intoNoDisk(holder.icon);
            }
        } else {
            if (artistType == 0 || artistType == 2) {
                imageLoader.artist(item).loadArtist().placeholder(id).into(holder.icon);
            } else {
                imageLoader.composer(item).loadComposer().placeholder(id).into(holder.icon);
            }
        }
    }

    @Override
    protected boolean getPlayPosition(int position, long trackId) {
        return false;
    }

    /**
     * Holds the artist, target view and position captured when the task was built; the visibility
     * check in run uses the list state at run time, not at creation.
     */
    class LoadImgRunnable implements Runnable {
        ImageView img;
        ArtistInfo artist;
        int position;

        public LoadImgRunnable(ArtistInfo artist, ImageView img, int position) {
            this.img = img;
            this.artist = artist;
            this.position = position;
        }

        @Override
        public void run() {
            // mList must be non-null and use a LinearLayoutManager, or the cast fails. If the
            // first visible position is 3 and the last is 9, position 12 returns without loading
            // anything.
            LinearLayoutManager mgr = (LinearLayoutManager) mList.getLayoutManager();
            int pf = mgr.findFirstVisibleItemPosition();
            int pl = mgr.findLastVisibleItemPosition();
            if (position < pf || position > pl) {
                return;
            }
            imageLoader
                    .artist(artist)
                    .loadArtist()
                    .placeholder(ThemeManager.getInstance().getResourceId(img.getContext(), R.attr.play_img_artist_default_icon))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false from both callbacks leaves Glide's default handling
                            // in place, so the target still receives the image or the error
                            // drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Each successful load appends its position, so the same position
                            // appears again if the task runs twice for it.
                            loadedPosition.add(position);
                            return false;
                        }
                    })
                    .into(img);
        }
    }

    public void setArtistType(int artistType) {
        this.artistType = artistType;
    }

    public int getArtistType() {
        return artistType;
    }

    /**
     * Like setArtistType, this sends no notification and takes effect on the next bind.
     */
    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    class ArtistViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;

        private ArtistViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.artist_name);
            icon = view.findViewById(R.id.artist_portrait);
        }
    }
}
