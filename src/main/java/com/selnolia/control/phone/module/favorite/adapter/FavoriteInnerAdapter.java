/*
 * Turns a list of favorite items into RecyclerView rows and reports user input on them to the
 * adapter's listeners. Each item supplies its own view type, onCreateViewHolder maps that code to
 * a layout and a holder class, and each holder casts the bound item to the value class it expects.
 * Content rows send clicks to the item click listener. Add and view-all tiles, the Menu key on
 * track and radio rows, and an artist row's one-time cover request go to the item action listener
 * with one of the ACTION_ codes. Artist, track and radio rows also accept Bundle payloads that
 * redraw only the cover or only the play indicator, without a full rebind.
 */
package com.selnolia.control.phone.module.favorite.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;
import com.valbedex.androidx.util.TidyKeyEventUtils;
import com.valbedex.androidx.util.TidyViewUtils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteAlbumVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteAnyVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteArtistVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoritePlaylistVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoritePodcastVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteRadioVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteTrackVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteVo;

import java.util.List;

/**
 * Every holder is bound with the base type FavoriteVo and narrows it itself, so one list can mix
 * albums, tracks, artists, tiles and other kinds.
 */
public class FavoriteInnerAdapter extends AbstractAdapter<FavoriteVo, AbstractViewHolder<FavoriteVo>> {

