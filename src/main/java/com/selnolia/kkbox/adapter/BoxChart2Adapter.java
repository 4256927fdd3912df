/*
 * Shows chart playlists as rows that highlight the one whose station is now playing, and opens a
 * playlist's detail screen when a row is tapped. The caller pushes each MusicState into
 * setPlayState, which records the playing station id and its row index. onBindViewHolder then uses
 * selectPosition and selectPlayState to swap the play button for a frame animation on that row
 * only. onItemClick starts KKBoxPlayListActivity when OrientationUtil.getOrientation() is true;
 * otherwise it hands a new KKBoxPlayListFragment to the OnFragmentListener set through
 * setFragmentListener.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkbox.util.BitmapUtil;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkbox.view.SquareImageView;
import com.selnolia.kkboxapi.bean.BoxPlaylist;

import java.util.List;

public class BoxChart2Adapter extends BaseRecyclerAdapter<BoxPlaylist, BoxChart2Adapter.ViewHolder> {
    private Context mContext;
    /**
     * Parent type passed on in click extras; 32 maps the detail "type" to 6, any other value to 2.
     */
    private int type = -1;
    /**
     * Only the value -1 matters: it disables onItemClick navigation. The inflated layout is always
     * item_box_chart.
     */
    private int layoutId = 0;
    /**
     * Station id of the last playing music seen by setPlayState, kept so repeated calls for the
     * same station skip the row search.
     */
    private String selectId = null;
    /**
     * Row index matching selectId, or -1 when no row matches; onBindViewHolder compares each
     * position against it.
     */
    private int selectPosition = -1;
    /**
     * Last player state number from MusicState; -1 until the first setPlayState call.
     */
    private int selectPlayState = -1;

    public BoxChart2Adapter(Context context) {
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Finds the first row with this id and passes its index to removeItem, or passes -1 when
     * nothing matches.
     */
    public void removeByPlaylistId(String playlistId) {
        int pos = -1;
        for (int i = 0; i < getItemCount(); i++) {
            BoxPlaylist boxPlaylist = getItem(i);
            if (TextUtils.equals(playlistId, boxPlaylist.getId())) {
                pos = i;
                break;
            }
        }
        removeItem(pos);
    }

    /**
     * Called repeatedly with player updates; empty adapter, null state or null playing music leave
     * all selection fields unchanged.
     */
    public void setPlayState(MusicState musicState) {
        if (getItemCount() == 0) {
            return;
        }
        if (musicState == null) {
            return;
        }
        Music music = musicState.getPlayingMusic();
        if (music == null) {
            return;
        }
        // A state change alone redraws only the highlighted row, so its animation can start or
        // stop without rebinding the list.
        if (selectPlayState != musicState.getState()) {
            selectPlayState = musicState.getState();
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        }

        String id = music.getStationId();
        // Same station as before: the highlight is already correct, so the search below is
        // skipped.
        if (TextUtils.equals(selectId, id)) {
            return;
        }
        // Stored even when no row matches, so later calls for the same absent station return early
        // instead of searching again.
        selectId = id;
        int pos = -1;
        for (int i = 0; i < getItemCount(); i++) {
            BoxPlaylist boxPlaylist = getItem(i);
            if (TextUtils.equals(boxPlaylist.getId(), id)) {
                pos = i;
                break;
            }
        }
        // Example: highlight on row 2, the station matches row 5, so rows 2 and 5 are both redrawn
        // and row 5 becomes selectPosition.
        if (pos != -1) {
            int preP = selectPosition;
            selectPosition = pos;
            if (preP != -1) {
                notifyItemChanged(preP);
            }
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        } else {
            // No row holds the station, so the whole list is redrawn to clear any old highlight.
            selectPosition = -1;
            notifyDataSetChanged();
        }
    }

    public void setLayoutId(int layoutId)
    {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.item_box_chart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        try {
            BoxPlaylist item = getItem(position);
            holder.text.setText(item.getTitle());
            // Keeps the first ten characters of the update time; a shorter string throws, and the
            // catch below skips the rest of this bind.
            holder.time.setText(item.getUpdatedAt().substring(0, 10) + " " + mContext.getString(R.string.update));
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (focusedListener != null) {
                        focusedListener.itemFocused(item, position);
                    }
                }
            });

            // Picks the last image when there are one to three images; zero, null, or more than
            // three images leave the empty URL.
            String cover = "";
            if (item.getImages() != null && item.getImages().size() > 0) {
                switch (item.getImages().size()) {
                    case 1:
                        cover = item.getImages().get(0).getUrl();
                        break;
                    case 2:
                        cover = item.getImages().get(1).getUrl();
                        break;
                    case 3:
                        cover = item.getImages().get(2).getUrl();
                        break;
                }
            }
            Glide.with(mContext).load(cover).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide still show its own result in the image view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Tints the cover frame with the pressed color extracted from the loaded
                    // artwork, using 5dp rounded corners.
                    if (resource != null) {
                        BitmapUtil.getColorFromDrawable(resource, new BitmapUtil.ColorExtractionListener() {
                            @Override
                            public void onColorExtracted(int dominantColor, int pressedColor, int textColor) {
                                holder.cover.setBackground(getShape(pressedColor, mContext.getResources().getDimension(R.dimen.sw_5dp)));
                            }
                        });
                    }
                    // False again, so Glide still places the drawable into holder.image after the
                    // color extraction starts.
                    return false;
                }
            }).placeholder(ThemeUtil.getPlaceholder(mContext)).into(holder.image);
            // The second frame always gets the fixed white30 color with 15dp corners, independent
            // of the artwork.
            holder.cover2.setBackground(getShape(mContext.getColor(R.color.white30), mContext.getResources().getDimension(R.dimen.sw_15dp)));

            if (position == selectPosition) {
                holder.ivPlayAnimation.setVisibility(View.VISIBLE);
                holder.ivPlay.setVisibility(View.GONE);
                // Assumes the animation view's drawable is an AnimationDrawable; any other
                // drawable throws and is caught below.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivPlayAnimation.getDrawable();
                // Only state value 3 runs the frames; every other state keeps the animation
                // visible but stopped.
                if (selectPlayState == 3) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                }
            } else {
                // Recycled holders must reset both views, or a reused row would keep the
                // highlight.
                holder.ivPlayAnimation.setVisibility(View.GONE);
                holder.ivPlay.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new rounded rectangle each call, so no background drawable is shared between rows.
     */
    public GradientDrawable getShape(int color, float cornerRadius) {
        GradientDrawable shape = new GradientDrawable(); // 创建一个矩形背景
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius); // 设置圆角半径
        return shape;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SquareImageView image;
        private ImageView cover;
        private TextView time;
        private TextView text;
        private ImageView cover2;
        private ImageView ivPlay;
        private ImageView ivPlayAnimation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            cover = itemView.findViewById(R.id.cover);
            time = itemView.findViewById(R.id.time);
            text = itemView.findViewById(R.id.text);
            cover2 = itemView.findViewById(R.id.cover2);
            ivPlay = itemView.findViewById(R.id.iv_play);
            ivPlayAnimation = itemView.findViewById(R.id.iv_play_animation);
        }
    }

    private OnFragmentListener fragmentListener;

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxPlaylist item, int position) {
        super.onItemClick(view, holder, item, position);
        // With the default layoutId of 0 this check passes; only setLayoutId(-1) turns navigation
        // off.
        if (layoutId != -1) {
            String cover = "";
            if (item.getImages() != null && item.getImages().size() > 0) {
                switch (item.getImages().size()) {
                    case 1:
                        cover = item.getImages().get(0).getUrl();
                        break;
                    case 2:
                        cover = item.getImages().get(1).getUrl();
                        break;
                    case 3:
                        cover = item.getImages().get(2).getUrl();
                        break;
                }
            }
            if (OrientationUtil.getOrientation()) {
                mContext.startActivity(new Intent(mContext, KKBoxPlayListActivity.class)
                        .putExtra("type", type == 32 ? 6: 2)
                        .putExtra("id", item.getId())
                        .putExtra("title", item.getTitle())
                        .putExtra("parentType", type)
                        .putExtra("imageUrl", cover));
            } else {
                if (fragmentListener != null) {
                    // Passes the same type mapping, id, title, cover and parent type as the
                    // activity extras; the two null arguments are left unset.
                    fragmentListener.click(KKBoxPlayListFragment.Companion.newInstance(type == 32 ? 6: 2, item.getId(), item.getTitle(), null, cover, type, null));
                }
            }
        }
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public BoxChart2Adapter setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
        return this;
    }
}