    /**
     * Action codes passed as the fourth argument of onItemAction, always with a null last
     * argument. ACTION_ADD comes from AddVH, ACTION_VIEW_ALL from ViewAllVH, ACTION_MENU from the
     * key handlers of TrackVH and RadioVH, and ACTION_REQUEST_COVER from ArtistVH's full bind.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_VIEW_ALL = 2;
    public static final int ACTION_MENU = 3;
    public static final int ACTION_REQUEST_COVER = 4;

    @Override
    public int getItemViewType(int position) {
        // The item decides its own row type, so its concrete class must match the holder picked
        // below. For example, type 4 creates a TrackVH, which casts to FavoriteTrackVo, and any
        // other class reported as 4 fails with a ClassCastException when bound.
        return mList.get(position).getViewType();
    }

    @Override
    public AbstractViewHolder<FavoriteVo> onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        AbstractViewHolder<FavoriteVo> holder;
        // Codes 55 and 66 reuse PodcastVH and RadioVH with their full layouts, and 101 to 103
        // share ViewAllVH across three layouts. Those layouts must therefore contain the view ids
        // the shared holder looks up.
        if (viewType == 0) {
            // The parent is passed so the row's layout params are resolved against the list, and
            // attachToRoot is false because RecyclerView adds the view itself.
            holder = new AnyVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_any, parent, false));
        } else if (viewType == 1) {
            holder = new AlbumVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_album, parent, false));
        } else if (viewType == 2) {
            holder = new PlaylistVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_playlist, parent, false));
        } else if (viewType == 3) {
            holder = new ArtistVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_artist, parent, false));
        } else if (viewType == 4) {
            holder = new TrackVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_track, parent, false));
        } else if (viewType == 5) {
            holder = new PodcastVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_podcast, parent, false));
        } else if (viewType == 55) {
            holder = new PodcastVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_podcast_full, parent, false));
        } else if (viewType == 6) {
            holder = new RadioVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_radio, parent, false));
        } else if (viewType == 66) {
            holder = new RadioVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_radio_full, parent, false));
        } else if (viewType == 100) {
            holder = new AddVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_add, parent, false));
        } else if (viewType == 101) {
            holder = new ViewAllVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_viewall, parent, false));
        } else if (viewType == 102) {
            holder = new ViewAllVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_viewall_artist, parent, false));
        } else if (viewType == 103) {
            holder = new ViewAllVH(LayoutInflater.from(context).inflate(R.layout.tidy_v1_item_viewall_track, parent, false));
        } else {
            // An unlisted code such as 7 fails here, when the holder is created, instead of
            // showing an empty row.
            throw new IllegalArgumentException("viewType=" + viewType);
        }
        return holder;
    }

    class AnyVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener, View.OnFocusChangeListener {

        private final ImageView mCoverIv;
        private final TextView mTitleTv;

        public AnyVH(View itemView) {
            super(itemView);

            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {
            FavoriteAnyVo vo = (FavoriteAnyVo) item;
            // The same resource is used for placeholder and error, so a null or failing cover URL
            // still leaves the item's own placeholder image. Loading into the view through Glide
            // replaces any earlier request on that view, which matters when a recycled row is
            // rebound before its old cover finishes loading.
            Glide.with(mCoverIv)
                    .load(vo.getCoverUrl())
                    .placeholder(vo.getPlaceholderResId())
                    .error(vo.getPlaceholderResId())
                    .into(mCoverIv);
            mTitleTv.setText(vo.getTitle());
        }

        /**
         * This row has nothing to refresh partially; all its content is set in the full bind.
         */
        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getLayoutPosition gives the row's current position on screen, and the listener
                // receives the whole list so it can look the item up itself.
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The focus state goes to the helper that drives the title's marquee, so a long title
            // is handled while the row has focus.
            TidyViewUtils.setTextViewFocusMarquee(mTitleTv, hasFocus);
        }
    }

    class AlbumVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener, View.OnFocusChangeListener {

        private final ImageView mCoverIv;
        private final TextView mTitleTv;
        private final TextView mDescTv;

        public AlbumVH(View itemView) {
            super(itemView);

            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mDescTv = itemView.findViewById(R.id.tv_desc);

            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {
            FavoriteAlbumVo vo = (FavoriteAlbumVo) item;
            Glide.with(mCoverIv)
                    .load(vo.getCoverUrl())
                    .placeholder(vo.getPlaceholderResId())
                    .error(vo.getPlaceholderResId())
                    .into(mCoverIv);
            mTitleTv.setText(vo.getTitle());
            // A null or empty description hides the view with GONE so the layout closes the gap.
            // The other branch sets VISIBLE again, because a recycled holder may still be hidden
            // from an earlier item.
            if (TextUtils.isEmpty(vo.getDesc())) {
                mDescTv.setVisibility(View.GONE);
            } else {
                mDescTv.setVisibility(View.VISIBLE);
                mDescTv.setText(vo.getDesc());
            }
        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TidyViewUtils.setTextViewFocusMarquee(mTitleTv, hasFocus);
        }
    }

    class PlaylistVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener, View.OnFocusChangeListener {

        private final ImageView mCoverIv;
        private final TextView mTitleTv;

        public PlaylistVH(View itemView) {
            super(itemView);

            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {
            FavoritePlaylistVo vo = (FavoritePlaylistVo) item;
            Glide.with(mCoverIv)
                    .load(vo.getCoverUrl())
                    .placeholder(vo.getPlaceholderResId())
                    .error(vo.getPlaceholderResId())
                    .into(mCoverIv);
            mTitleTv.setText(vo.getTitle());
        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TidyViewUtils.setTextViewFocusMarquee(mTitleTv, hasFocus);
        }
    }

    class ArtistVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener, View.OnFocusChangeListener {

        private final ImageView mCoverIv;
        private final TextView mTitleTv;

        public ArtistVH(View itemView) {
            super(itemView);

            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {
            FavoriteArtistVo vo = (FavoriteArtistVo) item;
            // The flag is cleared before the callback, so rebinding the same item, after scrolling
            // or a full notify, does not ask for the cover a second time. The current URL or
            // placeholder is still drawn at once below, and the listener is expected to send a
            // refreshCover payload once a cover is available.
            if (vo.isRequestCoverUrl()) {
                vo.setRequestCoverUrl(false);
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(itemView, mList, getLayoutPosition(), ACTION_REQUEST_COVER, null);
                }
            }
            refreshCover(vo);
            mTitleTv.setText(vo.getTitle());
        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {
            // Only Bundle payloads whose refreshCover flag is true redraw the cover; any other
            // payload is skipped, and the title keeps its value. For example, a change notified
            // with a Bundle holding refreshCover=true reloads only the image, from the item's
            // current getCoverUrl().
            for (Object p : payloads) {
                if (p instanceof Bundle) {
                    if (((Bundle) p).getBoolean("refreshCover")) {
                        refreshCover((FavoriteArtistVo) item);
                    }
                }
            }
        }

        /**
         * Shared by the full bind and the payload bind, so both draw the cover with the same
         * placeholder and error rules.
         */
        private void refreshCover(FavoriteArtistVo artistVo) {
            Glide.with(mCoverIv)
                    .load(artistVo.getCoverUrl())
                    .placeholder(artistVo.getPlaceholderResId())
                    .error(artistVo.getPlaceholderResId())
                    .into(mCoverIv);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TidyViewUtils.setTextViewFocusMarquee(mTitleTv, hasFocus);
        }
    }

    class TrackVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

        private final ImageView mCoverIv;
        private final TextView mTitleTv;
        private final TextView mDescTv;
        private final ImageView mPlayAnimIv;
        private final ImageView mPlayAnimBgIv;

        public TrackVH(View itemView) {
            super(itemView);

            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mDescTv = itemView.findViewById(R.id.tv_desc);
            mPlayAnimIv = itemView.findViewById(R.id.iv_playAnim);
            mPlayAnimBgIv = itemView.findViewById(R.id.iv_playAnimBg);

            itemView.setOnClickListener(this);
            itemView.setOnKeyListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {
            FavoriteTrackVo vo = (FavoriteTrackVo) item;
            Glide.with(mCoverIv)
                    .load(vo.getCoverUrl())
                    .placeholder(vo.getPlaceholderResId())
                    .error(vo.getPlaceholderResId())
                    .into(mCoverIv);
            mTitleTv.setText(vo.getTitle());
            if (TextUtils.isEmpty(vo.getDesc())) {
                mDescTv.setVisibility(View.GONE);
            } else {
                mDescTv.setVisibility(View.VISIBLE);
                mDescTv.setText(vo.getDesc());
            }
            // The drawable must be set before refreshPlayState, because that method reads it back
            // from the view to decide whether there is an animation to start or stop.
            mPlayAnimIv.setImageResource(vo.getPlayAnimResId());
            refreshPlayState(vo);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {
            for (Object p : payloads) {
                // Each payload is read as a Bundle, and only the refreshPlayState flag is checked.
                // This updates the indicator's visibility and animation while the cover and text
                // stay untouched.
                if (((Bundle) p).getBoolean("refreshPlayState")) {
                    refreshPlayState((FavoriteTrackVo) item);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // A Menu key release opens the item's actions through ACTION_MENU and is consumed even
            // when no action listener is set. Every other key returns false, so default handling
            // such as the click from the select key and focus moves still runs.
            if (TidyKeyEventUtils.isMenuUp(event)) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_MENU, null);
                }
                return true;
            }
            return false;
        }

        /**
         * Both indicator views follow showPlayAnim, and the frames run only when isPlayAnim is
         * also true. Traced: show=true, play=true starts the animation; show=true, play=false
         * leaves the views visible but stopped; show=false hides both views and stops the
         * animation. The isRunning checks let repeated binds and payloads call this any number of
         * times without starting or stopping twice.
         */
        private void refreshPlayState(FavoriteTrackVo trackVo) {
            mPlayAnimBgIv.setVisibility(trackVo.showPlayAnim() ? View.VISIBLE : View.GONE);
            mPlayAnimIv.setVisibility(trackVo.showPlayAnim() ? View.VISIBLE : View.GONE);
            Drawable drawable = mPlayAnimIv.getDrawable();
            // When the play resource is not an AnimationDrawable, such as a single still image,
            // only the visibility above is applied.
            if (!(drawable instanceof AnimationDrawable)) {
                return;
            }
            final AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (trackVo.showPlayAnim()) {
                if (trackVo.isPlayAnim()) {
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                } else {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                }
            } else {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TidyViewUtils.setTextViewFocusMarquee(mTitleTv, hasFocus);
        }
    }

    class RadioVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

        private final ImageView mCoverIv;
        private final TextView mTitleTv;
        private final ImageView mPlayAnimIv;
        private final ImageView mPlayAnimBgIv;

        public RadioVH(View itemView) {
            super(itemView);

            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mPlayAnimIv = itemView.findViewById(R.id.iv_playAnim);
            mPlayAnimBgIv = itemView.findViewById(R.id.iv_playAnimBg);

            itemView.setOnClickListener(this);
            itemView.setOnKeyListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {
            FavoriteRadioVo vo = (FavoriteRadioVo) item;
            Glide.with(mCoverIv)
                    .load(vo.getCoverUrl())
                    .placeholder(vo.getPlaceholderResId())
                    .error(vo.getPlaceholderResId())
                    .into(mCoverIv);
            mTitleTv.setText(vo.getTitle());
            // Uses the same indicator rules as the track row; a radio row has no description line.
            refreshPlayState(vo);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {
            for (Object p : payloads) {
                // Like the track row, only the refreshPlayState flag is read from each Bundle
                // payload.
                if (((Bundle) p).getBoolean("refreshPlayState")) {
                    refreshPlayState((FavoriteRadioVo) item);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Same Menu key rule as the track row: a release sends ACTION_MENU and is consumed,
            // and any other key falls through to default handling.
            if (TidyKeyEventUtils.isMenuUp(event)) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_MENU, null);
                }
                return true;
            }
            return false;
        }

        /**
         * Same state table as the track row: visibility follows showPlayAnim, frames run only when
         * isPlayAnim is also true, and a drawable that is not an AnimationDrawable only has its
         * visibility changed.
         */
        private void refreshPlayState(FavoriteRadioVo radioVo) {
            mPlayAnimBgIv.setVisibility(radioVo.showPlayAnim() ? View.VISIBLE : View.GONE);
            mPlayAnimIv.setVisibility(radioVo.showPlayAnim() ? View.VISIBLE : View.GONE);
            Drawable drawable = mPlayAnimIv.getDrawable();
            if (!(drawable instanceof AnimationDrawable)) {
                return;
            }
            final AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (radioVo.showPlayAnim()) {
                if (radioVo.isPlayAnim()) {
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                } else {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                }
            } else {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TidyViewUtils.setTextViewFocusMarquee(mTitleTv, hasFocus);
        }
    }

    /**
     * Created for both codes 5 and 55; the full layout only changes the look, as the bind reads
     * just the cover and title ids.
     */
    class PodcastVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener, View.OnFocusChangeListener {

        private final ImageView mCoverIv;
        private final TextView mTitleTv;

        public PodcastVH(View itemView) {
            super(itemView);

            mCoverIv = itemView.findViewById(R.id.iv_cover);
            mTitleTv = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {
            FavoritePodcastVo vo = (FavoritePodcastVo) item;
            Glide.with(mCoverIv)
                    .load(vo.getCoverUrl())
                    .placeholder(vo.getPlaceholderResId())
                    .error(vo.getPlaceholderResId())
                    .into(mCoverIv);
            mTitleTv.setText(vo.getTitle());
        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TidyViewUtils.setTextViewFocusMarquee(mTitleTv, hasFocus);
        }
    }

    /**
     * A tile with no item data to show. Its click is reported as ACTION_ADD through the action
     * listener, not the item click listener, so a handler that only listens for item clicks never
     * sees it.
     */
    class AddVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener {

        public AddVH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {

        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {

        }

        @Override
        public void onClick(View v) {
            // The position passed is the tile's own place in the list, which the listener can use
            // to tell which section's tile was pressed.
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_ADD, null);
            }
        }
    }

    /**
     * Shared by codes 101, 102 and 103; only the inflated layout differs, and every one of them
     * reports ACTION_VIEW_ALL.
     */
    class ViewAllVH extends AbstractViewHolder<FavoriteVo> implements View.OnClickListener {

        public ViewAllVH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(FavoriteVo item) {

        }

        @Override
        public void onBindViewHolder(FavoriteVo item, List<Object> payloads) {

        }

        @Override
        public void onClick(View v) {
            if (mOnItemActionListener != null) {
                // As with the add tile, the whole list and the tile's position go to the action
                // listener, which decides what the full view should contain.
                mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_VIEW_ALL, null);
            }
        }
    }

}
